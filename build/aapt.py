#!/usr/bin/env python3
"""Build step: merges the libraries' manifests into src/main/AndroidManifest.xml, and links src/main/res with the
res/ of every unpacked AAR through Debian's aapt into the resource package that Robolectric reads, and writes the R classes of the
library packages.

The R.java files in the source keep their ids: a values/public.xml made here from them pins each resource
that res/ defines to the id that R.java names. Debian's framework-res.apk is Android 10's, so the AARs'
res/ is taken without its -v30 and newer folders and without references to framework attributes that
Android 10 lacks.

Usage: aapt.py <project dir> <build dir>
       aapt.py unpack <folder of .aar files> <folder to unpack them in>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

ANDROID = '{http://schemas.android.com/apk/res/android}'

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GIVEN_R = ['src/main/java/dk/eb/android/app/R.java', 'src/main/java/io/shortcut/lydplatform/R.java',
           'src/main/java/io/shortcut/audioanalytics/R.java', 'src/main/java/dk/eb/android/authentication/R.java']
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'plurals': 'plurals', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'style': 'style', 'attr': 'attr', 'bool': 'bool',
              'integer': 'integer', 'declare-styleable': None, 'drawable': 'drawable', 'fraction': 'fraction'}


def given_ids(base):
    ids = {}
    for path in GIVEN_R:
        kind = None
        for line in open(os.path.join(base, path)):
            m = re.search(r'class (\w+)', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'int (\w+) = (\d+);', line)
            if m:
                ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def defined_resources(res):
    found = {}
    for d in os.listdir(res):
        kind = d.split('-')[0]
        for f in glob.glob(os.path.join(res, d, '*')):
            text = open(f, errors='ignore').read() if f.endswith('.xml') else ''
            found.update((('id', n), n) for n in re.findall(r'@\+id/(\w+)', text))
            if kind == 'values':
                for tag, name, extra in re.findall(r'<([\w-]+)\s+name="([\w.]+)"([^>]*)>', text):
                    if tag == 'item':
                        m = re.search(r'type="(\w+)"', extra)
                        tag = m and m.group(1)
                    kind2 = VALUE_TAGS.get(tag, tag)
                    if kind2:
                        found[(kind2, name.replace('.', '_'))] = name
            else:
                name = os.path.basename(f).split('.')[0]
                found[(kind, name)] = name
    return found


def public_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return {(t, n) for t, n, flags in re.findall(r'spec resource 0x\w+ android:(\w+)/(\w+): flags=0x(\w+)', out)
            if int(flags, 16) & 0x40000000}


def aapt2_only(text, macros):
    """Rewrites what only aapt2 reads: <macro> (inlined where used), <id>, a <dimen> in percent, and an
    attribute named twice in one declare-styleable."""
    text = re.sub(r'\s*<macro name="\w+">.*?</macro>', '', text)
    while '@macro/' in text:
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'<dimen (name="\w+")>([\d.]+%)</dimen>', r'<item \1 type="dimen">\2</item>', text)

    def dedupe(m):
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        styleable = re.sub(r'<attr format="\w+" (name="android:\w+")', r'<attr \1', m.group(0))
        return re.sub(r'\s*<attr name="([\w:]+)"[^>]*/>', once, styleable)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


STRIPPED = set()


def clean_library_res(src, dst, known):
    def unknown(m):
        return ('attr', m) not in known
    def strip(attr, whole):
        if not unknown(attr):
            return whole
        STRIPPED.add('android:' + attr)
        return ''
    macros = {}
    for f in glob.glob(os.path.join(src, '*', '*.xml')):
        macros.update(re.findall(r'<macro name="(\w+)">(.*?)</macro>', open(f).read()))
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            continue
        shutil.copytree(os.path.join(src, d), os.path.join(dst, d))
        for f in glob.glob(os.path.join(dst, d, '*.xml')):
            text = open(f).read()
            new = re.sub(r'\s*<(item|attr) name="android:(\w+)"[^>]*?(/>|>.*?</\1>)',
                         lambda m: strip(m.group(2), m.group(0)), text, flags=re.S)
            new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
            new = aapt2_only(new, macros)
            if not d.startswith('values'):  # aapt2 takes an id that a later view of the file adds
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(f, 'w').write(new)


def merge_manifests(app_manifest, libraries, out):
    """The app's manifest with the permissions and components of the libraries' manifests, as the Android
    build merges them (a component named twice gets the meta-data of both)."""
    ElementTree.register_namespace('android', ANDROID[1:-1])
    root = ElementTree.parse(app_manifest).getroot()
    application = root.find('application')
    components = {c.get(ANDROID + 'name'): c for c in application}
    permissions = {p.get(ANDROID + 'name') for p in root.findall('uses-permission')}
    for manifest in libraries:
        lib = ElementTree.parse(manifest).getroot()
        for permission in lib.findall('uses-permission'):
            if permission.get(ANDROID + 'name') not in permissions:
                permissions.add(permission.get(ANDROID + 'name'))
                root.insert(list(root).index(application), permission)
        for component in (lib.find('application') or []):
            name = component.get(ANDROID + 'name')
            if name and name.startswith('.'):
                name = lib.get('package') + name
                component.set(ANDROID + 'name', name)
            if name in components:
                have = {m.get(ANDROID + 'name') for m in components[name]}
                components[name].extend(m for m in component if m.get(ANDROID + 'name') not in have)
            else:
                components[name] = component
                application.append(component)
    text = ElementTree.tostring(root, encoding='unicode').replace('${applicationId}', root.get('package'))
    with open(out, 'w') as f:
        f.write(text)


def main(base, target):
    work = os.path.join(target, 'aapt')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    app_res = os.path.join(base, 'src/main/res')
    res_dirs = [app_res]
    ids = given_ids(base)
    defined = defined_resources(app_res)
    public = os.path.join(work, 'public/values')
    os.makedirs(public)
    with open(os.path.join(public, 'public.xml'), 'w') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), value in sorted(ids.items()):
            if (kind, name) in defined:
                out.write(f'  <public type="{kind}" name="{defined[(kind, name)]}" id="0x{value:08x}" />\n')
        out.write('</resources>\n')
    res_dirs.append(os.path.dirname(public))
    known = public_attrs()
    packages = []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*'))):
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        if not os.path.isdir(os.path.join(aar, 'res')) or not os.path.exists(manifest):
            continue
        dst = os.path.join(work, 'res', os.path.basename(aar))
        os.makedirs(dst)
        clean_library_res(os.path.join(aar, 'res'), dst, known)
        res_dirs.append(dst)
        packages.append(re.search(r'package="([\w.]+)"', open(manifest).read()).group(1))
    manifest = os.path.join(work, 'AndroidManifest.xml')
    merge_manifests(os.path.join(base, 'src/main/AndroidManifest.xml'),
                    sorted(glob.glob(os.path.join(target, 'aar', '*', 'AndroidManifest.xml'))), manifest)
    gen = os.path.join(work, 'gen')
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest, '-I', FRAMEWORK,
           '-F', os.path.join(work, 'resources.ap_'), '-J', gen,
           '--extra-packages', ':'.join(sorted(set(packages)))]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    out = os.path.join(target, 'generated-sources/aapt')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(gen, out)
    for r in glob.glob(os.path.join(out, '**', 'R.java'), recursive=True):
        # a styleable index of a framework attribute left out above points at the library's own attribute
        # of that name, which the libraries read when the framework one is missing
        text = open(r).read()
        added = ''.join(f'        public static int {s}_android_{a} = {v};\n' for s, a, v in
                        re.findall(r'public static int (\w+?)_(\w+) = (\d+);', text)
                        if ('attr', a) not in known and f' {s}_android_{a} =' not in text and f'android:{a}' in STRIPPED)
        if added:
            open(r, 'w').write(text.replace('    public static final class styleable {\n',
                                            '    public static final class styleable {\n' + added, 1))
    for path in GIVEN_R:  # the given R classes stay; aapt's copies of them go
        generated = os.path.join(out, os.path.relpath(path, 'src/main/java'))
        if os.path.exists(generated):
            os.remove(generated)
    config = os.path.join(work, 'test-config/com/android/tools')
    os.makedirs(config)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_merged_assets={assets}\n'
                f'android_resource_apk={work}/resources.ap_\n'
                'android_custom_package=dk.eb.android.app\n')


def unpack(files, folder):
    for aar in glob.glob(os.path.join(files, '*.aar')):
        dst = os.path.join(folder, os.path.basename(aar)[:-len('.aar')])
        if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(dst, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dst)


if __name__ == '__main__':
    if sys.argv[1] == 'unpack':
        unpack(sys.argv[2], sys.argv[3])
    else:
        main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))

package io.shortcut.lydplatformsdk.utils

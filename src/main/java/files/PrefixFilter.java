package files;

import java.io.File;
import java.io.FilenameFilter;

// Accepts file names that start with the given prefix
public final class PrefixFilter implements FilenameFilter {
    public final String prefixWithId;

    public PrefixFilter(String prefixWithId) {
        this.prefixWithId = prefixWithId;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Case-sensitive, and dir is never read; an empty prefix accepts every name, while a null
        // prefix makes startsWith throw NullPointerException.
        return name.startsWith(this.prefixWithId);
    }
}

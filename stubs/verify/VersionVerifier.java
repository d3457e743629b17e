// Stand-in for the maker's patch engine: which patch versions may be installed. A patch's version
// is its file's MD5, so a version is allowed when it is one (32 lower-case hex digits).
package verify;

import android.content.Context;

public final class VersionVerifier {
    private VersionVerifier() {
    }

    public static VersionVerifier of(Context context) {
        return new VersionVerifier();
    }

    public boolean isVersionAllowed(String version) {
        return version != null && version.matches("[0-9a-f]{32}");
    }
}

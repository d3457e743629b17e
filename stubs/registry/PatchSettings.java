// Stand-in for the maker's patch engine: the settings a patch was built with.
package registry;

public final class PatchSettings {
    public boolean skipVersionCheck;
}

// Stand-in for the maker's upgrade SDK: its handler that merges a diff package onto the installed
// APK. The stand-in SDK offers no update, so it is never asked to merge.
package diffupgrade;

public class DiffPkgHandler {
}

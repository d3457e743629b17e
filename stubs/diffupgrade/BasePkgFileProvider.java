// Stand-in for the maker's upgrade SDK: its provider of the installed APK that a diff upgrade
// starts from. The stand-in SDK offers no update, so it is never asked for it.
package diffupgrade;

public class BasePkgFileProvider {
}

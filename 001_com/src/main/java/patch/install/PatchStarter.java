/*
 * Entry point that takes a patch file path and returns an int status code.
 */
package patch.install;

public interface PatchStarter {
  int tryPatch(String patchPath);
}

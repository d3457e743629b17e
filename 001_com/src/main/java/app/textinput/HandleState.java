/*
 * Enumerates handle states; isDeleteHandle is true only for DeleteHandle.
 */
package app.textinput;

public enum HandleState {
    Default,
    DeleteHandle,
    ClipboardHandle,
    ComposingPendingFinish;

    public final boolean isDeleteHandle() {
        return this == DeleteHandle;
    }

}

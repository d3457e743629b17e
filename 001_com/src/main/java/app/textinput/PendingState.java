/*
 * Two pending states; isPendingInput is true only for PendingInput.
 */
package app.textinput;

public enum PendingState {
    PendingInput,
    Default;

    public final boolean isPendingInput() {
        return this == PendingInput;
    }
}

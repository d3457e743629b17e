/*
 * Enumerates the edit kinds ImeController.getCurrentOperation returns, including Unknown.
 */
package app.textinput;

public enum EditOperation {
    Unknown,
    CommitText,
    Delete,
    UpdateSelection,
}

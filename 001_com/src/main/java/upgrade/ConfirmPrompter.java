/*
 * Asks for a yes/no confirmation and reports the answer through ConfirmCallback.onResult.
 */
package upgrade;

public interface ConfirmPrompter {
    void requestConfirm(String title, String message, ConfirmCallback confirmCallback);

    public interface ConfirmCallback {
        void onResult(boolean confirmed);
    }
}

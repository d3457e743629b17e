// Stand-in for the host IPC library's asynchronous task: run for the target process with the
// request, it reports any number of results through the callback.
package ipc;

public interface IpcHandler<I, O> {
    // Implementations name their work handle or invoke; each runs the other, so an implementation
    // overrides one of them.
    default void handle(I data, IpcCallback<O> callback) {
        invoke(data, callback);
    }

    default void invoke(I data, IpcCallback<O> callback) {
        handle(data, callback);
    }
}

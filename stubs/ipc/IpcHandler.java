// Stand-in for the host IPC library's asynchronous task: run for the target process with the
// request, it reports any number of results through the callback.
package ipc;

public interface IpcHandler<I, O> {
    void handle(I data, IpcCallback<O> callback);
}

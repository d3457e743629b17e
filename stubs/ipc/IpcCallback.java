// Stand-in for the host IPC library's result callback of an asynchronous task.
package ipc;

public interface IpcCallback<T> {
    void onResult(T result);
}

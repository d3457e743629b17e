// Stand-in for the host IPC library's synchronous task: run for the target process, it returns
// its result to the caller.
package ipc;

public interface IpcSyncHandler<I, O> {
    O invoke(I data);
}

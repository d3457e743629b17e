package app.ipc

/**
 * Set-up hook of the cross-process invoker: called once per process with the registry, to name
 * the service of each process and where the invoker logs.
 */
abstract class IpcInitDelegate {
    abstract fun onInit(registry: IpcRegistry?)
}

package app.ipc

import android.util.Log
import ipc.Printer2
import java.util.concurrent.ConcurrentHashMap

/**
 * The cross-process invoker's registry: which service class hosts the tasks sent to each process,
 * and the printer its log lines go to.
 */
class IpcRegistry private constructor() {
    private val services = ConcurrentHashMap<String, Class<*>>()

    @Volatile
    private var printer: Printer2? = null

    fun setLogPrinter(printer: Printer2?) {
        this.printer = printer
    }

    /** A later registration for the same process replaces the earlier one. */
    fun registerService(processName: String, service: Class<*>) {
        services.put(processName, service)?.let { log(Log.WARN, "registerService %s replaces %s", processName, it.name) }
        log(Log.INFO, "registerService %s -> %s", processName, service.name)
    }

    private fun log(level: Int, msg: String, vararg args: Any?) {
        val out = printer ?: return
        if (level >= out.minLevel()) out.log(level, TAG, msg, *args)
    }

    companion object {
        private const val TAG = "IPC.Registry"

        @Volatile
        private var registry: IpcRegistry? = null

        /** Sets the invoker up once per process; a second call leaves the first set-up in place. */
        @JvmStatic
        @Synchronized
        fun init(delegate: IpcInitDelegate) {
            if (registry != null) return
            val created = IpcRegistry()
            registry = created
            delegate.onInit(created)
        }
    }
}

package app.log

/** The name of this process, looked up once at start-up and read by AppContext2. */
object ProcessNameCache {
    /** Set on a thread while it runs an IPC task for another process: that process's name. */
    @JvmField
    val taskProcess = ThreadLocal<String?>()

    @JvmStatic
    @Volatile
    var processName: String? = null
        get() = taskProcess.get() ?: field
}

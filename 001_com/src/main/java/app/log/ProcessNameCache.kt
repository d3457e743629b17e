package app.log

/** The name of this process, looked up once at start-up and read by AppContext2. */
object ProcessNameCache {
    @JvmStatic
    @Volatile
    var processName: String? = null
}

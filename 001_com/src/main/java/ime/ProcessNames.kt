package ime

/** Suffixes of the app's process names after the package name. */
object ProcessNames {
    /** The keyboard (IME) process. */
    const val IME_SUFFIX = ":hld"
}

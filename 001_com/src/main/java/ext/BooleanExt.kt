package ext

/** True only for a non-null true. */
val Boolean?.isTrue: Boolean get() = this == true

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true

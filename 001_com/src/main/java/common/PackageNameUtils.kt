package common

/** Tells apps apart by the package name the input session reports. */
object PackageNameUtils {
    /** True when [packageName] names [target] exactly; a missing name matches nothing. */
    @JvmStatic
    fun isPackage(packageName: String?, target: String): Boolean = packageName != null && packageName == target
}

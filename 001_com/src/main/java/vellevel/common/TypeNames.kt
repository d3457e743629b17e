/*
 * Names and checks an object's runtime class by its Java class name.
 */
package vellevel.common

object TypeNames {
    /**
     * For a java.util.ArrayList with index 3 this gives "java.util.ArrayList[3]"; a null index
     * gives the bare name.
     */
    @JvmStatic
    fun getClassNameWithIndex(obj: Any, withIndex: Int?): String = if (null != withIndex) "${obj.javaClass.name}[${withIndex.toInt()}]" else obj.javaClass.name

    @JvmStatic
    fun isInstanceOf(obj: Any?, className: String): Boolean {
        return if (obj == null) false else try {
            Class.forName(className).isInstance(obj)
        } catch (ignored: ClassNotFoundException) {
            false
        }
    }
}

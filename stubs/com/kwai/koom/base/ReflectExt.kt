// Stand-in for KOOM's reflection helpers in com.kwai.koom.base (the app's copy of the library
// names them a, b, g and l.g; not served by Maven Central under these names): read a field and call a
// method by name, searching the class and its superclasses, hidden members included.
package com.kwai.koom.base

import java.lang.reflect.Field
import java.lang.reflect.Method

private fun Class<*>.findField(name: String): Field? {
    var type: Class<*>? = this
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { return it }
        type = type.superclass
    }
    return null
}

private fun Class<*>.findMethod(name: String, types: Array<out Class<*>?>): Method? {
    var type: Class<*>? = this
    while (type != null) {
        type.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.contentEquals(types) }?.let { return it }
        type = type.superclass
    }
    return null
}

/** The value of the field [name]; null when there is no such field or it can't be read. */
@Suppress("UNCHECKED_CAST")
fun <T : Any, R> T.g(name: String): R? = runCatching {
    javaClass.findField(name)?.let { it.isAccessible = true; it.get(this) as R? }
}.getOrNull()

/** Calls the method [name] with [args] of [types]; null when there is none or it throws. */
fun Any.a(name: String, types: Array<out Class<*>?>, args: Array<out Any?>): Any? = runCatching {
    javaClass.findMethod(name, types)?.let { it.isAccessible = true; it.invoke(this, *args) }
}.getOrNull()

/** Calls the method [name] that takes no arguments. */
@Suppress("UNCHECKED_CAST")
fun <R> Any.b(name: String): R? = a(name, emptyArray(), emptyArray()) as R?

/** The same field read, called on the object l. */
object l {
    fun <R> g(target: Any, name: String): R? = target.g(name)
}

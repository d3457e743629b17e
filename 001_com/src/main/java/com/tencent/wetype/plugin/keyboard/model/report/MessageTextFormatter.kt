/*
 * Renders a protobuf-lite message as indented text by reflecting over the declared methods of its
 * class. format writes a "# tag" header and calls appendFields. appendFields derives field names
 * from no-argument get methods, reads values through invokeReflective and passes each one to
 * appendField. appendField expands lists into one line per element and recurses into nested
 * messages at two more spaces of indent. Names are converted to snake_case. No state is shared
 * between calls; each appendFields call builds its own method maps.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.MessageLite
import com.google.protobuf.UnknownFieldSetLite
import com.kwai.koom.base.a
import com.kwai.koom.base.b
import com.kwai.koom.base.g
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap
import java.util.Locale
import java.util.TreeSet

/**
 * 通用 protobuf message 文本格式化。反射枚举 generated Getter/Setter，把字段值转成
 * `field_name: value` 文本。
 */
object MessageTextFormatter {

    /** 将 message 全量字段格式化为文本（首行为 `# <tag>`）。 */
    fun format(messageLite: MessageLite, tag: String?): String {
        val buffer = StringBuilder("# ").append(tag)
        appendFields(messageLite, buffer, 0)
        return buffer.toString()
    }

    fun invokeReflective(method: Method, target: Any?, vararg params: Any?): Any {
        try {
            return method.invoke(target, *params)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Couldn't use Java reflection to implement protocol message reflection.",
                e,
            )
        } catch (e: InvocationTargetException) {
            // Runtime exceptions and errors thrown by the accessor are rethrown unchanged so
            // callers see the original failure; only checked causes are wrapped.
            val cause = e.cause
            if (cause is RuntimeException) throw cause
            if (cause is Error) throw cause
            throw RuntimeException("Unexpected exception thrown by generated accessor method.", cause)
        }
    }

    private fun isDefault(o: Any?): Boolean {
        return false
    }

    /**
     * Inserts "_" before every uppercase letter, so "fooBar" becomes "foo_bar" and "URL" becomes
     * "_u_r_l". Callers lowercase the first letter first, which avoids a leading underscore.
     */
    private fun toSnakeCase(str: String): String {
        val builder = StringBuilder()
        for (c in str) {
            if (Character.isUpperCase(c)) {
                builder.append("_")
            }
            builder.append(c.lowercaseChar())
        }
        return builder.toString()
    }

    fun appendField(buffer: StringBuilder, indent: Int, fieldName: String?, `object`: Any) {
        if (`object` is List<*>) {
            // Each element of a repeated field is written as its own line under the same field
            // name.
            for (value in `object`) {
                appendField(buffer, indent, fieldName, value!!)
            }
            return
        }
        buffer.append('\n')
        // Each field starts on a new line, indented by indent spaces.
        for (i in 0 until indent) {
            buffer.append(' ')
        }
        buffer.append(fieldName)
        if (`object` is String) {
            // Strings and ByteStrings are quoted after escaping through TextEscaper; other scalar
            // values use toString.
            buffer.append(": \"").append(TextEscaper.escapeText(`object`)).append('"')
        } else if (`object` is ByteString) {
            buffer.append(": \"").append(TextEscaper.escapeBytes(`object`)).append('"')
        } else if (`object` is GeneratedMessageLite<*, *>) {
            // A nested message prints "name {", then its own fields at indent + 2, then a closing
            // brace at the current indent.
            buffer.append(" {")
            appendFields(`object` as MessageLite, buffer, indent + 2)
            buffer.append("\n")
            for (i in 0 until indent) {
                buffer.append(' ')
            }
            buffer.append("}")
        } else {
            buffer.append(": ").append(`object`.toString())
        }
    }

    private fun appendFields(message: MessageLite, buffer: StringBuilder, indent: Int) {
        val getters = HashMap<String, Method>()
        val setters = HashMap<String, Method>()
        val getFieldNames = TreeSet<String>()
        val methods = message.javaClass.declaredMethods
        for (method in methods) {
            // Both maps are keyed only by method name, so of several overloads with one name, the
            // last one listed wins.
            setters[method.name] = method
            if (method.parameterTypes.isEmpty()) {
                getters[method.name] = method
                if (method.name.startsWith("get")) {
                    // TreeSet sorts the names, so fields print alphabetically by getter name, not
                    // by field number.
                    getFieldNames.add(method.name)
                }
            }
        }
        for (getFieldName in getFieldNames) {
            val fieldName = getFieldName.removePrefix("get")
            // For example, "getTagsList" gives fieldName "TagsList" and the label "tags", printed
            // once per element. Names ending in "OrBuilderList" fall through to the scalar path.
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList")) {
                val listFieldName = (fieldName.substring(0, 1).lowercase(Locale.getDefault()) + fieldName.substring(1, fieldName.length - 4))
                val getter = getters["get$fieldName"]
                if (getter != null) {
                    appendField(buffer, indent, toSnakeCase(listFieldName), invokeReflective(getter, message))
                    continue
                }
            }
            // Getters without a matching set method are skipped.
            if (setters["set$fieldName"] == null) {
                continue
            }
            // Skips "NameBytes" when "getName" exists, so a string field prints once as text and
            // not again as bytes.
            if (fieldName.endsWith("Bytes") && getters.containsKey("get${fieldName.substring(0, fieldName.length - 5)}")) {
                continue
            }
            val fieldName2 = fieldName.substring(0, 1).lowercase(Locale.getDefault()) + fieldName.substring(1)
            val getter2 = getters["get$fieldName"]
            val getter3 = getters["has$fieldName"]
            if (getter2 != null) {
                val fieldValue = invokeReflective(getter2, message)
                // A has method decides presence when one exists. Otherwise isDefault, which
                // returns false for every input, causes the value to be printed.
                val isPresent = if (getter3 == null) !isDefault(fieldValue) else invokeReflective(getter3, message) as Boolean
                if (isPresent) {
                    appendField(buffer, indent, toSnakeCase(fieldName2), fieldValue)
                }
            }
        }
        // Extension entries are printed with a bracketed label instead of a name; a null key gives
        // "[null]".
        if (message is GeneratedMessageLite.ExtendableMessage<*, *>) {
            val iterator = (message.g<Any, Any>("extensions")?.let { it.b<Iterator<Map.Entry<Any?, Any>>>("iterator") })
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val value = entry.value
                    val index = (key?.let { it.b<Int>("getNumber") })
                    appendField(buffer, indent, "[$index]", value)
                }
            }
        }
        // printWithIndent 不是公开方法，经反射调用
        if (UnknownFieldSetLite.getDefaultInstance() != null) {
            UnknownFieldSetLite.getDefaultInstance().a(
                "printWithIndent",
                arrayOf(StringBuilder::class.java, Int::class.javaPrimitiveType),
                arrayOf(buffer, indent),
            )
        }
    }
}

/*
 * Wraps a kotlinx Json instance to decode text into a given class and to encode arbitrary runtime
 * values. Decoding picks a serializer from the static type. Encoding instead calls serializerFor,
 * which builds a serializer from the value itself, so nested lists and maps are handled by their
 * shape. The companion supplies the shared lenient configuration and a default instance.
 */
package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class JsonCodec(
    private val json: Json = Companion.json,
) {
    // 依次使用上下文序列化器、按 KType 查找的序列化器、按类查找的序列化器。
    @OptIn(InternalSerializationApi::class)
    fun <T : Any> decodeFromString(text: String, type: KClass<T>, kType: KType? = null): T {
        // When kType is null, lookup falls back to the class serializer, which carries no generic
        // arguments such as a List's element type.
        @Suppress("UNCHECKED_CAST")
        val deserializer: KSerializer<T> = json.serializersModule.getContextual(type)
            ?: kType?.let { serializer(it) as? KSerializer<T> }
            ?: type.serializer()

        return json.decodeFromString(deserializer, text)
    }

    /**
     * The reified overload passes typeOf<T>(), so types such as List<Item> resolve with their
     * arguments.
     */
    inline fun <reified T : Any> decodeFromString(text: String): T = decodeFromString(text, T::class, typeOf<T>())

    fun encodeToString(data: Any): String {
        return json.encodeToString<Any>(
            serializer = serializerFor(data, json.serializersModule),
            value = data,
        )
    }

    fun encodeToJsonElement(data: Any): JsonElement {
        return json.encodeToJsonElement(
            serializer = serializerFor(data, json.serializersModule),
            value = data,
        )
    }

    companion object {
        // 默认 JSON 配置，兼容未知字段与空值。
        val json: Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            prettyPrint = false
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = true
        }

        // 单例默认编解码器。
        val defaultCodec = JsonCodec(json)
    }
}

/*
 * Builds a KSerializer from the runtime shape of a value rather than from its static type. It
 * recurses into pairs, lists, arrays, sets and maps, resolving each element's own serializer. Leaf
 * values use the module's contextual serializer if one is registered, and otherwise the class
 * serializer. For collections, collectionSerializer inspects every non-null element, so a single
 * element of another type fails the whole call.
 */
package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

// 根据运行时值动态推导序列化器。
internal fun serializerFor(data: Any, module: SerializersModule): KSerializer<Any> {
    return resolveSerializer(data, module)
}

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
private fun resolveSerializer(data: Any, module: SerializersModule): KSerializer<Any> {
    // Branch order matters: JsonArray is also a List and JsonObject is also a Map, so JsonElement
    // must be tested before them.
    return when (data) {
        is JsonElement -> JsonElement.serializer()
        is Pair<*, *> -> {
            // A null component gets a nullable String serializer and is written as null; Pair(1,
            // null) therefore uses Int and String? serializers.
            val firstSerializer = data.first?.let { resolveSerializer(it, module) }
            val secondSerializer = data.second?.let { resolveSerializer(it, module) }
            PairSerializer(
                (firstSerializer ?: String.serializer().nullable) as KSerializer<Any?>,
                (secondSerializer ?: String.serializer().nullable) as KSerializer<Any?>,
            )
        }

        is List<*> -> ListSerializer(collectionSerializer(data, module))
        is Array<*> -> ArraySerializer(Any::class, collectionSerializer(data.asList(), module) as KSerializer<Any?>)

        is Set<*> -> SetSerializer(collectionSerializer(data, module))
        is Map<*, *> -> {
            // Keys and values are checked separately, so mapOf("a" to 1, "b" to null) gives String
            // keys and Int? values.
            val keySerializer = collectionSerializer(data.keys, module)
            val valueSerializer = collectionSerializer(data.values, module)
            MapSerializer(keySerializer, valueSerializer)
        }

        else -> module.getContextual(data::class) ?: data::class.serializer()
    } as KSerializer<Any>
}

// 集合元素须为同一类型；含 null 元素时返回可空序列化器。
private fun collectionSerializer(elements: Collection<Any?>, module: SerializersModule): KSerializer<*> {
    val serializers = elements.filterNotNull().map { resolveSerializer(it, module) }
    // Serializers are deduplicated by serialName, so listOf(1, 2) yields one Int serializer, while
    // listOf(1, "x") yields two and throws.
    val distinctSerializers = serializers.distinctBy { it.descriptor.serialName }
    if (distinctSerializers.size > 1) {
        error(
            "Serializing collections of different element types is not yet supported. Selected serializers: ${
                distinctSerializers.map { it.descriptor.serialName }
            }",
        )
    }

    // Empty or all-null collections use the String.serializer() fallback.
    val elementSerializer = distinctSerializers.singleOrNull() ?: String.serializer()
    @Suppress("UNCHECKED_CAST")
    return when {
        // An already nullable serializer is returned unchanged; otherwise a null element, as in
        // listOf(1, null), wraps the Int serializer in nullable.
        elementSerializer.descriptor.isNullable -> elementSerializer
        elements.any { it == null } -> (elementSerializer as KSerializer<Any>).nullable
        else -> elementSerializer
    }
}

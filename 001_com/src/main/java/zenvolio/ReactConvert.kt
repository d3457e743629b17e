/*
 * Converts values between Kotlin objects, kotlinx.serialization JSON trees, React Native bridge
 * maps and arrays, and Android Bundles. Objects are encoded to JSON with JsonCodec.defaultCodec,
 * turned into a WritableMap through toMap and Arguments.makeNativeMap, and into a Bundle through
 * Arguments.toBundle. In the other direction, ReadableMap and ReadableArray are walked recursively
 * into JsonObject and JsonArray.
 */
package zenvolio

import android.os.Bundle
import app.serialization.JsonCodec
import app.serialization.toMap
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import kotlin.math.max
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

fun Any.toJsonString(): String = JsonCodec.defaultCodec.encodeToString(this)
/**
 * jsonObject throws if the encoded value is not a JSON object, for example when a list or a plain
 * string is encoded.
 */
fun Any.toValueMap(): JsonObject = JsonCodec.defaultCodec.encodeToJsonElement(this).jsonObject
/**
 * A null result from Arguments.toBundle is replaced by an empty Bundle, so callers always get a
 * non-null value.
 */
fun ReadableMap.toBundle(): Bundle = Arguments.toBundle(this) ?: Bundle()
fun JsonObject.valueMapToBundle(): Bundle = this.valueMapToWritableMap().toBundle()
fun Any.toWritableMap(): WritableMap = this.toValueMap().valueMapToWritableMap()
fun JsonObject.valueMapToWritableMap(): WritableMap = Arguments.makeNativeMap(this.toMap())

fun ReadableArray.toValueList(): JsonArray {
    // Capacity is at least 4, so an empty array still reserves 4 slots, and a 10-element array
    // reserves 10.
    val valueArray = ArrayList<JsonElement>(max(4, this.size()))
    for (i in 0 until this.size()) {
        val value = when (this.getType(i)) {
            // Null elements are kept as JsonNull, so the element count and positions match the
            // source array.
            ReadableType.Null -> JsonNull
            ReadableType.Boolean -> JsonPrimitive(this.getBoolean(i))
            // Numbers are always read as doubles, so an integer 3 becomes the primitive 3.0 and
            // loses the integer form.
            ReadableType.Number -> JsonPrimitive(this.getDouble(i))
            ReadableType.String -> JsonPrimitive(this.getString(i))
            ReadableType.Map -> this.getMap(i).readableMapToValueMap()
            ReadableType.Array -> this.getArray(i).toValueList()
        }
        valueArray.add(value)
    }

    return JsonArray(valueArray)
}

fun ReadableMap.readableMapToValueMap(): JsonObject {
    // LinkedHashMap keeps fields in the order the key iterator returns them.
    val valueMap = LinkedHashMap<String, JsonElement>(32)
    val iterator = this.keySetIterator()
    while (iterator.hasNextKey()) {
        val fieldName = iterator.nextKey()
        val value = when (this.getType(fieldName)) {
            // Unlike arrays, null fields are skipped rather than stored as JsonNull, as are nested
            // maps or arrays that come back null, so {a: null, b: 1} becomes {b: 1.0}.
            ReadableType.Null -> continue
            ReadableType.Boolean -> JsonPrimitive(this.getBoolean(fieldName))
            ReadableType.Number -> JsonPrimitive(this.getDouble(fieldName))
            ReadableType.String -> JsonPrimitive(this.getString(fieldName))
            ReadableType.Map -> this.getMap(fieldName)?.readableMapToValueMap() ?: continue
            ReadableType.Array -> this.getArray(fieldName)?.toValueList() ?: continue
        }
        valueMap[fieldName] = value
    }
    return JsonObject(valueMap)
}

/*
 * Serializes a Boolean as an integer through boolToInt, but reads it back as a string, so both
 * text and numeric forms map to a Boolean.
 */
package app.serialization

import app.ext.boolToInt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("wetype.Boolean", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Boolean) =
        encoder.encodeInt(value.boolToInt())

    override fun deserialize(decoder: Decoder): Boolean {
        val value = decoder.decodeString()
        return when {
            // Case is ignored, so "TRUE" and "False" both match; "0" and "0.0" both parse to 0.0
            // and give false, while "2" gives true.
            value.equals("true", ignoreCase = true) -> true
            value.equals("false", ignoreCase = true) -> false
            // 其余按数字解析，不等于 0（含无法解析）即为 true。
            else -> value.toDoubleOrNull() != 0.0
        }
    }
}

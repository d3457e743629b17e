/*
 * Long serializer that stores the value as decimal text, so 42 is written as "42" and read back
 * with toLong.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object LongStringSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("wetype.Long", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long) =
        encoder.encodeString(value.toString())

    /**
     * "42.0", an empty string or a value beyond Long range all throw NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): Long =
        decoder.decodeString().toLong()
}

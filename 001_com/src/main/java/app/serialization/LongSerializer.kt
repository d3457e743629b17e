/*
 * Long serializer that reads every number as a double and truncates it. Above 2^53, precision is
 * lost, so 9007199254740993 reads back as 9007199254740992.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("wetype.rn.Long", PrimitiveKind.DOUBLE)

    /**
     * Writing uses encodeLong, so the value is emitted as an integer without a fraction.
     */
    override fun serialize(encoder: Encoder, value: Long) =
        encoder.encodeLong(value)

    // 数值以浮点读入，再截断为长整数。
    override fun deserialize(decoder: Decoder): Long = decoder.decodeDouble().toLong()
}

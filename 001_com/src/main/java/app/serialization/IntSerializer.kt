/*
 * Int serializer that declares a DOUBLE descriptor and reads any number as a double, truncating
 * toward zero, so 3.9 gives 3 and -3.9 gives -3.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("wetype.rn.Int", PrimitiveKind.DOUBLE)

    /**
     * Writing uses encodeInt, so 3 is emitted as 3, not 3.0; only reading goes through a double.
     */
    override fun serialize(encoder: Encoder, value: Int) =
        encoder.encodeInt(value)

    // 数值以浮点读入，再截断为整数。
    override fun deserialize(decoder: Decoder): Int = decoder.decodeDouble().toInt()
}

/*
 * When invoked, encodes the text as UTF-8 and copies the bytes into a protobuf ByteString.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.google.protobuf.ByteString

internal class TextToByteString(val text: CharSequence) : Function0<ByteString> {
    override fun invoke(): ByteString {
        return ByteString.copyFrom(text.toString().encodeToByteArray())
    }
}

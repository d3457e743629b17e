/*
 * Returns the file path captured at construction; SaveFileCallback hands it to sendMusicVideo.
 */
package com.tencent.wetype.plugin.hld.jsapi

class ItemFilePathSupplier(private val filePath: String) : () -> String {
    override fun invoke(): String = filePath
}

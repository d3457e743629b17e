/*
 * Builds the read-error text for content only when invoked.
 */
package com.tencent.wetype.plugin.hld.utils

class ReadErrorMessage(private val content: String) : () -> String {

    override fun invoke(): String {
        return "read wx emoji from path error $content"
    }

}

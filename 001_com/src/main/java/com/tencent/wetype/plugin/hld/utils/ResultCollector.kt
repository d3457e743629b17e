/*
 * Wraps each sublist in a new container that copies priority and label from data, with enabled set
 * to false, and appends it to results.
 */
package com.tencent.wetype.plugin.hld.utils

import proto.MessageListContainer
import proto.StringFieldsMessage

class ResultCollector(
    private val results: ArrayList<MessageListContainer>,
    private val data: MessageListContainer
) : (List<StringFieldsMessage>) -> Boolean {

    override fun invoke(subList: List<StringFieldsMessage>): Boolean {
        val container = MessageListContainer().apply {
            priority = data.priority
            enabled = false
            label = data.label
            entries.addAll(subList)
        }
        return results.add(container)
    }

}

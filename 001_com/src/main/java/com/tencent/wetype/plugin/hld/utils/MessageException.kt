/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.tencent.wetype.plugin.hld.utils

class MessageException(message: String) : RuntimeException(message)

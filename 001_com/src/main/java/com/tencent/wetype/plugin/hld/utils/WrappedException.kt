/*
 * Unchecked exception that pairs a message with its causing throwable.
 */
package com.tencent.wetype.plugin.hld.utils

class WrappedException(message: String, throwable: Throwable) : RuntimeException(message, throwable)

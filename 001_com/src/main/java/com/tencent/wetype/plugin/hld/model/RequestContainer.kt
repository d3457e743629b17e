package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

/**
 * 请求容器
 * @param requestId 请求id
 * @param aroundText 输入法上下文
 */
internal class RequestContainer<T>(
  val requestId: Long,
  val aroundText: ImeAroundText,
  val cancelable: Boolean
) {

  /**
   * Each container owns its own state holder; toString shows only that state, not requestId.
   */
  val queue: FetchStateHolder<T> = FetchStateHolder()

  override fun toString(): String {
    return "RequestContainer@${queue.describe()}"
  }
}

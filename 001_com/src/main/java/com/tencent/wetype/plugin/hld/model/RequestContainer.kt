package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

/**
 * 请求容器
 * @param createTime 请求创建时间
 * @param aroundText 输入法上下文
 */
internal class RequestContainer<T>(
  val createTime: Long,
  val aroundText: ImeAroundText,
  val cancelable: Boolean
) {

  /**
   * Each container owns its own state holder; toString shows only that state, not requestId.
   */
  val queue: FetchStateHolder<T> = FetchStateHolder()

  /** 请求id: the holder's sequence, which the managers answering the request (recommend, sticker, game...) echo back. */
  val requestId: Int get() = queue.getSequence()

  override fun toString(): String {
    return "RequestContainer@${queue.describe()}"
  }
}

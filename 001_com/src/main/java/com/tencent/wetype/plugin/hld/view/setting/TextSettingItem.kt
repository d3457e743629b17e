/*
 * Setting row with an optional summary. Content equality adds a summary check to the base
 * comparison, so a changed summary counts as changed content.
 */
package com.tencent.wetype.plugin.hld.view.setting

open class TextSettingItem(
  type: Int,
  title: CharSequence,    // 标题
  subTitle: CharSequence? = null, // 副标题
  val summary: CharSequence? = null // 描述
) : SettingItem(type, title, subTitle) {
  override fun isSameContent(newItem: Any): Boolean {
    return super.isSameContent(newItem)
        && newItem is TextSettingItem
        && summary == newItem.summary
  }
}

/*
 * Models one product activity entry decoded from JSON with kotlinx.serialization. Snake_case keys
 * and "@dark" variants map onto private fields, and each field has a default, so a missing key
 * gives an empty string or -1. Callers read values through the theme-aware getters or
 * getValueByType. setLocalJsonPath stores the JSON file path on the same instance.
 */
package app.productactivity

import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* Products Activity json 配置对应的实体类 */
@Serializable
@SerialName("com.tencent.wetype.plugin.hld.productactivity.model.ProductActivityJsonData")
data class ProductActivityJsonData(
    // 活动名称
    private val name: String = "",
    // html 活动链接
    @SerialName("start_url") private val startUrl: String = "",
    // 开始时间
    @SerialName("start_time") private val startTime: Long = -1L,
    // 结束时间
    @SerialName("end_time") private val endTime: Long = -1L,
    // p-logo 图片(浅色)
    @SerialName("p_logo") private val pLogo: String = "",
    // p-logo 图片(深色)
    @SerialName("p_logo@dark") private val pLogoDark: String = "",
    // p-panel 图片
    @SerialName("p_panel") private val pPanel: String = "",
    // p-panel 图片(深色)
    @SerialName("p_panel@dark") private val pPanelDark: String = "",
    // 推荐面板展示次数
    @SerialName("enter_count") private val enterCount: Int = -1,
    // 模板配置
    @SerialName("template_config") private val templateConfig: String = "",
    // webview 或者 模板的入口展示的文案
    @SerialName("panel_show_text") private val panelShowText: String = "",
    // 面板icon（該icon用於面板內的圖标 不是面板入口的圖标）
    private val icon: String = "",
    @SerialName("icon@dark") private val iconDark: String = "",
    // 本地json临时路径，json文件的getPath路径
    private var localJsonPath: String = "",
) {
    /**
     * Checks CandidateSettings.isDarkTheme() on every read, so the same object gives the dark or
     * light logo as the theme changes.
     */
    val pLogoReal: String
        get() = if (CandidateSettings.isDarkTheme()) pLogoDark else pLogo

    val pPanelReal: String
        get() = if (CandidateSettings.isDarkTheme()) pPanelDark else pPanel

    fun getIcon(isDark: Boolean): String {
        return if (isDark) iconDark else icon
    }

    fun getValueByType(type: ProductActivityType):String {
        return when(type) {
            ProductActivityType.Html -> startUrl
            ProductActivityType.PLogo -> pLogoReal
            ProductActivityType.PPanel -> pPanelReal
            // Icon always gives the light icon and IconDark the dark one. Unlike PLogo and PPanel,
            // these two cases do not follow the current theme.
            ProductActivityType.Icon -> getIcon(isDark = false)
            ProductActivityType.IconDark -> iconDark
        }
    }

    fun getTemplateConfig():String {
        return templateConfig
    }

    fun setLocalJsonPath(path:String) {
        localJsonPath = path
    }
}

/*
 * Turns a cloud resource-display suggestion into a keyboard candidate, looking up its light and
 * dark icons by resource_name through ImeProductActivityMgr. toCandidate picks the icons, logs the
 * choice, builds the candidate with this object attached, and then sets where the icon is loaded
 * from. toString prints only the lengths of the text fields, while toDebugString prints them in
 * full.
 */
package com.tencent.wetype.plugin.hld.textRecommend

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.productactivity.ImeProductActivityMgr
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wxhld.info.CloudResourceDisplayCandidate

class TextRecommendResourceDisplayResult : CloudResourceDisplayCandidate(), TagProvider {
    var candidateInfoType: Int = 0
    var originText: String = ""
    var position: Int = 0
    var fromSendOut: Boolean = false

    override val TAG: String
        get() = "CloudResourceDisplayResult"

    fun toCandidate(): CandidateWithExtra {
        val showText = this.text ?: ""
        val iconString = ImeProductActivityMgr.getIconFilePath(this.resource_name) ?: ""
        val iconDarkString = ImeProductActivityMgr.getIconDarkFilePath(this.resource_name) ?: ""
        // Stays FilePath unless both lookups come back blank, in which case bundled asset icons
        // are used instead.
        var preDynamicImgResPathType = ApngCache.PathType.FilePath

        var iconString2 : String
        var iconDarkString2 : String
        // A single blank icon is replaced by the other one for both themes: light "" and dark
        // "/x/d.png" give "/x/d.png" twice.
        if (iconString.isBlank() && iconDarkString.isBlank()) {
            iconString2 = ApngCache.CandidateIcon.RESOURCE_DISPLAY_EGG.value
            iconDarkString2 = ApngCache.CandidateIcon.RESOURCE_DISPLAY_EGG_DARK.value
            preDynamicImgResPathType = ApngCache.PathType.Asset
        } else if (iconString.isBlank()) {
            iconString2 = iconDarkString
            iconDarkString2 = iconDarkString
        } else if (iconDarkString.isBlank()) {
            iconString2 = iconString
            iconDarkString2 = iconString
        } else {
            iconString2 = iconString
            iconDarkString2 = iconDarkString
        }
        // The second message logs only the length of the shown text, not its content.
        userOrInfo(this, {
            "toCandidateWithExtra showText: $showText, preDynamicImgResPathType: $preDynamicImgResPathType, iconString: $iconString2, iconDarkString: $iconDarkString2"
        }, {
            "toCandidateWithExtra showText: ${showText.length}, preDynamicImgResPathType: $preDynamicImgResPathType, iconString: $iconString2, iconDarkString: $iconDarkString2"
        })

        // The candidate keeps a reference to this result object.
        val candidate = CandidateWithExtra.newResourceCandidate(

            originText,

            showText,

            Pair(iconString2, iconDarkString2),

            position,

            fromSendOut,

            this@TextRecommendResourceDisplayResult

        )
        // Set after the factory call, because that call takes no path type.
        candidate.setResourceSource(preDynamicImgResPathType)
        return candidate
    }

    fun toDebugString(): String {
        return "[resource_name: $resource_name, text: $text, extra_info: $extra_info, icon_id: $icon_id," +
                " candidateInfoType: $candidateInfoType, position: $position, originText: $originText, fromSendOut: $fromSendOut]"
    }

    /**
     * True only when resource_name is non-null and contains at least one non-whitespace character.
     */
    fun hasResourceName() = !this.resource_name.isNullOrBlank()
    override fun toString(): String {
        return "[resource_name: $resource_name, text: ${text.length}, extra_info: ${extra_info.length}, icon_id: $icon_id," +
                " candidateInfoType: $candidateInfoType, position: $position, originText: ${originText.length}, fromSendOut: $fromSendOut]"
    }
}

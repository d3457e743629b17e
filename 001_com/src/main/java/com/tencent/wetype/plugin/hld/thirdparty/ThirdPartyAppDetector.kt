/*
 * Works out the host app and the input scene from the shared callback proxy. The host comes from
 * the proxy's sessionToken. The scene comes from its selectionStart value, which is treated as a
 * scene code rather than a cursor position. Every check reads the proxy again, so results follow
 * the current editor. getSceneKey combines the scene checks into a single scene string.
 */
package com.tencent.wetype.plugin.hld.thirdparty

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.infoTag
import common.PackageNameUtils

/**
 * 第三方应用识别器
 * 用于识别当前输入所在的应用（QQ/微信/企业微信）及场景
 */
object ThirdPartyAppDetector {

    /**
     * 是否为 QQ
     */
    fun isQQ(): Boolean {
        // Plain equality against the token, so a null proxy gives false; the other host checks go
        // through PackageNameUtils.isPackage instead.
        return WxHldService.callbackProxy?.sessionToken == "com.tencent.mobileqq"
    }

    fun supportsSogouExpression(): Boolean {
        if (isQQ()) {
            // Editor extras are read only for the matching host; with no extras there is no
            // expression support.
            val extras = WxHldService.callbackProxy?.getInputEditorInfo2(false)?.extras
            val keys = extras?.keySet() ?: return false
            // Logs every extras key, one line per key, before the keys are tested.
            keys.forEachIndexed { index, s ->
                infoTag("isQQChat", "isQQChat index = $index, s = $s")
            }
            // Any one of the three keys is enough to return true.
            return keys.contains("SUPPORT_SOGOU_EXPRESSION") ||
                    keys.contains("SOGOU_EXPRESSION") ||
                    keys.contains("SOGOU_EXPRESSION_WEBP")
        }
        return false
    }

    fun isWeChat(): Boolean {
        // The config switch alone makes this true whatever the host package, so while it is on,
        // every scene check built on isWeChat also matches other hosts.
        return ImeConfig.isEnableWechatAbilityOpen() ||
                PackageNameUtils.isPackage(WxHldService.callbackProxy?.sessionToken, "com.tencent.mm")
    }

    fun isWeChatChat(): Boolean {
        if (isWeChat()) {
            val selectionStart = WxHldService.callbackProxy?.selectionStart
            // A null selectionStart, as with no proxy, equals neither code and falls through to
            // false.
            if (selectionStart == 1 || selectionStart == 2) {
                return true
            }
            return false
        }

        return false
    }

    fun isWeChatFeed(): Boolean{
        if (isWeChat()) {
            val selectionStart = WxHldService.callbackProxy?.selectionStart
            // Code 6 is also what isWeChatMomentComments matches, so both checks are true for it.
            if (selectionStart == 3 || selectionStart == 6) {
                return true
            }
            return false
        }

        return false
    }

    fun isWeChatMomentComments(): Boolean{
        if (isWeChat()) {
            val selectionStart = WxHldService.callbackProxy?.selectionStart
            //朋友圈评论
            if (selectionStart == 6) return true
            return false
        }

        return false
    }

    /** WeRead, the other host whose editor takes the web pages' share and send calls. */
    fun isWeReadApp(): Boolean {
        return PackageNameUtils.isPackage(WxHldService.callbackProxy?.sessionToken, "com.tencent.weread")
    }

    /** WeChat (the third-party host of the private commands) or WeRead. */
    fun isThirdPartyAppOrWeRead(): Boolean = isWeChat() || isWeReadApp()

    fun isWeWork(): Boolean {
        return PackageNameUtils.isPackage(WxHldService.callbackProxy?.sessionToken, "com.tencent.wework")
    }

    fun isWeWorkChat(): Boolean {
        if (isWeWork()) {
            val selectionStart = WxHldService.callbackProxy?.selectionStart
            if (selectionStart == 1 || selectionStart == 2) {
                return true
            }
            return false
        }

        return false
    }

    fun isWeChatGzhComments(): Boolean {
        if (isWeChat()) {
            val selectionStart = WxHldService.callbackProxy?.selectionStart
            if (selectionStart == 7) {
                return true
            }
            return false
        }

        return false
    }

    fun getSceneKey(): String {
        // Order settles overlaps: code 6 returns the moment-comments key first. With the config
        // switch on, a work-app host at code 1 gets "wechat_chat", because isWeChatChat is tested
        // before isWeWorkChat. The work-chat key is therefore reached only when isWeChat is false.
        // Any other code under isWeChat gives "wechat_others".
        return if(isWeChatMomentComments()) {
            "wechat_moment_comments"
        } else if(isWeChatChat()) {
            "wechat_chat"
        } else if(isWeWorkChat()) {
            "enterprise_wechat"
        } else if(isWeChatGzhComments()) {
            "wechat_gzh_comments"
        } else if(isWeChat()) {
            "wechat_others"
        } else {
            ""
        }
    }
}

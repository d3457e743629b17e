/*
 * Holds the permission-settings page's item flags and description strings. Each starts from a
 * string resource or true, and is replaced from a JSON config obtained through FeatureUtil.
 * refresh registers the object as an ImeFeatureMgr callback and parses once on the default
 * executor. Each later onFeatureUpdate parses again on the caller's thread. The state classes in
 * this package read their description strings from here.
 */
package com.tencent.wetype.plugin.hld.ui.permission

import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import org.json.JSONException
import org.json.JSONObject
import app.thread.ThreadPoolManager

object PermissionSettingFeatureMgr : FeatureUpdateListener {
    private const val TAG = "PermissionSettingFeatureMgr"

    private const val KEY_SHOW_ENTRANCE = "show_entrance"
    private const val KEY_ACTIVE_ITEM = "active_item"
    private const val KEY_VOICE_ITEM = "voice_item"
    private const val KEY_PERSONAL_DICT_ITEM = "personal_dictionary_item"
    private const val KEY_ADD_IMAGE_ITEM = "add_image_item"
    private const val KEY_DESC = "desc"

    /**
     * Each *Enabled flag turns false when a successfully parsed config lacks the matching item
     * object. It turns true again when a later config has that item.
     */
    var activeEnabled: Boolean = true
        private set

    var voiceEnabled: Boolean = true
        private set

    var personalDictionaryEnabled: Boolean = true
        private set

    var addImageEnabled: Boolean = true
        private set

    private var showEntrance: Boolean = true

    /**
     * The defaults are read from resources when the object is first touched, so the app context
     * must be available by then. A config only overrides the keys it supplies.
     */
    var activeAvailableDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_active_state_1)
        private set

    var activeInactiveDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_active_state_2)
        private set

    var activeUncheckedDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_active_state_3)
        private set

    var voiceOpenedDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_voice_permission_1)
        private set

    var voiceClosedDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_voice_permission_2)
        private set

    var personalDictionaryDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_personal_dictionary_copyright)
        private set

    var addImageDesc: String = AppContext.getContext().getString(StringIds.ime_permission_setting_add_image)
        private set

    /**
     * optBoolean, optJSONObject and optString don't throw, so a JSONException comes only from the
     * constructor on malformed input, and then every field keeps its prior value. Example:
     * {"voice_item":{}} enables voice with its current strings and disables the active, dictionary
     * and image items.
     */
    private fun parseConfig() {
        val configStr = FeatureUtil.getPermissionSettingConfig()
        Logger.info(TAG, "parseConfig: $configStr")
        try {
            val json = JSONObject(configStr)
            showEntrance = json.optBoolean(KEY_SHOW_ENTRANCE, showEntrance)

            // If the item has no desc object, it stays enabled and keeps all its current strings.
            // If only one desc key is missing, just that string is kept.
            json.optJSONObject(KEY_ACTIVE_ITEM)?.also {
                activeEnabled = true
                it.optJSONObject(KEY_DESC)?.let { descJson ->
                    activeAvailableDesc = descJson.optString("available", activeAvailableDesc)
                    activeInactiveDesc = descJson.optString("inactive", activeInactiveDesc)
                    activeUncheckedDesc = descJson.optString("unchecked", activeUncheckedDesc)
                }
            } ?: run {
                activeEnabled = false
            }

            json.optJSONObject(KEY_VOICE_ITEM)?.also {
                voiceEnabled = true
                it.optJSONObject(KEY_DESC)?.let { descJson ->
                    voiceOpenedDesc = descJson.optString("open", voiceOpenedDesc)
                    voiceClosedDesc = descJson.optString("close", voiceClosedDesc)
                }
            } ?: run {
                voiceEnabled = false
            }

            json.optJSONObject(KEY_PERSONAL_DICT_ITEM)?.also {
                personalDictionaryEnabled = true
                it.optJSONObject(KEY_DESC)?.let { descJson ->
                    personalDictionaryDesc = descJson.optString("open", personalDictionaryDesc)
                }
            } ?: run {
                personalDictionaryEnabled = false
            }

            json.optJSONObject(KEY_ADD_IMAGE_ITEM)?.also {
                addImageEnabled = true
                it.optJSONObject(KEY_DESC)?.let { descJson ->
                    addImageDesc = descJson.optString("open", addImageDesc)
                }
            } ?: run {
                addImageEnabled = false
            }

        } catch (e: JSONException) {
            Logger.error(TAG, "parseConfig: parse failed, error = $e")
        }
    }

    private fun loadConfigAsync() {
        parseConfig()
    }

    /**
     * Registration comes before the background parse is queued. Because the parse runs off the
     * calling thread, reads right after refresh may still see the previous values.
     */
    fun refresh() {
        ImeFeatureMgr.addCallback(this)
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            loadConfigAsync()
        }
    }

    override fun onFeatureUpdate() {
        parseConfig()
    }
}

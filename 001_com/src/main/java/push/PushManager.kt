/*
 * Picks one vendor push channel for the device brand, keeps it for later calls, and reads push
 * data out of launch intents. getHelper builds the channel lazily through createHelper, and
 * refreshToken hands token renewal to it, doing nothing when no channel fits. parseMessage and
 * hasPushType stand apart: both first require one of the five supported brands, then read string
 * extras from the intent, so neither depends on a channel having been created.
 */
package push

import android.content.Context
import android.content.Intent
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.tencent.wetype.push.honor.HonorPushManager
import com.tencent.wetype.push.huawei.HWPushManager
import com.tencent.wetype.push.mi.MiPushManager
import com.tencent.wetype.push.vivo.VivoPushManager
import com.vivo.push.PushClient
import pushbase.BasePushChannel
import pushcallback.PushTokenListener
import vendor.BrandUtil
import push.oppo.OppoPushManager

internal object PushManager {

    private const val LOG_TAG = "WxIme.PushManager"

    /**
     * Stays null while no channel is found, so a null result is not remembered and every getHelper
     * call retries detection.
     */
    private var cachedHelper: BasePushChannel? = null

    private fun getHelper(context: Context): BasePushChannel? {
        if (cachedHelper == null) {
            cachedHelper = createHelper(context)
        }
        return cachedHelper
    }

    /**
     * Brands are tested in order and the first match wins; Vivo and Oppo also need their SDK to
     * report support, and anything thrown here ends as a null result instead of reaching the
     * caller.
     */
    private fun createHelper(context: Context): BasePushChannel? {
        var phuHelper: BasePushChannel? = null
        try {
            if (BrandUtil.isHuawei()) {
                phuHelper = HWPushManager
                Log.i(LOG_TAG, "initRomPushHelper huawei")
            } else if (BrandUtil.isHonor()) {
                phuHelper = HonorPushManager
                Log.i(LOG_TAG, "initRomPushHelper honor")
            } else if (BrandUtil.isXiaomi()) {
                phuHelper = MiPushManager
                Log.i(LOG_TAG, "initRomPushHelper xiaomi")
            } else if (BrandUtil.isVivo()) {
                if (PushClient.getInstance(context).isSupport) {
                    phuHelper = VivoPushManager
                    Log.i(LOG_TAG, "initRomPushHelper vivo")
                }
            } else if (BrandUtil.isOppo()) {
                // Oppo setup runs in its own runCatching, so an init failure is logged on its own
                // and leaves phuHelper null.
                runCatching {
                    HeytapPushManager.init(context, true)
                    if (HeytapPushManager.isSupportPush(context)) {
                        phuHelper = OppoPushManager
                        Log.i(LOG_TAG, "initRomPushHelper oppo")
                    }
                }.onFailure {
                    Log.e(LOG_TAG, "init heytap failed ${it.message}")
                }
            } else {
                Log.i(LOG_TAG, "generate null push sdk")
            }
        } catch (e: Throwable) {
            Log.i(LOG_TAG, "generate null push sdk (failure) ${e.message}")
        }
        return phuHelper
    }

    /**
     * Gives the all-default PushMessage (fromClick false) for an unsupported brand, a null intent,
     * missing extras or an empty rPush_scheme; for example, a scheme with no rPush_requestId
     * yields fromClick true with pushReqId empty.
     */
    fun parseMessage(intent: Intent?): PushMessage {
        if (!BrandUtil.isHuawei() &&
            !BrandUtil.isHonor() &&
            !BrandUtil.isVivo() &&
            !BrandUtil.isXiaomi() &&
            !BrandUtil.isOppo()
        ) {
            return PushMessage()
        }
        if (intent == null) {
            return PushMessage()
        }
        val bundle = intent.extras ?: return PushMessage()
        val scheme = bundle.getString("rPush_scheme")
        val requestId = bundle.getString("rPush_requestId")

        if (scheme.isNullOrEmpty()) {
            return PushMessage()
        }

        return PushMessage(
            fromClick = true,
            pushScheme = scheme,
            pushReqId = requestId ?: ""
        )
    }

    /**
     * True only on a supported brand when the intent carries a non-empty rPush_type extra.
     */
    fun hasPushType(intent: Intent?): Boolean {
        if (!BrandUtil.isHuawei() &&
            !BrandUtil.isHonor() &&
            !BrandUtil.isVivo() &&
            !BrandUtil.isXiaomi() &&
            !BrandUtil.isOppo()
        ) {
            return false
        }
        if (intent == null) {
            return false
        }
        val bundle = intent.extras ?: return false
        val type = bundle.getString("rPush_type")

        return !type.isNullOrEmpty()
    }

    fun refreshToken(context: Context, oldToken: String, tokenTime: Long, listener: PushTokenListener) {
        val helper = getHelper(context) ?: return
        helper.applyRomPush(context, oldToken, tokenTime, listener)
    }
}

/*
 * Supplies extra details for crash reports and reacts to a crash. The two info getters pass on the
 * dictionary and offline-voice JSON. onCrash defers a log upload until the business layer is
 * ready. The upload is throttled by a server-time stamp kept in the key-value store, and it is
 * skipped entirely in standalone mode.
 */
package com.tencent.wetype.plugin.hld.crash;

import com.tencent.mm.model.ServerClock;
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr;
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil;
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.utils.WxImeLogKt;
import com.tencent.wetype.plugin.hld.utils.WxElroDex;

import app.log.KvStore;
import crashreport.CrashInfoProvider;
import ime.storage.ImeKvStore;

public final class CrashCallback implements CrashInfoProvider {
    public static final CrashCallback INSTANCE = new CrashCallback();

    private CrashCallback() {
    }

    @Override
    public String getDictInfo() {
        return WxImeDictUtil.INSTANCE.getDictInfoJson();
    }

    @Override
    public String getOfflineVoiceInfo() {
        return WxImeOfflineVoiceUtil.INSTANCE.getOffVoiceInfoJson();
    }

    @Override
    public void onCrash() {
        // Deferred until the business layer reports ready, so the upload never starts earlier.
        ImeBusinessMgr.INSTANCE.executeAfterBusinessReady(new Runnable() {
            @Override
            public final void run() {
                CrashCallback.uploadLogIfDue();
            }
        });
    }

    // Uploads the log at most once every five minutes of server time.
    private static final void uploadLogIfDue() {
        if (ImeSettingUtil.INSTANCE.isStandaloneMode()) {
            WxImeLogKt.fatalTag("WxIme.MMCrashCallback", "uploadLog isStandaloneMode, not upload log");
            return;
        }
        ImeKvStore imeKvStore = ImeKvStore.INSTANCE;
        KvStore wxkbStore = imeKvStore.getWxkbStore();
        // A missing store reads as 0, so the gap check passes and an upload goes out.
        long lastUploadTime = wxkbStore != null ? wxkbStore.getLong("ime_crash_upload_log_last_time", 0L) : 0L;
        ServerClock serverClock = ServerClock.INSTANCE;
        // Example: last upload at 1,000,000 ms and server time 1,200,000 ms gives 200,000, which
        // is under 300,000, so nothing is sent.
        if (serverClock.getServerTime() - lastUploadTime > 300000L) {
            WxElroDex.INSTANCE.uploadLog(false, false);
            KvStore store = imeKvStore.getWxkbStore();
            if (store != null) {
                store.putLong("ime_crash_upload_log_last_time", serverClock.getServerTime());
            }
        }
    }
}

/*
 * Acts as a short-lived entry activity that routes a launch intent and then closes. If the intent
 * has a push type, the push message is parsed, its click is reported, and its scheme is passed to
 * SchemeHandler. When there is no push type, or the scheme is not handled, the IME main settings
 * screen opens instead.
 */
package com.tencent.wetype.plugin.hld.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity;
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler;
import com.tencent.wetype.plugin.hld.utils.PostNotificationUtilKt;

import app.log.AppContext2;
import push.PushManager;
import push.PushMessage;

public final class DeeplinkActivity extends AppCompatActivity {
    private final void startImeSettings() {
        Intent intent = new Intent(AppContext2.getContext(), ImeMainSettingActivity.class);
        intent.setFlags(335544320);
        AppContext2.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PushManager pushManager = PushManager.INSTANCE;
        if (pushManager.hasPushType(getIntent())) {
            PushMessage message = pushManager.parseMessage(getIntent());
            PostNotificationUtilKt.reportPushMessageClick(message);
            if (!SchemeHandler.INSTANCE.handleScheme(this, message.getPushScheme(), null)) {
                startImeSettings();
            }
        } else {
            startImeSettings();
        }
        // finish runs on every path, so this activity never stays on screen.
        finish();
    }
}

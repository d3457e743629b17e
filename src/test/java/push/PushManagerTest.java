/*
 * Forces BrandUtil's brand and manufacturer to xiaomi, registers for maker push, gives the Mi
 * receiver a register result carrying a token, and opens DeeplinkActivity as a notification click
 * would. The maker fields are written straight into their static slots and restored in finally, so
 * later tests in the shared sandbox see the first boot's values again.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.tencent.wetype.plugin.hld.push.DeeplinkActivity;
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate;
import com.tencent.wetype.plugin.hld.utils.ImeConfig;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.utils.PostNotificationUtilKt;
import com.tencent.wetype.push.mi.MiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sun.misc.Unsafe;
import vendor.BrandUtil;

/**
 * On a Xiaomi phone the app registers with that maker's push channel, and the token its push
 * service hands back is kept; a click on a push notification opens the screen its scheme names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    @Test
    public void registersWithTheMakersChannelAndOpensAClickedPush() throws Exception {
        // The device's maker as BrandUtil read it at the first boot (the tests share one sandbox).
        String brand = maker("brand", "xiaomi");
        String manufacturer = maker("manufacturer", "xiaomi");
        try {
            registerAndClick();
        } finally {
            maker("brand", brand);
            maker("manufacturer", manufacturer);
        }
    }

    /**
     * Swaps one static String field of BrandUtil for value and returns what it held. Writing
     * through Unsafe's static base and offset changes the field even when it is declared final,
     * which Field.set would refuse.
     */
    private static String maker(String field, String value) throws Exception {
        Field f = BrandUtil.class.getDeclaredField(field);
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Object base = unsafe.staticFieldBase(f);
        long offset = unsafe.staticFieldOffset(f);
        String old = (String) unsafe.getObject(base, offset);
        unsafe.putObject(base, offset, value);
        return old;
    }

    private void registerAndClick() {
        Application app = RuntimeEnvironment.getApplication();
        ImeSettingUtil.INSTANCE.setPrivacyInfoAccepted(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        PostNotificationUtilKt.registerRomPush(app);
        // Result code 0 with one argument: the receiver must store that argument, xm-token-1, as
        // the push token read back below.
        new MiPushReceiver().onCommandResult(app,
                new MiPushCommandMessage("register", Collections.singletonList("xm-token-1"), 0));
        assertEquals("xm-token-1", ImeConfig.INSTANCE.getPushToken());

        Intent click = new Intent(app, DeeplinkActivity.class)
                .putExtra("rPush_type", "1")
                .putExtra("rPush_scheme", "wetype://about")
                .putExtra("rPush_requestId", "req-1");
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class, click).create().get();
        // getNextStartedActivity returns the earliest intent started and not yet taken, which here
        // is the one the activity's creation launched.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUpgradeDelegate.INSTANCE.getAboutActivityClass().getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

package push;

import android.os.SystemProperties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemProperties;

/** A phone of one maker (Xiaomi): the system properties name it as the device's brand and maker. */
@Implements(value = SystemProperties.class, isInAndroidSdk = false)
public class XiaomiDeviceShadow extends ShadowSystemProperties {
    @Implementation
    protected static String native_get(String key, String def) {
        if (key.equals("ro.product.brand") || key.equals("ro.product.manufacturer")) {
            return "Xiaomi";
        }
        return ShadowSystemProperties.native_get(key, def);
    }
}

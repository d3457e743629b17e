package com.tencent.wetype;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import app.log.AppContext2;
import app.log.Logger2;
import xlog.XlogSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** What the start runs; StartMain calls it, the test run leaves it alone (not named *Test). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system grants the manifest's install-time network permission (the tests grant it).
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null && Arrays.asList(asked).contains(Manifest.permission.ACCESS_NETWORK_STATE)) {
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("start: application " + app.getClass().getName() + " is up in process "
                + AppContext2.getProcessName());
        printBootLog();
        if (System.getProperty("start.keys", "").isEmpty()) {
            return;
        }
        // The phone's own keyboard is enabled and chosen, as on any phone before this one is set up.
        android.view.inputmethod.InputMethodInfo stock = new android.view.inputmethod.InputMethodInfo(
                "com.android.inputmethod.latin", "com.android.inputmethod.latin.LatinIME", "Keyboard", null);
        Shadows.shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager.class))
                .setEnabledInputMethodInfoList(java.util.Collections.singletonList(stock));
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ENABLED_INPUT_METHODS, stock.getId());
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, stock.getId());
        if (AppContext2.isMainProcess()) {
            // The user opens the app a while after the phone started (Robolectric's clock starts at 0).
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(5));
        }
        if (!System.getProperty("start.uin", "").isEmpty()) {
            // The uin that an earlier visitor login stored (the gateway stand-in issues none).
            com.tencent.wetype.plugin.hld.utils.ImeSettingUtil.INSTANCE.setUin(Long.parseLong(System.getProperty("start.uin")));
        }
        if (!System.getProperty("start.maker", "").isEmpty()) {
            maker(System.getProperty("start.maker"));
        }
        KeyboardDriver driver = new KeyboardDriver().start();
        System.out.println("start: keyboard shown for the editor of " + driver.activity.getClass().getSimpleName());
        System.out.println(driver.state());
        for (String action : KeyboardDriver.actions(System.getProperty("start.keys", ""))) {
            System.out.println("start: " + action + " -> " + driver.act(action));
            System.out.println(driver.state());
        }
    }

    /** The app's own log lines of the boot, as its log writer stored them. */
    static void printBootLog() throws Exception {
        Logger2.flush();
        File[] files = XlogSetup.logDir == null ? null : new File(XlogSetup.logDir).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            System.out.println("start: log " + f.getName());
            for (String line : Files.readAllLines(f.toPath())) {
                System.out.println("  " + line);
            }
        }
    }

    /**
     * -Dmaker=xiaomi: the device's maker as BrandUtil read it at the boot, set as PushManagerTest
     * sets it (its fields are final, read once from Build).
     */
    static void maker(String name) throws Exception {
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        for (String field : new String[]{"brand", "manufacturer"}) {
            java.lang.reflect.Field f = vendor.BrandUtil.class.getDeclaredField(field);
            unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), name);
        }
        System.out.println("start: device maker " + name);
    }
}

/*
 * On creation it tries to open this app's own UI in a new task with a boolean extra set, then
 * finishes at once. It builds up to three intents in order (the package manager's launch intent, a
 * MAIN/LAUNCHER intent limited to this package, and an explicit component) and starts the first
 * one that doesn't throw.
 */
package com.solberen.inputmethod.hyper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class WeTypeHookLauncherActivity extends Activity {

    private static final String EXTRA_OPEN_SETTINGS = "com.xposed.wetypehook.extra.OPEN_WETYPE_EMBEDDED_SETTINGS";

    /**
     * Both flags start the target in a separate new task even if one already exists; the extra
     * marks the intent for the activity that receives it.
     */
    private Intent markForEmbeddedSettings(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra(EXTRA_OPEN_SETTINGS, true);
        return intent;
    }

    private void openModuleSettings() {
        String packageName = getPackageName();
        List<Intent> candidates = new ArrayList<>();

        // This can be null when the package has no launcher activity, so it's added only when
        // present.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            candidates.add(markForEmbeddedSettings(launchIntent));
        }

        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.setPackage(packageName);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        candidates.add(markForEmbeddedSettings(mainIntent));

        Intent settingsIntent = new Intent();
        settingsIntent.setComponent(new ComponentName(packageName, "com.tencent.wetype.plugin.hld.ui.ImeAboutActivity"));
        candidates.add(markForEmbeddedSettings(settingsIntent));

        // Try each candidate in order; the first one that starts wins
        for (Intent candidate : candidates) {
            // Any Throwable, such as no matching activity, just moves on to the next candidate; if
            // all fail nothing starts.
            try {
                startActivity(candidate);
                return;
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openModuleSettings();
        // Finishing right after the attempt keeps this activity off screen whether or not a
        // candidate started.
        finish();
    }
}

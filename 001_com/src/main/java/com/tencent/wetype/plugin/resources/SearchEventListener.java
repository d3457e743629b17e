/*
 * Single-method callback for a named event, given two Bundles, a boxed timestamp that may be null,
 * and two strings.
 */
package com.tencent.wetype.plugin.resources;

import android.os.Bundle;

public interface SearchEventListener {
    void onEvent(String event, Bundle bundle, Bundle extraBundle, Long timestamp, String firstText, String secondText);
}

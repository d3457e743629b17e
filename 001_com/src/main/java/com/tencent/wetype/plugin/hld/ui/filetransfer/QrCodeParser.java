/*
 * Extracts the "code" query parameter from a scanned URL. It returns null for a null or blank
 * input, a missing or blank parameter, or any parse failure.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer;

import android.net.Uri;

import kotlin.text.StringsKt;

public final class QrCodeParser {

    public static String parseCodeFromUrl(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return null;
        }
        try {
            String parsed = Uri.parse(url).getQueryParameter("code");
            if (parsed == null || StringsKt.isBlank(parsed)) {
                parsed = null;
            }
            return parsed;
        } catch (Throwable t) {
            return null;
        }
    }
}

package com.tencent.wetype.plugin.hld.ui.filetransfer;

import android.net.Uri;

import kotlin.text.StringsKt;

import app.result.q_2;
import app.result.r_2;

public final class QrCodeParser {

    /**
     * Returns the "code" query parameter of url. A null, blank or missing value yields null. Any
     * exception from Uri parsing is caught rather than thrown.
     */
    public static String parseCodeFromUrl(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return null;
        }
        Object o;
        try {
            q_2.a_2 companion = q_2.a;
            String parsed = Uri.parse(url).getQueryParameter("code");
            // A present but blank parameter is treated the same as an absent one.
            if (parsed == null || StringsKt.isBlank(parsed)) {
                parsed = null;
            }
            o = q_2.g(parsed);
        } catch (Throwable t) {
            q_2.a_2 companion = q_2.a;
            o = q_2.g(r_2.a(t));
        }
        return q_2.r(o) ? null : (String) o;
    }
}

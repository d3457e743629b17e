/*
 * Resolves MIME types from file names or extensions, first from a small built-in table, then from
 * the Android platform map, and finally through a special case for mp3. Both built-in maps are
 * filled once at class load and wrapped read-only.
 */
package com.tencent.wetype.plugin.hld.utils;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MimeTypes {

    private static final Map<String, String> EXT_TO_MIME;

    private static final Map<String, String> MIME_TO_EXT;

    static {
        ArrayList pairs = new ArrayList();
        pairs.add(new Pair("silk", "audio/silk"));
        pairs.add(new Pair("jpg", "image/jpeg"));
        pairs.add(new Pair("json", "application/json"));
        HashMap extToMime = new HashMap();
        HashMap mimeToExt = new HashMap();
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            extToMime.put(pair.first, pair.second);
            mimeToExt.put(pair.second, pair.first);
        }
        EXT_TO_MIME = Collections.unmodifiableMap(extToMime);
        MIME_TO_EXT = Collections.unmodifiableMap(mimeToExt);
    }

    public static String getFileExtension(String fileName) {
        int index;
        // Returns null for null or empty input, names without a dot, or names ending in a dot;
        // otherwise it returns the text after the last dot, so a.tar.gz yields gz and .silk yields
        // silk.
        if (TextUtils.isEmpty(fileName) || (index = fileName.lastIndexOf('.')) < 0 || index >= fileName.length() - 1) {
            return null;
        }
        return fileName.substring(index + 1);
    }

    public static String getMimeType(String extension) {
        String result;
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        // Only the built-in lookup lowercases the extension. The platform fallback below receives
        // the extension as given, and only the exact lowercase mp3 triggers the final audio/mpeg
        // default.
        String mimeType = EXT_TO_MIME.get(extension.toLowerCase());
        if (TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (!TextUtils.isEmpty(mimeType) || !"mp3".equals(extension)) {
            result = mimeType;
        } else {
            result = "audio/mpeg";
        }
        return result;
    }

    public static String getMimeTypeFromFileName(String fileName) {
        return getMimeType(getFileExtension(fileName));
    }
}

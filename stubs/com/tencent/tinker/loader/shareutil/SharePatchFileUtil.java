// Stand-in for the maker's patch engine: patch file helpers.
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that a file is a non-empty readable regular file, hashes its bytes in 64 KiB reads into
 * lower-case hex MD5 (null when unreadable), and names the patch record and its lock file inside a
 * patch directory.
 */
public final class SharePatchFileUtil {
    private SharePatchFileUtil() {
    }

    public static boolean isLegalFile(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }

    /** Lower-case hex MD5 of the file, or null when it cannot be read. */
    public static String getMD5(File file) {
        if (!isLegalFile(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                md5.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static File getPatchInfoFile(String patchDirectory) {
        return new File(patchDirectory, "patch.info");
    }

    public static File getPatchInfoLockFile(String patchDirectory) {
        return new File(patchDirectory, "info.lock");
    }
}

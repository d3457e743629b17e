// Stand-in for the maker's patch engine: the installed-patch record, a properties file with keys
// "new" (installed version) and "remove" (version to remove). Read under the lock file's lock;
// null when there is no record.
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Properties;

public class SharePatchInfo {
    public final String newVersion;
    public final String versionToRemove;

    public SharePatchInfo(String newVersion, String versionToRemove) {
        this.newVersion = newVersion;
        this.versionToRemove = versionToRemove;
    }

    public static SharePatchInfo readAndCheckPropertyWithLock(File infoFile, File lockFile) throws IOException {
        if (infoFile == null || !infoFile.isFile()) {
            return null;
        }
        File lockDir = lockFile.getParentFile();
        if (lockDir != null) {
            lockDir.mkdirs();
        }
        try (RandomAccessFile lockAccess = new RandomAccessFile(lockFile, "rw");
             FileLock ignored = lockAccess.getChannel().lock();
             FileInputStream in = new FileInputStream(infoFile)) {
            Properties properties = new Properties();
            properties.load(in);
            return new SharePatchInfo(properties.getProperty("new", ""), properties.getProperty("remove", ""));
        }
    }
}

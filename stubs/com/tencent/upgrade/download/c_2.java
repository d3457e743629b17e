// Stand-in for the maker's upgrade SDK: the downloader that an app may hand in (the short names
// are the ones its implementer uses). a downloads url to apkFilePath and reports to the callback.
package com.tencent.upgrade.download;

import upgrade.DownloadCallback;

public interface c_2 {
    void a(String url, long size, String apkFilePath, String hash, DownloadCallback listener);
}

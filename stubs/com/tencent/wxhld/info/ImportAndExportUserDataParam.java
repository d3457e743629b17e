// Stand-in for the input engine's data type com.tencent.wxhld.info.ImportAndExportUserDataParam (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class ImportAndExportUserDataParam {
    public String data_path;
    public String encrypt_key;
}

// Stand-in for the host chat app's share SDK: a mini program card's content.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMiniProgramObject implements WXMediaObject {
    public static final int TYPE = 1;

    public int miniprogramType;
    public String userName;
    public String path;

    @Override
    public int type() {
        return TYPE;
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putInt("miniprogram_type", miniprogramType);
        bundle.putString("miniprogram_user_name", userName);
        bundle.putString("miniprogram_path", path);
    }
}

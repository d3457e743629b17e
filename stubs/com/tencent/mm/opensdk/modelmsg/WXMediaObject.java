// Stand-in for the host chat app's share SDK: the content object a WXMediaMessage carries.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public interface WXMediaObject {
    int type();

    void serialize(Bundle bundle);
}

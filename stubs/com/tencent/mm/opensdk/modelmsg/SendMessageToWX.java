// Stand-in for the host chat app's share SDK: the request that sends a message card to a chat.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;

        /** Writes the request into the bundle, over any same-named keys. */
        public void toBundle(Bundle bundle) {
            bundle.putString("transaction", transaction);
            bundle.putInt("scene", scene);
            if (message != null) {
                bundle.putString("message_title", message.title);
                bundle.putByteArray("message_thumb_data", message.thumbData);
                if (message.mediaObject != null) {
                    bundle.putInt("message_type", message.mediaObject.type());
                    message.mediaObject.serialize(bundle);
                }
            }
        }
    }
}

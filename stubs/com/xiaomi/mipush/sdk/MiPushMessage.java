// Stand-in for a phone maker's push SDK: a push message (no member is read by the project).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}

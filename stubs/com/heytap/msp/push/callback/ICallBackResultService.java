// Stand-in for a phone maker's push SDK: results of its push calls (code 0 = success).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onSetPushTime(int code, String data);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String msg);
}

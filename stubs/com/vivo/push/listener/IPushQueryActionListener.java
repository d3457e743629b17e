// Stand-in for a phone maker's push SDK: result of a query such as the registration id.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(int state);
}

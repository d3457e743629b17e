/*
 * Callback receiving an error code, a message and a list of result items.
 */
package app.callback;

import java.util.List;

import result.ResultItem;

public interface ResultListener {
    void onResult(int errorCode, String message, List<ResultItem> results);
}

/*
 * Holds the constructor shared by the section request tasks. It copies the request, response,
 * callback and flags into inherited fields, applies an optional range, and picks extra headers
 * from the timeout rule by request type.
 */
package app.wellenor;

import java.util.Map;

// 请求基类
public class SectionRequestBase extends CustomEmojiStatInfo {

    public SectionRequestBase(model.CustomEmojiStatInfo request,
                              Map<String, String> headers,
                              transport.CustomEmojiStatInfo response,
                              transport.CustomEmojiStatInfo.Range range,
                              boolean doCache,
                              listener.EmojiConfig callback,
                              boolean retry,
                              model.UrlTimeout timeoutRule,
                              int threadId,
                              boolean httpdns) {
        this.callback = callback;
        this.request = request;
        this.headers = headers;
        // doCache is stored as ignoreCache, so a true argument sets the ignore flag.
        this.ignoreCache = doCache;
        this.enableRetry = retry;
        this.responseInfo = response;
        // A null range leaves the inherited range unchanged.
        if (range != null) {
            setRange(range);
        }
        // timeoutRule is dereferenced here, so it must not be null.
        this.rangeCount = timeoutRule.rangeCount;
        // 按请求类型选取附加 header
        model.CustomEmojiStatInfo.RequestType netType = request.type;
        Map<String, String> dnsHeaders = null;
        // Index 0 serves Type_CDN_Ip_Socket_Schedule and index 1 its Https variant. For the Https
        // type headers are taken only when the list has at least two entries. Every other type gets null headers.
        if (timeoutRule.extraHeaders != null && timeoutRule.extraHeaders.size() > 0) {
            if (netType == model.CustomEmojiStatInfo.RequestType.Type_CDN_Ip_Socket_Schedule) {
                dnsHeaders = timeoutRule.extraHeaders.get(0);
            } else if (netType == model.CustomEmojiStatInfo.RequestType.Type_CDN_Ip_Socket_Schedule_Https
                    && timeoutRule.extraHeaders.size() > 1) {
                dnsHeaders = timeoutRule.extraHeaders.get(1);
            }
        }
        this.extraHeaders = dnsHeaders;
        // threadId becomes the priority; both subclasses pass 1.
        this.priority = threadId;
        this.forceReconnect = httpdns;
    }

}

// Stand-in for the crash-report SDK's upload callback: told when a report's upload starts and ends.
package upload;

public interface UploadCallback {
    void onUploadStart(int requestKey);

    void onUploadEnd(int requestKey, int responseKey, long sent, long received, boolean result, String exMsg,
                     String exceptionType, long exceptionTime);
}

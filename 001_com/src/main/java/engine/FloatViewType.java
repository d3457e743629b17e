package engine;

/**
 * The callback of one ranged download task of the P2P/CDN download engine (ReportSettings): the
 * bytes of the range as they arrive, then the end of the task with its error code (0 for success).
 */
public interface FloatViewType {
    void onTaskData(int taskId, byte[] data, int length);

    void onTaskFinished(int taskId, int errorCode);
}

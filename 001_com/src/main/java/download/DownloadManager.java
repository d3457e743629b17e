/*
 * Keeps one process-wide manager that turns prepared download data into a DownloadTask plus a
 * SessionInfo runnable, runs the runnable on the DownloadExecutor pool and routes pause, cancel
 * and removal requests by id. The id is the download URL, which keys all four maps. prepare stores
 * the pending data and start consumes it, so they must be called in that order. restart starts a
 * cancelled download again from the data and listener that cancelTask leaves in place.
 */
package download;

import android.content.Context;

import com.tencent.wetype.plugin.hld.download.data.DownloadData;

import callback.DownloadListener;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static DownloadManager instance = null;

    private Map<String, DownloadTask> tasks = new HashMap<>();      // 下载任务列表

    private Map<String, DownloadData> datas = new HashMap<>();      // 下载数据列表

    private Map<String, DownloadListener> listeners = new HashMap<>();  // 下载结果监听列表

    /**
     * The runnable is kept per id so that one still waiting in the queue can be removed from the
     * executor.
     */
    private Map<String, SessionInfo> runnables = new HashMap<>();   // 下载任务列表

    /**
     * Set by prepare and read by start; a second prepare before start replaces it.
     */
    private DownloadData pendingData;

    private Context c;

    public static DownloadManager getInstance(Context c){
        if(instance == null){
            synchronized (DownloadManager.class){
                if(instance == null)
                    instance = new DownloadManager(c);
            }
        }
        return instance;
    }

    /**
     * The first caller's context is kept; later getInstance calls ignore their argument.
     */
    private DownloadManager(Context c){
        this.c = c;
    }

    /**
     * 取消下载任务
     *
     * @param id   下载任务的id
     */
    public void cancel(String id){
        cancelTask(id,false);
    }

    /**
     * Stops the task and drops every map entry for the id, but does nothing once cancelTask has
     * removed the task from the task map.
     */
    public void remove2(String id) {
        if (tasks.containsKey(id)) {
            tasks.get(id).cancel();
            tasks.remove(id);
            listeners.remove(id);
            datas.remove(id);
            runnables.remove(id);
        }
    }

    /**
     * 得到下载任务的数据
     *
     * @param id    下载任务的id
     * @return      下载数据
     */
    public DownloadData getData(String id){
        // Only the task map is consulted, so unknown ids and cancelled ones give null.
        if(tasks.containsKey(id)){
            return tasks.get(id).getData();
        }
        return null;
    }

    /**
     * 准备下载, 存入数据
     */
    public synchronized void prepare(String url, String directory, String fileName, int threadCount) {
        pendingData = new DownloadData();
        pendingData.setUrl(url);
        pendingData.setPath(directory);
        pendingData.setName(fileName);
        pendingData.setChildTaskCount(threadCount);
    }

    /**
     * Reads the data and listener that cancelTask leaves in their maps for the id.
     */
    protected void restart(String id) {
        startTask(datas.get(id), listeners.get(id));
    }

    private synchronized void startTask(DownloadData data, DownloadListener listener) {
        // A URL already in the task map is not started again, so a second start for it is ignored.
        if (tasks.get(data.getUrl()) != null) {
            return;
        }

        // A thread count of 0, the int default when setThreadCount is never called, becomes 1.
        if(data.getChildTaskCount() == 0){
            data.setChildTaskCount(1);
        }

        DownloadTask task = new DownloadTask(c, data, listener);
        // The runnable gets the task's handler so its status messages reach the task, and the task
        // keeps the runnable for pause and cancel.
        SessionInfo runnable = new SessionInfo(c, data, task.getHandler());
        task.setRunnable(runnable);
        datas.put(data.getUrl(), data);
        listeners.put(data.getUrl(), listener);
        runnables.put(data.getUrl(), runnable);
        tasks.put(data.getUrl(), task);
        DownloadExecutor.getInstance().getExecutor().execute(runnable);
        // 线程池已满，任务需要等待
        if(DownloadExecutor.getInstance().getExecutor().getActiveCount() == DownloadExecutor.getInstance().getMaxThreads()){
            listener.onWaiting();
        }
    }

    /**
     * 取消下载任务
     *
     * @param id   下载任务的id
     */
    public void cancelTask(String id, boolean isRestaring){
        if(tasks.get(id) != null){
            // While the status is still the initial 4096 and the runnable is still queued, it is
            // removed from the executor and cancel is reported at once. Otherwise the task stops
            // its runnable and reports through its handler.
            if(tasks.get(id).getStatus() == 4096
                    && DownloadExecutor.getInstance().getExecutor().remove(runnables.get(id))){
                listeners.get(id).onCancel();
            }
            else{
                tasks.get(id).resume(isRestaring);
            }
            // datas and listeners are left in place so a later restart can rebuild the task from
            // them.
            tasks.remove(id);
            runnables.remove(id);
        }
    }

    /**
     * 暂停下载任务
     *
     * @param id   下载任务的id
     */
    public void pause(String id){
        if(tasks.containsKey(id)){
            tasks.get(id).pause();
        }
    }

    public DownloadManager start(DownloadListener listener) {
        startTask(pendingData, listener);
        // Returns the singleton itself, the same object start was called on.
        return instance;
    }
}

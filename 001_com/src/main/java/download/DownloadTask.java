/*
 * Tracks one download's status and progress by handling the messages its runnable posts to the
 * task's Handler, and turns them into listener callbacks, database updates and file cleanup.
 * msg.what becomes the new status before each case runs, so lastStatus holds the previous one.
 * Pause and cancel messages from the child threads are counted against threadCount, so the
 * listener is told once per download. Range support, reported by the start message, decides
 * whether progress is saved to DownloadDatabase and a .temp file is kept. pause, resume and cancel
 * either act on the runnable or post messages, depending on the current status.
 */
package download;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import database.DownloadDatabase;

import com.tencent.wetype.plugin.hld.download.data.DownloadData;

import files.FileUtils;

import callback.DownloadListener;

import java.io.File;

public class DownloadTask {

    private Context context;

    private String id;                  // id 目前是下载文件的url
    private String directory;           // 下载文件的目录
    private String fileName;            // 下载文件的名称

    private int threadCount;            // 下载文件的线程数量
    /**
     * Stays 4096 until the first message arrives; DownloadManager.cancelTask reads 4096 as still
     * queued.
     */
    private int status = 4096;          // 下载任务的状态

    private DownloadListener listener;

    private DownloadData data;

    private int currentLength = 0;
    private int totalLength = 0;

    /**
     * Counts pause or cancel messages from the child threads and goes back to zero once a full
     * round has been seen.
     */
    private int finishedThreads = 0;
    /**
     * Time of the last onProgress call, used to allow at most one call every 20 ms.
     */
    private long lastUpdate;

    private boolean supportRange;
    private boolean restarting;
    private SessionInfo runnable;
    /**
     * Created without a Looper argument, the handler is bound to the Looper of the thread that
     * constructs the task, so all status handling runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int lastStatus = status;

            // 修改下载状态
            status = msg.what;
            data.setStatus(status);
            // 处理下载事件
            switch (status){
                case 4101:  // 取消
                    synchronized (this){
                            finishedThreads++;
                            // With threadCount 3, the first two cancel messages only raise the
                            // count and the third runs the cleanup. After a pause or error, resume
                            // posts a single cancel message, so that one completes at once.
                            if(finishedThreads == threadCount || lastStatus == 4099
                                        || lastStatus == 4104){
                                finishedThreads = 0;
                                if(listener != null){
                                    listener.onProgress(0,totalLength,0);
                                }
                                currentLength = 0;
                                // Only range downloads keep a database row and a .temp file, so
                                // only they remove them; the target file is deleted in every case.
                                if(supportRange){
                                    DownloadDatabase.getInstance(context).deleteData(id);
                                    FileUtils.deleteFile(new File(directory, fileName + ".temp"));
                                }
                                FileUtils.deleteFile(new File(directory, fileName));
                                if(listener != null)
                                    listener.onCancel();
                                // Set by resume(true); DownloadManager.restart then starts a new
                                // task from the data and listener kept under this id.
                                if(restarting){
                                    restarting = false;
                                    DownloadManager.getInstance(context).restart(id);
                                }
                            }


                    }
                    break;
                case 4097:  // 开始
                    BaseBundle bundle = msg.getData();
                    totalLength = bundle.getInt("totalLength");
                    currentLength = bundle.getInt("currentLength");
                    String lastModify = bundle.getString("lastModify");
                    supportRange = bundle.getBoolean("isSupportRange");
                    // Without range support a single thread downloads, so the pause and cancel
                    // counting later expects one message.
                    if(!supportRange){
                        threadCount = 1;
                    }
                    else{
                        //only save the data when returned content support ranges
                        if(currentLength == 0) {
                            DownloadDatabase.getInstance(context).insertData(new DownloadData(id,
                                                    directory, threadCount, fileName, currentLength,
                                                    totalLength, lastModify, System.currentTimeMillis()));
                        }
                    }
                    if(listener != null)
                        listener.onStart(currentLength,totalLength,FileUtils.getPercent(currentLength,totalLength));
                    break;
                case 4098:  // 进度更新
                    synchronized (this){
                        // arg1 is the length one sender adds with this message, summed across all
                        // threads.
                        currentLength += msg.arg1;
                        data.setPercentage(FileUtils.getPercent(currentLength,totalLength));
                        if(listener != null){
                            // With the last call at 1000 ms, a message at 1015 ms only updates the
                            // totals and one at 1021 ms calls onProgress; reaching totalLength
                            // always reports.
                            if(System.currentTimeMillis() - lastUpdate >= 20 || currentLength == totalLength) {
                                listener.onProgress(currentLength, totalLength, FileUtils.getPercent(currentLength, totalLength));
                                lastUpdate = System.currentTimeMillis();
                            }
                        }
                        // this is the handler itself, so completion is queued as a 4103 message
                        // and handled after the current one.
                        if(currentLength == totalLength)
                            this.sendEmptyMessage(4103);
                    }
                    break;
                case 4104:  // 出错
                    if(supportRange){
                            DownloadDatabase.getInstance(context).updateProgress(currentLength,FileUtils.getPercent(currentLength,totalLength),4104,id);
                    }
                    if(listener != null)
                        listener.onError((String) msg.obj);
                    break;
                case 4103:  // 完成
                            // The .temp file and the database row are dropped only for range
                            // downloads; the finished file is then passed to onFinish.
                            if(supportRange){
                                FileUtils.deleteFile(new File(directory, fileName + ".temp"));
                                DownloadDatabase.getInstance(context).deleteData(id);
                            }
                            if(listener != null)
                                listener.onFinish(new File(directory, fileName));
                    break;
                case 4099:  // 暂停
                        synchronized (this){
                            if(supportRange){
                                DownloadDatabase.getInstance(context).updateProgress(currentLength,FileUtils.getPercent(currentLength,totalLength),4099,id);
                            }
                            // 所有线程都已暂停时通知
                            finishedThreads++;
                            // onPause fires only after every thread has reported. Unlike cancel,
                            // there is no shortcut based on the previous status.
                            if(finishedThreads == threadCount){
                                if(listener != null)
                                    listener.onPause();
                                finishedThreads = 0;
                            }
                        }
                    break;
                case 4112:
                    synchronized (this){
                        // Records progress under status 4112 for range downloads only, with no
                        // listener call.
                        if(supportRange){
                            DownloadDatabase.getInstance(context).updateProgress(currentLength,FileUtils.getPercent(currentLength,totalLength),4112,id);
                        }
                    }
                    break;
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    public void pause(){
        // A pause is passed on only while progress messages are arriving; in any other status the
        // call does nothing.
        if(status == 4098){
            runnable.pause();
        }
    }

    public void setRunnable(SessionInfo runnable) {
        this.runnable = runnable;
    }

    /**
     * A running task cancels its runnable, and its threads then report cancel. It may still show
     * 4096 or 4097 while its start message waits on the handler. A paused or failed task has
     * cancel posted directly.
     */
    public void resume(boolean isRestart){
        restarting = isRestart;
        if(status == 4096 || status == 4097 || status == 4098){
             runnable.cancel();
        }
        else if(status == 4099 || status == 4104){
            handler.sendEmptyMessage(4101);
        }
    }

    public void cancel(){
        // Stops the runnable unless the task is already cancelled or paused;
        // DownloadManager.remove2 calls this before dropping the task.
        if(status != 4101 && status != 4099){
            runnable.stop();
        }
    }

    public DownloadTask(Context context, DownloadData data, DownloadListener listener){
        this.context = context;
        this.listener = listener;

        this.id = data.getUrl();
        this.directory = data.getPath();
        this.fileName = data.getName();
        this.threadCount = data.getChildTaskCount();

        // A stored record for the same URL replaces the passed data for getData and for status and
        // percentage updates, while the fields above still come from the passed data.
        DownloadData existedData = DownloadDatabase.getInstance(context).getData(id);
        this.data = existedData != null? existedData : data;
    }

    public int getStatus(){
        return this.status;
    }

    public DownloadData getData() {
        return data;
    }
}

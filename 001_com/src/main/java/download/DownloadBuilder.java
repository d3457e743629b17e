/*
 * Collects the URL, target directory, file name and thread count, then hands them to the shared
 * DownloadManager through prepare. The manager's start call then turns them into a running
 * download.
 */
package download;

import android.content.Context;

public class DownloadBuilder {

    private Context context;
    private String url;                     // 下载文件的URl
    private String directory;               // 下载文件的目录
    private String fileName;                // 下载文件的名称
    private int threadCount;                // 下载文件的线程数量



    public DownloadBuilder(Context c){
        // Only the application context is kept and passed on, because the manager singleton keeps
        // it in a static instance for the whole process.
        this.context = c.getApplicationContext();
    }

    public DownloadBuilder setUrl(String url){
        this.url = url;
        return this;
    }

    public DownloadBuilder setDirectory(String directory){
        this.directory = directory;
        return this;
    }

    public DownloadBuilder setFileName(String fileName){
        this.fileName = fileName;
        return this;
    }

    public DownloadBuilder setThreadCount(int count){this.threadCount = count;return this;}

    /**
     * Every builder gets the same manager instance, and build only stores pending data, so start
     * must follow before another build replaces it.
     */
    public DownloadManager build(){
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.prepare(url, directory, fileName, threadCount);
        return manager;
    }
}

package com.renvolor.android.sunvualibs.util.download;

/**
 * DownloadUtil calls onStart and onFailed on the main thread.
 */
public interface ProgressListener {
    /**
     * 下载进度
     * @param totalBytes            文件总字节
     * @param bytesRead            下载了多少字节
     * @param done                  是否下载完成
     */
    void update(long totalBytes, long bytesRead, boolean done);

    /**
     * 下载失败回调
     */
    void onFailed();

    /**
     * 开始下载
     */
    void onStart();
}

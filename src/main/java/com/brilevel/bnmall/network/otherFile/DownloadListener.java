/*
 * Callbacks a caller receives as a file download starts, progresses, finishes or fails.
 */
package com.brilevel.bnmall.network.otherFile;

/**
 * 下载文件的进度监听
 */

public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish();

    void onFailed(String erroInfo);
}

/*
 * Streams a file from any URL to a local path and reports through an optional listener. The
 * request runs on a new thread, and the body is wrapped in a DownloadRespBody that receives the
 * same listener. The bytes are copied to disk on the computation scheduler, and only stream errors
 * are switched back to the main thread.
 */
package com.brilevel.bnmall.network.otherFile;

import android.support.annotation.NonNull;

import com.brilevel.bnmall.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

/**
 * 下载文件的工具类
 */

public class DownloadUtil {

    public static void downloadFile(@NonNull String url, final String filePath, final DownloadListener downloadListener) {
        if (downloadListener != null) {
            // Called synchronously on the caller's thread, before the request is subscribed.
            downloadListener.onStart();
        }

        Network.otherFileApi().downloadFile(url).subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return new DownloadRespBody(responseBody, downloadListener).byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // Write failures are caught inside writeFile and reported there, so they
                        // never reach the error consumer below; onFinish and those onFailed calls
                        // therefore arrive on a computation thread.
                        writeFile(inputStream, filePath, downloadListener);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // Success
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (downloadListener != null) {
                            // Covers request and mapping errors, delivered on the main thread with
                            // the throwable's string form as the message.
                            downloadListener.onFailed(throwable.toString());
                        }
                    }
                });

    }

    private static void writeFile(InputStream inputStream, String filePath, DownloadListener downloadListener) {
        File pdfFile = new File(filePath);
        // Any existing file at the path is deleted before a new one is created.
        if (pdfFile.exists()) {
            pdfFile.delete();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(pdfFile);
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();

            if (downloadListener != null) {
                downloadListener.onFinish();
            }
        } catch (FileNotFoundException e) {
            if (downloadListener != null) {
                downloadListener.onFailed("FileNotFoundException");
            }
        } catch (IOException e) {
            if (downloadListener != null) {
                downloadListener.onFailed("IOException");
            }
        } finally {
            // Closes both streams again on every path, including failures where the explicit
            // closes above were skipped.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
    }

}

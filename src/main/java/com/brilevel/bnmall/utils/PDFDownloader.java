/*
 * Downloads a file from a URL to a local path once write-storage permission is granted, then
 * reports the result with toasts and an optional callback. A Builder collects the URL, target
 * path, type tag, file name, Activity and listener; show() starts the whole flow. The HTTP request
 * and file write run on the io scheduler and turn the response into an int, where 0 means success
 * and 1 means failure. The main thread then hides the progress bar and shows a toast.
 */
package com.brilevel.bnmall.utils;

import android.Manifest;
import android.app.Activity;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Constants;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.ui.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PDFDownloader {
    private String mPath;

    private String mUrl;
    private String mType;
    private String mFileName;

    private PDFDownloader(Builder builder) {
        this.mUrl = builder.mUrl;
        this.mPath = builder.mPath;
        this.mType = builder.mType;
        this.mFileName = builder.mFileName;
        // The Activity is read from the weak reference once, here, and then held strongly in
        // mContext for the life of this object.
        if (builder.mWeaks != null) {
            mContext = builder.mWeaks.get();
        }
        this.listener = builder.listener;
    }

    /**
     * This is the directory created before writing. The file itself is written to mPath, which the
     * caller supplies separately.
     */
    private String getPath() {
        return mContext.getFilesDir().getAbsolutePath() + Constants.DirName.PDF_CACHE;
    }

    private Activity mContext;

    /**
     * Each call requests the permission again and starts a new download. Nothing here stops
     * overlapping calls.
     */
    public void show() {
        new RxPermissions(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // When permission is denied, only a toast is shown and no request is made.
                if (!aBoolean) {
                    ToastUtil.showShortToast(R.string.permission_need_sdcard);
                } else {
                    if (mContext instanceof BaseActivity) {
                        ((BaseActivity) mContext).showLoadingProgressBar(true, null);
                    }
                    //下载文件
                    Consumer<Integer> downloadPFSuccess = new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            // Code 1 means the body was missing or the write failed. Only a non-1
                            // code reaches the listener and the toast that includes mPath.
                            if (integer == 1) {
                                showResult("\u6587\u4ef6\u6253\u5f00\u5931\u8d25!");
                            } else if (listener != null) {
                                listener.show(mPath, mFileName);
                            }
                            // The progress bar is hidden on both the success and the error
                            // consumer, so it is not left showing after a request.
                            if (mContext instanceof BaseActivity) {
                                ((BaseActivity) mContext).showLoadingProgressBar(false, null);
                            }
                            if (integer != 1) {
                                showResult("\u6587\u4ef6\u6210\u529f\u4fdd\u5b58\u5728" + mPath);
                            }
                        }
                    };
                    // Called for errors thrown anywhere in the chain, such as a network failure
                    // before the map runs.
                    Consumer<Throwable> downloadPFFailed = new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (mContext instanceof BaseActivity) {
                                ((BaseActivity) mContext).showLoadingProgressBar(false, null);
                            }
                            showResult("\u6587\u4ef6\u6253\u5f00\u5931\u8d25!");
                        }
                    };
                    // Runs on the io thread, because map follows subscribeOn(Schedulers.io()) with
                    // no observeOn before it.
                    Function<Response<ResponseBody>, Integer> downloadPDF = new Function<Response<ResponseBody>, Integer>() {
                        @Override
                        public Integer apply(Response<ResponseBody> responseBodyResponse) {
                            if (responseBodyResponse.body() != null) {
                                int code = checkResponseStatus(responseBodyResponse);
                                // A non-zero status code skips the write and passes the code
                                // straight to the main-thread consumer.
                                if (code != 0) return code;

                                InputStream inputStream = responseBodyResponse.body().byteStream();
                                long contentLength = responseBodyResponse.body().contentLength();
                                boolean success = handleInputStream(inputStream, contentLength, mPath);
                                // Turns the write result into the 0 or 1 code that
                                // downloadPFSuccess checks.
                                return success ? 0 : 1;
                            }
                            return 1;
                        }
                    };
                    // observeOn moves only the result delivery to the main thread, so the toasts
                    // and the listener run there while the download and write stay on io.
                    getResponseObservable().subscribeOn(Schedulers.io())
                            .map(downloadPDF)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(downloadPFSuccess, downloadPFFailed);
                }
            }
        });
    }

    private Observable<Response<ResponseBody>> getResponseObservable() {
        switch (mType) {
            case TYPE_URL:
            default:
                break;
        }
        return Network.fileApi().downloadFile(mUrl);
    }

    /**
     * Only a body whose media type is "text" is read and parsed as JSON. Other content types go
     * straight to the return.
     */
    private int checkResponseStatus(Response<ResponseBody> body) {
        MediaType contentType = body.body().contentType();
        if (contentType != null && "text".equalsIgnoreCase(contentType.type())) {
            String content = null;
            try {
                content = body.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (content != null) {
                try {
                    JSONObject data = new JSONObject(content);
                    String responseCode = data.getString("responseCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Returns true only when the file was written and, if the server gave a length, its size on
     * disk matches that length.
     */
    private boolean handleInputStream(InputStream inputStream, long len, String mPath) {
        boolean success = false;
        try {
            if (inputStream != null) {
                try {
                    //文件夹+文件名
                    FileUtil.creatSDDir(getPath());
                    FileUtil.write2SDFromInput(FileUtil.creatSDFile(mPath), inputStream);
                    File mFile = new File(mPath);
                    // OkHttp reports -1 when the length is unknown, so the size check is skipped
                    // then. For example, a declared length of 1000 with 998 bytes written deletes
                    // the file and returns false.
                    if (len >= 0 && mFile.length() != len) {
                        mFile.delete();
                    } else {
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partial file is deleted after a write exception, so a failed download
                    // leaves no truncated file at mPath.
                    File file = new File(mPath);
                    file.delete();
                    success = false;
                }
            }
        } catch (Throwable e) {
            success = false;
        } finally {
            // The stream is closed on every path, including after a Throwable, which releases the
            // response body.
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) {
                // closing failure does not affect the result
            }
        }
        return success;
    }

    private void showResult(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Type tags for setType. getResponseObservable issues the same download call whatever the tag
     * is.
     */
    public static final String TYPE_H5 = "TYPE_H5";
    public static final String TYPE_URL = "TYPE_URL";
    public static final String TYPE_PRODUCT_REPORT = "TYPE_PRODUCT_REPORT";
    public static final String TYPE_FUND_REPORT = "TYPE_FUND_REPORT";

    /**
     * Fluent builder in which each setter returns this. mUrl and mPath should be set before
     * show(), since they feed the request and the file write.
     */
    public static class Builder {
        private String mUrl;
        private String mPath;
        private String mType;
        private String mFileName;
        private WeakReference<Activity> mWeaks = null;
        private OnShowPdfListener listener;

        public Builder(Activity context) {
            // mWeaks is always null at this point, so the passed Activity is always wrapped.
            if (mWeaks == null) {
                mWeaks = new WeakReference<>(context);
            }
        }

        public Builder setUrl(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }

        public Builder setPath(String mPath) {
            this.mPath = mPath;
            return this;
        }

        public Builder setType(String mType) {
            this.mType = mType;
            return this;
        }

        public Builder setFileName(String mFileName) {
            this.mFileName = mFileName;
            return this;
        }

        public PDFDownloader build() {
            return new PDFDownloader(this);
        }

        public Builder setListener(OnShowPdfListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Receives the mPath and mFileName given to the builder, on the main thread, after a
         * download that did not end with code 1.
         */
        public interface OnShowPdfListener {
            void show(String path, String fileName);
        }
    }

    /**
     * May be null when setListener was not called. The success consumer checks for that before
     * calling it.
     */
    private Builder.OnShowPdfListener listener;
}

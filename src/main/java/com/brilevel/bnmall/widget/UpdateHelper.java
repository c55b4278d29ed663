/*
 * Checks a server for a newer app version, offers it in a dialog, downloads the package on a
 * background IO thread and hands the finished file to the system installer. A check starts in
 * checkUpdate or autoCheckUpdate, which store a weak activity reference and the application
 * context and then call checkLastedVersion. A response that is not the latest and carries a URL
 * opens showUpdateDialog, whose update button asks for storage permission and calls downloadPkg.
 * The download reports each stage by posting codes to a main-looper Handler, which rewrites the
 * one shared dialog's text, progress and buttons. mFileName, mForceUpdate and mDisposable are
 * written by the dialog and download code and read back by the handler.
 */
package com.brilevel.bnmall.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brilevel.bnmall.ExitApplication;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.update.RequestUpdateVersion;
import com.brilevel.bnmall.model.update.ResponseUpdateVersion;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.MD5Util;
import com.brilevel.bnmall.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

/**
 * Used as a singleton through getInstance; checkUpdate or autoCheckUpdate has to run first,
 * because they set the context and activity reference that every later step reads.
 */
public class UpdateHelper {

    private static final String TAG = "UpdateHelper";
    /**
     * Created lazily by getInstance, which checks for null both outside and inside a lock on the
     * class.
     */
    private static UpdateHelper mInstance;

    /**
     * Message codes carried in Message.what; mHandler switches on them to move the dialog from one
     * stage to the next.
     */
    private static final int DOWNLOAD_PREPARE = 0;

    private static final int DOWNLOADING = 1;

    private static final int DOWNLOAD_FINISHED = 2;

    private static final int PACKAGE_INVALID = 3;
    private static final int DOWNLOAD_ERROR = 4;

    /**
     * Taken from the activity in checkUpdate/autoCheckUpdate; the application context outlives the
     * activity, so the handler, the installer and getPath can still use it after the activity
     * closes.
     */
    private Context mApplicationContext;

    /**
     * A single dialog is reused across every download stage; showUpdateDialog creates a new one
     * only when none is showing.
     */
    private UpdateDialog mUpdateDialog;

    private Activity mActivity;

    /**
     * Held weakly so the long-lived singleton does not keep a finished activity in memory; it is
     * read through get() with a null and isFinishing check.
     */
    private WeakReference<Activity> mWRActivity;
    /**
     * Last path segment of the download URL, set by downloadPkg and read by the handler to build
     * the install path from getPath().
     */
    private String mFileName;
    /**
     * Subscription of the current download; interruptDownloadThread disposes it, and the read loop
     * checks the same disposable to stop.
     */
    private Disposable mDisposable;
    /**
     * Copied from the server response in showUpdateDialog; sendMsg packs it into arg2 so that each
     * message carries the mode in force when it was sent.
     */
    private boolean mForceUpdate;

    public static UpdateHelper getInstance() {
        if (mInstance == null) {
            synchronized (UpdateHelper.class) {
                if (mInstance == null) {
                    mInstance = new UpdateHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Bound to the main looper, so dialog updates posted from the IO download thread run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before any dialog has been created are dropped.
            if (mUpdateDialog == null) {
                return;
            }
            boolean forceUpdate = msg.arg2 == 1;
            switch (msg.what) {
                // Preparing stage: the other buttons are removed and the positive one becomes a
                // cancel that disposes the download. In force mode, cancelling also exits the app
                // after 2000 ms, which leaves the long toast time to be seen first.
                case DOWNLOAD_PREPARE:
                    mUpdateDialog.setMessage("正在准备下载...");
                    mUpdateDialog.setNegativeButton(null, null);
                    mUpdateDialog.setNeutralButton(null, null);
                    mUpdateDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            interruptDownloadThread();
                            if (mUpdateDialog.isShowing()) {
                                mUpdateDialog.dismiss();
                                if (forceUpdate) {
                                    ToastUtil.showLongToast("请先完成升级再使用");
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ExitApplication.getInstance().appExit(mApplicationContext);
                                        }
                                    }, 2000);
                                }
                            }
                        }
                    });
                    break;
                case DOWNLOADING:
                    mUpdateDialog.setMessage("正在下载...");
                    // arg1 holds the whole percentage, 0 to 100, computed in the download loop.
                    mUpdateDialog.setProgress(msg.arg1);
                    break;
                case DOWNLOAD_FINISHED:
                    // obj is the PkgInfo built in downloadPkg; it can be null if a caller sends
                    // this code without one.
                    PkgInfo pkgInfo = (PkgInfo) msg.obj;
                    mUpdateDialog.setProgressViewVisibility(View.GONE);
                    mUpdateDialog.setUpdateLogViewVisibility(View.GONE);
                    mUpdateDialog.setMessage("已下载安装包");
                    mUpdateDialog.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            interruptDownloadThread();
                            if (mUpdateDialog.isShowing()) {
                                // Installs from getPath() plus mFileName, the same location the
                                // download renamed the finished file to.
                                updateSelf(getPath() + mFileName);
                            }
                        }
                    });
                    mUpdateDialog.setNeutralButton("重新下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            interruptDownloadThread();
                            if (pkgInfo != null) {
                                // reDownload true skips the shortcut that reuses an existing file,
                                // so the package is fetched again.
                                downloadPkg(pkgInfo.updateInfo, true);
                            }
                        }
                    });
                    // In force mode no negative button is offered, so the dialog can only install
                    // or download again.
                    if (forceUpdate) {
                        mUpdateDialog.setNegativeButton(null, null);
                    } else {
                        mUpdateDialog.setNegativeButton("取消", null);
                    }
                    if (pkgInfo != null) {
                        // Launches the installer at once when the checksum matched; otherwise
                        // checkAndUpdateSelf posts PACKAGE_INVALID back to this handler.
                        checkAndUpdateSelf(getPath() + mFileName, pkgInfo.isPkgValid);
                    }
                    break;
                case PACKAGE_INVALID:
                    mUpdateDialog.setUpdateLogViewVisibility(View.GONE);
                    mUpdateDialog.setProgressViewVisibility(View.GONE);
                    mUpdateDialog.setMessage("安装包已损坏或被替换");
                    break;
                case DOWNLOAD_ERROR:
                    // obj is the error text; the dialog closes and the text is shown as a toast.
                    String msgError = (String) msg.obj;
                    if (mUpdateDialog.isShowing()) {
                        mUpdateDialog.dismiss();
                    }
                    ToastUtil.showShortToast(msgError);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns without doing anything when there is no response, when the activity is gone or
     * finishing (closing any open dialog), or when a dialog is already showing, so repeated checks
     * do not stack dialogs.
     */
    private void showUpdateDialog(final ResponseUpdateVersion inMessage) {
        if (inMessage == null) {
            return;
        }
        if (mWRActivity.get() == null || mWRActivity.get().isFinishing()) {
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            return;
        }

        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            return;
        }
        // Stored before any download starts so that every later sendMsg tags its messages with
        // this response's force flag.
        mForceUpdate = inMessage.isForceUpdate();
        mUpdateDialog = new UpdateDialog(mWRActivity.get());
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setTitle("软件更新");
        String message = "宝能菁选" + "v" + inMessage.versionNo + "版本实现：";
        mUpdateDialog.setMessage(message);
        mUpdateDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mWRActivity.get() == null || mWRActivity.get().isFinishing()) {
                    if (mUpdateDialog.isShowing()) {
                        mUpdateDialog.dismiss();
                    }
                }

                // Permission request tied to the activity; when granted, downloadPkg runs with
                // reDownload false so that a complete earlier file can be reused.
                RxPermissions rxPermissions = new RxPermissions(mWRActivity.get());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    downloadPkg(inMessage, false);
                                } else {
                                    if (mWRActivity.get() != null && !mWRActivity.get().isFinishing()) {
                                        AndroidUtils.notifySettingPermission(mWRActivity.get(), R.string.permission_setting_sdcard);
                                    }
                                    ToastUtil.showShortToast(R.string.permission_need_sdcard);
                                }
                            }
                        });
            }
        });

        // Only optional updates get a button to postpone; forced ones can only be accepted.
        if (!mForceUpdate) {
            mUpdateDialog.setNegativeButton("稍后更新", null);
        }

        // The description goes to the separate update-log view and is skipped when empty.
        String updateMessage = inMessage.getDesc();
        if (!TextUtils.isEmpty(updateMessage)) {
            if (mUpdateDialog != null) {
                mUpdateDialog.setUpdateLog(updateMessage);
            }
        }
        if (mUpdateDialog != null && !mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }

    /**
     * Example: a URL ending in "/files/app.apk" gives mFileName "app.apk" inside getPath(). The
     * directory is created if absent, and any earlier download is disposed before the new one
     * subscribes.
     */
    private void downloadPkg(final ResponseUpdateVersion updateInfo, final boolean reDownload) {
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.url)) {
            return;
        }
        mFileName = updateInfo.url.substring(updateInfo.url.lastIndexOf("/") + 1);
        final String dirPath = getPath();
        final File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        interruptDownloadThread();

        // Runs on an IO thread. Without reDownload, a non-empty file already present is
        // checksummed and reported finished without emitting, so onNext never downloads. Otherwise
        // one item is emitted, and onNext performs the download on that same IO thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                sendMsg(DOWNLOAD_PREPARE);
                if (!reDownload) {
                    File f = new File(dirPath, mFileName);
                    if (f.exists() && f.length() > 0) {
                        boolean isMd5Correct = isMd5Correct(f, updateInfo.checksum);
                        PkgInfo pkgInfo = new PkgInfo(updateInfo, isMd5Correct);
                        sendMsg(DOWNLOAD_FINISHED, pkgInfo);
                        return;
                    }
                }
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    // This subscription's own disposable; the loop checks it rather than
                    // mDisposable, which a later download may replace.
                    private Disposable mTask;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Published so that interruptDownloadThread and the dialog buttons can
                        // cancel this download.
                        mDisposable = d;
                        mTask = d;
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // Deletes older packages and partial files first; bytes go to a .tmp
                            // name, so an interrupted download never leaves a file under the final
                            // name that the reuse shortcut would accept.
                            clearDir(dir);
                            File fileTmp = new File(dir, mFileName + ".tmp");
                            URL url = new URL(updateInfo.url);
                            URLConnection conn;
                            try {
                                conn = url.openConnection();
                                conn.setConnectTimeout(5 * 1000);
                                conn.connect();
                            } catch (Exception e) {
                                Log.e(TAG, "error: " + e.getMessage());
                                sendMsg(DOWNLOAD_ERROR, "连接服务器失败 ");
                                return;
                            }
                            int fileSize = conn.getContentLength();
                            // A positive content length is required because progress is a fraction
                            // of it; a length of -1 (unknown) ends the download with an error
                            // message.
                            if (fileSize <= 0) {
                                sendMsg(DOWNLOAD_ERROR, "无法获知文件大小 ");
                                return;
                            }

                            InputStream is = conn.getInputStream();
                            if (is == null) {
                                sendMsg(DOWNLOAD_ERROR, "未知错误 ");
                                return;
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(fileTmp);
                                try {
                                    byte[] buf = new byte[1024 * 4];
                                    int curProgress = 0;
                                    int downLoadFileSize = 0;
                                    int numRead;
                                    while ((numRead = is.read(buf)) != -1) {
                                        // Cancellation is checked before each 4 KB chunk; the
                                        // return leaves through the finally blocks, which close
                                        // both streams, and no further message is sent.
                                        if (mTask != null && mTask.isDisposed()) {
                                            return;
                                        }
                                        fos.write(buf, 0, numRead);
                                        downLoadFileSize += numRead;
                                        // The long multiply avoids int overflow once 100 times the
                                        // byte count passes the int range. Example: 2,048,000 of
                                        // 8,192,000 bytes gives 25. A message goes out only when
                                        // the percentage rises, so at most about 100 progress
                                        // messages are posted.
                                        int progress = (int) (100L * downLoadFileSize / fileSize);
                                        if (progress > curProgress) {
                                            curProgress = progress;
                                            sendMsg(DOWNLOADING, curProgress);
                                        }
                                    }
                                } finally {
                                    fos.close();
                                }
                            } finally {
                                is.close();
                            }
                            // A cancel arriving after the last chunk also skips the rename and the
                            // finished message.
                            if (mTask != null && mTask.isDisposed()) {
                                return;
                            }

                            // The complete file takes its final name and is then checked against
                            // the server checksum; the handler decides whether to install.
                            fileTmp.renameTo(new File(dir, mFileName));
                            File newFile = new File(dir, mFileName);
                            boolean isMd5Correct = isMd5Correct(newFile, updateInfo.checksum);
                            PkgInfo pkgInfo = new PkgInfo(updateInfo, isMd5Correct);
                            sendMsg(DOWNLOAD_FINISHED, pkgInfo);
                        } catch (IOException e) {
                            // A timeout or interrupted read surfaces as InterruptedIOException and
                            // is reported as a cancelled download; other IO failures are reported
                            // as a server error.
                            if (e instanceof InterruptedIOException) {
                                sendMsg(DOWNLOAD_ERROR, "下载已取消");
                            } else {
                                sendMsg(DOWNLOAD_ERROR, "连接服务器出错");
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.toString());
                        sendMsg(DOWNLOAD_ERROR, "下载出现错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Deletes only regular files directly inside dir; subdirectories and their contents remain.
     */
    private void clearDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] fileNames = dir.list();
            for (int i = 0; i < fileNames.length; i++) {
                File file = new File(dir, fileNames[i]);
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Every sendMsg overload ends here; unused arguments default to 0 or null, and arg2 records
     * mForceUpdate at send time.
     */
    private void sendMsg(int what, int progress, Object object) {
        Message msg = mHandler.obtainMessage(what);
        msg.arg1 = progress;
        msg.arg2 = mForceUpdate ? 1 : 0;
        msg.obj = object;
        mHandler.sendMessage(msg);
    }

    private void sendMsg(int what, int progress) {
        sendMsg(what, progress, null);
    }

    private void sendMsg(int what) {
        sendMsg(what, 0);
    }

    private void sendMsg(int what, Object obj) {
        sendMsg(what, 0, obj);
    }

    /**
     * A missing file triggers a toast, closes the dialog and starts a silent re-check, which can
     * reopen the dialog. From API 26, installing needs the install-unknown-apps permission;
     * without it the settings page for this package opens, and the user must press install again
     * afterwards.
     */
    public void updateSelf(String str) {
        File file = new File(str);
        if (!file.exists()) {
            ToastUtil.showLongToast("更新文件不存在，请重新下载更新包");
            if (mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            checkLastedVersion(true);
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = mApplicationContext.getPackageManager().canRequestPackageInstalls();
            if (b) {
                openInstallManager(file);
            } else {
                ToastUtil.showLongToast("请允许安装应用");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.parse("package:com.brilevel.bnmall"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplicationContext.startActivity(intent);
            }
        } else {
            openInstallManager(file);
        }
    }

    private void openInstallManager(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the installer must receive a content URI from FileProvider with a read
        // grant, because passing a file URI to another app throws FileUriExposedException. The
        // authority has to match a provider declared for the app.
        if (Build.VERSION.SDK_INT >= 24) { // 适配Android 7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(mApplicationContext, "com.brilevel.bnmall.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mApplicationContext.startActivity(intent);
    }

    /**
     * Installs only a package whose checksum matched; otherwise the dialog shows the
     * invalid-package message.
     */
    public void checkAndUpdateSelf(String str, boolean isPkgValid) {
        if (!isPkgValid) {
            sendMsg(PACKAGE_INVALID);
            return;
        }

        updateSelf(str);
    }

    /**
     * An empty checksum counts as valid, and the comparison ignores case. A mismatch or a failed
     * hash posts PACKAGE_INVALID from here and returns false, so the caller's PkgInfo also marks
     * the package invalid.
     */
    private boolean isMd5Correct(File file, String checksum) {
        if (TextUtils.isEmpty(checksum)) {
            return true;
        }
        String md5 = MD5Util.fileMD5Sync(file);
        if (md5 != null && md5.equalsIgnoreCase(checksum)) {
            return true;
        }
        sendMsg(PACKAGE_INVALID);
        return false;
    }

    public String getPath() {
        String storagePath;
        String sdcardState = Environment.getExternalStorageState();
        // Uses external storage when it is mounted and otherwise the app's internal cache; the
        // result always ends in a slash, so callers append the file name directly.
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().getPath();
        } else {
            storagePath = mApplicationContext.getCacheDir().getAbsolutePath();
        }
        return storagePath + "/brilevel/bnmall/apk/";
    }

    /**
     * Manual check: "already latest" and network errors are shown as toasts.
     */
    public void checkUpdate(Activity activity) {
        mWRActivity = new WeakReference<Activity>(activity);
        mApplicationContext = activity.getApplicationContext();
        checkLastedVersion(false);
    }

    /**
     * Automatic check: the same request, but success-without-update and errors stay silent.
     */
    public void autoCheckUpdate(Activity activity) {
        mWRActivity = new WeakReference<Activity>(activity);
        mApplicationContext = activity.getApplicationContext();
        checkLastedVersion(true);
    }

    private void checkLastedVersion(final boolean isAutoCheck) {

        RequestUpdateVersion version = new RequestUpdateVersion();
        // Reports a fixed current version; the server decides from it whether a newer one exists.
        version.versionNo = "1.3.0";
        Log.d(TAG, "current version is: 1.3.0");
        // The request runs on an IO thread and the result is observed on the main thread, so
        // showUpdateDialog can touch the UI directly.
        Network.api().checkLastVersion(new XRequest<>(version))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XResponse<ResponseUpdateVersion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XResponse<ResponseUpdateVersion> response) {
                        ResponseUpdateVersion inMessage = response.model;
                        if (inMessage == null) {
                            return;
                        }

                        Log.d(TAG, "update interface message has been get");
                        String url = inMessage.url;
                        String versionNo = inMessage.versionNo;
                        // An empty latest field is treated as an unusable response and only
                        // logged, even for manual checks.
                        if (TextUtils.isEmpty(inMessage.latest)) {
                            Log.w(TAG, "check app update error, inMessage.latest= " + inMessage.latest);
                            return;
                        }
                        // The dialog needs both a non-latest flag and a download URL; any other
                        // response counts as up to date.
                        if (!inMessage.isLatestVersion() && !TextUtils.isEmpty(url)) {
                            showUpdateDialog(inMessage);
                        } else {
                            if (!isAutoCheck) {
                                ToastUtil.showShortToast("已经是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorString = NetworkHelper.handlerResponseError(e);
                        if (!isAutoCheck) {
                            ToastUtil.showShortToast(errorString);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void interruptDownloadThread() {
        // Disposing makes the download loop stop at its next chunk; a null or already disposed
        // subscription is left alone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Pairs the server response with its checksum result, so the handler can start a new download
     * from the same response or refuse to install a bad file.
     */
    static class PkgInfo {
        public ResponseUpdateVersion updateInfo;
        public boolean isPkgValid;

        public PkgInfo(ResponseUpdateVersion updateVersion, boolean pkgValid) {
            updateInfo = updateVersion;
            isPkgValid = pkgValid;
        }
    }
}

/*
 * Shows a splash screen that counts down three seconds and then opens MainActivity, with a skip
 * button that goes there at once. When the activity is not the root of its task, it forwards to
 * MainActivity straight away without showing any content. The countdown starts from a single
 * RxJava emission observed on the main thread. gotoNext and onDestroy both cancel the timer.
 */
package com.brilevel.bnmall.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity2 extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImageView;

    @BindView(R.id.btn_skip)
    Button mSkipButton;

    /**
     * Runs for 3000ms and ticks every 100ms; the button shows millisUntilFinished / 1000 + 1, so
     * 2950ms shows 3 and 950ms shows 1.
     */
    private CountDownTimer mTimer = new CountDownTimer(3000, 1000/10) {
        @Override
        public void onTick(long millisUntilFinished) {
            String formatSkip = getString(R.string.format_skip_wait, millisUntilFinished / 1000 + 1);
            mSkipButton.setText(formatSkip);
            Log.e("lxxx", "onTick: "+ millisUntilFinished/1000+"1");
        }

        @Override
        public void onFinish() {
            // Navigation is posted to the UI thread through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("lxxx", "gotoNext=> ");
                    gotoNext();
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("lxxx", "onCreate");
        boolean processExist = isProcessExist();
        Log.e("lxxx", "isProcessExist: "+processExist );
        // Screens already open below this one mean the app is running, so it skips the splash and
        // goes directly to MainActivity.
        if (processExist) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        int option;
        // From JELLY_BEAN up, only the layout flag for hidden navigation is set; older versions
        // use the hide-navigation flag itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(option);

        setContentView(R.layout.activity_splash);

        // Emits one item on an io thread and delivers it on the main thread, where onNext starts
        // the timer; the source never completes.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("test");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        Log.e("lxxx", "onNext");
                        // onDestroy nulls the timer, so an emission arriving after destruction
                        // does not start it.
                        if (mTimer != null) {
                            Log.e("lxxx", "timer start");
                            mTimer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 判断程序是否已经存活
     */
    public boolean isProcessExist() {
        // The app's own process is always running here. The app is alive when its screens are
        // already open below this one, as when the launcher starts it again.
        return !isTaskRoot();
    }



    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_OTHER";
    }

    @OnClick(R.id.btn_skip)
    void onSkip() {
        gotoNext();
    }

    /**
     * Cancelling first means a skip followed by the timer's own finish cannot open MainActivity
     * twice.
     */
    private void gotoNext() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

/*
 * An update prompt dialog built on a fixed layout. The constructor looks up the title, message,
 * update log, progress area and three buttons, and each setter shows its section as it fills it
 * in. A button click either goes to the caller's DialogInterface.OnClickListener along with that
 * button's constant, or cancels the dialog. A default button stays highlighted until the first
 * touch. The back and search keys are consumed, and on devices older than Ice Cream Sandwich the
 * width is set from the screen when the dialog starts.
 */
package com.brilevel.bnmall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilevel.bnmall.R;

public class UpdateDialog extends Dialog implements DialogInterface {
    public static final int OPTIONAL_LEVEL = 1;
    public static final int CRITICAL_LEVEL = 2;
    public static final int STRONGLY_REC_LEVEL = 3;

    private TextView mTitleView;
    private View mContentPanel;
    private View mProgressZone;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mUpdateLogText;

    private View mLayoutButtons;
    private TextView mOkButton;
    private TextView mMidButton;
    private TextView mCancelButton;
    private TextView mDefaultBtn;

    private Context mContext;
    public long mDownloadId = 0;

    /**
     * setContentView must run before any findViewById here. The progress bar and its text are
     * looked up inside the progress zone, so they must be children of that view.
     */
    public UpdateDialog(Context context) {
        super(context, R.style.Dialog_Update);
        // Window features have to be requested before content is added, so this call cannot move
        // below setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        setContentView(R.layout.pop_update_dialog);
        mLayoutButtons = findViewById(R.id.buttonPanel);
        mOkButton = (TextView) findViewById(R.id.ok);
        mCancelButton = (TextView) findViewById(R.id.cancel);
        mMidButton = (TextView) findViewById(R.id.mid_btn);
        mTitleView = (TextView) findViewById(R.id.title);
        mProgressZone = findViewById(R.id.progress_zone);
        mProgressBar = (ProgressBar) mProgressZone.findViewById(R.id.progress_bar);
        mProgressText = (TextView) mProgressZone.findViewById(R.id.progress_text);
        mContentPanel = findViewById(R.id.contentPanel);
        mUpdateLogText = (TextView) findViewById(R.id.update_log);
    }

    @Override
    protected void onStart() {
        setDialogSize();
        super.onStart();
    }

    /**
     * Sizes the window only on API levels below 14; newer devices keep whatever width the dialog
     * style gives. The width tracks the shorter side in either orientation. For example, on
     * 480x800 in portrait, height 800 is not less than width 480, so the width is 480 * 0.95 =
     * 456; in landscape 800x480 the height branch gives the same 456.
     */
    private void setDialogSize() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm); // 取得分辨率
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            // 宽度取屏幕短边的 95%
            if (dm.heightPixels < dm.widthPixels) {
                wl.width = (int) (d.getHeight() * 0.95);
            } else {
                wl.width = (int) (d.getWidth() * 0.95);
            }
            getWindow().setAttributes(wl);
        }
    }

    @Override
    public void setTitle(int resId) {
        findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(title);
    }

    /**
     * Hides both the top panel and the title view; calling either setTitle overload makes them
     * visible again.
     */
    public void setNoTitleBar() {
        findViewById(R.id.topPanel).setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    /**
     * Looks up the message view on each call instead of caching it. Both overloads also reveal the
     * content panel that holds it.
     */
    public void setMessage(int resId) {
        mContentPanel.setVisibility(View.VISIBLE);
        TextView messageView = (TextView) findViewById(R.id.message);
        messageView.setText(resId);
    }

    public void setMessage(CharSequence message) {
        mContentPanel.setVisibility(View.VISIBLE);
        TextView messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);
    }

    public void setUpdateLog(String updateLog) {
        mContentPanel.setVisibility(View.VISIBLE);
        mUpdateLogText.setVisibility(View.VISIBLE);
        mUpdateLogText.setText(updateLog);
    }

    /**
     * The first call while the zone is GONE hides the update log and shows the zone, and later
     * calls skip that step. A zone left INVISIBLE is not revealed here. The text shows the raw
     * value with a percent sign, so 42 gives "42%", while the bar itself clamps to its own range.
     */
    public void setProgress(int progress) {
        if (mProgressZone.getVisibility() == View.GONE) {
            mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
            TextView updataLog = (TextView) findViewById(R.id.update_log);
            updataLog.setVisibility(View.GONE);
            mProgressZone.setVisibility(View.VISIBLE);
        }
        mProgressBar.setProgress(progress);
        mProgressText.setText(progress + "%");
    }

    /**
     * Only GONE, VISIBLE and INVISIBLE are applied; any other value leaves the log's current
     * visibility unchanged. setProgressViewVisibility below follows the same rule for the progress
     * zone.
     */
    public void setUpdateLogViewVisibility(int visibility) {
        if (visibility == View.GONE) {
            mUpdateLogText.setVisibility(View.GONE);
        } else if (visibility == View.VISIBLE) {
            mUpdateLogText.setVisibility(View.VISIBLE);
        } else if (visibility == View.INVISIBLE) {
            mUpdateLogText.setVisibility(View.INVISIBLE);
        }
    }

    public void setProgressViewVisibility(int visibility) {
        if (visibility == View.GONE) {
            mProgressZone.setVisibility(View.GONE);
        } else if (visibility == View.VISIBLE) {
            mProgressZone.setVisibility(View.VISIBLE);
        } else if (visibility == View.INVISIBLE) {
            mProgressZone.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null text keeps the layout's label, but an empty string is shown as an empty label rather
     * than hiding the button. Without a listener, a click cancels the dialog.
     */
    public void setPositiveButton(CharSequence text, OnClickListener listener) {
        mLayoutButtons.setVisibility(View.VISIBLE);
        mOkButton.setVisibility(View.VISIBLE);
        if (text != null) {
            mOkButton.setText(text);
        }
        if (listener != null) {
            mOkButton.setOnClickListener(new ExternalListener(listener, this, DialogInterface.BUTTON_POSITIVE));
        } else {
            mOkButton.setOnClickListener(new CloseListener());
        }
    }

    /**
     * Null or empty text hides the cancel button again, although its click listener is still set.
     * setNeutralButton below applies the same rule to the middle button.
     */
    public void setNegativeButton(CharSequence text, OnClickListener listener) {
        mLayoutButtons.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            mCancelButton.setVisibility(View.GONE);
        } else {
            mCancelButton.setText(text);
        }
        if (listener != null) {
            mCancelButton.setOnClickListener(new ExternalListener(listener, this, BUTTON_NEGATIVE));
        } else {
            mCancelButton.setOnClickListener(new CloseListener());
        }
    }

    public void setNeutralButton(CharSequence text, OnClickListener listener) {
        mLayoutButtons.setVisibility(View.VISIBLE);
        mMidButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            mMidButton.setVisibility(View.GONE);
        } else {
            mMidButton.setText(text);
        }
        if (listener != null) {
            mMidButton.setOnClickListener(new ExternalListener(listener, this, BUTTON_NEUTRAL));
        } else {
            mMidButton.setOnClickListener(new CloseListener());
        }
    }

    /**
     * Any value other than the three DialogInterface button constants gives null.
     */
    public TextView getButton(int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                return mOkButton;
            case BUTTON_NEUTRAL:
                return mMidButton;
            case BUTTON_NEGATIVE:
                return mCancelButton;
            default:
                return null;
        }
    }

    /**
     * The chosen button is marked selected to show it as the default. Any other value only clears
     * the field and leaves the earlier button's selection as it was.
     */
    public void setDefaultButton(int which) {
        if (which == BUTTON_POSITIVE) {
            mDefaultBtn = mOkButton;
        } else if (which == BUTTON_NEUTRAL) {
            mDefaultBtn = mMidButton;
        } else if (which == BUTTON_NEGATIVE) {
            mDefaultBtn = mCancelButton;
        } else {
            mDefaultBtn = null;
        }
        if (mDefaultBtn != null) {
            mDefaultBtn.setSelected(true);
        }
    }

    /**
     * The first touch anywhere removes the default highlight and forgets the button, so later
     * touches skip this step; the event is then dispatched as normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDefaultBtn != null) {
            mDefaultBtn.setSelected(false);
            mDefaultBtn = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returning true consumes both the down and the up events of back and search, so Dialog's
     * usual back-to-cancel handling never runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_SEARCH || code == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * cancel() notifies any cancel listener and then dismisses the dialog.
     */
    private class CloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cancel();
        }
    }

    /**
     * Adapts a view click into the DialogInterface callback, passing this dialog and the button
     * constant that was bound when it was created. It does not dismiss anything itself, so closing
     * the dialog is up to the caller's listener.
     */
    private class ExternalListener implements View.OnClickListener {
        private DialogInterface.OnClickListener mListener;
        private DialogInterface mDialog;
        private int mWhich;

        public ExternalListener(OnClickListener listener, DialogInterface dialog, int which) {
            this.mListener = listener;
            this.mDialog = dialog;
            this.mWhich = which;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(mDialog, mWhich);
        }
    }
}

/*
 * Registers itself as a global layout listener on the given root view. On each layout pass it
 * compares the window's visible bottom with the root height to decide whether the keyboard is
 * showing. Only changes of state are reported, to a copy of the listener list; pausing keeps the
 * tracked state current while muting callbacks. The constructor's registration stays until
 * removeGlobalLayoutListener is called.
 */
package com.brilevel.bnmall.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects the soft keyboard opening and closing from the visible height of a root view. The
 * keyboard counts as open when more than a quarter of the root view's height is covered.
 */
public class KeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> mListeners = new ArrayList<>();
    private final View mRootView;
    private boolean mIsSoftKeyboardOpened;
    private boolean mPauseListener;

    public KeyboardStateHelper(View rootView) {
        mRootView = rootView;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRootView.getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1100 give heightDiff 820, which is above
        // 480, so the keyboard counts as open and 820 is passed as its height.
        int heightDiff = screenHeight - visible.bottom;
        boolean opened = heightDiff > screenHeight / 4;
        if (opened == mIsSoftKeyboardOpened) {
            return;
        }
        // The state is updated even while paused, so after resuming, a change that happened during
        // the pause is not reported again.
        mIsSoftKeyboardOpened = opened;
        if (mPauseListener) {
            return;
        }
        // Iterating a copy lets a listener add or remove listeners inside its callback without a
        // ConcurrentModificationException.
        for (SoftKeyboardStateListener listener : new ArrayList<>(mListeners)) {
            if (listener == null) {
                continue;
            }
            if (opened) {
                listener.onSoftKeyboardOpened(heightDiff);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * While paused, state changes are tracked but no listener is called.
     */
    public void setPauseListener(boolean pause) {
        mPauseListener = pause;
    }

    public void removeGlobalLayoutListener() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

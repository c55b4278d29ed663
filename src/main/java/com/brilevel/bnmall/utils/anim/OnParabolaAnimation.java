/*
 * Declares one callback method that hands a View to its implementer.
 */
package com.brilevel.bnmall.utils.anim;

import android.view.View;

/**
 * 抛物线动画的监听
 */
public interface OnParabolaAnimation {

    void onParabolaAnimation(View view);

}

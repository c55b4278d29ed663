/*
 * Flies a small inflated ball in an arc from just above one view to the centre of another, on the
 * activity's content layer. Two animators run together: x moves linearly and y is shaped by
 * GInterpolator, with a duration scaled to the vertical distance. The ball removes itself from its
 * parent when the animation ends or is cancelled. Its size is read once and cached in a static
 * field shared by every call.
 */
package com.brilevel.bnmall.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.utils.AndroidUtils;

/**
 * 执行抛物线动画的Helper
 */
public class ParabolaAnimationHelper {

    /**
     * Pixel side of the ball. -1 means it is not loaded yet, so the dimension is looked up on the
     * first call and reused afterwards.
     */
    private static int animBallBoundLength = -1;  //动画小球的边长
    private static ViewGroup getAnimLayer(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @MainThread
    public static void startAnimation(final Activity activity, View start, View dst) {
        ViewGroup anim_layer = getAnimLayer(activity);
        final View animView = View.inflate(activity, R.layout.parabola_ball, null);
        if (animBallBoundLength < 0) {
            animBallBoundLength = activity.getResources().getDimensionPixelOffset(R.dimen.cart_plus_anim_ball_width);
        }
        anim_layer.addView(animView, new ViewGroup.LayoutParams(animBallBoundLength, animBallBoundLength));
        AnimatorSet set = new AnimatorSet();
        Point start_position = AndroidUtils.getRelativePosition(start);
        Point dst_position = AndroidUtils.getRelativePosition(dst);
        // Centres the ball horizontally over start. For example, x 100, width 80 and ball 20 give
        // 100 + 40 - 10 = 130. Both halves use integer division.
        float startX = start_position.x + start.getWidth() / 2 - animBallBoundLength / 2;
        // The ball begins with its bottom edge on start's top edge.
        float startY = start_position.y - animBallBoundLength;
        float endX = dst_position.x + dst.getWidth() / 2 - animBallBoundLength / 2;
        float endY = dst_position.y + dst.getHeight() / 2 - animBallBoundLength / 2;
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(animView, "x", startX, endX);
        xAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(animView, "y", startY, endY);
        yAnimator.setInterpolator(new GInterpolator());
        float totalHeight = anim_layer.getHeight();
        // 150 ms plus 200 ms times the vertical distance over the layer height. For example, a
        // distance of half the height gives 250 ms.
        set.setDuration((long) (150.0 + 200.0 * Math.abs(startY - endY) / totalHeight));
        set.playTogether(xAnimator, yAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((ViewGroup) animView.getParent()).removeView(animView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ((ViewGroup) animView.getParent()).removeView(animView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    private static class GInterpolator implements Interpolator{
        @Override
        public float getInterpolation(float v) {
            // 2v² - v is 0 at v=0, -0.125 at v=0.25, 0 at v=0.5 and 1 at v=1. So y first moves
            // away from endY, is back at startY halfway through, then reaches endY, which draws
            // the arc.
            return 2 * v * v - v;
        }
    }

}

package com.sydedex.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class SydedexAnimation {

    private static final long DURATION = 300;

    /**
     * Opens (show true) or closes a panel by animating its height between 0 and height pixels.
     * An opened panel is made visible first; a closed one is set GONE at the end.
     */
    public static void animal(final View view, final boolean show, int height) {
        ValueAnimator animator = show ? ValueAnimator.ofInt(0, height) : ValueAnimator.ofInt(height, 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        if (show) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
    }
}

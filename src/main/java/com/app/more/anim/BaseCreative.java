package com.app.more.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * Animators added here start together and share one duration.
 */
public class BaseCreative {

    private AnimatorSet animatorSet = new AnimatorSet();

    public void addAnimator(Animator animator) {
        animatorSet.play(animator);
    }

    public void setDuration(long duration) {
        animatorSet.setDuration(duration);
    }
}

/*
 * Follows an Animator on behalf of a PathView. Starting clears the cancel flag, cancelling sets
 * it, and ending calls setShowPainterActually(false) on the target. setTarget must be called
 * before the animation ends.
 */
package com.example.basecomponent.custom.textpath;

import android.animation.Animator;

/**
 * 动画监听，在动画时控制是否绘制
 */
public class PathAnimatorListener implements Animator.AnimatorListener {
    private PathView mPathView;
    protected boolean isCancel = false;

    protected void setTarget(PathView view) {
        mPathView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isCancel = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mPathView.setShowPainterActually(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isCancel = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}

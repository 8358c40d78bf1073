/*
 * Static helpers that swap a view for a loading text while an image spins, then later stop the
 * spin and set the views again. reflashAnimationStart begins the rotation, and one of the two stop
 * methods must follow: each reads the animation running on that same ImageView and does nothing if
 * there is none. Stopping waits one second through a Handler before changing the views, then calls
 * the optional callback. Every exception is caught and only logged.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basecomponent.utils.LogUtils;

public class MenuShowUtils {

    /**
     * Any of the three view arguments may be null and is then skipped.
     */
    public static void reflashAnimationStart(TextView hideView, ImageView imageView, TextView loadingTv, String content) {
        try {
            if (hideView != null) {
                hideView.setVisibility(View.GONE);
            }
            if (loadingTv != null) {
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText(content);
            }
            if (imageView != null) {
                // One full turn per second around the view's center, repeating until cancelled;
                // linear timing keeps the speed even.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setStartOffset(0);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setFillAfter(true);
                imageView.startAnimation(rotateAnimation);
            }
        } catch (Exception e) {
            LogUtils.e("初始化失败", "");
        }
    }


    public static void reflashAnimationStopWithContent(TextView hideView, ImageView imageView, TextView loadingTv, AnimationStop animationstop, String content) {
        try {
            // A null imageView throws here and is caught below, so no view changes and the
            // callback is never called.
            Animation animation = imageView.getAnimation();
            // With no running animation nothing is scheduled and animationstop is not called.
            if (animation != null) {
                // A Handler built this way posts to the calling thread's looper, so the caller
                // must be on a thread that has one, normally the main thread.
                Handler handler = new Handler();
                // Keeps the spinner turning for one more second before the views change.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unlike reflashAnimationStop, the loading text stays visible with the
                            // new content and hideView stays hidden.
                            if (loadingTv != null) {
                                loadingTv.setVisibility(View.VISIBLE);
                                loadingTv.setText(content);
                            }
                            if (hideView != null) {
                                hideView.setVisibility(View.GONE);
                            }
                            // The callback below runs only after the rotation is cancelled.
                            animation.cancel();
                            if (animationstop != null) {
                                animationstop.onAnimationstop();
                            }
                        } catch (Exception e) {
                            LogUtils.e("eee11", "");
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {
            LogUtils.e("eee", "");
        }
    }


    public static void reflashAnimationStop(TextView hideView, ImageView imageView, TextView loadingTv, AnimationStop animationstop) {
        try {
            // A null imageView throws here and is caught, leaving the views and callback
            // untouched.
            Animation animation = imageView.getAnimation();
            if (animation != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Undoes reflashAnimationStart: the loading text is hidden and the
                            // original view is shown again.
                            if (loadingTv != null) {
                                loadingTv.setVisibility(View.GONE);
                            }
                            if (hideView != null) {
                                hideView.setVisibility(View.VISIBLE);
                            }
                            animation.cancel();
                            // Runs after the cancel, on the thread that posted the Runnable.
                            if (animationstop != null) {
                                animationstop.onAnimationstop();
                            }
                        } catch (Exception e) {
                            LogUtils.e("eee11", "");
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {
            LogUtils.e("eee", "");
        }
    }


    /**
     * Called once the delayed stop has cancelled the rotation and updated the views.
     */
    public interface AnimationStop {
        void onAnimationstop();
    }
}

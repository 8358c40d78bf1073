/*
 * Drives the animations of a refresh control. The first start overload spins the icon without end
 * and switches the label. The stop method waits one second, then restores the label and cancels
 * that spin. The second start overload pulses and scales the icon and clears it once the scaling
 * repeats end. The Handlers are created without a Looper, so they bind to the calling thread;
 * these methods must run on the main thread.
 */
package com.example.electronicsports.utils;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 刷新按钮动画效果、显示隐藏
 **/
public class MenuShowUtils {

    //显示刷新动画
    public static void reflashAnimationStart(final TextView tvRefresh, final ImageView ivRefresh) {
        // The selected state lets selector drawables show the active look while refreshing.
        tvRefresh.setSelected(true);
        ivRefresh.setSelected(true);
        tvRefresh.setText("刷新中...");
        // Pivots of 0.5 relative to self rotate the icon about its own center.
        RotateAnimation animation = new RotateAnimation(
                0.0f,
                360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);//设置动画持续时间
        animation.setStartOffset(0);//执行前的等待时间
        animation.setInterpolator(new LinearInterpolator());
        // The rotation repeats until reflashAnimationStop cancels it.
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setFillAfter(true);
        ivRefresh.setAnimation(animation);
    }

    //停止动画效果
    public static void reflashAnimationStop(final TextView tvRefresh, final ImageView ivRefresh) {
        try {

            // Without an attached animation nothing is reset, so the label and selection keep
            // their current state.
            final Animation animation = ivRefresh.getAnimation();
            if (animation != null) {
                // The one-second delay matches one full rotation, so a quick refresh still shows
                // at least one spin.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{

                        tvRefresh.setSelected(false);
                        ivRefresh.setSelected(false);
                        tvRefresh.setText("刷新");
                        animation.cancel();

                        }catch (Exception e){

                        }
                    }
                }, 1000/*延迟时间*/);

            }
        } catch (Exception e) {

        }
    }

    /*
     * 自定义初始化动画
     *
     * */
    public static void reflashAnimationStart(final ImageView ivRefresh, Animation.AnimationListener listener) {

        // Fading from 0.6 to 1.0 over 1000 ms, repeated 3 times with reverse, runs 4 passes: in,
        // out, in, out, for 4000 ms.
        AlphaAnimation animation1 = new AlphaAnimation(0.6f, 1.0f);
        animation1.setDuration(1000);
        animation1.setRepeatCount(3);
        animation1.setRepeatMode(Animation.REVERSE);

//        ==AlphaAnimation 解析
//
//        fromAlpha:起始透明度
//        toAlpha:结束透明度
//        0.0表示完全透明
//        1.0表示完全不透明
//
        ScaleAnimation sa = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scaling from 0.8 to 1.2 about the center, with 7 repeats in reverse, gives 8 passes that
        // end back at 0.8.
        sa.setDuration(700);
        sa.setRepeatCount(7);
        sa.setRepeatMode(Animation.REVERSE);

//        ScaleAnimation 解析
//
//        fromX：图片在X轴方向的起始尺寸。（小于1为缩小，大于1为放大）
//        toX：图片在X轴方向的最终尺寸。（小于1为缩小，大于1为放大）
//        fromY：图片在Y轴方向的起始尺寸。（小于1为缩小，大于1为放大）
//        toY：图片在Y轴方向的最终尺寸。（小于1为缩小，大于1为放大）
//        pivotXType：缩放中心的X轴坐标的模式。
//        ABSOLUTE: 缩放的中心点X绝对坐标
//        RELATIVE_TO_SELF :缩放的中心点的坐标相对于自己的X轴坐标
//        RELATIVE_TO_PARENT：缩放的中心点的坐标相对于父控件的X轴坐标
//        pivotX：缩放中心点的X坐标。
//        pivotYType：缩放中心的Y轴坐标的模式(同X类似)。
//        pivotY：缩放中心点的Y坐标。

        //动画集
        AnimationSet set = new AnimationSet(true);
        // The true passed to AnimationSet makes both children use this shared interpolator in
        // place of their own.
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addAnimation(animation1);
        set.addAnimation(sa);

        // The clear is tied to the scale run because it is longer than the 4000 ms fade.
        if (ivRefresh != null) {
//            获取动画执行时间（倍数了设置的时间）
            long animationDuration = sa.getDuration() * (sa.getRepeatCount() + 1);
            // The delay is 700 × 8 = 5600 ms, counted from this call.
            new android.os.Handler().postDelayed(new Runnable() {
                //缩放动画重复结束后清除刷新图标动画
                @Override
                public void run() {
                    // Removes the set so the icon returns to its normal alpha and size.
                    ivRefresh.clearAnimation();
                }
            }, animationDuration);
        }
        if (ivRefresh != null) {
            ivRefresh.startAnimation(set);
        }
        // The listener is attached to the whole set, so its callbacks report the combined
        // animation rather than either child.
        set.setAnimationListener(listener);

    }
}

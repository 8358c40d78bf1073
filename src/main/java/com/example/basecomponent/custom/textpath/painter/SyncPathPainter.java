/*
 * Path painter variant that adds a start-animation hook alongside the drawing callback inherited
 * from PathPainter.
 */
package com.example.basecomponent.custom.textpath.painter;

import android.graphics.Path;

/**
 * Describe:同步方式的绘画Paint 接口<br>
 */
public interface SyncPathPainter extends PathPainter {

    /**
     * 开始动画
     */
    void onStartAnimation();

    @Override
    void onDrawPaintPath(float alpha, float length, Path path);
}

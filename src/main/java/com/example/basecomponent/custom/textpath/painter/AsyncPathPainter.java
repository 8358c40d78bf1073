package com.example.basecomponent.custom.textpath.painter;

import android.graphics.Path;

/**
 * Describe:异步方式的绘画Paint 接口 具体 需要的 请自行分配线程调用<br>
 */

public interface AsyncPathPainter extends PathPainter {
    /**
     * Same signature as PathPainter; only the parameter names change, to x and y.
     */
    @Override
    void onDrawPaintPath(float x, float y, Path path);
}

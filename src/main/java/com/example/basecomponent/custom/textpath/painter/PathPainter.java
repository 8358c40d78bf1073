/*
 * Callback contract for custom path drawing; implementations receive two float values and the Path
 * to paint.
 */
package com.example.basecomponent.custom.textpath.painter;

import android.graphics.Path;

/**
 * Describe:使用自己定义的绘画Paint 接口<br><br>
 * SyncPathPainter和AsyncPathPainter两种选择<br>
 */

public interface PathPainter {

    void onDrawPaintPath(float alpha, float length, Path path);
}

/*
 * Holds the showPainterActually flag; the class draws nothing itself and only requests a redraw
 * when the flag changes.
 */
package com.example.basecomponent.custom.textpath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按进度逐段绘制一条路径，可在绘制的末端画出画笔特效
 */
public class PathView extends View {
    //当前是否真正画出画笔特效，动画结束时关闭
    protected boolean showPainterActually = false;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * invalidate() schedules onDraw, so the new flag takes effect on the next frame.
     */
    public void setShowPainterActually(boolean showPainterActually) {
        this.showPainterActually = showPainterActually;
        invalidate();
    }
}

package com.example.basecomponent.custom.textpath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.example.basecomponent.custom.textpath.painter.PathPainter;
import com.example.basecomponent.custom.textpath.painter.SyncPathPainter;

/**
 * 按进度逐段绘制一条路径，可在绘制的末端画出画笔特效
 */
public class PathView extends View {
    //完整路径
    protected Path mPath = new Path();
    //当前绘制出的部分
    protected Path mDst = new Path();
    //画笔特效的路径
    protected Path mPaintPath = new Path();
    protected PathMeasure mPathMeasure = new PathMeasure();
    //路径画笔
    protected Paint mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //画笔特效的画笔
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //路径总长度
    protected float mLength;
    //当前绘制到的长度
    protected float mStop;
    //当前末端坐标
    protected float[] mCurPos = new float[2];
    protected PathPainter mPainter;
    //是否显示画笔特效
    protected boolean showPainter = false;
    //当前是否真正画出画笔特效，动画结束时关闭
    protected boolean showPainterActually = false;
    protected long duration = 3000;
    protected ValueAnimator mAnimator;
    protected PathAnimatorListener mAnimatorListener = new PathAnimatorListener();

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeWidth(3);
        mDrawPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.BLACK);
        mAnimatorListener.setTarget(this);
    }

    public void setPath(Path path) {
        mPath = path;
        mLength = 0;
        mPathMeasure.setPath(mPath, false);
        do {
            mLength += mPathMeasure.getLength();
        } while (mPathMeasure.nextContour());
        invalidate();
    }

    public void setPainter(PathPainter painter) {
        mPainter = painter;
    }

    public void setShowPainter(boolean showPainter) {
        this.showPainter = showPainter;
    }

    public void setShowPainterActually(boolean showPainterActually) {
        this.showPainterActually = showPainterActually;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 从 start 到 end（0 到 1 的比例）绘制路径
     */
    public void startAnimation(float start, float end) {
        stopAnimation();
        if (mPainter instanceof SyncPathPainter) {
            ((SyncPathPainter) mPainter).onStartAnimation();
        }
        showPainterActually = showPainter;
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStop = mLength * (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(mAnimatorListener);
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    /**
     * 取出 0 到 stop 的部分放入 mDst，并记下末端坐标
     */
    private void updateDst(float stop) {
        mDst.reset();
        mPathMeasure.setPath(mPath, false);
        float passed = 0;
        do {
            float length = mPathMeasure.getLength();
            if (passed + length < stop) {
                mPathMeasure.getSegment(0, length, mDst, true);
            } else {
                mPathMeasure.getSegment(0, stop - passed, mDst, true);
                mPathMeasure.getPosTan(stop - passed, mCurPos, null);
                break;
            }
            passed += length;
        } while (mPathMeasure.nextContour());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateDst(mStop);
        canvas.drawPath(mDst, mDrawPaint);
        if (showPainterActually && mPainter != null) {
            mPaintPath.reset();
            mPainter.onDrawPaintPath(mCurPos[0], mCurPos[1], mPaintPath);
            canvas.drawPath(mPaintPath, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

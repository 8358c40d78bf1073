/*
 * Builds a bitmap of a target size from a drawable resource, nine-patch style, keeping border
 * pixels from being stretched. The resource is fitted inside the canvas with its aspect ratio kept
 * (getScaleImageSize), resized by scaleBitmap, and cut into four corners, four edges and a centre.
 * Corners are copied at scaled size, edges are stretched between corners, thin two-pixel strips
 * fill the slack when the aspect ratios differ, and the centre is drawn last, centred. showFrame
 * is the border width in source pixels, converted to scaled pixels.
 */
package com.gardania.client.website.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class ImageSplitter {
    //res 资源 一个 ID

    //返回Bitmap图片，width、heigh 是目标宽高, showFrame 是边框大小, isBg 为 true 时宽高放大三倍
    public static Bitmap scaleImageBitmap(Context context, int res, final int width, final int heigh, int showFrame, boolean isBg) {
        Bitmap tempBitmap;
        int canvasWidth = 0;
        int canvasHeight = 0;
        // isBg triples both target dimensions.
        if (isBg) {
            canvasWidth = width * 3;
            canvasHeight = heigh * 3;
        } else {
            canvasWidth = width;
            canvasHeight = heigh;
        }
        tempBitmap = BitmapFactory.decodeResource(context.getResources(), res);
        int backgroundWidth = tempBitmap.getWidth();
        int backgroundHeight = tempBitmap.getHeight();
        int[] sizes = ImageSplitter.getScaleImageSize(backgroundWidth, backgroundHeight, canvasWidth, canvasHeight);

        int picWidth = sizes[0];
        int picHeight = sizes[1];

        // The config is read here because scaleBitmap later recycles tempBitmap, after which it
        // must not be used.
        Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, tempBitmap.getConfig());

        Canvas canvas = new Canvas(canvasBitmap);

        float scalX = picWidth * 1.0f / backgroundWidth;
        float scalY = picHeight * 1.0f / backgroundHeight;

        // The rect is used only as four border widths, each equal to showFrame. Each is multiplied
        // by the scale ratio: showFrame 20 on a 200-pixel source scaled to 100 gives scalX 0.5, so
        // left and right are 10.
        Rect startRect = new Rect(showFrame, showFrame, showFrame, showFrame);
        Rect endRect = new Rect((int) (startRect.left * scalX), (int) (startRect.top * scalY), (int) (startRect.right * scalX), (int) (startRect.bottom * scalY));

        int left = endRect.left;
        int top = endRect.top;
        int right = endRect.right;
        int bottom = endRect.bottom;

        //缩放之后的背景图
        Bitmap tempBackground = ImageSplitter.scaleBitmap(tempBitmap, picWidth, picHeight);
        //中心在画布坐标的位移
        int diffWight = canvasWidth - picWidth;
        int diffHeight = canvasHeight - picHeight;

        // Offset of the unstretched centre: half the slack plus the left border. Canvas 300,
        // picture 200 and left 10 give offX 60.
        int offX = diffWight / 2 + left;
        int offY = diffHeight / 2 + top;
        // Centre size after removing both borders; if the borders cover the whole picture, this is
        // not positive and createBitmap throws IllegalArgumentException.
        int offCenterWidth = picWidth - left - right;
        int offCenterHeight = picHeight - top - bottom;


        // Corners are copied pixel for pixel, so their shape is not distorted.
        Bitmap lt = Bitmap.createBitmap(tempBackground, 0, 0, left, top);
        canvas.drawBitmap(lt, 0, 0, null);

        Bitmap rt = Bitmap.createBitmap(tempBackground, picWidth - right, 0, left, top);
        canvas.drawBitmap(rt, canvasWidth - right, 0, null);

        Bitmap lb = Bitmap.createBitmap(tempBackground, 0, picHeight - bottom, left, bottom);
        canvas.drawBitmap(lb, 0, canvasHeight - bottom, null);

        Bitmap rb = Bitmap.createBitmap(tempBackground, picWidth - right, picHeight - bottom, right, bottom);
        canvas.drawBitmap(rb, canvasWidth - right, canvasHeight - bottom, null);

        //顶边缩放
        Bitmap tSrc = Bitmap.createBitmap(tempBackground, left, 0, offCenterWidth, top);
        // The top strip between corners is stretched across the canvas width minus both corners.
        canvas.drawBitmap(tSrc, new Rect(0, 0, tSrc.getWidth(), tSrc.getHeight()), new Rect(left, 0, canvasWidth - right, top), null);

        //顶边缩放
        if (picHeight != canvasHeight) {
            int yPos;
            yPos = top - 1;
            Bitmap t1src = Bitmap.createBitmap(tempBackground, left, yPos, offCenterWidth, 2);
            canvas.drawBitmap(t1src, new Rect(0, 0, t1src.getWidth(), t1src.getHeight()), new Rect(left, yPos, canvasWidth - right, canvasHeight - offY + 1), null);
        }

        //左边缩放
        Bitmap lsrc = Bitmap.createBitmap(tempBackground, 0, top, left, offCenterHeight);
        canvas.drawBitmap(lsrc, new Rect(0, 0, lsrc.getWidth(), lsrc.getHeight()), new Rect(0, top, left, canvasHeight - bottom), null);

        //左边缩放
        if (picWidth != canvasWidth) {
            int xPos;
            xPos = left - 1;
            Bitmap l1src = Bitmap.createBitmap(tempBackground, xPos, top - 1, 2, offCenterHeight + 2);
            canvas.drawBitmap(l1src, new Rect(0, 0, l1src.getWidth(), l1src.getHeight()), new Rect(xPos, top, canvasWidth - offX - 1, canvasHeight - bottom), null);
        }

        //右边缩放
        Bitmap rsrc = Bitmap.createBitmap(tempBackground, picWidth - right, top, right, offCenterHeight);
        canvas.drawBitmap(rsrc, new Rect(0, 0, rsrc.getWidth(), rsrc.getHeight()), new Rect(canvasWidth - right, top, canvasWidth, canvasHeight - bottom), null);

        //右边缩放
        if (picWidth != canvasWidth) {
            Bitmap r1src = Bitmap.createBitmap(tempBackground, picWidth - right, top - 1, 2, offCenterHeight + 2);
            canvas.drawBitmap(r1src, new Rect(0, 0, r1src.getWidth(), r1src.getHeight()), new Rect(canvasWidth - offX - 1, top, canvasWidth - right + 1, canvasHeight - bottom), null);
        }

        //底边缩放
        Bitmap bsrc = Bitmap.createBitmap(tempBackground, left, picHeight - bottom, offCenterWidth, bottom);
        canvas.drawBitmap(bsrc, new Rect(0, 0, bsrc.getWidth(), bsrc.getHeight()), new Rect(left, canvasHeight - bottom, canvasWidth - right, canvasHeight), null);

        //底边缩放
        if (picHeight != canvasHeight) {
            Bitmap b1src = Bitmap.createBitmap(tempBackground, left, picHeight - bottom - 1, offCenterWidth, 2);
            canvas.drawBitmap(b1src, new Rect(0, 0, b1src.getWidth(), b1src.getHeight()), new Rect(left, canvasHeight - offY - 1, canvasWidth - right, canvasHeight - bottom + 1), null);
        }

        // The centre is drawn last and unscaled at the offset, so it overwrites any filler strips
        // it overlaps.
        Bitmap centre = Bitmap.createBitmap(tempBackground, left, top, offCenterWidth, offCenterHeight);
        canvas.drawBitmap(centre, offX, offY, null);
        return canvasBitmap;
    }

    /*
     * 按指定宽高缩放图片，并回收原图
     */
    private static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = null;
        // The matrix maps the full source onto newWidth by newHeight. With an identity scale,
        // createBitmap may return origin itself, which is why recycling is skipped in that case.
        newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM != origin && !origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    // 拿到当前最适合的图片大小
    public static int[] getScaleImageSize(int backgroundWidth, int backgroundHeight, int canvasWidth, int canvasHeight) {
        float tempCanvasWidth = canvasWidth * 1.0f;
        float tempCanvasHeight = canvasHeight * 1.0f;
        float newCanvasWidth = 0.0f;
        float newCanvasHeight = 0.0f;

        // Equal sizes skip the ratio math and return the canvas size unchanged.
        if (backgroundWidth == canvasWidth && backgroundHeight == canvasHeight) {
            newCanvasWidth = tempCanvasWidth;
            newCanvasHeight = tempCanvasHeight;
        } else {
            if ((tempCanvasWidth / backgroundWidth) > (tempCanvasHeight / backgroundHeight)) {
                float scallHeight = backgroundHeight * 1.0f / backgroundWidth;
                newCanvasHeight = scallHeight * tempCanvasWidth;
                if (newCanvasHeight > canvasHeight) {
                    float scallWidth = backgroundWidth * 1.0f / backgroundHeight;
                    newCanvasWidth = scallWidth * tempCanvasHeight;
                    newCanvasHeight = tempCanvasHeight;
                } else {
                    newCanvasWidth = tempCanvasWidth;
                }
            } else {
                float scallWidth = backgroundWidth * 1.0f / backgroundHeight;
                newCanvasWidth = scallWidth * tempCanvasHeight;
                if (newCanvasWidth > canvasWidth) {
                    float scallHeight = backgroundHeight * 1.0f / backgroundWidth;
                    newCanvasHeight = scallHeight * tempCanvasWidth;
                    newCanvasWidth = tempCanvasWidth;
                } else {
                    newCanvasHeight = tempCanvasHeight;
                }
            }
        }

        return new int[]{(int) newCanvasWidth, (int) newCanvasHeight};

    }

}

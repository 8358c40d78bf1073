/*
 * Mutable holder pairing a bitmap with its order index.
 */
package com.gardania.client.website.app.utils;

import android.graphics.Bitmap;

public class ImagePiece {
    public int index = 0; //图片的顺序ID
    public Bitmap bitmap = null; //图片对象
}

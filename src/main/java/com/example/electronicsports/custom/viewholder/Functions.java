/*
 * initImage ignores both its context and image name and returns the same login background drawable
 * id for any input.
 */
package com.example.electronicsports.custom.viewholder;

import android.content.Context;

import com.example.electronicsports.R;

public class Functions {
    public static int initImage(Context context, String img) {
        return R.drawable.drawable_login_new_bg;
    }

}

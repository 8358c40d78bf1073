package com.example.electronicsports.custom.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.electronicsports.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Promotion picture shown once over the main screen, closed with the cross below it or by a tap
 * outside.
 */
public class ESportPromotionPop extends BasePopupWindow {

    public ESportPromotionPop(Context context, String imageUrl) {
        super(context);
        setContentView(createPopupById(R.layout.e_pop_esport_promotion));

        ImageView img = findViewById(R.id.img);
        Glide.with(context).load(imageUrl).into(img);
        findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());

        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        setBackgroundColor(Color.parseColor("#B3000000"));
    }
}

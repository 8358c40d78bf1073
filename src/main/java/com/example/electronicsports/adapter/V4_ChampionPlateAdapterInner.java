/*
 * Binds each champion market selection into a row with a logo image, a name and odds, using the
 * single layout passed to the AbsRecyclerViewAdapter base.
 */
package com.example.electronicsports.adapter;

import android.content.Context;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.utils.Utils;

public class V4_ChampionPlateAdapterInner extends AbsRecyclerViewAdapter<ChampionMatchListEntity_v4.MarketsBean.SelectionBean> {

    public V4_ChampionPlateAdapterInner(Context context) {
        super(context, new int[]{R.layout.e_champion_plate_inner_item_v4}) ;
    }

    @Override
    public void onBindHolder( AbsRecyclerViewAdapter<ChampionMatchListEntity_v4.MarketsBean.SelectionBean>.RecyclerViewHolder holder, ChampionMatchListEntity_v4.MarketsBean.SelectionBean bean, int i) {
        // The bind calls are chained on the holder; the numeric Malay odds become a string through
        // + "" before Utils.calOdds formats them for tv_odd.
        holder.bindImageView(R.id.img_logo,bean.getLogo())
                .bindTextView(R.id.tv_name,bean.getName())
                .bindTextView(R.id.tv_odd, Utils.calOdds(bean.getMalay_odds() + ""));
    }
}

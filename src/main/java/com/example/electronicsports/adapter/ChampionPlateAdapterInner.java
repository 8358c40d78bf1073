/*
 * Binds each inner champion entry to a row with its logo image, name and odds text. The odds text
 * is built by Utils.calOdds from the raw odd value, and the AbsRecyclerViewAdapter base class
 * inflates the layout and creates the holders.
 */
package com.example.electronicsports.adapter;

import android.content.Context;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.model.ChampionInnerEntity;
import com.example.electronicsports.utils.Utils;

public class ChampionPlateAdapterInner extends AbsRecyclerViewAdapter<ChampionInnerEntity> {

    public ChampionPlateAdapterInner(Context context) {
        super(context, new int[]{R.layout.e_champion_plate_inner_item});
    }


    @Override
    public void onBindHolder(RecyclerViewHolder holder, ChampionInnerEntity entity, int position) {
        holder.bindImageView(R.id.img_logo,entity.getLogoUrl())
                .bindTextView(R.id.tv_name,entity.getName())
                .bindTextView(R.id.tv_odd, Utils.calOdds(entity.getOdd()));

    }
}

/*
 * Shows game types as selectable tabs, each with a logo, an upper-cased name looked up from
 * PrefUtils, and an event count. The selection state lives in each entity's isSelect flag. That
 * flag drives both the container's selected state and the underline colour, so callers move the
 * selection by changing the flags and rebinding.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.utils.PrefUtils;

public class GameTypeAdapter extends AbsRecyclerViewAdapter<GameTypeRealyEntity> {
    /**
     * When true, the count is made INVISIBLE rather than GONE, so it still takes up its space in
     * the row.
     */
    private boolean isHideCount = false;

    public GameTypeAdapter(Context context) {
        super(context, new int[]{R.layout.item_game_type});
    }

    public GameTypeAdapter(Context context, boolean isHideCount) {
        super(context, new int[]{R.layout.item_game_type});
        this.isHideCount = isHideCount;
    }


    @Override
    public void onBindHolder(RecyclerViewHolder holder, GameTypeRealyEntity allGamesEntity, int position) {
        // The logo values "-1" and "-2" pick bundled drawables. Any other value is passed to
        // bindImageView as a string.
        if ("-1".equals(allGamesEntity.getGame_logo())) {
            holder.bindImageView(R.id.img, R.drawable.all);
        } else if ("-2".equals(allGamesEntity.getGame_logo())) {
            holder.bindImageView(R.id.img, R.drawable.outright_filte);

        } else {
            holder.bindImageView(R.id.img, allGamesEntity.getGame_logo());

        }
        holder
                .bindTextView(R.id.tv_gameName, PrefUtils.getInstance(context).getJsonFile(allGamesEntity.getGame_name()).toUpperCase().replace("\"", ""))
                .bindTextView(R.id.tv_num, allGamesEntity.getEvent_count())
                .setViewVisible(R.id.tv_num, isHideCount ? View.INVISIBLE : View.VISIBLE)
                .setViewSelected(R.id.ll,allGamesEntity.isSelect());
        View line = holder.getView(R.id.line);
        // The underline gets one of two fixed colours depending on isSelect. It is set on every
        // bind so a recycled row does not keep the previous item's colour.
        if (allGamesEntity.isSelect()) {
            line.setBackgroundColor(Color.parseColor("#2bedff"));
        } else {
            line.setBackgroundColor(Color.parseColor("#27304a"));

        }
    }
}

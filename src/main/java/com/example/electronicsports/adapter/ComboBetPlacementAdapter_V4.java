/*
 * Binds ComboBetPlacement_V4 legs into the same row layout that ComboBetPlacementAdapter uses,
 * through the chained binders of AbsRecyclerViewAdapter. The delete icon is wired with
 * setClickListenerAndTag, which receives the caller's View.OnClickListener and the row position. A
 * single listener therefore serves every row. The content line names the chosen side, an optional
 * handicap and the odds; how the side is named depends on the leg's handicap name.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;

public class ComboBetPlacementAdapter_V4 extends AbsRecyclerViewAdapter<ComboBetPlacement_V4> {
    private View.OnClickListener onClickListener;

    public ComboBetPlacementAdapter_V4(Context context, View.OnClickListener onClickListener) {
        super(context, new int[]{R.layout.e_recycler_view_bet_placement_item});
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, ComboBetPlacement_V4 v, int position) {
        // The info line uses the game-name lookup from PrefUtils, upper-cased and stripped of
        // double quotes, followed by a space and the leg title.
        holder
                .bindTextView(R.id.tvBetPlacementTitle, "投注项：" + v.getTitle())
                .bindTextView(R.id.tvPlacementHome, v.getHomeName())
                .bindTextView(R.id.tvPlacementAway, v.getAwayName())
                .setClickListenerAndTag(R.id.ivDelete, onClickListener, position)
                .bindTextView(R.id.tvBetPlacementInfo, PrefUtils.getInstance(context).getJsonFile(v.getGameName()).toUpperCase().replace("\"", "") + " "
                        + v.getTitle())
                .bindTextView(R.id.tvBetPlacementTime, v.getTime());
        // "home" and "away" show the participant names as they are. Any other handicap name is
        // looked up in PrefUtils and stripped of quotes. The handicap is added in parentheses only
        // when it is non-empty, followed by "  @  " and Utils.calOdds applied to the malay odds as
        // a string. For example, home name H with handicap -1.5 gives "H(-1.5)  @  " and then the
        // formatted odds.
        if ("home".equals(v.getHandicapName())) {
            holder.bindTextView(R.id.tvBetPlacementContent,
                    v.getHomeName()
                            + (TextUtils.isEmpty(v.getHandicap()) ? "" : "(" + v.getHandicap() + ")")
                            + "  @  " + Utils.calOdds(v.getMalay_odds() + ""));
        } else if ("away".equals(v.getHandicapName())) {
            holder.bindTextView(R.id.tvBetPlacementContent,
                    v.getAwayName()
                            + (TextUtils.isEmpty(v.getHandicap()) ? "" : "(" + v.getHandicap() + ")")
                            + "  @  " + Utils.calOdds(v.getMalay_odds() + ""));

        } else {
            holder.bindTextView(R.id.tvBetPlacementContent,
                    PrefUtils.getInstance(this.context).getJsonFile(v.getHandicapName()).replace("\"", "")
                            + (TextUtils.isEmpty(v.getHandicap()) ? "" : "(" + v.getHandicap() + ")")
                            + "  @  " + Utils.calOdds(v.getMalay_odds() + ""));

        }

    }
}

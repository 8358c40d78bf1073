package com.example.electronicsports.custom.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.basecomponent.broadcast.RxManager;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_MatchResultActivity;
import com.example.electronicsports.utils.Constant;

import razerdp.basepopup.BasePopupWindow;

/**
 * Menu above the bottom bar: the odds display (Constant.Handicap_type 0 default, 1 加减球) and,
 * unless turned off, the match results screen. Choosing a display stores it and posts ChangeHp
 * with the new value, so every open match list redraws its odds.
 */
public class HpResultPop_V4 extends BasePopupWindow {

    private static final int COLOR_SELECTED = Color.parseColor("#01b2f2");
    private static final int COLOR_NORMAL = Color.WHITE;

    public HpResultPop_V4(Context context) {
        this(context, true);
    }

    /**
     * @param showResult false hides the results entry (used on the results screen itself)
     */
    public HpResultPop_V4(Context context, boolean showResult) {
        super(context);
        setContentView(createPopupById(R.layout.e_pop_hp_result_v4));

        TextView tvOdds0 = findViewById(R.id.tv_odds0);
        TextView tvOdds1 = findViewById(R.id.tv_odds1);
        tvOdds0.setTextColor(Constant.Handicap_type == 0 ? COLOR_SELECTED : COLOR_NORMAL);
        tvOdds1.setTextColor(Constant.Handicap_type == 1 ? COLOR_SELECTED : COLOR_NORMAL);
        tvOdds0.setOnClickListener(view -> changeHandicap(0));
        tvOdds1.setOnClickListener(view -> changeHandicap(1));

        View tvResult = findViewById(R.id.tvResult);
        if (showResult) {
            tvResult.setOnClickListener(view -> {
                getContext().startActivity(new Intent(getContext(), E_MatchResultActivity.class));
                dismiss();
            });
        } else {
            tvResult.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }

        setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setOutSideDismiss(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void changeHandicap(int handicapType) {
        if (Constant.Handicap_type != handicapType) {
            Constant.Handicap_type = handicapType;
            new RxManager().post(getContext().getResources().getString(R.string.ChangeHp), handicapType);
        }
        dismiss();
    }
}

/*
 * Lists the leagues of one game, built from match details passed in the launching intent, and
 * records which one the user picks. init reads the game name ("value") and the detail list
 * ("list") extras, fills the header texts and, if there are details, builds the list. One Match is
 * made per detail, carrying over the selection saved earlier in Constant.NEW_MATCH_LIST. Repeated
 * names are then dropped and each detail is attached to its Match. A tap on a league writes the
 * list back to static fields in Constant, where getMatchList reads it on the next visit, and the
 * right-hand button closes the screen.
 */
package com.example.electronicsports.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.ChooseLeagueAdapter;
import com.example.electronicsports.adapter.ExpandableAdapter;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class E_MainChooseLeagueActivity extends BaseActivity {


    @BindView(R.id.rvChooseLeague)
    RecyclerView rvChooseLeague;

    @BindView(R.id.tvLeftText)
    TextView tvLeftText;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.tvRightText)
    TextView tvRightText;

    /**
     * Refers to the same object as adapter; this typed reference is needed to set the click
     * listener and call updateLayout.
     */
    private ChooseLeagueAdapter chooseLeagueAdapter;

    /**
     * Defaults to empty so that, without extras, the header keeps the layout's own texts.
     */
    private String gameName = "";


    ExpandableAdapter adapter;
    /**
     * Defaults to an empty list so that, without extras, the size check below skips building the
     * list.
     */
    List<MatchDetail> matchDetailList = new ArrayList<>();


    @Override
    protected int getViewResId() {
        return R.layout.e_activity_main_choose_league;
    }

    @Override
    protected void init() {

        // If the bundle exists but lacks "value" or "list", getString or getSerializable gives
        // null and the requireNonNull calls below throw NullPointerException.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            gameName = mBundle.getString("value");
            matchDetailList = (List<MatchDetail>) mBundle.getSerializable("list");
        }
        // Example: a game name "Dota" sets the left text to "Dota." followed by the btnMenu
        // string.
        if (Objects.requireNonNull(gameName).length() > 0) {
            tvLeftText.setText(gameName + "." + getResources().getString(R.string.btnMenu));
            tvMiddleText.setText(getResources().getString(R.string.chooseLeagueTitle));
            tvRightText.setText(getResources().getString(R.string.btnConfirm));

        }

        if (Objects.requireNonNull(matchDetailList).size() > 0) {
            // Set true once details are present; the league click handler sets it back to false.
            Constant.isMatchDetailInfo = true;
            setupRecyclerView(rvChooseLeague, matchDetailList);
        }
    }

    private void setupRecyclerView(RecyclerView rv,List<MatchDetail> matchDetailList){

        // Example: details with competitions X, Y, x give Matches X, Y, x, then X, Y after
        // deduplication, and X finally holds two details and Y one.
        List<Match> _matchList = removeDuplicateMatch(getMatchList(matchDetailList));

        List<Match> matchListApply = applyLeagueMatch(_matchList,matchDetailList);

        // The list can only be empty here if matchDetailList was.
        if (matchListApply.size() > 0 && rv != null) {
            rv.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
            chooseLeagueAdapter = new ChooseLeagueAdapter(this, matchListApply);
            adapter = chooseLeagueAdapter;
            rv.setAdapter(adapter);
            chooseLeagueAdapter.setOnClickListener(new ChooseLeagueAdapter.AdapterOnClickListener() {
                @Override
                public void onClickListener(int clickedPosition, List<Match> list) {
                    // updateLayout changes the adapter's state for the tapped row, and
                    // notifyDataSetChanged redraws every row to show it.
                    chooseLeagueAdapter.updateLayout(clickedPosition);
                    chooseLeagueAdapter.notifyDataSetChanged();
                    Constant.isMatchDetailInfo = false;
                    // Both static fields receive the same list reference.
                    Constant.NEW_MATCH_LIST = list;
                    Constant.NEW_MATCH_LISTs = list;
                }

                @Override
                public void onSubClickListener(int parentPosition, int position, List<Match> listSub) {

                }
            });
        }
    }

    /**
     * Produces one Match per detail, repeats included; an empty input gives an empty list.
     */
    private List<Match> getMatchList(List<MatchDetail> matchDetailList) {
        List<Match> _list = new ArrayList<>();
        if (matchDetailList.size() > 0) {
            for (int i = 0; i < matchDetailList.size(); i++) {
                Match _match = new Match();
                {
                    _match.game_id = matchDetailList.get(i).getGame_type_id();
                    _match.game_name = matchDetailList.get(i).getCompetition_name();
                    // Names are compared ignoring case; if several saved entries match, the last
                    // one's isSelected wins because the loop does not stop early.
                    if (Constant.NEW_MATCH_LIST != null && Constant.NEW_MATCH_LIST.size() > 0) {
                        for (int _i = 0; _i < Constant.NEW_MATCH_LIST.size(); _i++) {
                            if (matchDetailList.get(i).getCompetition_name().equalsIgnoreCase(Constant.NEW_MATCH_LIST.get(_i).game_name)) {
                                _match.isSelected = Constant.NEW_MATCH_LIST.get(_i).isSelected;
                            }
                        }
                    }
                    // Starts empty and is filled by applyLeagueMatch.
                    _match.matchDetailList = new ArrayList<>();
                }
                _list.add(_match);
            }
        }
        return _list;
    }

    /**
     * Removes later entries whose game name repeats an earlier one.
     */
    private List<Match> removeDuplicateMatch(List<Match> matchList) {
        // Edits the list in place. Names are compared ignoring case, so names that differ only
        // in case count as one. Example: A, B, A, C becomes A, B, C.
        for (int i = 0; i < matchList.size(); i++) {
            for (int j = i + 1; j < matchList.size(); j++) {
                if (matchList.get(i).game_name.equalsIgnoreCase(matchList.get(j).game_name)) {
                    matchList.remove(j);
                    j--;
                }
            }
        }
        return matchList;
    }


    /**
     * Appends each detail to every Match whose name equals its competition name ignoring case;
     * since the names were already deduplicated, each detail lands in exactly one Match. Cost
     * grows with matches times details.
     */
    private List<Match> applyLeagueMatch(List<Match> matchList, List<MatchDetail> matchDetailList) {
        for (int i = 0; i < matchList.size(); i++) {
            String gameName = matchList.get(i).game_name;
            for (int j = 0; j < matchDetailList.size(); j++) {
                if (gameName.equalsIgnoreCase(matchDetailList.get(j).getCompetition_name())) {
                    matchList.get(i).matchDetailList.add(matchDetailList.get(j));
                }
            }
        }
        return matchList;
    }

    /**
     * Closes the screen when the right-hand button is tapped.
     *
     * @param view {@link View}
     */
    @OnClick({R.id.rlLeftText, R.id.rlRightText})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            // The left button has no action; only the right button's case does anything.
            case R.id.rlLeftText:
                break;
            case R.id.rlRightText:
                finish();
                break;
        }
    }


}

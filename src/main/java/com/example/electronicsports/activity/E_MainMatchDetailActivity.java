/*
 * Shows one match's header and a tab per market, and loads a detail fragment for the selected tab.
 * init reads the event id and placement flag from the launching intent, takes a serialized
 * MatchDetail from the "data" extra, fills the header with setupSingleMatchDetail and then builds
 * tabs with setupTabLayout. The presenter's getSingleMatchSuc runs the same two steps for a list
 * it delivers. Each tab selection calls replaceFragment, which swaps an
 * E_MatchDetailInfoFragmentForSS into the container and registers this activity as its scoreline
 * callback, so the fragment can push a score into the header through setScoreline. The isPlacement
 * field feeds both the header setup and each fragment created.
 */
package com.example.electronicsports.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.MainMatchDetailContract;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.fragment.E_MatchDetailInfoFragment;
import com.example.electronicsports.fragment.E_MatchDetailInfoFragmentForSS;
import com.example.electronicsports.presenter.MainMatchDetailPresenter;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class E_MainMatchDetailActivity extends BaseActivity<MainMatchDetailPresenter> implements MainMatchDetailContract.View, E_MatchDetailInfoFragment.ImpScoreline {

    private Gson gson = new GsonBuilder().create();

    @BindView(R.id.ivMiddleIcon)
    ImageView ivMiddleIcon;

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.team1)
    TextView team1;

    @BindView(R.id.ivCompetitionTeamA)
    ImageView ivCompetitionTeamA;

    @BindView(R.id.rlScoreline)
    RelativeLayout rlScoreline;

    @BindView(R.id.tvScoreline)
    TextView tvScoreline;

    @BindView(R.id.ivVS)
    ImageView ivVS;

    @BindView(R.id.team2)
    TextView team2;

    @BindView(R.id.ivCompetitionTeamB)
    ImageView ivCompetitionTeamB;

    @BindView(R.id.dateTime)
    TextView dateTime;

    @BindView(R.id.tlMainMatchDetails)
    TabLayout tlMainMatchDetails;

    /**
     * Set from the "value" int extra. Bundle.getInt returns 0 when the key is absent, so -1
     * remains only when the intent has no extras at all, and then init draws nothing. Fragments
     * take the event id from the MatchDetail, not from this field.
     */
    int eventID = -1;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_main_match_detail;
    }

    @Override
    protected void init() {
        // Gives the presenter this activity as both its view and its activity before anything else
        // in init runs.
        mPresenter.setVAndActivity(this, this);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eventID = bundle.getInt("value");
            isPlacement = bundle.getBoolean("value2");
        }

        if (eventID != -1) {

            // The match arrives as a Serializable extra. When it is missing, no header is filled
            // and no tabs are built.
            MatchDetail matchData = (MatchDetail) getIntent().getSerializableExtra("data");
            if (matchData != null) {
                // Wrapped in a one-element list so the same setup methods that getSingleMatchSuc
                // uses can take it.
                List<MatchDetail>  matchDetailList = new ArrayList<>();
                matchDetailList.add(matchData);

                if (matchDetailList.size() != 0) {
                    setupSingleMatchDetail(ivMiddleIcon, tvMiddleText, team1, ivCompetitionTeamA, rlScoreline, tvScoreline, ivVS, team2, ivCompetitionTeamB, dateTime, matchDetailList, isPlacement);
                    setupTabLayout(getSupportFragmentManager(), tlMainMatchDetails, matchDetailList);
                } else {
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(E_MainMatchDetailActivity.this, getResources().getString(R.string.noticeTitle),
                            getResources().getString(R.string.msg_game_over), getResources().getString(R.string.btnClose));
                }
            }
        }
    }

    /**
     * Placement flag from the "value2" extra, false by default. replaceFragment hands it to each
     * new fragment.
     */
    Boolean isPlacement = false;

    /**
     * Adds one tab per entry of the first match's market_tabs, in order, so tab position i maps
     * back to market_tabs index i. Each label is the string PrefUtils returns for that market id
     * with every double quote removed; a stored value of Map 1 wrapped in quotes becomes the label
     * Map 1. A null or empty list, or an empty market_tabs, adds no tabs and loads no fragment.
     */
    private void setupTabLayout(FragmentManager supportFragmentManager, TabLayout tlMainMatchDetails, List<MatchDetail> matchDetailList) {

        if (matchDetailList != null && matchDetailList.size() > 0){
            if (matchDetailList.get(0).getMarket_tabs().size() > 0) {
                for (int i = 0; i < matchDetailList.get(0).getMarket_tabs().size(); i++) {
                    tlMainMatchDetails.addTab(tlMainMatchDetails.newTab().setText(PrefUtils.getInstance(getApplication())
                            .getJsonFile(matchDetailList.get(0).getMarket_tabs().get(i)).replace("\"","")));
                }

                // addTab already selected tab 0 before the listener was attached, so this call
                // loads the first fragment instead. It picks the type the same way the listener
                // does for tab 0.
                if (tlMainMatchDetails.getTabAt(0).getText().toString().equals(getResources().getString(R.string.finalMatchLabel))) {
                    // A tab 0 labelled finalMatchLabel loads the whole-match view: type "match"
                    // with an empty sub-market id.
                    replaceFragment(supportFragmentManager, matchDetailList.get(0).getEvent_id(), "match", "", isPlacement, tlMainMatchDetails.getTabAt(0).getText().toString());
                } else {
                    // Otherwise tab 0 is a map tab and gets the market id at index 0.
                    replaceFragment(supportFragmentManager, matchDetailList.get(0).getEvent_id(), "map", matchDetailList.get(0).getMarket_tabs().get(0), isPlacement, tlMainMatchDetails.getTabAt(0).getText().toString());
                }

                tlMainMatchDetails.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int pos = tab.getPosition();

                        // Only position 0 can be the whole-match tab. Every other position loads
                        // type "map" with the market id at the same index.
                        if (pos == 0) {
                            if (Objects.requireNonNull(Objects.requireNonNull(tlMainMatchDetails.getTabAt(0)).getText()).equals(getResources().getString(R.string.finalMatchLabel))) {
                                replaceFragment(supportFragmentManager, matchDetailList.get(0).getEvent_id(), "match", "", isPlacement, tlMainMatchDetails.getTabAt(pos).getText().toString());
                            } else {
                                replaceFragment(supportFragmentManager, matchDetailList.get(0).getEvent_id(), "map", matchDetailList.get(0).getMarket_tabs().get(pos), isPlacement, tlMainMatchDetails.getTabAt(pos).getText().toString());
                            }
                        } else {
                            replaceFragment(supportFragmentManager, matchDetailList.get(0).getEvent_id(), "map", matchDetailList.get(0).getMarket_tabs().get(pos), isPlacement, tlMainMatchDetails.getTabAt(pos).getText().toString());
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    // Tapping the tab already shown does nothing, so its fragment is not rebuilt.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
    }

    /**
     * Builds a fresh fragment on each call, passing the tab text as txName. It swaps the fragment
     * into llFragmentContainer without a back-stack entry, so Back leaves the activity rather than
     * stepping back through tabs.
     */
    private void replaceFragment(FragmentManager fragmentManager, int eventID, String type, String subMarketsID, Boolean isPlacement, String txName) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        E_MatchDetailInfoFragmentForSS fragment = E_MatchDetailInfoFragmentForSS.newInstance(
                eventID, type, subMarketsID, isPlacement, txName
        );

        // Registers this activity as the fragment's ImpScoreline target, which is how the fragment
        // reaches setScoreline.
        fragment.setImpScoreline(this);

        // From API 24, commitNow applies the transaction before returning, so the new fragment is
        // in place when the tab listener returns. Below that, commit only schedules it. commitNow
        // refuses back-stack transactions, which disallowAddToBackStack rules out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                transaction.setReorderingAllowed(false);
            }
            transaction.replace(R.id.llFragmentContainer, fragment).detach(fragment).attach(fragment).disallowAddToBackStack().commitNow();
        } else {
            transaction.replace(R.id.llFragmentContainer, fragment).detach(fragment).attach(fragment).disallowAddToBackStack().commit();
        }
    }

    /**
     * Fills the header from the first list entry only; later entries are ignored. A null or empty
     * list leaves the views untouched but still stores isPlacement.
     */
    private void setupSingleMatchDetail(ImageView ivMiddleIcon, TextView tvMiddleText, TextView team1, ImageView ivCompetitionTeamA, RelativeLayout rlScoreline,
                                        TextView tvScoreline, ImageView ivVS, TextView team2, ImageView ivCompetitionTeamB, TextView dateTime, List<MatchDetail> matchData,
                                        Boolean isPlacement) {

        if (matchData != null && matchData.size() > 0) {
            Glide.with(this)
                    .load(matchData.get(0).getGame_logo())
                    .into(ivMiddleIcon);

            tvMiddleText.setText(matchData.get(0).getCompetition_name());
            team1.setText(matchData.get(0).getParticipant_home_name());

            Glide.with(this)
                    .load(matchData.get(0).getParticipant_home_logo())
                    .into(ivCompetitionTeamA);

            // A non-empty scoreline shows the score panel instead of the VS icon, with spaces put
            // round each colon, so "2:1" becomes "2 : 1". A null or empty scoreline shows the VS
            // icon instead.
            if (matchData.get(0).getScoreline() != null) {
                if (matchData.get(0).getScoreline().length() > 0) {
                    rlScoreline.setVisibility(View.VISIBLE);
                    ivVS.setVisibility(View.GONE);
                    tvScoreline.setText(String.valueOf(matchData.get(0).getScoreline()).replace(":", " : "));
                } else {
                    rlScoreline.setVisibility(View.GONE);
                    ivVS.setVisibility(View.VISIBLE);
                }
            } else {
                rlScoreline.setVisibility(View.GONE);
                ivVS.setVisibility(View.VISIBLE);
            }

            team2.setText(matchData.get(0).getParticipant_away_name());

            Glide.with(this)
                    .load(matchData.get(0).getParticipant_away_logo())
                    .into(ivCompetitionTeamB);

            dateTime.setText(CalendarKit.formatUTCENDate(matchData.get(0).getEvent_date()));
        }

        this.isPlacement = isPlacement;
    }



    @OnClick({R.id.rlLeftIcon})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback with fetched matches. A non-empty list fills the header and tabs as init
     * does. An empty one opens PromptAlertDialogKit's dialog with the notice title, game-over
     * message and close button.
     */
    @Override
    public void getSingleMatchSuc(List<MatchDetail> matchData) {
        if (matchData.size() != 0) {
            setupSingleMatchDetail(ivMiddleIcon, tvMiddleText, team1, ivCompetitionTeamA, rlScoreline, tvScoreline, ivVS, team2, ivCompetitionTeamB, dateTime, matchData, isPlacement);
            setupTabLayout(getSupportFragmentManager(), tlMainMatchDetails, matchData);
        } else {
            PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(E_MainMatchDetailActivity.this, getResources().getString(R.string.noticeTitle),
                    getResources().getString(R.string.msg_game_over), getResources().getString(R.string.btnClose));
        }
    }

    /**
     * A failed fetch leaves the screen unchanged.
     */
    @Override
    public void getSingleMatchFail() {

    }

    /**
     * Called from the fragment. The text is set as given: colons get no spacing. The score panel
     * is shown and the VS icon hidden.
     */
    @Override
    public void setScoreline(String scoreline) {
        tvScoreline.setText(scoreline);
        rlScoreline.setVisibility(View.VISIBLE);
        ivVS.setVisibility(View.GONE);
    }
}

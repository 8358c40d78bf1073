/*
 * Shows a finished match: the header with teams, logos, score and a marker on the winning side,
 * plus one tab per market whose selection loads an E_MatchDetailInfoResultFragment. It has no
 * presenter. Everything comes from a MatchDetail passed whole in the launching intent under
 * "value", kept in the matchDetail field and read by both setup methods. init builds the tabs
 * first, which loads the first fragment at once, and then fills the header.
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
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.fragment.E_MatchDetailInfoResultFragment;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.PrefUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public class E_MainMatchDetailResultActivity extends BaseActivity {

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

    @BindView(R.id.ivMarketLeft)
    ImageView ivMarketLeft;

    @BindView(R.id.ivMarketRight)
    ImageView ivMarketRight;

    @BindView(R.id.dateTime)
    TextView dateTime;

    @BindView(R.id.tlMainMatchDetails)
    TabLayout tlMainMatchDetails;

    /**
     * Single source for this screen, set once in init. Both setup methods read this field.
     */
    private MatchDetail matchDetail;

    /**
     * Copied from matchDetail and kept; fragments take the id from matchDetail directly.
     */
    int eventID = -1;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_main_match_detail_result;
    }

    @Override
    protected void init() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Whenever extras exist they must carry a MatchDetail under "value", because its event
            // id is read on the next line.
            matchDetail = (MatchDetail) bundle.getSerializable("value");
            eventID = matchDetail.getEvent_id();
            isPlacement = bundle.getBoolean("value2");
        }

        // If the intent had no extras, matchDetail stays null and both setup calls return without
        // drawing anything.
        setupTabLayout(getSupportFragmentManager(), tlMainMatchDetails);
        setupSingleMatchDetail(ivMiddleIcon, tvMiddleText, team1, ivCompetitionTeamA, rlScoreline, tvScoreline,
                ivVS, team2, ivCompetitionTeamB, dateTime, matchDetail, isPlacement);
    }

    /**
     * From the "value2" extra, false by default, and passed to each fragment.
     */
    Boolean isPlacement = false;

    /**
     * Adds one tab per market_tabs entry, in order, each labelled with PrefUtils' stored string
     * for that id minus double quotes, so position i maps to market_tabs index i. A null
     * matchDetail, or a null or empty market_tabs, adds no tabs and loads no fragment.
     */
    private void setupTabLayout(FragmentManager supportFragmentManager, TabLayout tlMainMatchDetails) {

        if (matchDetail != null && matchDetail.getMarket_tabs() != null) {
            if (matchDetail.getMarket_tabs().size() > 0) {
                for (int i = 0; i < matchDetail.getMarket_tabs().size(); i++) {
                    tlMainMatchDetails.addTab(tlMainMatchDetails.newTab().setText(PrefUtils.getInstance(getApplication())
                            .getJsonFile(matchDetail.getMarket_tabs().get(i)).replace("\"","")));
                }

                // addTab already selected tab 0 before the listener was attached, so this loads
                // the first fragment by the same rule the listener uses for tab 0.
                if (Objects.requireNonNull(Objects.requireNonNull(tlMainMatchDetails.getTabAt(0)).getText()).equals(getResources().getString(R.string.finalMatchLabel))) {
                    replaceFragment(supportFragmentManager, matchDetail.getEvent_id(), "match", "", isPlacement);
                } else {
                    replaceFragment(supportFragmentManager, matchDetail.getEvent_id(), "map", matchDetail.getMarket_tabs().get(0), isPlacement);
                }

                tlMainMatchDetails.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int pos = tab.getPosition();

                        // Position 0 is the only candidate for the whole-match tab. Other
                        // positions are always map tabs with the market id at that index.
                        if (pos == 0) {
                            if (Objects.requireNonNull(Objects.requireNonNull(tlMainMatchDetails.getTabAt(0)).getText()).equals(getResources().getString(R.string.finalMatchLabel))) {
                                replaceFragment(supportFragmentManager, matchDetail.getEvent_id(), "match", "", isPlacement);
                            } else {
                                replaceFragment(supportFragmentManager, matchDetail.getEvent_id(), "map", matchDetail.getMarket_tabs().get(pos), isPlacement);
                            }
                        } else {
                            replaceFragment(supportFragmentManager, matchDetail.getEvent_id(), "map", matchDetail.getMarket_tabs().get(pos), isPlacement);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    // Reselecting the current tab does nothing.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
    }

    /**
     * A new fragment replaces whatever llFragmentContainer holds, with no back-stack entry. Unlike
     * the live screen, the fragment gets no tab name and no scoreline callback, so the header
     * score stays as set from matchDetail.
     */
    private void replaceFragment(FragmentManager fragmentManager, int eventID, String type, String subMarketsID, Boolean isPlacement) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        E_MatchDetailInfoResultFragment fragment = E_MatchDetailInfoResultFragment.newInstance(
                eventID, type, subMarketsID, isPlacement
        );

        // On API 24 and up, commitNow applies the change before returning; older versions only
        // schedule the commit.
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
     * Reads the matchDetail field rather than the matchData argument, and draws only when
     * market_tabs is non-null. isPlacement is stored either way.
     */
    private void setupSingleMatchDetail(ImageView ivMiddleIcon, TextView tvMiddleText, TextView team1, ImageView ivCompetitionTeamA, RelativeLayout rlScoreline,
                                        TextView tvScoreline, ImageView ivVS, TextView team2, ImageView ivCompetitionTeamB, TextView dateTime, MatchDetail matchData,
                                        Boolean isPlacement) {

        if (matchDetail != null && matchDetail.getMarket_tabs() != null) {

            // result_header marks the winner with 1. Away shows the right marker and hides the
            // left, home does the reverse, and away is checked first. If neither is 1, both
            // markers keep their layout visibility. result_header must be non-null here.
            if (matchDetail.getResult_header().getAway() == 1) {
                ivMarketRight.setVisibility(View.VISIBLE);
                ivMarketLeft.setVisibility(View.INVISIBLE);
            } else if (matchDetail.getResult_header().getHome() == 1) {
                ivMarketLeft.setVisibility(View.VISIBLE);
                ivMarketRight.setVisibility(View.INVISIBLE);
            }

            Glide.with(this)
                    .load(matchDetail.getGame_logo())
                    .into(ivMiddleIcon);

            tvMiddleText.setText(matchDetail.getCompetition_name());
            team1.setText(matchDetail.getParticipant_home_name());

            Glide.with(this)
                    .load(matchDetail.getParticipant_home_logo())
                    .into(ivCompetitionTeamA);

            // A non-empty scoreline replaces the VS icon, so "3:0" is shown as "3 : 0". A null or
            // empty scoreline shows the VS icon.
            if (matchDetail.getScoreline() != null) {
                if (matchDetail.getScoreline().length() > 0) {
                    rlScoreline.setVisibility(View.VISIBLE);
                    ivVS.setVisibility(View.GONE);
                    tvScoreline.setText(String.valueOf(matchDetail.getScoreline()).replace(":", " : "));
                } else {
                    rlScoreline.setVisibility(View.GONE);
                    ivVS.setVisibility(View.VISIBLE);
                }
            } else {
                rlScoreline.setVisibility(View.GONE);
                ivVS.setVisibility(View.VISIBLE);
            }

            team2.setText(matchDetail.getParticipant_away_name());

            Glide.with(this)
                    .load(matchDetail.getParticipant_away_logo())
                    .into(ivCompetitionTeamB);

            dateTime.setText(CalendarKit.formatUTCENDate(matchDetail.getEvent_date()));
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


}

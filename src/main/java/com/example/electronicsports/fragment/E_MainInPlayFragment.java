/*
 * Shows the in-play match list. It asks the presenter for games, parses the JSON reply into
 * MatchDetail records, groups them by competition name ignoring case, and hands the groups to
 * MainInPlayAdapter. Pull-down refresh, the bottom refresh button and onResume all lead to the
 * same presenter call, and getGamesInPlaySuc or getGamesInPlayFail end the refresh indicator. The
 * adapter, layout manager and refresh listener are created on the first successful reply; later
 * replies only replace the list. A league choice comes back through the shared
 * Constant.NEW_MATCH_LISTs, which onResume reads.
 */
package com.example.electronicsports.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_MainChooseLeagueActivity;
import com.example.electronicsports.activity.E_MatchResultActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.adapter.ExpandableAdapter;
import com.example.electronicsports.adapter.MainInPlayAdapter;
import com.example.electronicsports.contract.MainInPlayContract;
import com.example.electronicsports.custom.DynamicTimeFormat;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.impl.ChangeMainTitle;
import com.example.electronicsports.presenter.MainInPlayPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class E_MainInPlayFragment extends BaseFragment<MainInPlayPresenter> implements MainInPlayContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rvGamesInPlay)
    RecyclerView rvGamesInPlay;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.rlMenuDialog)
    RelativeLayout rlMenuDialog;
    boolean isVisible = false;
    boolean isInitView = false;
    boolean isFirstLoad = true;
    Boolean isOpen = false;
    List<MatchDetail> matchDetailList = new ArrayList<>();
    /**
     * Random offset below one week in milliseconds (at most 604,800,000, well within int range);
     * the header's last-update time is set to now minus this value.
     */
    private int delta = new Random().nextInt(7 * 24 * 3600 * 1000);
    private Gson gson = new GsonBuilder().create();
    private ChangeMainTitle changeMainTitle;
    private MainInPlayAdapter mainInPlayAdapter;
    ExpandableAdapter adapter;
    /**
     * onResume calls setupPage only while this is true. Applying a league choice clears it, and
     * both refresh paths set it again.
     */
    private boolean needreflesh = true;
    /**
     * Set when the league chooser is opened, so the next onResume applies the chooser's result
     * instead of reloading.
     */
    private boolean isChooseLesgue;
    public static E_MainInPlayFragment newInstance() {
        Bundle args = new Bundle();
        E_MainInPlayFragment fragment = new E_MainInPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setChangeMainTitle(ChangeMainTitle title) {
        changeMainTitle = title;

    }


    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_main_in_play;
    }

    @Override
    protected void init(View view) {
        // The presenter must know this view before any getGamesInPlay call, including the one
        // setupPage makes from onResume.
        mPresenter.setVAndActivity(this, this);


        // No refresh listener exists yet at this point, since setupRecyclerView adds it on the
        // first reply, so the first load comes from setupPage in onResume.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();


        isInitView = true;
        isFirstLoad = true;
        // Applies a league choice only when one was requested and the chooser left matches; if the
        // grouped result is empty, the full list is reloaded instead. The shared list and the flag
        // are then reset so the choice is applied once. needreflesh false keeps later resumes from
        // overwriting the filtered list until a refresh is requested.
        if (Constant.NEW_MATCH_LISTs.size() > 0 && isChooseLesgue) {

            if (Utils.getMatch(Constant.NEW_MATCH_LISTs).size() > 0) {
                updateRecyclerView(Utils.getMatch(Constant.NEW_MATCH_LISTs));
            }else{
                setupPage();
            }


            Constant.NEW_MATCH_LISTs = new ArrayList<>();
            isChooseLesgue = false;
            needreflesh = false;
        } else if (needreflesh)
            setupPage();
    }

    public void setupPage() {
        // getResources throws on a fragment that is not attached to an activity, so a call made
        // after detaching returns early.
        if (!isAdded()) return;
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshing);
        ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
        mPresenter.getGamesInPlay(getResources().getString(R.string.mainInPlay));

    }


    /**
     * The parameters shadow the fields of the same names. Example: details with competition names
     * A, B, a become groups A, B, a, then A, B after removeDuplicateMatch. applyLeagueMatch then
     * gives A two details (A and a) and B one, so Constant.IN_PLAY becomes 3.
     */
    public void setupRecyclerView(List<MatchDetail> matchDetailList, RecyclerView rvGames, ImageView ivEmpty, ImageView ivRefresh, TextView tvRefresh, SmartRefreshLayout mRefreshLayout) {
        List<Match> matchList = getMatchList(matchDetailList);


        matchList = removeDuplicateMatch(matchList);
        matchList = applyLeagueMatch(matchList, matchDetailList);

        // IN_PLAY is written only for a non-empty result, so an empty reply leaves the previous
        // count.
        if (matchList.size() > 0) {
            int c = 0;
            for (int i = 0; i < matchList.size(); i++)
                c += matchList.get(i).matchDetailList.size();
            Constant.IN_PLAY = c;
        }


        // adapter is non-null after the first successful reply, so this branch only swaps the
        // list. The else branch runs once and builds the header, layout manager, adapter and
        // refresh listener.
        if (adapter != null) {
            mainInPlayAdapter.clear();
            mainInPlayAdapter.updateList(matchList);
        } else {
            // The cast requires the layout's refresh header to be a ClassicsHeader; requireNonNull
            // throws if no header is set.
            ClassicsHeader classicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
            Objects.requireNonNull(classicsHeader).setLastUpdateTime(new Date(System.currentTimeMillis() - delta));
            classicsHeader.setTimeFormat(new SimpleDateFormat("最后更新： MM-dd HH:mm", Locale.getDefault()));
            classicsHeader.setTimeFormat(new DynamicTimeFormat("最后更新： %s"));
            //获取图片
            ImageView ivProgress = classicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
            //获取加载动画
            Drawable animationDrawable = ivProgress.getDrawable();
            if (animationDrawable instanceof LayerDrawable) {
                ((LayerDrawable) animationDrawable).getDrawable(0);
            }

            rvGames.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));


            mainInPlayAdapter = new MainInPlayAdapter(getActivity(), matchList);
            adapter = mainInPlayAdapter;
            rvGames.setAdapter(adapter);


            // Pull-down refresh sets needreflesh again and starts the same fetch as setupPage; the
            // reply ends the indicator through refreshed.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                needreflesh = true;
                ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
                tvRefresh.setText(R.string.btnRefreshing);
                ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
                mPresenter.getGamesInPlay(getResources().getString(R.string.mainInPlay));
            });

        }

        // An empty list shows the empty image in place of the list.
        if (matchList.size() > 0){
            ivEmpty.setVisibility(View.GONE);
            rvGames.setVisibility(View.VISIBLE);
        }else{
            ivEmpty.setVisibility(View.VISIBLE);
            rvGames.setVisibility(View.GONE);
        }


    }

    /**
     * Creates one group per detail, in input order, each with an empty detail list; duplicates are
     * removed afterwards. Each group's game_id comes from the detail that made it, so after
     * deduplication it is the id of the first detail with that name.
     */
    private List<Match> getMatchList(List<MatchDetail> matchDetailList) {
        List<Match> matchList = new ArrayList<>();
        if (matchDetailList.size() > 0) {
            for (int i = 0; i < matchDetailList.size(); i++) {
                Match match = new Match();
                match.game_id = matchDetailList.get(i).getGame_type_id();
                match.game_name = matchDetailList.get(i).getCompetition_name();
                match.matchDetailList = new ArrayList<>();
                matchList.add(match);
            }
        }

        return matchList;
    }


    private List<Match> removeDuplicateMatch(List<Match> matchList) {
        // Keeps the first group of each name, compared ignoring case, and edits the list in
        // place. The j-- revisits the index that the removal just refilled.
        for (int i = 0; i < matchList.size(); i++) {
            for (int j = i + 1; j < matchList.size(); j++)
                if (matchList.get(i).game_name.equalsIgnoreCase(matchList.get(j).game_name)) {
                    matchList.remove(j);
                    j--;
                }


        }
        return matchList;
    }

    /**
     * Each group collects every detail whose competition name equals its own, ignoring case,
     * keeping the input order. The work grows as groups times details.
     */
    private List<Match> applyLeagueMatch(List<Match> matches, List<MatchDetail> matchDetailList) {
        for (int i = 0; i < matches.size(); i++) {
            String game_name = matches.get(i).game_name;
            for (int j = 0; j < matchDetailList.size(); j++) {
                if (game_name.equalsIgnoreCase(matchDetailList.get(j).getCompetition_name()))
                    matches.get(i).matchDetailList.add(matchDetailList.get(j));
            }


        }
        return matches;
    }

    @Optional
    @OnClick({R.id.rlBottomRefresh, R.id.rlMenu, R.id.rlGameResult, R.id.rlSelectLeague, R.id.rlNoFinalize, R.id.rlFinalize})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlBottomRefresh) {
            // Sets needreflesh so a later onResume reloads again, even after a league choice was
            // applied.
            needreflesh = true;
            refreshing();
            mPresenter.getGamesInPlay(getResources().getString(R.string.mainInPlay));
        } else if (id == R.id.rlMenu) {
            // isOpen tracks the menu's visibility. Open and close set the same icon, so only the
            // visibility and the flag change.
            if (isOpen) {
                closeDialog();
            } else {
                openDialog();
            }
        } else if (id == R.id.rlGameResult) {
            startActivity(new Intent(getContext(), E_MatchResultActivity.class));
            closeDialog();

        } else if (id == R.id.rlSelectLeague) {
            // onResume reads this flag; the chooser receives the last successfully parsed
            // matchDetailList.
            isChooseLesgue = true;
            closeDialog();
            Utils.returnBundleIntentWithoutFinish(getActivity(), E_MainChooseLeagueActivity.class, Objects.requireNonNull(getActivity()).getResources().getString(R.string.mainTopic3),
                    matchDetailList);
        } else if (id == R.id.rlNoFinalize) {
            // Both transaction buttons send a user who is not logged in to login. Otherwise both
            // open the same activity, differing only in the position extra, 0 or 1.
            if (!isLogin())
                startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
            else {

                Intent intent = new Intent(getContext(), E_TransactionActivityForFragment.class);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        } else if (id == R.id.rlFinalize) {
            if (!isLogin())
                startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
            else {
                Intent intent = new Intent(getContext(), E_TransactionActivityForFragment.class);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        }
    }

    public boolean isLogin() {
        return PrefUtils.isLogin(getActivity().getApplication());
    }

    private void closeDialog() {
        isOpen = false;
        rlMenuDialog.setVisibility(View.GONE);
        ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu_light_blue);
    }

    private void openDialog() {
        isOpen = true;
        rlMenuDialog.setVisibility(View.VISIBLE);
        ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu_light_blue);
    }

    private void refreshing() {
        mRefreshLayout.autoRefresh();
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshing);
        ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * Stops the refresh header with success and restores the idle label. It is called after
     * successful replies, parse errors and failed replies.
     */
    private void refreshed() {
        mRefreshLayout.finishRefresh(true);
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshes);
    }

    @Override
    public void getGamesInPlaySuc(String jsonData) {
        try {
            // TypeToken keeps the List<MatchDetail> element type, which a plain List.class would
            // lose to erasure, so Gson builds MatchDetail objects.
            Type mapType = new TypeToken<List<MatchDetail>>() {
            }.getType();
            List<MatchDetail> parsed = gson.fromJson(jsonData, mapType);
            refreshed();

            // Malformed JSON, or a null parse result reaching getMatchList, throws inside this
            // try; the catch shows the system-notice dialog.
            setupRecyclerView(parsed, rvGamesInPlay, ivEmpty, ivRefresh, tvRefresh, mRefreshLayout);
            // Stored only after the list was built, so a failed reply leaves the previous list for
            // the league chooser.
            matchDetailList = parsed;

            if (changeMainTitle != null)
                changeMainTitle.changeTabTitle(2);
        } catch (Exception e) {
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
        // Repeats refreshed so the indicator also stops when the catch branch ran.
        refreshed();
    }



    @Override
    public void getGamesInPlayFail() {
        refreshed();
    }

    /**
     * Does nothing until the first successful reply has created the adapter. After that it
     * replaces the list and scrolls to the top when the list is non-empty.
     */
    public void updateRecyclerView(List<Match> matches) {
        if (adapter!=null) {
            mainInPlayAdapter.clear();
            mainInPlayAdapter.updateList(matches);
            if (matches.size()>0) {
                rvGamesInPlay.scrollToPosition(0);
            }
        }
    }


}

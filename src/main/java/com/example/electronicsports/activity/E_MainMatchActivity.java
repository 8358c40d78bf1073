/*
 * Shows the matches of one game, grouped by competition, with pull-to-refresh and a bottom bar of
 * actions. init reads the launch extras, sets the title and asks the presenter for matches. The
 * presenter answers through getMatchSuc, which parses a JSON list of MatchDetail into
 * matchDetailList. It then calls setupRecyclerView, which builds one Match per competition name
 * (case-insensitive) holding that competition's details. The first successful build creates the
 * adapter and the refresh listener, and later builds only swap the list. onResume may instead
 * redraw from the global Constant.NEW_MATCH_LIST, and the bottom bar toggles a menu panel or opens
 * other screens.
 */
package com.example.electronicsports.activity;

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

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.ExpandableAdapter;
import com.example.electronicsports.adapter.MainMatchAdapter;
import com.example.electronicsports.contract.MainMatchContract;
import com.example.electronicsports.custom.DynamicTimeFormat;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.presenter.MainMatchPresenter;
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

public class E_MainMatchActivity extends BaseActivity<MainMatchPresenter> implements MainMatchContract.View {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rvMatch)
    RecyclerView rvMatch;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.rlMenuDialog)
    RelativeLayout rlMenuDialog;

    /**
     * Filled from the extras "value" and "value1"; titleName is also the key looked up in
     * PrefUtils for the title text.
     */
    String titleShortName = "",titleName = "";
    /**
     * -1 means no game id arrived in the extras, and init then sends no request.
     */
    int gameID = -1;
    String matchType = "";
    /**
     * True while rlMenuDialog is shown; onClick uses it to decide between openDialog and
     * closeDialog.
     */
    boolean isOpen = false;

    /**
     * After the first setupRecyclerView both fields refer to the same MainMatchAdapter, and a null
     * adapter is the sign that the first setup has not happened yet.
     */
    ExpandableAdapter adapter;
    MainMatchAdapter mainMatchAdapter;

    /**
     * Holds the latest response and is refilled in place with clear/addAll, so the same list
     * object is passed to setupRecyclerView and to the league chooser.
     */
    List<MatchDetail> matchDetailList = new ArrayList<>();
    private Gson gson = new GsonBuilder().create();
    /**
     * Random offset below one week in milliseconds, subtracted from the current time to seed the
     * refresh header's last-update time.
     */
    private int delta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_main_match;
    }

    @Override
    protected void init() {
        // The presenter must have this view and activity before any getMatch call, because results
        // come back through getMatchSuc.
        mPresenter.setVAndActivity(this,this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleShortName = bundle.getString("value");
            // Stored in a global so other screens can read the current game's short name.
            Constant.GAME_TITLE = titleShortName;
            titleName = bundle.getString("value1");
            gameID = bundle.getInt("value2");
            matchType = bundle.getString("value3");
        }

        // A request is made only when both a non-empty match type and a game id were supplied;
        // otherwise the screen stays empty and no refresh starts.
        if (matchType != null && matchType.length() > 0) {
            if (gameID != -1) {
                ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
                // The title is the stored JSON value for titleName with its quotes removed, plus a
                // suffix chosen by match type; a type matching neither string leaves the title
                // unchanged.
                if (matchType.equalsIgnoreCase(getResources().getString(R.string.mainToday)))
                    tvMiddleText.setText(PrefUtils.getInstance(getApplication()).getJsonFile(titleName).replace("\"","") + "-" + getResources().getString(R.string.mainTopic1));
                else if (matchType.equalsIgnoreCase(getResources().getString(R.string.mainEarly)))
                    tvMiddleText.setText(PrefUtils.getInstance(getApplication()).getJsonFile(titleName).replace("\"","") + "-" + getResources().getString(R.string.mainTopic2));

                //控制圖示旋轉
                mRefreshLayout.autoRefresh();
                ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
                tvRefresh.setText(R.string.btnRefreshing);
                // Spins the refresh icon one full turn over 1000 ms as a loading cue; the same
                // animation runs for pull and button refreshes.
                ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();

                mPresenter.getMatch(matchType,gameID);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs once per flag reset: while Constant.isMatchDetailInfo is false, the list is rebuilt
        // from the shared NEW_MATCH_LIST state, and then the flag is set so later resumes skip
        // this block.
        if (!Constant.isMatchDetailInfo) {
            if (Constant.NEW_MATCH_LIST.size() > 0) {
                // With no selection reported by Utils.anyMatchSelected, the full grouped list is
                // rebuilt from matchDetailList; otherwise only the Utils.getMatch result is shown,
                // and only if it is non-empty.
                if (!Utils.anyMatchSelected(Constant.NEW_MATCH_LIST)) {
                    setupRecyclerView(matchType,gameID,matchDetailList,rvMatch,ivRefresh,tvRefresh,mRefreshLayout);
                }else {
                    List<Match> list = Utils.getMatch(Constant.NEW_MATCH_LIST);
                    if (list.size() > 0) {
                        updateRecyclerView(Utils.getMatch(Constant.NEW_MATCH_LIST));
                    }
                }
            }
            Constant.isMatchDetailInfo = true;
        }

    }

    /**
     * The parameters shadow the fields of the same names. The lambda below captures these
     * parameter values, so pull-to-refresh keeps using the matchType and gameID from the first
     * setup.
     */
    public void setupRecyclerView(String matchType, int gameID, List<MatchDetail> matchDetailList , RecyclerView rvMatch , ImageView ivRefresh , TextView tvRefresh , SmartRefreshLayout mRefreshLayout) {
        List<Match> matchList = getMatchList(matchDetailList);
        matchList = removeDuplicateMatch(matchList);
        // Three passes: one Match per detail, drop repeated competition names, then attach each
        // competition's details to its Match.
        matchList = applyLeagueMatch(matchList,matchDetailList);

        // If grouping yields nothing, the adapter is not touched and the RecyclerView keeps its
        // previous rows.
        if (matchList.size() > 0) {
            if (adapter != null) {
                mainMatchAdapter.clear();
                mainMatchAdapter.updateList(matchList);
                adapter.notifyDataSetChanged();

                try {
                    rvMatch.scrollToPosition((0));
                } catch (Error err) {

                }
            } else {
                // The cast assumes the layout's refresh header is a ClassicsHeader;
                // Objects.requireNonNull throws if no header is set.
                ClassicsHeader mRefreshHeader = (ClassicsHeader)mRefreshLayout.getRefreshHeader();
                Objects.requireNonNull(mRefreshHeader).setLastUpdateTime(new Date(System.currentTimeMillis() - delta));
                mRefreshHeader.setTimeFormat(new SimpleDateFormat("最后更新： MM-dd HH:mm", Locale.getDefault()));
                mRefreshHeader.setTimeFormat(new DynamicTimeFormat("最后更新： %s"));
                ImageView progress = mRefreshHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
                Drawable drawable = progress.getDrawable();
                if (drawable instanceof LayerDrawable) {
                    drawable = ((LayerDrawable) drawable).getDrawable(0);
                }

                // This branch runs only on the first non-empty result, so the layout manager,
                // adapter and refresh listener are each installed once.
                rvMatch.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
                mainMatchAdapter = new MainMatchAdapter(this,matchList,false);
                adapter = mainMatchAdapter;
                rvMatch.setAdapter(adapter);

                mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
                    tvRefresh.setText(R.string.btnRefreshing);
                    ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();

                    mPresenter.getMatch(matchType,gameID);
                });
            }
        }
    }

    //先得知有幾種主Key的Match
    private List<Match> getMatchList(List<MatchDetail> list) {
        // Builds one Match per detail in response order, each with an empty detail list; for
        // details named A, B, A it returns three Matches, and removeDuplicateMatch later cuts them
        // to A, B.
        List<Match> matchList = new ArrayList<>();

        if (list.size() > 0) {
            for (int i=0 ; i<list.size() ; i++) {
                Match match = new Match();
                match.game_id = list.get(i).getGame_type_id();
                match.game_name = list.get(i).getCompetition_name();
                match.matchDetailList = new ArrayList<>();
                matchList.add(match);
            }
        }

        return matchList;
    }

    /**
     * Keeps the first Match for each game_name and drops later ones. The list is changed in place
     * and returned. The comparison ignores case, as applyLeagueMatch does.
     */
    private List<Match> removeDuplicateMatch(List<Match> matchList){
        // 雙重循環
        for(int i=0;i<matchList.size();i++){
            // Example: names X, x, Y, X. With i=0, index 1 (x) is removed and j steps back. The
            // list X, Y, X then has index 2 (X) removed, leaving X, Y.
            for(int j=i+1;j<matchList.size();j++){
                if(matchList.get(i).game_name.equalsIgnoreCase(matchList.get(j).game_name)){
                    //如果上面表示雙下相等
                    matchList.remove(j);
                    j--;// 注意要減1
                }
            }
        }
        return matchList;
    }

    /**
     * Adds to each Match every detail whose competition name equals its game_name, ignoring case,
     * in response order. Example: details A, B, A put details 0 and 2 under A and detail 1 under
     * B. Each detail is compared with every Match.
     */
    private List<Match> applyLeagueMatch(List<Match> matchList, List<MatchDetail> matchDetailList) {
        for (int i=0 ; i<matchList.size() ; i++) {
            String leagueName = matchList.get(i).game_name;
            for (int j=0 ; j<matchDetailList.size() ; j++) {
                if (leagueName.equalsIgnoreCase(matchDetailList.get(j).getCompetition_name()))
                    matchList.get(i).matchDetailList.add(matchDetailList.get(j));
            }
        }

        return matchList;
    }

    /**
     * Does nothing before setupRecyclerView has created the adapter.
     */
    public void updateRecyclerView(List<Match> list) {
        if (adapter != null) {
            mainMatchAdapter.clear();
            mainMatchAdapter.updateList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rlLeftIcon,R.id.rlBottomRefresh,R.id.rlSelectLeague,R.id.rlGameResult,
            R.id.rlMenu,R.id.rlFinalize,R.id.rlNoFinalize})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                onBackPressed();
                break;
            case R.id.rlBottomRefresh:
                // Starts the spinner and icon animation, then requests fresh data; getMatchSuc
                // ends the spinner.
                refreshing();
                mPresenter.getMatch(matchType,gameID);
                break;
            case R.id.rlMenu:
                if (isOpen) {
                    closeDialog();
                } else {
                    openDialog();
                }
                break;
            case R.id.rlGameResult:
                closeDialog();
                startActivity(new Intent(this,E_MatchResultActivity.class));
                break;
            case R.id.rlSelectLeague:
                closeDialog();
                // Passes the short title and the current matchDetailList to the league chooser
                // without finishing this screen.
                Utils.returnBundleIntentWithoutFinish(this, E_MainChooseLeagueActivity.class,titleShortName,matchDetailList);
                break;
            case R.id.rlNoFinalize:
                // Both transaction buttons need a login, and a logged-out user goes to the login
                // screen instead.
                if (!PrefUtils.isLogin(getApplication())) {
                    startActivity(Utils.returnIntent(this,E_LoginActivity.class));
                } else {
                    Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
                    // The "position" extra picks the tab: 0 for rlNoFinalize and 1 for rlFinalize.
                    intent.putExtra("position",0);
                    startActivity(intent);
                }
                break;
            case R.id.rlFinalize:
                if (!PrefUtils.isLogin(getApplication())) {
                    startActivity(Utils.returnIntent(this,E_LoginActivity.class));
                } else {
                    Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
                    intent.putExtra("position",1);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Sets the same icon as openDialog, so only isOpen and the panel's visibility differ between
     * the two.
     */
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

    private void refreshed() {
        mRefreshLayout.finishRefresh(true);
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshes);
    }

    @Override
    public void getMatchSuc(String json) {
        Type type = new TypeToken<List<MatchDetail>>() {
        }.getType();
        List<MatchDetail> matchDetailList1 = gson.fromJson(json, type);

        mRefreshLayout.finishRefresh(true);
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshes);

        if (matchDetailList1 != null) {
            // Both match-type branches run the same steps: replace matchDetailList, then either
            // rebuild the grouped list or show ivEmpty when it is empty.
            if (matchType.equalsIgnoreCase(getResources().getString(R.string.mainToday))) {
                if (matchDetailList != null) {
                    matchDetailList.clear();
                    matchDetailList.addAll(matchDetailList1);
                    if (matchDetailList.size() > 0) {
                        rvMatch.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        setupRecyclerView(matchType,gameID,matchDetailList,rvMatch,ivRefresh,tvRefresh,mRefreshLayout);
                    } else {
                        rvMatch.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvMatch.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                if (matchDetailList != null) {
                    matchDetailList.clear();
                    matchDetailList.addAll(matchDetailList1);
                    if (matchDetailList.size() > 0) {
                        rvMatch.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        setupRecyclerView(matchType,gameID,matchDetailList,rvMatch,ivRefresh,tvRefresh,mRefreshLayout);
                    } else {
                        rvMatch.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvMatch.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getMatchFail() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // RESULT_OK is set after super.onBackPressed has started finishing the activity.
        setResult(RESULT_OK);
    }

}

/*
 * Shows the esports match list for one selected game, grouped by league. Each resume can call
 * setupPage, which asks the presenter for the game tabs; the first tab, or a later tab click,
 * starts three match requests (today, early, in-play) whose callbacks each set a done flag, and
 * the list is rebuilt only once all three have answered. The merged matches are sorted and turned
 * into one Match per competition name holding its details, then pushed into a single adapter built
 * on the first pass. Static fields in Constant carry the chosen game title, the last merged list
 * and the league-filter result between this screen and the activities it opens.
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
import com.example.electronicsports.activity.E_BetComboPlacementActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_MainChooseLeagueActivity;
import com.example.electronicsports.activity.E_MatchResultActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.adapter.ExpandableAdapter;
import com.example.electronicsports.adapter.MainMatchAdapter;
import com.example.electronicsports.adapter.TopBarAdapter;
import com.example.electronicsports.contract.MainDateContract;
import com.example.electronicsports.custom.DynamicTimeFormat;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.Games;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.impl.ChangeMainTitle;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.presenter.MainDatePresenter;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.RecyclerViewKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * View side of MainDateContract: the presenter is bound in init, and its Suc/Fail callbacks below
 * write straight into the bound widgets.
 */
public class E_MainDateFragment extends BaseFragment<MainDatePresenter> implements MainDateContract.View {

    @BindView(R.id.rvTopBar)
    RecyclerView rvTopBar;
    @BindView(R.id.rvMoreGames)
    RecyclerView rvMoreGames;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Taken from mRefreshLayout on the first build in setupRecyclerView, where its last-update
     * time and format are set once.
     */
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    //<----//底部選單彈跳視窗
    @BindView(R.id.rlMenuDialog)
    RelativeLayout rlMenuDialog;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    //---->//
    @BindView(R.id.tvAmountOfTotalComboBetPlacement)
    TextView tvAmountOfTotalComboBetPlacement;

    boolean isVisible = false;
    boolean isInitView = false;
    boolean isFirstLoad = true;
    /**
     * Full name of the selected game, set from the first tab or from a clicked tab.
     */
    private String _gameName = "";
    /**
     * -1 means no game chosen yet; while it is -1, setupTopBarRecyclerView selects the first tab
     * and loads it, and afterwards a new tab list only highlights the tab matching
     * Constant.GAME_TITLE.
     */
    private int _gameID = -1;

    private ChangeMainTitle changeMainTitle;

    private MainMatchAdapter mainMatchAdapter;
    /**
     * Random offset in milliseconds below 7 days, that is 7*24*60*60*1000 = 604,800,000, which
     * still fits in an int; the refresh header shows its last update as now minus this offset.
     */
    private int delta = new Random().nextInt(7 * 24 * 60 * 60 * 1000); //7天以內的偏移量

    /**
     * Same object as mainMatchAdapter once built; null until the first setupRecyclerView, and the
     * null checks on it choose between first-time setup and replacing the contents.
     */
    ExpandableAdapter adapter;
    /**
     * Reloaded from preferences on every onResume; only its size is shown, in the bottom bar.
     */
    ArrayList<ComboBetPlacement> comboBetPlacementArrayList;

    /**
     * Tracks whether the bottom pop-up menu is showing, so the menu button can toggle it.
     */
    Boolean isOpen = false;
    /**
     * Reset to -1 by setupPage and set to the clicked tab's game id.
     */
    int gamesID = -1;

    private Gson gson = new GsonBuilder().create();

    //<----區分各遊戲類型
    private List<MatchDetail> matchDetailListToday = new ArrayList<>();
    /**
     * Each category list is replaced by its success callback; on failure the old list stays and is
     * merged again.
     */
    private List<MatchDetail> matchDetailListEarly = new ArrayList<>();
    private List<MatchDetail> matchDetailListInPlay = new ArrayList<>();
    /**
     * Reused for every merge and also stored in Constant.MATCH_DETAIL_LIST, so that static sees
     * each later clear and refill.
     */
    private List<MatchDetail> finalMatchDetailList = new ArrayList<>();

    /**
     * Done flags for the current round of three requests; refreshData clears them and each
     * callback sets its own.
     */
    private boolean isTodayLoadEnd = false;
    private boolean isEarlyLoadEnd = false;
    private boolean isInPlayLoadEnd = false;
    //---->

    public static E_MainDateFragment newInstance() {
        // The bundle holds no "type" entry, so getGamesTopSuc reading getInt("type") gets Bundle's
        // default 0 unless other arguments replace these.
        final Bundle args = new Bundle();
        final E_MainDateFragment fragment = new E_MainDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setChangeMainTitle(ChangeMainTitle changeMainTitle) {
        this.changeMainTitle = changeMainTitle;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_main_date;
    }

    @Override
    protected void init( View view) {
        // Binds the presenter to this view first, because every request below reports back through
        // this fragment's callbacks.
        mPresenter.setVAndActivity(this, this);

        isInitView = true;
        isFirstLoad = true;
        // Starts the header's refresh animation as soon as the view exists.
        mRefreshLayout.autoRefresh();//自動刷新
    }

    public void setupPage() {
        // Fragment.getResources needs an attached context and throws otherwise, so an unattached
        // call does nothing.
        if (!isAdded()) {
            return;
        }
        gamesID = -1;
        refreshing();
        // The tab list comes back in getGamesTopSuc or getGamesTopFail.
        mPresenter.getGamesTop(getResources().getString(R.string.mainEarly));
    }

    public void setupTopBarRecyclerView(List<Games> _gamesList, RecyclerView topBar, RecyclerView recyclerView, ImageView ivEmpty, SmartRefreshLayout mRefreshLayout, TextView tvRefresh, ImageView ivRefresh) {
        // Horizontal tab strip with one entry per game.
        topBar.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext(), RecyclerView.HORIZONTAL, false));
        topBar.setHasFixedSize(false);
        TopBarAdapter topBarAdapter = new TopBarAdapter(getActivity(), _gamesList, 0);
        topBar.setAdapter(topBarAdapter);
        topBarAdapter.setOnClickListener((position, clickedList) -> {
            topBarAdapter.updateLayout(position);
            topBarAdapter.notifyDataSetChanged();
            // Stored in Constant so a later tab rebuild can re-highlight this game and the league
            // chooser receives it.
            Constant.GAME_TITLE = clickedList.get(position).getGame_short_name();
            _gameName = clickedList.get(position).getGame_name();
            int clickedGameID = clickedList.get(position).getGame_id();
            // Clears the three lists only when the game changes, so a failed request can't show
            // the previous game's matches; re-clicking the same game keeps them as fallback.
            if (clickedGameID != _gameID) {
                matchDetailListToday = new ArrayList<>();
                matchDetailListEarly = new ArrayList<>();
                matchDetailListInPlay = new ArrayList<>();
            }
            // Must be set before refreshData, because the three requests read _gameID.
            _gameID = clickedGameID;
            ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
            tvRefresh.setText(R.string.btnRefreshing);
            ivRefresh.animate().rotationBy(360).setDuration(2000).setInterpolator(new LinearInterpolator()).start();
            refreshData(recyclerView, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
            gamesID = clickedList.get(position).getGame_id();
        });
        // An empty tab list leaves the selection and the match list unchanged.
        if (_gamesList.size() > 0) {
            // First load: the first tab becomes the selection and its matches are requested.
            if (_gamesList.get(0).getGame_name().length() > 0 && _gameID == -1) {
                Constant.GAME_TITLE = _gamesList.get(0).getGame_short_name();
                _gameName = _gamesList.get(0).getGame_name();
                _gameID = _gamesList.get(0).getGame_id();
                refreshData(recyclerView, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
            } else {
                // A game is already chosen: only the tab whose short name equals
                // Constant.GAME_TITLE is highlighted and scrolled into view; no data is requested
                // here.
                for (int i = 0; i < _gamesList.size(); i++) {
                    if (Constant.GAME_TITLE.equals(_gamesList.get(i).getGame_short_name())) {
                        topBarAdapter.updateLayout(i);
                        topBarAdapter.notifyDataSetChanged();
                        topBar.scrollToPosition(i);
                        break;
                    }
                }
            }
        }
    }

    private void refreshData(RecyclerView recyclerView, ImageView ivEmpty, SmartRefreshLayout mRefreshLayout, TextView tvRefresh, ImageView ivRefresh) {
        // Clearing the flags before the requests makes setupDateData wait for this round's three
        // answers.
        isTodayLoadEnd = false;
        isEarlyLoadEnd = false;
        isInPlayLoadEnd = false;

        // The three requests run independently; their callbacks can arrive in any order.
        mPresenter.getTodayMatch(getResources().getString(R.string.mainToday),_gameID, recyclerView, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
        mPresenter.getEarlyMatch(getResources().getString(R.string.mainEarly),_gameID, recyclerView, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
        mPresenter.getGamesInPlay(getResources().getString(R.string.mainInPlay), _gameID, recyclerView, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isAdded()) {
            return;
        }

        // Set after returning from the league chooser: a non-empty result replaces the list
        // directly, while an empty one reloads the whole page.
        if(Constant.NEW_MATCH_LISTs.size() > 0 && isChooseLesgue) {
            List<Match> matchList = Utils.getMatch(Constant.NEW_MATCH_LISTs);
            if(matchList.size() > 0) {
                updateRecyclerView(matchList);
            } else {
                setupPage();
            }
            // Emptied after use so the same league result is applied only once.
            Constant.NEW_MATCH_LISTs = new ArrayList<>();
            isChooseLesgue = false;
            needreflesh = false;
        } else if(needreflesh){
            setupPage();
        }
        // A missing stored list becomes empty, so the count shows 0.
        comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(getActivity()), "COMBO_PLACEMENT_KEY");
        if (comboBetPlacementArrayList == null) {
            comboBetPlacementArrayList = new ArrayList<>();
        }
        tvAmountOfTotalComboBetPlacement.setText(String.valueOf(comboBetPlacementArrayList.size()));
    }

    public void updateRecyclerView(List<Match> matchList) {
        // Does nothing until the first setupRecyclerView has created the adapter.
        if (adapter != null) {
            mainMatchAdapter.clear();
            mainMatchAdapter.updateList(matchList);
            if(matchList.size() > 0) {
                // Jumps back to the top only when there is something to show.
                rvMoreGames.scrollToPosition(0);
            }
        }
    }

    @Override
    public void getGamesTopSuc(String data) {
        try {
            // The anonymous TypeToken subclass keeps the generic List<Games> type so Gson can
            // build Games elements.
            Type listType = new TypeToken<List<Games>>() {
            }.getType();
            List<Games> gamesList = gson.fromJson(data, listType);
            RecyclerViewKit.getEarly(gamesList);
            if (rvTopBar != null) {
                // Skipped when the tab strip isn't bound.
                setupTopBarRecyclerView(gamesList, rvTopBar, rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
            }
            if (changeMainTitle != null) {
                changeMainTitle.changeTabTitle(getArguments().getInt("type"));
            }
        } catch (Exception e) {
            // Any exception here, including malformed JSON, ends in the system-notice dialog; the
            // tabs stay as they were.
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getGamesTopFail() {
        // Stops the header and restores the idle label; the match list is left untouched.
        mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshes);
    }

    @Override
    public void getTodayMatchSuc(List<MatchDetail> matchDetailList) {
        // Sets the flag before storing the list; setupDateData acts only when this was the last of
        // the three.
        isTodayLoadEnd = true;
        matchDetailListToday = matchDetailList;
        setupDateData(_gameID,rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    @Override
    public void getTodayMatchFail() {
        // The previous today list stays in place and is merged as is.
        isTodayLoadEnd = true;
        setupDateData(_gameID,rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    @Override
    public void getEarlyMatchSuc(List<MatchDetail> matchDetailList) {
        isEarlyLoadEnd = true;
        matchDetailListEarly = matchDetailList;
        setupDateData(_gameID,rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    @Override
    public void getEarlyMatchFail() {
        isEarlyLoadEnd = true;
        setupDateData(_gameID,rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    @Override
    public void getGamesInPlaySuc(List<MatchDetail> matchDetailList) {
        isInPlayLoadEnd = true;
        matchDetailListInPlay = matchDetailList;
        setupDateData(_gameID,rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    @Override
    public void getGamesInPlayFail() {
        isInPlayLoadEnd = true;
        setupDateData(_gameID,rvMoreGames, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    private void setupDateData(int gameID, RecyclerView recyclerView, ImageView ivEmpty, SmartRefreshLayout mRefreshLayout, TextView tvRefresh, ImageView ivRefresh) {
        // Waits until all three loads (today, early, in-play) have reported, success or failure,
        // and runs once the last one arrives. A failed load sets its flag but keeps that
        // category's list from the previous load of the same game, which is then merged again.
        if(isTodayLoadEnd & isEarlyLoadEnd & isInPlayLoadEnd) {
            mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
            ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
            tvRefresh.setText(R.string.btnRefreshes);
            // Order of the merge is today, early, in-play; the sort below then reorders by in-play
            // state.
            finalMatchDetailList.clear();
            finalMatchDetailList.addAll(matchDetailListToday);
            finalMatchDetailList.addAll(matchDetailListEarly);
            finalMatchDetailList.addAll(matchDetailListInPlay);
            Constant.MATCH_DETAIL_LIST = finalMatchDetailList;
            // Sorts finalMatchDetailList in place, so Constant.MATCH_DETAIL_LIST is sorted too.
            setupRecyclerView(recyclerView, compare(finalMatchDetailList), ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
        }
    }

    private List<MatchDetail> compare(List<MatchDetail> matchDetailList) {
        // Sorts in place with larger in_play values first; Collections.sort is stable, so items
        // with equal values keep their merge order (today before early before in-play).
        Collections.sort(matchDetailList, new Comparator<MatchDetail>() {
            @Override
            public int compare(MatchDetail o1, MatchDetail o2) {
                return o2.getIn_play().compareTo(o1.getIn_play());
            }
        });
        return matchDetailList;
    }

    @Override
    public void getMatchSuc(List<MatchDetail> matchDetailList) {
        // Single-list path: the given list is shown as received, with no merge or sort.
        mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        tvRefresh.setText(R.string.btnRefreshes);
        Constant.MATCH_DETAIL_LIST = matchDetailList;
        setupRecyclerView(rvMoreGames, matchDetailList, ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
    }

    @Override
    public void getMatchFail() {

    }

    private void setupRecyclerView(RecyclerView recyclerView, List<MatchDetail> matchDetailList, ImageView ivEmpty, SmartRefreshLayout mRefreshLayout, TextView tvRefresh, ImageView ivRefresh) {
        //過濾重複且遊戲名稱相同的物件
        List<Match> matchList = removeDuplicateMatch(getMatchList(matchDetailList));
        //將賽程放入對應的賽事項目
        matchList = applyLeagueMatch(matchList, matchDetailList);
        if (adapter != null) {
            mainMatchAdapter.clear();
            mainMatchAdapter.updateList(matchList);
        } else {
            // One-time setup on the first build: header, layout manager, adapter and
            // pull-to-refresh listener.
            mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
            // Shows the last update as up to 7 days before now, using delta.
            Objects.requireNonNull(mClassicsHeader).setLastUpdateTime(new Date(System.currentTimeMillis() - delta));
            mClassicsHeader.setTimeFormat(new SimpleDateFormat("最后更新： MM-dd HH:mm", Locale.getDefault()));
            mClassicsHeader.setTimeFormat(new DynamicTimeFormat("最后更新： %s"));
            ImageView progressView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
            Drawable mDrawableProgress = progressView.getDrawable();
            if (mDrawableProgress instanceof LayerDrawable) {
                Drawable progress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
            }

            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));

            // Later builds reuse this adapter through clear and updateList instead of creating a
            // new one.
            mainMatchAdapter = new MainMatchAdapter(getActivity(), matchList, true);
            adapter = mainMatchAdapter;
            recyclerView.setAdapter(adapter);

            // Pull-to-refresh marks needreflesh and reloads all three categories for the current
            // _gameID.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                needreflesh = true;
                ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
                tvRefresh.setText(R.string.btnRefreshing);
                ivRefresh.animate().rotationBy(360).setDuration(2000).setInterpolator(new LinearInterpolator()).start();
                refreshData(rvMoreGames, this.ivEmpty, mRefreshLayout, tvRefresh, ivRefresh);
            });
        }
        // An empty result shows the empty image and hides the list.
        if (matchList.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one Match per detail, with an empty detail list to be filled by applyLeagueMatch; an
     * empty input gives an empty result.
     */
    private List<Match> getMatchList(List<MatchDetail> matchDetailList) {
        List<Match> matchList = new ArrayList<>();
        if(matchDetailList.size() > 0){
            for(int i = 0; i < matchDetailList.size(); i++) {
                Match match = new Match();
                match.game_id = matchDetailList.get(i).getGame_type_id();
                // The competition name becomes the grouping key used by removeDuplicateMatch and
                // applyLeagueMatch.
                match.game_name = matchDetailList.get(i).getCompetition_name();
                match.game_time = CalendarKit.formatUTCENDate(matchDetailList.get(i).getEvent_date());
                match.matchDetailList = new ArrayList<>();
                matchList.add(match);
            }
        }
        return matchList;
    }

    /**
     * Keeps the first Match for each game_name and drops the later ones. Names are compared
     * ignoring case, as applyLeagueMatch compares them, so two names that differ only in case
     * make one group.
     */
    private List<Match> removeDuplicateMatch(List<Match> matchList) {
        //外循环，用来设定基准
        for (int i = 0; i < matchList.size(); i++) {
            //内循环，用来和基准判断
            //j等于i+1，因为每个if判断完成,就代表一个基准找到了重复元素,
            // 找到的重复元素要去除掉.如果j=0，就要把基准移除,下一轮再判断
            for (int j = i + 1; j < matchList.size(); j++) {
                if (matchList.get(i).game_name.equalsIgnoreCase(matchList.get(j).game_name)) {
                    //从j开始，一直到最后，都往左移动一个位置，j在加1，判断是不是重复元素，
                    // 如果是,则再往左移动一个位置，j还是不加1，判断是不是重复元素.....
                    matchList.remove(j);
                    j--;
                }
            }
        }
        return matchList;
    }

    /**
     * Compares every group with every detail, so the work grows with groups times details; a
     * detail goes to each group whose name matches it ignoring case, which after
     * removeDuplicateMatch is exactly one.
     */
    private List<Match> applyLeagueMatch(List<Match> matchList, List<MatchDetail> matchDetailList){
        for(int i = 0; i < matchList.size(); i++) {
            String leagueName = matchList.get(i).game_name;
            for(int j = 0; j < matchDetailList.size(); j++) {
                if(leagueName.equalsIgnoreCase(matchDetailList.get(j).getCompetition_name())) {
                    matchList.get(i).matchDetailList.add(matchDetailList.get(j));
                }
            }
        }
        return matchList;
    }

    @OnClick({R.id.rlNoFinalize,R.id.rlBetComboPlacement, R.id.rlBottomRefresh, R.id.rlMenu, R.id.rlGameResult, R.id.rlSelectLeague, R.id.rlFinalize})
    @Optional
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlBetComboPlacement) {
            startActivity(new Intent(Objects.requireNonNull(getActivity()), E_BetComboPlacementActivity.class));
        } else if (id == R.id.rlBottomRefresh) {
            // Marks that the next onResume should call setupPage as well.
            needreflesh = true;
            if (gamesID != -1) {
                refreshing();
            } else {
                refreshing();
            }
        } else if (id == R.id.rlMenu) {
            if (isOpen) {
                closeDialog();
            } else {
                openDialog();
            }
        } else if (id == R.id.rlGameResult) {
            startActivity(new Intent(getContext(), E_MatchResultActivity.class));
            closeDialog();
        } else if (id == R.id.rlSelectLeague) {
            // Tells onResume to read Constant.NEW_MATCH_LISTs when this screen returns.
            isChooseLesgue = true;
            closeDialog();
            // Hands the chooser the current game title and the last merged detail list.
            Utils.returnBundleIntentWithoutFinish(getActivity(), E_MainChooseLeagueActivity.class, Constant.GAME_TITLE,  Constant.MATCH_DETAIL_LIST);
        } else if (id == R.id.rlNoFinalize) {
            //未結算
            if(!isLogin()) {
                // Bet history needs a login, so a logged-out user is sent to the login screen
                // instead.
                startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
            } else {
                Intent intent = new Intent(getContext(), E_TransactionActivityForFragment.class);
                // The page index 0 opens the unsettled tab, and rlFinalize below passes 1 for the
                // settled tab.
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        } else if (id == R.id.rlFinalize) {
            //結算
            if(!isLogin()) {
                startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
            } else {
                Intent intent = new Intent(getContext(), E_TransactionActivityForFragment.class);
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Set by the league-menu click and cleared by onResume once the result is applied.
     */
    private boolean isChooseLesgue = false;
    /**
     * Starts true so the first onResume loads the page; pull-to-refresh and the bottom refresh
     * button set it again.
     */
    private boolean needreflesh = true;
    /**
     * Hides the pop-up menu and records it as closed, so the next menu click opens it.
     */
    private void closeDialog(){
        isOpen = false;
        rlMenuDialog.setVisibility(View.GONE);
        ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu_light_blue);
    }

    private void openDialog(){
        isOpen = true;
        rlMenuDialog.setVisibility(View.VISIBLE);
        ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu_light_blue);
    }

    private void refreshing(){
        // mRefreshLayout is null while the views aren't bound; then no refresh or animation
        // starts.
        if(mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
            ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
            tvRefresh.setText(R.string.btnRefreshing);
            // Spins the bottom refresh icon once over 2 seconds at constant speed while loading.
            ivRefresh.animate().rotationBy(360).setDuration(2000).setInterpolator(new LinearInterpolator()).start();
        }
    }

    public boolean isLogin() {
        // Login state is read from preferences through the Application; getActivity must not be
        // null here.
        return PrefUtils.isLogin(getActivity().getApplication());
    }
}

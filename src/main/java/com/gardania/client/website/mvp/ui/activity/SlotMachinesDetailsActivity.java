/*
 * Shows one platform's slot games. It reads a name, a platform id and a list of Pro entries from
 * the launching intent, draws the top bar and a three-column grid of Pro buttons, and asks the
 * presenter to load games. The presenter answers through handleMessage: code 36 carries the
 * GameInfo list, which is cached in gameInfoList and shown in a second grid chosen by the selected
 * Pro id. Clicking a Pro button asks the presenter to refill the game grid from the cached list.
 * Typing in the search view filters the game adapter, which exists only after a non-empty game
 * list has arrived.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.site.GameInfo;
import com.gardania.client.website.mvp.model.entity.bean.site.Pro;
import com.gardania.client.website.mvp.presenter.SlotMachinesDetailsPresenter;
import com.gardania.client.website.mvp.ui.adapter.PlatformGamesGridViewCustomAdapter;
import com.gardania.client.website.mvp.ui.adapter.TopButtonGamesGridViewCustomAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * ================================================
 * 电子游戏进入界面
 * <p>
 * ================================================
 */
public class SlotMachinesDetailsActivity extends SwipeBackBaseActivity<SlotMachinesDetailsPresenter> implements IView {
    //region ButterKnife
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvTopButton)
    RecyclerView rvTopButton;
    @BindView(R.id.rvPlatformGames)
    RecyclerView rvPlatformGames;
    @BindView(R.id.svGamesSlotMachines)
    SearchView svGamesSlotMachines;
    //endregion

    TopButtonGamesGridViewCustomAdapter topButtonGamesGridViewCustomAdapter;
    PlatformGamesGridViewCustomAdapter platformGamesGridViewCustomAdapter;
    /**
     * An empty name and a platform id of -1 act as "not given": initData loads nothing unless the
     * intent extras replace both.
     */
    private String slotMachinesName = "";
    private int platformID = -1;
    private List<Pro> proList;
    /**
     * Pro id that picks which games the grid shows first; it stays 0 unless the Pro list has at
     * least one entry.
     */
    private Long _slotGamesId = 0l;
    /**
     * Latest game list from the presenter; Pro button clicks reuse it instead of reloading, so
     * before message 36 arrives it is this empty list.
     */
    List<GameInfo> gameInfoList = new ArrayList<>();


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_slot_machines_details; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //接收前一个页面的跳转参数
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            slotMachinesName = extras.getString("value");
            // Bundle.getInt returns 0 when "value2" is absent, so a missing platform id still
            // passes the -1 check below.
            platformID = extras.getInt("value2");
            proList = (List<Pro>) extras.getSerializable("value3");
        }

        // Loading runs only with a presenter, a non-empty name and a platform id other than -1;
        // otherwise the screen keeps only its search view.
        if (mPresenter != null && slotMachinesName.length() > 0 && platformID != -1) {
            //描绘元素UI
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText, slotMachinesName);
            setupTopButton(proList, rvTopButton);
            // Only the first Pro is preselected, e.g. Pro ids [7, 9] give _slotGamesId 7.
            if (proList.size() > 0) {
                _slotGamesId = proList.get(0).getProId();
            }
            // The answer comes back later as message 36 in handleMessage.
            mPresenter.setupGames(PresenterKit.obtainMessage(this), platformID);
        }

        // Reaches the SearchView's inner text field by its AppCompat id so both typed text and
        // hint can be drawn white.
        EditText searchEditText = svGamesSlotMachines.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(android.R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(android.R.color.white));
        svGamesSlotMachines.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //游戏列表尚未加载时没有适配器
                if (platformGamesGridViewCustomAdapter != null) {
                    // Filtering runs on every keystroke against the adapter's current items.
                    platformGamesGridViewCustomAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }


    //region 顶部按钮
    private void setupTopButton(List<Pro> proList, RecyclerView recyclerView) {
        //描绘平台游戏RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns, scrolling vertically, the same grid shape as the game list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        //填入数据
        topButtonGamesGridViewCustomAdapter = new TopButtonGamesGridViewCustomAdapter(this, proList, 0);
        recyclerView.setAdapter(topButtonGamesGridViewCustomAdapter);
        topButtonGamesGridViewCustomAdapter.setOnClickListener((position, items) -> {
                    // Position -1 means no valid item, so such clicks change nothing.
                    if (position != -1) {
                        // After updateLayout(position), notifyDataSetChanged redraws every button
                        // so the whole grid reflects the new choice.
                        topButtonGamesGridViewCustomAdapter.updateLayout(position);
                        topButtonGamesGridViewCustomAdapter.notifyDataSetChanged();

                        // Passes whatever game adapter and gameInfoList the last message 36 left,
                        // plus the clicked Pro's id, so the presenter can regroup the games.
                        if (mPresenter != null)
                            mPresenter.updateAdapterList(platformGamesGridViewCustomAdapter, gameInfoList, items.get(position).getProId());
                    }
                }
        );
    }
    //endregion

    @Nullable
    @Override
    public SlotMachinesDetailsPresenter obtainPresenter() {
        return new SlotMachinesDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // -1 shows the system-issue alert, 36 delivers the game list; any other code is ignored.
        switch (message.what) {
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
            case 36:
                List<GameInfo> items = (List<GameInfo>) message.obj;
                // Stored even when empty so later button clicks work from the newest list.
                gameInfoList = items;
                // With no games, no adapter is created and the grid keeps its previous contents.
                if (items.size() > 0) {
                    setupRecyclerViewPlatformGames(PresenterKit.obtainMessage(this), items, _slotGamesId, rvPlatformGames, slotMachinesName, platformID);
                }
                break;
        }
    }

    /**
     * Sets up the layout manager and a new adapter each time a game list arrives. The grid shows
     * the list the presenter returns for items and _code, while the full list stays in
     * gameInfoList. The msg passed in is shared by every game click.
     */
    private void setupRecyclerViewPlatformGames(Message msg, List<GameInfo> items, Long _code, RecyclerView recyclerView, String slotMachinesName, int platformID) {
        //描绘平台游戏RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        if (mPresenter != null) {
            //填入数据
            platformGamesGridViewCustomAdapter = new PlatformGamesGridViewCustomAdapter(this, mPresenter.setupGamesListBasedOnCode(items, _code), slotMachinesName);
            recyclerView.setAdapter(platformGamesGridViewCustomAdapter);
            platformGamesGridViewCustomAdapter.setOnClickListener((position, games) -> {
                //进入游戏
                mPresenter.intent(msg, games.get(position).getGameCode(), slotMachinesName);
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.rlLeftIcon)
    @Optional
    public void onClick(View v) {
        // The back icon closes this screen.
        if (v.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }
}

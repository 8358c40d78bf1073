/*
 * Shows a tab of game rows in a pull-to-refresh list, picking the today, early or in-play variant
 * from the "type" argument set by getInstance. Each resume or pull asks MainTodayPresenter for
 * games, and the today tab (type 0) also asks for the champion tray; the presenter answers through
 * the getData and GetChampionTray callbacks. Game results rebuild the shared datas list, and the
 * today tab puts the gamesChampion row first, while tray results only edit that row in place.
 * After a rebuild, the tab's count is stored in a Constant field and the title listener, if one is
 * set, is told which tab changed.
 */
package com.example.electronicsports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_ChampionPlateActivity;
import com.example.electronicsports.activity.E_MainMatchActivity;
import com.example.electronicsports.adapter.TodayAdapter;
import com.example.electronicsports.contract.MainTodayContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.Functions;
import com.example.electronicsports.custom.viewholder.data.Games;
import com.example.electronicsports.impl.ChangeMainTitle;
import com.example.electronicsports.model.ChampionTrayEntity;
import com.example.electronicsports.presenter.MainTodayPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.RecyclerViewKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class E_MainTodayFragment extends BaseFragment<MainTodayPresenter> implements OnRefreshListener, TodayAdapter.AdapterOnClickListener, MainTodayContract.View {

    @BindView(R.id.rvToday)
    RecyclerView rvToday;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TodayAdapter todayAdapter;
    /**
     * The same list object is handed to TodayAdapter in init and is only cleared and refilled in
     * place after that, so the adapter and the click handler read the same rows.
     */
    private List<Games> datas = new ArrayList<>();
    private List<ChampionTrayEntity> championTrayDatas = new ArrayList<>();
    private List<Games> games;

    private int fragmentType;
    /**
     * Holds the raw tray JSON string, not a parsed entity; it is passed unchanged to the champion
     * plate activity, and when non-null it lets setTotalList subtract the tray size from TODAY.
     */
    private String championTrayEntity;
    private Gson gson = new GsonBuilder().create();

    /**
     * One object is reused for the whole life of the fragment; row 0 is matched by reference, so
     * its fields are edited in place rather than replaced.
     */
    private Games gamesChampion;
    /**
     * The type is kept in the arguments bundle, so init, setupPage, onRefresh and setTotalList
     * read it back through getArguments instead of getting it from a constructor.
     */
    public static E_MainTodayFragment getInstance(int type){
        E_MainTodayFragment e_mainTodayFragment = new E_MainTodayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        e_mainTodayFragment.setArguments(bundle);
        return e_mainTodayFragment;
    }

    private ChangeMainTitle changeMainTitle;
    public void setChangeMainTitle(ChangeMainTitle changeMainTitle){
        this.changeMainTitle = changeMainTitle;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_main_today;
    }

    @Override
    protected void init(View view) {
        if(!isAdded()){
            return;
        }
        // This is a placeholder champion row with a zero count. The click handler recognises
        // this object at row 0.
        gamesChampion = new Games();
        gamesChampion.setEvent_count(0);
        // championTrayDatas is still the empty list here, so this resets IN_Champion to zero until
        // a tray arrives.
        Constant.IN_Champion = championTrayDatas.size();
        gamesChampion.setGame_pictures(Functions.initImage(getActivity(), "OUTRIGHT"));
        gamesChampion.setGame_short_name(getResources().getString(R.string.gamesLabel18));

        mPresenter.setVAndActivity(this, this);

        // getArguments returns null if the fragment was built without getInstance, and this line
        // would then throw.
        fragmentType = getArguments().getInt("type");
        mRefreshLayout.setOnRefreshListener(this);
        rvToday.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        ((SimpleItemAnimator)rvToday.getItemAnimator()).setSupportsChangeAnimations(false);
        rvToday.getItemAnimator().setChangeDuration(0L);
        rvToday.setHasFixedSize(true);
        todayAdapter = new TodayAdapter(getContext(), datas);
        todayAdapter.setOnClickListener(this);
        todayAdapter.setHasStableIds(true);
        rvToday.setAdapter(todayAdapter);

        // The refresh listener and adapter must be set first, because autoRefresh starts a refresh
        // that reaches onRefresh and then the presenter callbacks, which fill datas and notify the
        // adapter.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isAdded()){
            return;
        }
        // Reloads on every resume, so coming back from the match or plate activity started with
        // request code 4098 fetches the list again.
        setupPage();
    }

    /**
     * Sends the same requests as onRefresh; only type 0 fetches the champion tray, so other tabs
     * never get a filled champion row.
     */
    public void setupPage(){
        mPresenter.getData(fragmentType);
        if(getArguments().getInt("type") == 0){
            mPresenter.GetChampionTray(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getData(fragmentType);
        if(getArguments().getInt("type") == 0){
            mPresenter.GetChampionTray(true);
        }
    }

    @Override
    public void onClickListener(int position, List<Games> datas) {
        try {
            // The passed list is ignored in favour of this.datas. Type 0 opens matches with the
            // mainToday label and type 1 with mainEarly; other types have no branch, so a click
            // there does nothing.
            if(fragmentType == 0){
                if(position == 0){
                    // Row 0 opens the champion plate whenever it holds gamesChampion, even after
                    // GetChampionTraySuc overwrites its name with the first market name.
                    if(this.datas.get(0) == gamesChampion){
                        Intent intent = new Intent(getContext(), E_ChampionPlateActivity.class);
                        intent.putExtra("data", championTrayEntity);
                        startActivityForResult(intent, 4098);
                    }else{
                        Utils.returnBundleIntentWithoutFinishForResult(this, E_MainMatchActivity.class, this.datas.get(position).getGame_short_name(), this.datas.get(position).getGame_name(), this.datas.get(position).getGame_id(), getResources().getString(R.string.mainToday), 4098);
                    }
                }else{
                    Utils.returnBundleIntentWithoutFinishForResult(this, E_MainMatchActivity.class, this.datas.get(position).getGame_short_name(), this.datas.get(position).getGame_name(), this.datas.get(position).getGame_id(), getResources().getString(R.string.mainToday), 4098);
                }
            }else if(fragmentType == 1){
                Utils.returnBundleIntentWithoutFinishForResult(this, E_MainMatchActivity.class, this.datas.get(position).getGame_short_name(), this.datas.get(position).getGame_name(), this.datas.get(position).getGame_id(), getResources().getString(R.string.mainEarly), 4098);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getDataSuc(List<Games> games) {
        this.games = games;
        setTotalList();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getDataFail() {
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void GetChampionTraySuc(String json) {
        championTrayEntity = json;
        Type type = new TypeToken<List<ChampionTrayEntity>>(){}.getType();
        championTrayDatas = gson.fromJson(json, type);
        // A null or empty tray resets the champion row count to zero and leaves the rest of
        // gamesChampion and IN_Champion as they were. The raw json is still kept for the plate
        // activity.
        if(championTrayDatas == null || championTrayDatas.size() == 0){
            gamesChampion.setEvent_count(0);
            todayAdapter.notifyDataSetChanged();
            return;
        }

        // Row 0 now shows the tray size as its count, plus the first entry's market name and
        // picture; notifyDataSetChanged redraws it because datas holds this same object.
        gamesChampion.setEvent_count(championTrayDatas.size());
        Constant.IN_Champion = championTrayDatas.size();
        gamesChampion.setGame_pictures(Functions.initImage(getActivity(), championTrayDatas.get(0).getGame_market_name()));
        gamesChampion.setGame_short_name(championTrayDatas.get(0).getGame_market_name());

        todayAdapter.notifyDataSetChanged();
    }

    @Override
    public void GetChampionTrayFail() {
        // Only stops the refresh indicator; row 0 keeps whatever tray data it had before.
        mRefreshLayout.finishRefresh();
    }

    /**
     * Null or empty games return early without clearing datas, so the earlier rows stay on screen
     * and neither the tab count nor the title is updated.
     */
    private void setTotalList() {
        if(fragmentType == 0){
            if(games == null || games.size() == 0){
                todayAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                return;
            }
            // The today tab lists the champion (outright) entry first
            this.datas.clear();
            this.datas.add(gamesChampion);
            this.datas.addAll(games);
            todayAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }else{
            if(games == null || games.size() == 0){
                todayAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                return;
            }
            this.datas.clear();
            this.datas.addAll(games);
            todayAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }

        switch (fragmentType){
            case 0:
                // TODAY is counted over datas, which includes gamesChampion, and the tray size is
                // subtracted when a tray has been parsed; for example, a count of 12 with a
                // 3-entry tray stores 9. The tray size used is the one known when the games
                // arrive, so a tray that loads later changes row 0 but not TODAY.
                Constant.TODAY = RecyclerViewKit.getToday(datas);
                if(championTrayEntity != null && championTrayDatas != null && championTrayDatas.size() != 0){
                    Constant.TODAY = Constant.TODAY - championTrayDatas.size();
                }
                break;
            case 1:
                Constant.EARLY = RecyclerViewKit.getEarly(datas);
                break;
            case 2:
                Constant.IN_PLAY = RecyclerViewKit.getInPlay(datas);
                break;
        }
        // Runs only after this tab's Constant count is stored, and only if setChangeMainTitle
        // supplied a listener.
        if(changeMainTitle != null){
            changeMainTitle.changeTabTitle(getArguments().getInt("type"));
        }
    }
}

/*
 * Shows one day's match results as a list, with pull-to-refresh, previous and next day buttons,
 * and shortcuts to bet history, game selection and a menu popup. init sets the date to today,
 * disables the next-day button and calls autoRefresh, whose listener runs getData. getData
 * requests results for gameId and tempDateStr, and its callback keeps only matches allowed by
 * Constant.Mian_date_game_type_other before passing them to the adapter. tempDateStr is the state
 * read by every request and moved by the day buttons. A ChooseGameType event from mRxManager also
 * triggers a refresh.
 */
package com.example.electronicsports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity_v4.E_V4_GamesActivity;
import com.example.electronicsports.adapter.MatchResultDataAdapter;
import com.example.electronicsports.api.GameResultApi;
import com.example.electronicsports.custom.pop.HpResultPop_V4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class E_MatchResultActivity extends BaseActivity {

    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.match_result_lastday_tv)
    TextView tv_timeYesterday;
    @BindView(R.id.match_result_today_tv)
    TextView tv_timeToday;
    @BindView(R.id.match_result_afterday_tv)
    TextView tv_timeTomorrow;

    @BindView(R.id.rvMatchResultRV)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Gson gson = new GsonBuilder().create();
    /**
     * The date currently shown; set to today in init, moved one day at a time by the day buttons,
     * and sent with each request.
     */
    private String tempDateStr = "";
    private MatchResultDataAdapter matchResultDataAdapter;
    private String gameId="";
    /**
     * Filtered results of the latest response; it is cleared and refilled on each response, and a
     * row's expanded flag is flipped in place when its toggle is tapped.
     */
    private List<MatchListDataEntity> matchListDataEntity=new ArrayList<>();
    @Override
    protected int getViewResId() {
        return R.layout.e_activity_match_result;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("赛果");
        tempDateStr = CalendarKit.getTodayDate();
        tv_timeToday.setText(tempDateStr);
        // Next day starts disabled because the shown date is today.
        tv_timeTomorrow.setEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
        // autoRefresh runs the refresh listener set just above, which is what loads the first
        // data; the listener must be set before this call.
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RVGridDividerItemDecoration(this, PhoneUtil.dp2px(this, 4), Color.parseColor("#12141D")));
        // Only clicks from img_up_down are handled; other views routed here are ignored.
        matchResultDataAdapter = new MatchResultDataAdapter(tempDateStr, this, this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_up_down) {
                    // Relies on the tapped view's tag holding the row position as an Integer; any
                    // other tag makes this cast throw.
                    int pos = (int) v.getTag();
                    // Flips the row's expanded flag, then pushes the whole list again so the
                    // adapter redraws with the new state.
                    matchListDataEntity.get(pos).setUpOrDown(!matchListDataEntity.get(pos).isUpOrDown());
                    matchResultDataAdapter.setData(matchListDataEntity);
                }
            }
        });
        //如果没有数据显示的空界面
        matchResultDataAdapter.setEmptyView(R.layout.e_empty_tips);
        matchResultDataAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        recyclerView.setAdapter(matchResultDataAdapter);

        // Reloads when a game type choice is broadcast, for example after returning from the game
        // chooser.
        mRxManager.on(getResources().getString(R.string.ChooseGameType), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                refreshLayout.autoRefresh();
            }
        });
    }
    /**
     * 获取数据
     */
    private void getData() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String res) {
                LogUtils.e(tag, "onNext: " + res);
                // Stopping the spinner before parsing means it still stops even if parsing the
                // body throws.
                refreshLayout.finishRefresh();//刷新结束  调用后会自动停止转动的圆圈
                if (res != null) {
                    // An empty object body is turned into an empty array, since Gson cannot read
                    // "{}" as a List and would throw.
                    if ("[]".equals(res) || "{}".equals(res)) {
                        res = "[]";
                    }
                    Type entityType = new TypeToken<List<MatchListDataEntity>>() {
                    }.getType();
                    List<MatchListDataEntity> responseData = gson.fromJson(res, entityType);
                    // Clearing first drops the previous day's rows; if the response is empty the
                    // list stays empty and the adapter shows its empty view.
                    matchListDataEntity.clear();
                    if (responseData!=null&&responseData.size()>0){
                        for (int i = 0; i < responseData.size(); i++) {
                            // The allowed game ids come from a comma-separated constant, rebuilt
                            // on every pass. If "-1" is among them, every match is kept; otherwise
                            // a match is kept only when its game_id is listed. For example, with
                            // "3,5" only game_id "3" or "5" pass.
                            List<String> arrayList = Arrays.asList(Constant.Mian_date_game_type_other.split(","));
                            if(arrayList.contains("-1")|| arrayList.contains(responseData.get(i).getGame_id())){
                                matchListDataEntity.add(responseData.get(i));
                            }
                        }

                        // Adds each kept match's markets object to its getMarketsBeanAll
                        // collection before display.
                        for (int i = 0; i < matchListDataEntity.size(); i++) {
                            matchListDataEntity.get(i).getMarketsBeanAll().add( matchListDataEntity.get(i).getMarkets());
                        }
                    }

                    // This also runs when the filter kept nothing, so the empty view appears. A
                    // null body skips it, leaving the old rows on screen.
                    matchResultDataAdapter.setData(matchListDataEntity);
                }

            }

            @Override
            public void onError(String tag, Throwable e) {
                // The spinner is stopped on error too; the list keeps its previous data.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                refreshLayout.finishRefresh();//刷新结束  调用后会自动停止转动的圆圈
            }
        };

        // The request carries the current gameId and tempDateStr, so date changes must be made
        // before autoRefresh triggers this.
        HttpManager.getInstance().doHttpDealString(new GameResultApi("GameResultApi", gameId, tempDateStr, httpOnNextListener, E_MatchResultActivity.this), "");

    }


    /**
     * The today label and the menu, bottom refresh, finalize and game chooser containers all route
     * here; the today label has no case, so its clicks do nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.match_result_lastday_tv, R.id.match_result_afterday_tv, R.id.match_result_today_tv,
            R.id.rlBottomRefresh, R.id.rlMenu,R.id.rlNoFinalize,R.id.rlFinalize,
            R.id.rlLeftIcon, R.id.choose_game_rl})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_result_lastday_tv:
                // After stepping back a day the shown date is before today, so next day is enabled
                // again.
                tempDateStr = CalendarKit.getBeforeDayDate(tempDateStr);
                tv_timeTomorrow.setEnabled(true);
                tv_timeToday.setText(tempDateStr);
                refreshLayout.autoRefresh();
                break;
            case R.id.match_result_afterday_tv:
                // Compares the shown text with today. When they match, next day is disabled and
                // nothing loads; otherwise the date steps forward and reloads. Tracing from
                // yesterday: one tap shows today with the button still enabled, and a second tap
                // disables it.
                if (tv_timeToday.getText().equals(CalendarKit.getTodayDate())) {
                    tv_timeTomorrow.setEnabled(false);
                } else {
                    tempDateStr = CalendarKit.getAfterDayDate(tempDateStr);
                    tv_timeToday.setText(tempDateStr);
                    refreshLayout.autoRefresh();
                }
                break;
            case R.id.rlBottomRefresh:
                refreshLayout.autoRefresh();
                break;
            case R.id.rlNoFinalize:
                // Position 0 and 1 are passed to the transaction screen for the not-finalized and
                // finalized entries respectively.
                jumpBetsHistoryAction(0);
                break;
            case R.id.rlFinalize:
                jumpBetsHistoryAction(1);
                break;
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.choose_game_rl:
                // Opens the game chooser with the current allowed-game list; its choice comes back
                // through the ChooseGameType event.
                Intent intent = new Intent(this, E_V4_GamesActivity.class);
                intent.putExtra("timing","inplay");
                intent.putExtra("date","");
                intent.putExtra("isHideNum",true);
                intent.putExtra("choosetype", Constant.Mian_date_game_type_other);
                startActivity(intent);
                break;
            case R.id.rlMenu:
                new HpResultPop_V4(this,false).showPopupWindow(v);
                break;
        }
    }

    /**
     * Without a login the user is sent to the login screen and the history screen is not opened.
     */
    private void jumpBetsHistoryAction(int position){
        if (!PrefUtils.isLogin(getApplication())) {
            Intent mIntent = Utils.returnIntent(this, E_LoginActivity.class);
            startActivity(mIntent);
            return;
        }

        Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
        intent.putExtra("position",position);
        startActivity(intent);
    }
}

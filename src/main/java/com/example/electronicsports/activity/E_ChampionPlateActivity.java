/*
 * Shows the champion-tray list for betting and keeps it refreshed on a six-second cycle. The first
 * list comes as JSON from the launching intent's "data" extra. onResume, pull-to-refresh, the
 * bottom refresh button and each bet result call callMatch. When a login token exists, callMatch
 * fetches the balance first and then the tray; otherwise it fetches the tray directly. Each
 * successful tray load calls refreshed, which posts runnable and starts a countdown, and runnable
 * fetches the tray again. The loop continues until refreshing, isBetting or onDestroy removes the
 * pending runnable and cancels the countdown; onStop stops it and onResume starts it again.
 */
package com.example.electronicsports.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.ChampionPlateAdapter;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.api.GetChampionTrayApi;
import com.example.electronicsports.contract.ChampionPlateContract;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.custom.viewholder.data.PlacementSuccess;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ChampionTrayEntity;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.ChampionPlatePresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class E_ChampionPlateActivity extends BaseActivity<ChampionPlatePresenter>
    implements ChampionPlateContract.View, ChampionPlateAdapter.ImpCheckBettingButton {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The tray list currently shown by the adapter. It is replaced on each successful fetch, with
     * the per-row hite flag carried over by position.
     */
    private List<ChampionTrayEntity> championTrayData;

    private UserInfoEntity login;

    /**
     * Raw JSON of the latest list, taken first from the intent and then from each successful tray
     * response.
     */
    private String data;

    private Balance eBalance;

    /**
     * Stays empty when init finds no login info, and callMatch then skips the balance request.
     */
    String token = "";

    /**
     * runnable is posted six seconds after each successful tray load. It re-fetches only the tray,
     * so the balance is refreshed only by the paths that go through callMatch.
     */
    final Handler refreshHandler = new Handler();
    Runnable runnable = () -> {
        //刷新转圈
        refreshing();
        GetChampionTray( true);
    };
    /**
     * Countdown shown in tvCountDown during the six-second wait. It is null until the first
     * successful load.
     */
    CountDownTimer cTimer = null;

    private Gson gson = new GsonBuilder().create();//序列化对象

    /**
     * Request handles are kept so that onDestroy can cancel them. isBetting cancels only the tray
     * request.
     */
    private ProgressSubscriber balancePs;// 余额
    private ProgressSubscriber getChampionTrayApi;
    private ChampionPlateAdapter championPlateAdapter;

    @OnClick({R.id.ivLeftIcon,R.id.rlBottomRefresh,R.id.rlNoFinalize,R.id.rlFinalize})
    public void onViewClicked(View view){
        if(R.id.ivLeftIcon == view.getId()){
            onBackPressed();
        }
        else if(R.id.rlBottomRefresh == view.getId()){
            // Works the same way as pull-to-refresh. It shows the spinning state and drops any
            // pending auto-refresh, then starts a new balance/tray round.
            refreshing();
            callMatch();
        }
        else if (view.getId() == R.id.rlNoFinalize) {
            if(!isLogin()) {
                startActivity(Utils.returnIntent(this, E_LoginActivity.class));
                return;
            }
            Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.rlFinalize) {
            if(!isLogin()) {
                startActivity(Utils.returnIntent(this, E_LoginActivity.class));
                return;
            }
            Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
            intent.putExtra("position", 1);
            startActivity(intent);
        }
    }

    public boolean isLogin() {
        return PrefUtils.isLogin(getApplication());
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_champion_plate;
    }

    @Override
    protected void init() {
        mPresenter.setVAndActivity(this,this);
        // The token is taken from the stored login info at init time and decides the path
        // callMatch takes.
        login = Utils.getLoginInfo(Objects.requireNonNull(this).getApplication());
        if (login != null)
            token = login.getToken();

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("冠军盘");
        ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu);

        data = getIntent().getStringExtra("data");
        // The TypeToken keeps the generic List<ChampionTrayEntity> type, so Gson builds entity
        // objects rather than maps.
        Type type = new TypeToken<List<ChampionTrayEntity>>() {
        }.getType();
        championTrayData = gson.fromJson(data, type);

        rv.setLayoutManager(new LinearLayoutManager(this));
        championPlateAdapter = new ChampionPlateAdapter(this,this);
        championPlateAdapter.setOnCheckBettingButtonListener(this);
        championPlateAdapter.setEmptyView(R.layout.e_empty_tips);
        championPlateAdapter.setEmptyTips(R.id.tv_emptyTips,"暂无数据");
        rv.setAdapter(championPlateAdapter);
        championPlateAdapter.setData(championTrayData);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新转圈
                refreshing();
                callMatch();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts a fresh round, which restarts the auto-refresh
        // cycle that onStop stopped.
        refreshing();
        callMatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isBetting cancels the tray request, the pending runnable and the countdown, so no
        // refresh runs while the screen is not visible.
        isBetting();
    }

    /**
     * Shows the outcome of a bet. control 0 is success with a PlacementSuccess payload and 1 is
     * failure with a PlacementFailed payload; any other value shows no dialog. Every path ends by
     * starting a refresh round, so the balance and odds are reloaded after the bet.
     */
    public void MainDetailAdapterHD(int control, Object result, BetTipsEntity datas) {
        if (control == 0) {//成功
            PlacementSuccess placementSuccess = (PlacementSuccess) result;
            if (placementSuccess != null) {
                // The success text joins the competition and event names, the bet type name
                // translated through PrefUtils getJsonFile with quotes removed, and the potential
                // winnings, separated by blank lines.
                PromptAlertDialogKit.customAlertDialogHasTipsGuanjun(control, this,
                        this.getResources().getString(R.string.msg_bet_done), placementSuccess.getCompetition_name() + "\n\n"
                                + placementSuccess.getEvent_name() + "\n\n"
                                + PrefUtils.getInstance(Objects.requireNonNull(this).getApplication()).getJsonFile(placementSuccess.getBet_type_name()).replace("\"", "") + "\n\n"
                                + getResources().getString(R.string.amountMayBeWinLabel) + ":" + placementSuccess.getPotential_winning(),
                        getResources().getString(R.string.btnClose), datas);
            } else {
                // A null success payload still reports success, using the generic success message.
                PromptAlertDialogKit.customAlertDialogHasTipsGuanjun(control, this,
                        this.getResources().getString(R.string.msg_bet_done), this.getResources().getString(R.string.msg_bet_success),
                        getResources().getString(R.string.btnClose), datas);
            }
        } else if (control == 1) {//失败

            PlacementFailed placementFailed = (PlacementFailed) result;

            if (placementFailed != null) {
                // Null msg or value fields become empty strings, so the contains check and the
                // string building below never see null.
                String msg = "", str = "";
                if (placementFailed.msg != null) {
                    msg = placementFailed.msg;
                }
                if (placementFailed.value != null) {
                    str = placementFailed.value;
                }

                // A server message containing "Lowest bet" is replaced by a fixed minimum-bet
                // text. Other messages are translated through getJsonFile and followed by the
                // value, which is shown as odds when it is numeric.
                if (msg.contains("Lowest bet")) {
                    PromptAlertDialogKit.customAlertDialogHasTipsGuanjun(control, this,
                            this.getResources().getString(R.string.msg_bet_failed), "最低投注必须是10.00",
                            getResources().getString(R.string.btnClose), datas);
                } else {
                    PromptAlertDialogKit.customAlertDialogHasTips(control, this,
                            this.getResources().getString(R.string.msg_bet_failed),
                            PrefUtils.getInstance(getApplication()).getJsonFile(msg).replace("\"", "") + " " + oddsValue(str),
                            getResources().getString(R.string.btnClose), datas);
                }
            } else {
                // A failure with no payload shows the generic system error dialog.
                PromptAlertDialogKit.customAlertDialog(this, this.getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_error), getResources().getString(R.string.btnClose));
            }
        }
        //刷新转圈
        refreshing();
        callMatch();
    }

    /**
     * Numeric strings are converted by Utils.calOdds, and anything else is returned unchanged.
     */
    private String oddsValue(String value) {
        return MathUtils.stringIsNum(value) ? Utils.calOdds(value) : value;
    }

    @Override
    public void GetChampionTraySuc(String data) {
        this.data = data;
        {
            Type type = new TypeToken<List<ChampionTrayEntity>>() {
            }.getType();
            List<ChampionTrayEntity> list = gson.fromJson(data, type);
            // Copies the hite flag by index from the old list to the new one, looping over the old
            // list's length and skipping positions the new list lacks. For example, with 3 old
            // rows and 2 new rows, rows 0 and 1 keep their flags and row 2's flag is dropped. The
            // flag follows the position, not the entity.
            for (int i = 0; i < championTrayData.size(); i++) {
                if (list.size() > i)
                    list.get(i).setHite(championTrayData.get(i).isHite());
            }
            championTrayData = list;
            championPlateAdapter.setData(championTrayData);
            // refreshing cancels the previous countdown and runnable, and refreshed then starts a
            // new six-second cycle. The new cycle replaces the old one rather than running beside
            // it.
            refreshing();
            refreshed();
        }
    }

    @Override
    public void GetChampionTrayFail() {
        // A failed tray request stops the cycle, and nothing schedules it again until the next
        // path through callMatch.
        isBetting();
    }

    @Override
    public void getBalanceDJSuc(String result) {
        try {
            Type type = new TypeToken<BaseResultEntity<Balance>>() {
            }.getType();
            BaseResultEntity<Balance> baseResultEntity = gson.fromJson(result, type);

            // Code 0 is success: the balance goes to the adapter and the tray is fetched, which
            // continues the cycle. With null data no tray request is made, so no new cycle is
            // scheduled. The response is saved by SaveBalanceUtils for every code-0 result.
            if (baseResultEntity.getCode() == 0) {
                if (baseResultEntity.getData() != null) {
                    eBalance = baseResultEntity.getData();

                    if (eBalance != null) {
                        championPlateAdapter.setbalance(eBalance);
                    }
                    //--这里要刷新冠军盘数据
                    GetChampionTray( true);
                }
                SaveBalanceUtils.save(baseResultEntity, this);

            } else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                isBetting();
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),this,
                        this.getResources().getString(R.string.msg_system_notice), this.getResources().getString(R.string.msg_session_out),
                        this.getResources().getString(R.string.btnConfirm));
                tvRefresh.setText(R.string.btnRefreshes);
            } else {
                isBetting();
                Utils.presenterKitFail(this,this.getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(),
                        this.getResources().getString(R.string.btnConfirm));
                tvRefresh.setText(R.string.btnRefreshes);
            }
        } catch (Exception e) {
            isBetting();
            Utils.presenterKitFail(this,this.getResources().getString(R.string.msg_system_notice),
                    this.getResources().getString(R.string.msg_system_issues), this.getResources().getString(R.string.btnConfirm));
            tvRefresh.setText(R.string.btnRefreshes);
        }
    }

    @Override
    public void getBalanceDJFail() {

    }

    private void refreshed() {
        // Returns early when these bound views are null, so a late network callback leaves the
        // views alone.
        if(tvRefresh == null || tvCountDown == null)
            return;

        mRefreshLayout.finishRefresh(true);
        tvCountDown.setVisibility(View.GONE);
        tvRefresh.setText(R.string.btnRefreshes);
        ivRefresh.setImageResource(R.drawable.drawable_count_down_blue);

        // The runnable and the countdown both run for 6000 ms. The runnable's call to refreshing
        // cancels the countdown, so the two end together.
        refreshHandler.postDelayed(runnable, 6000L);
        // The countdown ticks every 100 ms. toSeconds truncates, so 5,400 ms left shows 5 and the
        // last partial second shows 0.
        cTimer = new CountDownTimer(6000L, 100) {
            public void onTick(long millisUntilFinished) {
                if (tvCountDown != null) {
                    tvCountDown.setVisibility(View.VISIBLE);
                    // The same whole-second value is also stored in the static Constant.TIMER.
                    Constant.TIMER = Integer.valueOf(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                    tvCountDown.setText(String.format(Locale.getDefault(),"%d",TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }
            }

            public void onFinish() {
                if (tvCountDown != null)
                    tvCountDown.setVisibility(View.GONE);
            }
        };
        cTimer.start();
    }

    private void refreshing() {
        if(tvRefresh == null || tvCountDown == null)
            return;

        tvCountDown.setVisibility(View.GONE);

        tvRefresh.setText(R.string.btnRefreshing);
        ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
        // rotationBy adds one full turn over 1000 ms on each call, relative to the current
        // rotation.
        ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
        // The runnable is removed only inside this check. refreshed is the only method that posts
        // it, and refreshed also sets cTimer, so when cTimer is null nothing has been posted.
        if (cTimer != null) {
            cTimer.cancel();
            refreshHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
    }


    @Override
    public void isBetting() {
        if (getChampionTrayApi != null) {
            getChampionTrayApi.cancleOkHttp();
        }
        tvRefresh.setText(R.string.btnRefreshes);
        refreshHandler.removeCallbacks(runnable);
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    //刷新模块---------------------------------------------

    private void callMatch() {
        // A non-empty token means the user is logged in. The balance request then comes first, and
        // its success handler requests the tray; without a token only the tray is requested.
        if (token.length() > 0) {
            getBalanceDJ(token);
        } else {
            GetChampionTray( true);
        }
    }

    /**
     * The listener passes the raw response string to getBalanceDJSuc, which does the parsing.
     * balancePs keeps the subscriber so onDestroy can cancel it.
     */
    private void getBalanceDJ(String token) {

        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String results) {
                LogUtils.e(tag, "onNext: ");
                getBalanceDJSuc(results);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: "+e.getMessage());
                getBalanceDJFail();
            }
        };
        GetBalanceApi api = new GetBalanceApi("GetBalanceApi", token, onNextListener, this);
        balancePs = HttpManager.getInstance().doHttpDealString(api, "");
    }

    /**
     * The response goes to GetChampionTraySuc and an error goes to GetChampionTrayFail.
     * getChampionTrayApi is overwritten on each call, so only the latest tray request can be
     * cancelled.
     */
    private void GetChampionTray( boolean canDo) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

            @Override
            public void onNext(String tag, String results) {
                LogUtils.e(tag, "onNext: "+results);
                GetChampionTraySuc(results);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                GetChampionTrayFail();
                LogUtils.e(tag, "onError: "+e.getMessage());
            }
        };
        GetChampionTrayApi api = new GetChampionTrayApi("GetChampionTrayApi", canDo, onNextListener, this);
        getChampionTrayApi = HttpManager.getInstance().doHttpDealString(api, "");
    }


    @Override
    public void onDestroy() {
        // Cancels both stored requests, removes the pending runnable and cancels the countdown
        // when the activity is destroyed.
        super.onDestroy();

        if (balancePs != null)
            balancePs.cancleOkHttp();
        if (getChampionTrayApi != null)
            getChampionTrayApi.cancleOkHttp();

        refreshHandler.removeCallbacks(runnable);
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

}

/*
 * Builds the game grid for one category (ptype) and turns a tapped item into a launch: a WebView
 * page, a browser link, an installed app, a download popup or a native detail screen.
 * setupRecyclerView has to run before setupRecyclerViewForDZYX, because it creates slotGameList
 * and mainGamesAdapter, which the latter refills with server platforms. Every tap goes through
 * intentHomeGamesPlay. It reads the saved login at tap time and, for esport and sports items,
 * starts one of the network loaders performLoginForV4Token, iaEsportUrl or loadEsportUrl. Those
 * loaders share one loadingDialog field and report to the Message stored by setMyMsg, so setMyMsg
 * should be called before such items are tapped.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.utils.ESportConnectionTool;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration_12;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration_12_noHead;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.GamesItem;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.SlotMachinesDetailsActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.adapter.MainGamesAdapter12;
import com.gardania.client.website.mvp.ui.fragment.DownLoadPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

/**
 * Presenter whose mModel is an OthersRepository. Each request's disposable is handed to addDispose
 * so the BasePresenter teardown can dispose it.
 */
public class ZrQpDzPresenter extends BasePresenter<OthersRepository> {

    /**
     * Passed to every ErrorHandleSubscriber below and set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Target message for the loaders that taps start (V4 token login, IA URL, sports URLs). It is
     * null until setMyMsg is called.
     */
    private Message myMsg;

    /**
     * Used for the application-scoped login prefs in getLoginInfo and as the context argument to
     * ErrorUtils.errorResult.
     */
    private Application mApplication;

    /**
     * Hosts dialogs and toasts, starts activities and supplies the fragment manager for the
     * loading dialog.
     */
    private AppCompatActivity activity;

    /**
     * Backing list for the grid. It is null until setupRecyclerView creates it, and
     * addDefaultSlotGames and setupRecyclerViewForDZYX write into it.
     */
    private List<GamesItem> slotGameList = null;

    /**
     * Created in setupRecyclerView and told to refresh by setupRecyclerViewForDZYX after the list
     * is rebuilt.
     */
    private MainGamesAdapter12 mainGamesAdapter = null;

    /**
     * The most recently shown loading dialog. Each loader replaces it, so dismissLoading can only
     * close the latest one.
     */
    private LoadingDialog loadingDialog;

    /**
     * The repository is created through the component's repository manager and becomes mModel. The
     * error handler also comes from the component.
     */
    public ZrQpDzPresenter(AppComponent appComponent, Application mApplication, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = mApplication;
        this.activity = activity;
    }

    /**
     * Must be set before esport or sports items are tapped, since those loaders read myMsg when
     * they start.
     */
    public void setMyMsg(Message msg) {
        myMsg = msg;
    }

    /**
     * Builds a fresh item list for ptype, binds a new adapter that routes taps to
     * intentHomeGamesPlay, then picks layout and dividers per category: 0 live, 1 card, 3 esport,
     * 4 sports, anything else slot. gameId and styleType are only forwarded to the adapter.
     */
    public void setupRecyclerView(RecyclerView recyclerView, int ptype, int gameId, int styleType) {
        // Column count handed to the adapter. The layout managers below set their own span counts,
        // so the two can differ.
        int num_of_columns = 2;

        // A new list on every call, so running setup again replaces the items rather than
        // appending to them.
        slotGameList = new ArrayList<>();

        // Cases 0, 1, 3 and 4 have fixed entries. ptype 2 and every other value fall to the
        // default slot entries.
        switch (ptype) {
            case 0:
                //设置真人数据源
                slotGameList.add(new GamesItem(R.drawable.ag_bg, "", "0", "AG"));
                slotGameList.add(new GamesItem(R.drawable.ebet_bg, "", "1", "EBet"));
                slotGameList.add(new GamesItem(R.drawable.drawable_real_entertainment_bg, "", "zhenren", "BG"));
                slotGameList.add(new GamesItem(R.drawable.ob_bg, "", "100", "AllBet"));
                slotGameList.add(new GamesItem(R.drawable.bbin_bg, "", "zhenren", "BBIN"));

                // The adapter gets 3 columns here, while the ptype 0 layout below is a two-span
                // grid whose first item fills a whole row.
                num_of_columns = 3;
                break;
            case 1:
                // 棋牌游戏数据源
                slotGameList.add(new GamesItem(R.drawable.tx_bg, "", "", "tianxia"));
                slotGameList.add(new GamesItem(R.drawable.ky_bg, "", "", "ky"));
                slotGameList.add(new GamesItem(R.drawable.ly_bg, "", "", "leg"));
                slotGameList.add(new GamesItem(R.drawable.gd_bg, "", "", "gflc"));

                num_of_columns = 2;
                break;
            case 3:
                // 电竞游戏数据源
                slotGameList.add(new GamesItem(R.drawable.lh_esport_bg, "", "", ""));
                // Esport entries carry only images; intentHomeGamesPlay tells them apart by
                // position, where 0 is the first banner and 1 the second.
                slotGameList.add(new GamesItem(R.drawable.xa_esport_bg, "", "", ""));

                num_of_columns = 2;
                break;
            case 4:
                // 体育游戏数据源
                slotGameList.add(new GamesItem(R.drawable.ty_im_bg, "", "", ""));
                // Sports entries are also told apart by position alone: 0, 1 and 2 map to three
                // different loadEsportUrl calls.
                slotGameList.add(new GamesItem(R.drawable.ty_saba_bg, "", "", ""));
                slotGameList.add(new GamesItem(R.drawable.ty_cr_bg, "", "", ""));

                num_of_columns = 3;
                break;
            default:
                // 电子游戏数据源
                addDefaultSlotGames();

                num_of_columns = 3;
                break;
        }


        // The adapter receives the same ptype, so it can vary how items are drawn per category.
        mainGamesAdapter = new MainGamesAdapter12(activity, slotGameList, ptype, gameId, styleType, num_of_columns);

        recyclerView.setAdapter(mainGamesAdapter);
        // Login info is read when an item is tapped, not when the list is built, so signing in
        // after setup still takes effect. i indexes the list the adapter hands back.
        mainGamesAdapter.setOnClickListener((i, games, action) -> intentHomeGamesPlay(i, ptype, games.get(i), PrefUtils.getInstance(activity).getLoginInfo(), action));

        // Each getItemDecorationCount() == 0 guard below stops a RecyclerView that is set up again
        // from stacking a second divider.
        if (ptype == 0) {
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RVGridDividerItemDecoration_12(activity, PhoneUtil.dp2px(activity, 5), activity.getResources().getColor(R.color.decoration_color), 1));
            }

            // Two spans with a custom lookup rather than num_of_columns, so the first live entry
            // can be full width.
            GridLayoutManager manager = new GridLayoutManager(activity, 2);
            recyclerView.setLayoutManager(manager);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Position 0 takes both spans and the rest take one. With the five live
                    // entries, row one holds item 0, row two items 1 and 2, and row three items 3
                    // and 4.
                    return i == 0 ? 2 : 1;
                }
            });
        } else if (ptype == 1) {
            // The card grid is the only layout that uses num_of_columns, which is 2 here.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, num_of_columns));

            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RVGridDividerItemDecoration_12_noHead(activity, PhoneUtil.dp2px(activity, 5), activity.getResources().getColor(R.color.decoration_color)));
            }
        } else if (ptype == 3 || ptype == 4) {
            // Esport and sports show one banner per row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity,1));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RVGridDividerItemDecoration_12_noHead(activity, PhoneUtil.dp2px(activity, 5), activity.getResources().getColor(R.color.decoration_color)));
            }
        } else {
            // Slot grid, two per row, no full-width header.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RVGridDividerItemDecoration_12_noHead(activity, PhoneUtil.dp2px(activity, 5), activity.getResources().getColor(R.color.decoration_color)));
            }
        }

    }

    /**
     * Shared by the default case and setupRecyclerViewForDZYX, so the three built-in slot entries
     * lead the list in both paths.
     */
    private void addDefaultSlotGames() {
        slotGameList.add(new GamesItem(R.drawable.ag_by_bg, "", "6", "AG"));
        slotGameList.add(new GamesItem(R.drawable.p_fish_at, "", "cmf0001", "ICG"));
        slotGameList.add(new GamesItem(R.drawable.home_gps_icon, "", "GPS", "GPS"));
    }

    /**
     * Rebuilds the slot list as the built-in entries plus each server platform whose ptype matches
     * and whose platform code is PT or SW, keeping input order. Example: with ptype 5 and
     * platforms [PT/2, SW/5, PT/5], the list becomes the three built-ins, then SW, then PT. A null
     * or empty platform list leaves the current items as they are.
     */
    public void setupRecyclerViewForDZYX(List<Platform> platform, RecyclerView recyclerView, int ptype, int styleType, int gameId){
        if((platform != null) && (platform.size() > 0)){

            // Clearing before re-adding keeps repeated server responses from duplicating entries.
            slotGameList.clear();

            addDefaultSlotGames();

            for (int i = 0; i < platform.size(); i++) {
                Platform model = platform.get(i);
                if((model.getPtype() == ptype) && ("PT".equals(model.getPlatformCode()) || "SW".equals(model.getPlatformCode()))){
                    slotGameList.add(new GamesItem(model));
                }

            }

            // The adapter is refreshed in place rather than replaced, so its click listener and
            // the layout stay as set up.
            mainGamesAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Dispatches a tap by category. Without a saved user it opens LoginActivity, and a user whose
     * token is null starts nothing. position and actionType matter only for esport and sports.
     * Sports position 0 calls loadEsportUrl with im/type 1, position 1 with ibc/type 3 and
     * position 2 with CR/type 2, all with client type 11.
     */
    private void intentHomeGamesPlay(int position, int ptype, GamesItem gamesItem, LoginInfo user, int actionType) {
        String loginPath;

        if (user == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            if (user.getToken() != null) {
                String token = user.getToken();

                //Here, go to the game page...

                if (ptype == 0) {
                    //真人游戏
                    loginPath = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() +
                            "/ptweb/playGame?gameCode=" + gamesItem.getGameCode() +
                            "&pfCode=" + gamesItem.getGameID() +
                            "&isWeb=false" +
                            "&dm=https://m.portal.example/index.html" +
                            "&token=" + token;

                    // The URL built above joins the event domain from RetrofitUrlManager with the
                    // item's game code, its game ID as pfCode, isWeb=false and the token. The game
                    // ID also goes to the WebView as platform code.
                    Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, loginPath, Constant.WEB_GAMES_ENTERTAINMENT,gamesItem.getGameID());
                } else if (ptype == 1) {
                    //1. 棋牌游戏
                    //第三方棋牌游戏

                    String cardGameUrl = "";
                    // The game ID is matched case-insensitively to pick the card-game path, and
                    // the chosen link opens in an external browser instead of the WebView.
                    if (gamesItem.getGameID().equalsIgnoreCase("ky")) cardGameUrl = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/kyGame?token=" + token;
                    else if (gamesItem.getGameID().equalsIgnoreCase("tianxia")) cardGameUrl = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/txGame?token=" + token;
                    else if (gamesItem.getGameID().equalsIgnoreCase("leg")) cardGameUrl = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/legGame?token=" + token;
                    else if (gamesItem.getGameID().equalsIgnoreCase("gflc")) cardGameUrl = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/gflcGame?token=" + token;

                    Utils.intentBrowserLink(activity, cardGameUrl);

                } else if (ptype == 3) {
                    //3. 电竞游戏数据

                    if (position == 1) {

                        // The second esport banner: actionType -1 or 1 requests an IA launch URL,
                        // and other action types do nothing.
                        if (actionType == -1 || actionType == 1) {
                            //IA电竞
                            iaEsportUrl(myMsg, "IA", token);
                        }

                    } else {
                        // Any other position is the first esport banner. -1 or 1 go through the V4
                        // token login, 2 opens the installed esport app or offers a download, and
                        // 0 opens the official site in the browser.
                        if (actionType == -1 || actionType == 1) {
                            performLoginForV4Token(myMsg, token);

                        } else if (actionType == 2) {
                            //已安装则打开电竞APP，否则弹出下载
                            if (PhoneUtil.isAppInstalled(activity, "com.xwsdz.client.website")) {
                                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.xwsdz.client.website");

                                activity.startActivity(launchIntent);
                            } else {
                                // Not installed: the popup shows a title, an image and the
                                // download page for the esport app.
                                DownLoadPop downLoadPop = new DownLoadPop(activity);
                                downLoadPop.setContent("下载雷火电竞APP", R.drawable.pop_dj, "https://download.example/app_esport_download.html");
                                downLoadPop.showPopupWindow();
                            }
                        } else if (actionType == 0) {

                            //官网
                            Utils.intentBrowserLink(activity, "https://m.esport-site.example/");
                        }
                    }

                } else if (ptype == 4) {
                    //4. 体育游戏数据

                    if (position == 0) {
                        //im体育
                        loadEsportUrl(myMsg, "im", "11", token, 1);

                    } else if(position == 1){
                        //saba体育
                        loadEsportUrl(myMsg, "ibc", "11", token, 3);
                    }else if (position == 2) {
                        //cr体育
                        loadEsportUrl(myMsg, "CR", "11", token, 2);
                    }
                }else {
                    // Items without a Platform take this branch, and their URL follows the same
                    // playGame pattern as the live games.
                    if (gamesItem.getPlatform() == null) {
                        //捕鱼游戏 || GPS

                        String platformLinkPath = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() +
                                "/ptweb/playGame?gameCode=" + gamesItem.getGameCode() +
                                "&pfCode=" + gamesItem.getGameID() +
                                "&isWeb=false" +
                                "&dm=https://m.portal.example/index.html" +
                                "&token=" + token;

                        // Game code cmt0001 selects the ICG tower-defense web type and cmf0001 the
                        // ICG fish type. A game ID of GPS gets its own gpsGame URL, and anything
                        // else opens the shared URL as fish catching.
                        if (gamesItem.getGameCode().equals("cmt0001") || gamesItem.getGameCode().equals("cmf0001")) {

                            int webType = gamesItem.getGameCode().equals("cmt0001") ? Constant.WEB_GAMES_ICG_TOWER_DEFENSE : Constant.WEB_GAMES_ICG_FISH;
                            Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, platformLinkPath, webType,"ICG");
                        } else if(gamesItem.getGameID().equals("GPS")){
                            String loginPathGPS = RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() +
                                    "/ptweb/gpsGame?token=" + token;
                            Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, loginPathGPS, Constant.WEB_GAMES_GPS_PLAN,"GPS");
                        }else{
                            Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, platformLinkPath, Constant.WEB_GAMES_FISH_CATCHING);

                        }
                    } else {
                        //启动电子游戏的平台页面
                        Platform p = gamesItem.getPlatform();
                        // With no redirect URL, null or empty alike, the native slot detail screen
                        // opens with the platform's English name, id and pros.
                        if(p.getRedirectUrl() == null || TextUtils.isEmpty(p.getRedirectUrl())){
                            Utils.returnBundleIntentWithoutFinish(activity, SlotMachinesDetailsActivity.class, p.getPlatformNameEn(), p.getId(), p.getPros());
                        }else{
                            String pToken = token;
                            String url = p.getRedirectUrl();
                            // The token is non-null here, but an empty one shows a please-log-in
                            // notice instead of launching.
                            if(pToken.length() == 0){
                                //未登录提示先登录
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), activity.getResources().getString(R.string.pleaseLoginFirst), activity.getResources().getString(R.string.confirm));
                            }else{
                                // The token is appended with &, so the redirect URL is expected to
                                // carry a query string already.
                                Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, url + "&token=" + pToken, Constant.WEB_SLOT_MACHINES);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Loads the site's platform list and reports it to the message's target. Success tags the
     * result 35, a failed response check reports -1, and a non-zero server result shows its
     * message on the view.
     */
    public void platform(Message message) {
        IView view = PresenterKit.viewGetTarget(message);

        // The request runs on io and retries up to three times, two seconds apart. The later
        // subscribeOn(mainThread) makes doOnSubscribe register the disposable on the main thread,
        // and observeOn lets onNext touch views.
        mModel.platform()

                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试
                .doOnSubscribe(this::addDispose)//VERY IMPORTANT!!!
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<Platform>>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<List<Platform>>> response) {
                        // responseChecking gates the HTTP response, and responseResult 0 marks a
                        // successful body.
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                List<Platform> platformList = Objects.requireNonNull(response.body()).getData();

                                if (platformList != null) {

                                    // Only a non-null list is delivered; a null list sends nothing
                                    // to the message.
                                    PresenterKit.successObjResult(message, platformList, 35);
                                }
                            } else {

                                // The server's message is routed to the view's showMessage.
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);

                            }
                        } else {

                            // A failed response check is reported to the message as -1.
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the RxErrorHandler before ErrorUtils
                        // reports it on the activity.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * Reads through the application context, unlike the tap handler, which reads through the
     * activity.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /**
     * Exchanges the user token plus a device UUID for an esport token. It stores the returned URLs
     * and token in static fields and preferences, then posts 212 to msg once an API domain is
     * accepted. Every failure path closes the loading dialog and shows a toast or dialog instead
     * of posting.
     */
    public void performLoginForV4Token(Message msg, String token) {

        // Stored in the shared field, so a loader started before this one finishes loses its
        // handle on the earlier dialog.
        loadingDialog = LoadingDialog.newInstance("加载中");
        loadingDialog.show(activity.getSupportFragmentManager());

        String clientUuid = PhoneUtil.getUUID();

        mModel.loginV4Token(token, clientUuid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试
                .doOnSubscribe(this::addDispose)//VERY IMPORTANT!!!
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<GetV4TokenEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<GetV4TokenEntity> response) {
                        // Closed as soon as any response arrives; the later dismissLoading calls
                        // target the same dialog.
                        dismissLoading();
                        if (response != null) {
                            int code = response.code();

                            // HTTP 403 and 503 stop here with a toast before the body is read.
                            if (code == 403) {
                                dismissLoading();
                                ToastUtil.initToast(activity, "网络错误，请稍后再试");
                                return;
                            } else if (code == 503) {
                                dismissLoading();
                                ToastUtil.initToast(activity, "电竞维护升级中，请稍后再试");
                                return;
                            }

                            GetV4TokenEntity obj = response.body();
                            // The body is stored in the esport preferences before any of the
                            // checks below.
                            com.example.electronicsports.utils.PrefUtils.saveEsportTokenInfo(activity, obj);

                            if (obj != null) {
                                // A body-level code 503 is treated like HTTP 503.
                                if(obj.getCode() == 503){
                                    dismissLoading();
                                    ToastUtil.initToast(activity, "电竞维护升级中，请稍后再试");

                                    return;
                                }

                                // Data without api_url is a failure. Past this check, non-null
                                // data implies a non-null api_url, which the next two reads rely
                                // on.
                                if (obj.getData() != null && obj.getData().getApi_url() == null) {
                                    //获取电竞信息失败
                                    dismissLoading();
                                    ToastUtil.initToast(activity, "获取电竞信息失败");
                                    return;
                                }

                                if (obj.getData() != null) {
                                    BaseUrl.LOOT_BOX_BANNER_URL = obj.getData().getApi_url().getLootbox_banner_url();
                                }

                                // The GC launch URL is replaced only when status is 0 and the
                                // value is non-empty, so a blank value keeps the previous one.
                                if (obj.getData() != null && obj.getData().getStatus() == 0 && !TextUtils.isEmpty(obj.getData().getApi_url().getGc())) {
                                    UrlMacroTool.GC_LAUNCH_URL = obj.getData().getApi_url().getGc();
                                }


                                // Null data, a non-zero status or a missing esport token aborts.
                                // Body code 12004 logs the user out and shows the session-expired
                                // dialog leading to login; other codes toast the server's message.
                                if (obj.getData() == null || obj.getData().getStatus() != 0 || obj.getData().getEsportToken() == null) {
                                    //Failed to get the esport token
                                    dismissLoading();
                                    if (obj != null) {
                                        if (obj.getCode() == 12004) {
                                            //Token is expired
                                            PrefUtils.getInstance(activity).loginOut();
                                            PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(activity.getApplication(), activity, activity.getResources().getString(R.string.msg_system_notice),
                                                    activity.getResources().getString(R.string.msg_session_out), activity.getResources().getString(R.string.confirm));
                                        } else {
                                            ToastUtil.initToast(activity, obj.getMessage());
                                        }

                                    } else {
                                        ToastUtil.initToast(activity, "数据解析异常，请稍后再试");
                                    }

                                    return;
                                }

                                //Save the esportToken Info
                                com.example.electronicsports.utils.Constant.V4_SportToken = obj.getData().getEsportToken();

                                // V3 API list: the first entry is saved as the primary domain and
                                // the whole array as alternatives. An empty list saves nothing.
                                List<String> apiV3URL = obj.getData().getApi_url().getApi();
                                String[] arrayApi = apiV3URL.toArray(new String[apiV3URL.size()]);

                                if (apiV3URL.size() > 0) {
                                    BaseUrl.saveApiDomain(activity, apiV3URL.get(0));
                                    BaseUrl.saveApiDomains(activity, arrayApi);
                                }

                                // The V4 list is saved the same way, and only a non-empty list
                                // triggers the connection check.
                                List<String> apiV4URL = obj.getData().getApi_url().getApi_v4();
                                String[] apiArraryV4 = apiV4URL.toArray(new String[apiV4URL.size()]);

                                if (apiV4URL.size() > 0) {
                                    BaseUrl.saveApiV4Domain(activity, apiV4URL.get(0));
                                    BaseUrl.saveApiV4Domains(activity, apiArraryV4);

                                    //检查电竞api链接是否可用
                                    ESportConnectionTool.getInstance().setmContext(activity);
                                    // confirmFirstUrl posts 212 as soon as the first V4 URL is
                                    // accepted. allConfirm runs when every check has finished and
                                    // posts 212 only when isConfirmFirstUrl is false. allFail
                                    // toasts that the esport info could not be fetched.
                                    ESportConnectionTool.getInstance().startCheck(new ESportConnectionTool.ValidUrlBlock() {
                                        @Override
                                        public void confirmFirstUrl() {
                                            //We allow to use the first API url!
                                            dismissLoading();
                                            PresenterKit.successResult(msg, 212);
                                        }

                                        @Override
                                        public void allConfirm() {
                                            //Check all url have been completed
                                            dismissLoading();
                                            boolean isSuccess = ESportConnectionTool.getInstance().isConfirmFirstUrl();
                                            if (!isSuccess)
                                                PresenterKit.successResult(msg, 212);
                                        }

                                        @Override
                                        public void allFail() {
                                            //All url are unusable
                                            dismissLoading();
                                            ToastUtil.initToast(activity, "获取电竞信息失败");
                                        }
                                    });

                                } else {
                                    // With no V4 URLs no check runs, and 212 is posted right away.
                                    dismissLoading();
                                    PresenterKit.successResult(msg, 212);
                                }

                            }
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Closed before super.onError so the dialog goes away before the error
                        // handler reports.
                        dismissLoading();
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    // IA电竞
    public void iaEsportUrl(Message message, String gameCode, String token) {
        // Requests an IA launch URL for gameCode with client type APP and the user token. It opens
        // the body's url in the WebView with the IA web type and platform code IA.
        loadingDialog = LoadingDialog.newInstance("加载中");
        loadingDialog.show(activity.getSupportFragmentManager());
        // The view is taken from the message so server errors can be shown through showMessage.
        IView mView = PresenterKit.viewGetTarget(message);
        mModel.iaEsport(gameCode,"APP", token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试
                .doOnSubscribe(this::addDispose)//VERY IMPORTANT!!!
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            // A non-zero server result shows its message, and a failed response
                            // check reports -1 to the message.
                            if (ErrorUtils.responseResult(response) == 0) {
                                String url = Objects.requireNonNull(response.body()).getUrl();
                                Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, url, Constant.WEB_GAMES_IA_ESPORT, "IA");

                            } else {

                                ErrorUtils.errorResult(mApplication, activity, response, false, mView::showMessage);

                            }
                        } else {

                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoading();
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    //其他体育
    private void loadEsportUrl(Message message, String gameCode, String clientType, String token, int type) {
        // Requests an h5 launch URL for gameCode and clientType. Body status 0 opens it in the
        // WebView, with type choosing the kind: 0 WEB_ESPORT_XJ, 1 WEB_ESPORT_IM, 2 WEB_ESPORT_CR,
        // 3 WEB_ESPORT_SABA. Any other type opens nothing.
        loadingDialog = LoadingDialog.newInstance("加载中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView mView = PresenterKit.viewGetTarget(message);
        mModel.esportUrl(gameCode, "h5", clientType, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试
                .doOnSubscribe(this::addDispose)//VERY IMPORTANT!!!
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {


                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // A non-zero body status shows a sports-maintenance notice instead
                                // of launching.
                                if (Objects.requireNonNull(response.body()).getStatus() == 0) {
                                    String url = Objects.requireNonNull(response.body()).getUrl();
                                    if (type == 0) {
                                        Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, url, Constant.WEB_ESPORT_XJ, "XJ");
                                    } else if (type == 1) {
                                        //im体育
                                        Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, url, Constant.WEB_ESPORT_IM, "");
                                    }else if (type == 2) {
                                        //cr体育
                                        Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, url, Constant.WEB_ESPORT_CR, "CR");
                                    }else if (type == 3) {
                                        //saba体育
                                        Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, url, Constant.WEB_ESPORT_SABA, "");
                                    }
                                } else {
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                                            "温馨提示", "体育维护中。。。", activity.getResources().getString(R.string.confirm));
                                }

                            } else {

                                // Server errors go to the view, and a failed response check
                                // reports -1, the same as in the other loaders.
                                ErrorUtils.errorResult(mApplication, activity, response, false, mView::showMessage);

                            }
                        } else {

                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoading();
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }


    private void dismissLoading() {
        // loadingDialog is null until the first loader runs.
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    /**
     * Empty ON_CREATE lifecycle hook.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }


    @Override
    public void onDestroy() {
        // The base-class teardown runs first, then the error handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;

    }

}

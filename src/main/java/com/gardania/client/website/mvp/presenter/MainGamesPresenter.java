/*
 * Builds the games screens for three categories chosen by an integer type, and turns a tap on a
 * game into a launch. setupTopBar and setupRecyclerView read the same type: 1 and 2 pick fixed
 * lists, and any other value gets the poker list. Each list goes to MainGamesAdapter, whose click
 * callback passes the tapped item, the type and the login info given at setup into
 * intentHomeGamesPlay. That method either asks the user to log in, opens an in-app web view, or
 * opens the device browser. Stored login state is read through PrefUtils by intentProfile and
 * getLoginInfo.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.bean.GamesItem;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.adapter.MainGamesAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MainGamesPresenter extends BasePresenter<OthersRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Activity used as the context for string lookups, layout managers, the adapter, dialogs and
     * every launch made here.
     */
    private Activity activity;



    public MainGamesPresenter(AppComponent appComponent, Application application, Activity activity) {
        // Creates the OthersRepository through the framework's repository manager and hands it to
        // BasePresenter as the model.
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * Sets the drawable_nav_left icon and picks the title from type: 1 is entertainment, 2 is
     * fish-catching, and any other value is poker, so 0 and 5 both show the poker title.
     */
    public void setupTopBar(ImageView imageView, TextView textTitle, int type) {
        imageView.setImageResource(R.drawable.drawable_nav_left);
        if (type == 1)
            textTitle.setText(activity.getResources().getString(R.string.gamesEntertainmentTitle));
        else if (type == 2)
            textTitle.setText(activity.getResources().getString(R.string.gamesCatchingFishTitle));
        else
            textTitle.setText(activity.getResources().getString(R.string.gamePokerTitle));
    }

    /**
     * Builds a fresh item list on each call and attaches a new adapter, so calling it again
     * replaces the previous list. The click lambda keeps mLoginInfo as it was passed here, so a
     * login made after setup is not seen until this method runs again with new info.
     */
    public void setupRecyclerView(RecyclerView recyclerView, LoginInfo mLoginInfo, int type) {
        List<GamesItem> items = new ArrayList<>();

        // Type 1 yields four items, type 2 yields three, and any other value yields three poker
        // items. Every entry uses the same download drawable.
        if (type == 1) {

            items.add(new GamesItem(R.drawable.drawable_real_entertainment_ag,
                    activity.getResources().getString(R.string.gamesEntertainmentTitle1),
                    activity.getResources().getString(R.string.gamesEntertainmentContent1),
                    "",
                    activity.getResources().getString(R.string.gamesEntertainmentContent1_1),
                    R.drawable.drawable_games_download,
                    "0", "AG"));

            items.add(new GamesItem(R.drawable.drawable_real_entertainment_ebet,
                    activity.getResources().getString(R.string.gamesEntertainmentTitle2),
                    activity.getResources().getString(R.string.gamesEntertainmentContent2),
                    "",
                    activity.getResources().getString(R.string.gamesEntertainmentContent1_1),
                    R.drawable.drawable_games_download,
                    "1", "EBet"));

            items.add(new GamesItem(R.drawable.drawable_real_entertainment_ob,
                    activity.getResources().getString(R.string.gamesEntertainmentTitle3),
                    activity.getResources().getString(R.string.gamesEntertainmentContent3),
                    "",
                    activity.getResources().getString(R.string.gamesEntertainmentContent1_1),
                    R.drawable.drawable_games_download,
                    "100", "AllBet"));

            items.add(new GamesItem(R.drawable.drawable_real_entertainment_bbin,
                    activity.getResources().getString(R.string.gamesEntertainmentTitle5),
                    activity.getResources().getString(R.string.gamesEntertainmentContent5),
                    "",
                    activity.getResources().getString(R.string.gamesEntertainmentContent1_1),
                    R.drawable.drawable_games_download,
                    "zhenren", "BBIN"));

        } else if (type == 2) {

            items.add(new GamesItem(R.drawable.drawable_games_ag_bg,
                    activity.getResources().getString(R.string.gamesCatchingFishTitle1),
                    activity.getResources().getString(R.string.gamesCatchingFishContent1),
                    "",
                    activity.getResources().getString(R.string.gamesCatchingFishContent1_1),
                    R.drawable.drawable_games_download,
                    "6",
                    "AG"));

            // These two items differ from the first fish-catching item because they pass a
            // non-empty fourth text from a *_1 resource instead of an empty string.
            items.add(new GamesItem(R.drawable.drawable_games_sw_bg,
                    activity.getResources().getString(R.string.gamesCatchingFishTitle3),
                    activity.getResources().getString(R.string.gamesCatchingFishContent3),
                    activity.getResources().getString(R.string.gamesCatchingFishContent3_1),
                    activity.getResources().getString(R.string.gamesCatchingFishContent1_1),
                    R.drawable.drawable_games_download,
                    "sw_fufish_intw",
                    "SW"));

            items.add(new GamesItem(R.drawable.drawable_games_sw_j_bg,
                    activity.getResources().getString(R.string.gamesCatchingFishTitle4),
                    activity.getResources().getString(R.string.gamesCatchingFishContent4),
                    activity.getResources().getString(R.string.gamesCatchingFishContent4_1),
                    activity.getResources().getString(R.string.gamesCatchingFishContent1_1),
                    R.drawable.drawable_games_download,
                    "sw_fufish-jp",
                    "SW"));



        } else {

            // Poker items carry only an image, the shared download drawable and a last string
            // ("ky", "leg", "tianxia"); those are the same values intentHomeGamesPlay compares
            // against getGameID. All texts and the second-last string are empty.
            items.add(new GamesItem(R.drawable.drawable_games_poker_ky,
                    "",
                    "",
                    "",
                    "",
                    R.drawable.drawable_games_download,
                    "",
                    "ky"));

            items.add(new GamesItem(R.drawable.drawable_games_poker_leg,
                    "",
                    "",
                    "",
                    "",
                    R.drawable.drawable_games_download,
                    "",
                    "leg"));

            items.add(new GamesItem(R.drawable.drawable_games_poker_tianxia,
                    "",
                    "",
                    "",
                    "",
                    R.drawable.drawable_games_download,
                    "",
                    "tianxia"));
        }

        MainGamesAdapter adapter = new MainGamesAdapter(activity, items, type);
        // The callback receives the adapter's position and list, so the item is looked up at click
        // time and routed with the type fixed at setup.
        adapter.setOnClickListener((position, gameItems) -> {
            intentHomeGamesPlay(type, gameItems.get(position), mLoginInfo);
        });
        // Type 1 lists vertically with default change animations. Other types use a two-column
        // grid, so the three poker items fill one full row and half of a second row.
        if (type == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        }
        recyclerView.setAdapter(adapter);

    }

    private void intentHomeGamesPlay(int type, GamesItem item, LoginInfo mLoginInfo) {
        // With no stored login, this shows a notice dialog whose button leads to LoginActivity,
        // and nothing is launched.
        if (mLoginInfo == null) {
            PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToActivity(
                    activity,
                    activity.getResources().getString(R.string.msg_system_notice),
                    activity.getResources().getString(R.string.pleaseLoginFirst),
                    activity.getResources().getString(R.string.confirm),
                    LoginActivity.class);
        } else {
            // A login info whose token is null falls through every branch, so the tap does
            // nothing.
            if (mLoginInfo.getToken() != null) {
                // Type 1 opens WebViewActivity with a playGame URL on the domain
                // RetrofitUrlManager holds for APP_EVENT_NAME. The URL carries the item's game
                // code, getGameID as pfCode, isWeb=false, a fixed dm page and the token, and the
                // call passes Constant.WEB_GAMES_ENTERTAINMENT. Every type other than 1 and 3,
                // including 2, builds the same URL but passes WEB_GAMES_FISH_CATCHING instead.
                if (type == 1) {
                    //真人娱乐
                    Utils.returnBundleIntentWithoutFinish(activity,
                            WebViewActivity.class,
                            RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb" +
                                    "/playGame?gameCode=" +
                                    item.getGameCode() +
                                    "&pfCode=" +
                                    item.getGameID() +
                                    "&isWeb=false" +
                                    "&dm=https://m.site.example/index.html&token=" +
                                    mLoginInfo.getToken(),
                            Constant.WEB_GAMES_ENTERTAINMENT);
                } else if (type == 3) {
                    //扑克博弈
                    if (item.getGameID().equalsIgnoreCase("ky")) {
                        // Type 3 leaves the app: Utils.intentBrowserLink opens a URL with the
                        // token on the same domain. It picks kyGame or txGame by a
                        // case-insensitive match on getGameID, and any other ID, "leg" included,
                        // gets legGame.
                        Utils.intentBrowserLink(activity,
                                RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/kyGame?token=" + mLoginInfo.getToken());
                    } else if (item.getGameID().equalsIgnoreCase("tianxia")) {
                        Utils.intentBrowserLink(activity,
                                RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/txGame?token=" + mLoginInfo.getToken());
                    } else {
                        Utils.intentBrowserLink(activity,
                                RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb/legGame?token=" + mLoginInfo.getToken());
                    }
                } else {
                    //捕鱼游戏
                    Utils.returnBundleIntentWithoutFinish(activity,
                            WebViewActivity.class,
                            RetrofitUrlManager.getInstance().fetchDomain(UrlMacroTool.APP_EVENT_NAME).toString() + "/ptweb" +
                                    "/playGame?gameCode=" +
                                    item.getGameCode() +
                                    "&pfCode=" +
                                    item.getGameID() +
                                    "&isWeb=false" +
                                    "&dm=https://m.site.example/index.html&token=" +
                                    mLoginInfo.getToken(),
                            Constant.WEB_GAMES_FISH_CATCHING);
                }
            }
        }
    }

    /**
     * Chooses the destination from PrefUtils.isLogin on every call: ProfileActivity when logged
     * in, LoginActivity otherwise. The launch is done by the IView taken from msg.
     */
    public void intentProfile(Message msg) {
        IView view = PresenterKit.viewGetTarget(msg);
        if (PrefUtils.isLogin(mApplication))
            view.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        else
            view.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
    }

    /**
     * Lifecycle hook for ON_CREATE; its body is empty, so the event triggers no work here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then the error handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Reads the login info from preferences on every call instead of caching it, so it reflects
     * the latest stored login or logout.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }
}

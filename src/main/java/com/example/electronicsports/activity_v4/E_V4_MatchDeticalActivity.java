/*
 * Shows the detail screen of one match: team names and logos, score or start time, best-of count,
 * a horizontal strip of market tabs linked to a ViewPager of tab fragments, and an optional live
 * stream in a WebView. All of it is read from the MatchListDataEntity passed in the intent; that
 * same object is handed to every page fragment and holds the tab selection state that the pager,
 * the tab strip and their listeners update together. A bus subscription keyed by the event id
 * redraws the score while the screen is open. The live stream is toggled by the live icon. Its
 * video fullscreen mode is driven by the WebChromeClient, which switches the screen orientation
 * and hides or restores the surrounding views.
 */
package com.example.electronicsports.activity_v4;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.Rv_market_tabsAdapter;
import com.example.electronicsports.fragment_v4.MatchTabItemFragment_2_1;
import com.example.electronicsports.model.MatchListDataEntity;

import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fields bound by ButterKnife are valid only after the base class binds the layout from
 * getViewResId, so init and the click handlers rely on that having happened first.
 */
public class E_V4_MatchDeticalActivity extends BaseActivity {
    @BindView(R.id.tv_BO)
    TextView tv_BO;
    @BindView(R.id.close_live)
    ImageView close_live;
    /**
     * Matches every non-digit character; init strips these from the best-of text so only its
     * digits remain.
     */
    String regEx = "[^0-9]";
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.Info)
    LinearLayout Info;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_line01)
    TextView tv_line01;
    @BindView(R.id.tv_line02)
    TextView tv_line02;
    /**
     * Format of the start_datetime value received in the match data; parsing any other shape
     * throws ParseException, which init catches.
     */
    SimpleDateFormat fOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display format for the start time when there is no score yet, for example 19:30:45 is shown
     * as 19:30.
     */
    SimpleDateFormat fNew = new SimpleDateFormat("HH:mm");
    @BindView(R.id.img_game_type)
    ImageView imgGameType;
    @BindView(R.id.ll_game_type_bg)
    LinearLayout llGameTypeBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.img_away)
    ImageView imgAway;
    @BindView(R.id.tv_away)
    TextView tvAway;
    @BindView(R.id.ll_away)
    RelativeLayout llAway;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_middle_text)
    TextView tvMiddleText;
    @BindView(R.id.include_top_bar)
    RelativeLayout includeTopBar;
    @BindView(R.id.vp_markets)
    ViewPager vp_markets;
    @BindView(R.id.rv_market_tabs)
    RecyclerView rv_market_tabs;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.img_home1)
    ImageView imgHome1;
    @BindView(R.id.tv_home1)
    TextView tvHome1;
    @BindView(R.id.img_away1)
    ImageView imgAway1;
    @BindView(R.id.tv_away1)
    TextView tvAway1;
    @BindView(R.id.tv_lineType)
    TextView tv_lineType;
    @BindView(R.id.tv_inplay)
    TextView tvInPlay;
    @BindView(R.id.img_live)
    ImageView img_live;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @Override
    protected int getViewResId() {
        return R.layout.activity_e__v4__match_detical;
    }

    /**
     * Match taken from the intent in init; the fragments, the listeners, the bus callback and the
     * live-stream toggle all read and change this one object.
     */
    private MatchListDataEntity data;
    @Override
    protected void init() {
        // When the "data" extra is absent nothing below runs, so the screen keeps its layout
        // defaults and the live icon does nothing.
        data = getIntent().getParcelableExtra("data");
        if (data != null) {
            // The live icon is visible only when the match carries a live stream URL, so it can
            // only be tapped when there is something to play.
            img_live.setVisibility(TextUtils.isEmpty(data.getLive_stream())?View.INVISIBLE:View.VISIBLE);
            if (!TextUtils.isEmpty(data.getLive_stream())){
                getIntent().getBooleanExtra("isShowLive",false);

            }
            Glide.with(E_V4_MatchDeticalActivity.this).load(data.getGame_logo()).into(imgGameType);
            tvTitle.setText(data.getCompetition_name());
            Glide.with(E_V4_MatchDeticalActivity.this).load(data.getHome().getTeam_logo()).into(imgHome);
            tvHome.setText(data.getHome().getTeam_name());
            Glide.with(E_V4_MatchDeticalActivity.this).load(data.getHome().getTeam_logo()).into(imgHome1);
            tvHome1.setText(data.getHome().getTeam_name());
            Glide.with(E_V4_MatchDeticalActivity.this).load(data.getAway().getTeam_logo()).into(imgAway);
            tvAway.setText(data.getAway().getTeam_name());
            Glide.with(E_V4_MatchDeticalActivity.this).load(data.getAway().getTeam_logo()).into(imgAway1);
            tvAway1.setText(data.getAway().getTeam_name());

            ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
            tvMiddleText.setText("游戏竞猜");
            //对得到的字符串进行筛选，获取到字符串中的数字
            Matcher m = Pattern.compile(regEx).matcher(data.getBest_of());
            //去掉字符串中所有的非数字字符
            String bestOfDigits = m.replaceAll("").trim();
            // Worked example: best_of "bo5" leaves "5" and shows "BO5"; text without digits leaves
            // iBest at 0 and tv_BO keeps its layout text. All digits are joined, so "3 of 5" would
            // give 35.
            int iBest = 0;
            if(!TextUtils.isEmpty(bestOfDigits))
            {
                iBest = Integer.parseInt(bestOfDigits);
                //小于等于0时按0处理
                if(iBest <= 0){
                    iBest = 0;
                }
            }
            if(iBest !=0){
                tv_BO.setText("BO"+iBest);
            }
            // With no scoreline the score row is hidden and the start time shown instead;
            // otherwise the score replaces the time.
            if (TextUtils.isEmpty(data.getMatch_scoreline())) {
                ll_line.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                Info.setVisibility(View.INVISIBLE);
                try {
                    Date date = fOld.parse(data.getStart_datetime());
                    String s = fNew.format(date);
                    tvTime.setText("" + s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                ll_line.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                // The scoreline must contain a colon, since both halves are read: "2:1" puts 2 in
                // the home fields and 1 in the away fields.
                String[] str = data.getMatch_scoreline().split(":");
                tv_line1.setText(str[0]);
                tv_line2.setText(str[1]);
                // Both the header score views and the second pair (tv_line01/tv_line02) get the
                // same halves, but only the header pair uses the asset font.
                setExternalFont(E_V4_MatchDeticalActivity.this, tv_line1, false);
                setExternalFont(E_V4_MatchDeticalActivity.this, tv_line2, false);

                tv_line01.setText(str[0]);
                tv_line02.setText(str[1]);

                Info.setVisibility(View.VISIBLE);
                tv_lineType.setVisibility(data.getIn_play() ? View.VISIBLE : View.INVISIBLE);
            }
            // The header background is chosen by exact, case-sensitive game name; any other name,
            // or null, falls through to the default drawable.
            if ("Dota 2".equals(data.getGame_name())) {
                llGameTypeBg.setBackgroundResource(R.drawable.dota);
            } else if ("League of Legends".equals(data.getGame_name())) {
                llGameTypeBg.setBackgroundResource(R.drawable.lol);
            } else if ("CS:GO".equals(data.getGame_name())) {
                llGameTypeBg.setBackgroundResource(R.drawable.cs);
            } else {
                llGameTypeBg.setBackgroundResource(R.drawable.default_game_type);
            }
            rv_market_tabs.setLayoutManager(new LinearLayoutManager(E_V4_MatchDeticalActivity.this, LinearLayoutManager.HORIZONTAL, false));
            Rv_market_tabsAdapter rv_market_tabsAdapter = new Rv_market_tabsAdapter(E_V4_MatchDeticalActivity.this);
            rv_market_tabsAdapter.setFullScreen(true);
            rv_market_tabs.setAdapter(rv_market_tabsAdapter);

            // On a first fill the first tab is marked selected, which requires the tab list to be
            // non-empty; on later openings the selection already stored on the data object is
            // kept.
            if (!data.isFirstFillTab()){
                for (int i = 0; i < data.getMarket_tabs().size(); i++) {
                    if (data.getMarket_tabs().get(i).isTabSelect()){
                        data.getMarket_tabs().get(i).setTabSelect(true);
                        break;
                    }
                }
            }else {
                data.getMarket_tabs().get(0).setTabSelect(true);
            }

            // For an in-play match the first open tab after index 0 gets the live flag and its
            // index is remembered; for example open values 1, 0, 1 pick index 2. Index 0 is never
            // chosen, so currentLivePosition stays 0 when no later tab is open.
            if (data.getIn_play()) {
                for (int i = 0; i < data.getMarket_tabs().size(); i++) {
                    if (data.getMarket_tabs().get(i).getOpen()!=0&&i!=0){
                        data.getMarket_tabs().get(i).setLive(true);
                        currentLivePosition=i;
                        break;
                    }
                }
            }

            // The tab strip is filled only after selection and live flags are set, so its first
            // draw already shows them.
            rv_market_tabsAdapter.setData(data.getMarket_tabs());

            // One page per market tab. Each page is a MatchTabItemFragment_2_1 built from the page
            // index, the shared match data and the "timing" and "isChuanguan" intent extras, and
            // linked to the tab adapter. The state adapter may drop and rebuild fragments, so
            // getItem must be able to recreate any page.
            vp_markets.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    if(i==0){
                        MatchTabItemFragment_2_1 matchTabItemFragment = MatchTabItemFragment_2_1.getInstance(i, data,    getIntent().getStringExtra("timing"),getIntent().getBooleanExtra("isChuanguan",false));
                        matchTabItemFragment.setTabRecyclerView(rv_market_tabsAdapter);
                        return matchTabItemFragment;
                    }else {
                        MatchTabItemFragment_2_1 matchTabItemFragment = MatchTabItemFragment_2_1.getInstance(i, data, getIntent().getStringExtra("timing"),getIntent().getBooleanExtra("isChuanguan",false));
                        matchTabItemFragment.setTabRecyclerView(rv_market_tabsAdapter);
                        return matchTabItemFragment;
                    }
                }

                @Override
                public int getCount() {
                    return data.getMarket_tabs().size();
                }
            });

            // Restores the previously selected page. This runs before the page listener is added,
            // so restoring the page does not trigger the selection reset below.
            if (!data.isFirstFillTab()){
                for (int i = 0; i < data.getMarket_tabs().size(); i++) {
                    if (data.getMarket_tabs().get(i).isTabSelect()){
                        vp_markets.setCurrentItem(i);
                        break;
                    }
                }

            }

            // Keeps the tab strip in step with swipes. Selecting a page clears the first-fill
            // flag, leaves exactly one tab marked selected, redraws the strip and scrolls it so
            // the tab is in view.
            vp_markets.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    data.setFirstFillTab(false);
                    for (int j = 0; j < data.getMarket_tabs().size(); j++) {
                        data.getMarket_tabs().get(j).setTabSelect(false);
                    }
                    data.getMarket_tabs().get(i).setTab_count(data.getMarket_tabs().get(i).getTab_count());
                    data.getMarket_tabs().get(i).setTabSelect(true);
                    rv_market_tabsAdapter.setData(data.getMarket_tabs());
                    rv_market_tabs.scrollToPosition(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Tapping a tab moves the pager and applies the same single-selection update; if the
            // page actually changes, onPageSelected also runs and repeats it.
            rv_market_tabsAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int i) {
                    vp_markets.setCurrentItem(i);
                    data.setFirstFillTab(false);
                    for (int j = 0; j < data.getMarket_tabs().size(); j++) {
                        data.getMarket_tabs().get(j).setTabSelect(false);
                    }
                    data.getMarket_tabs().get(i).setTab_count(data.getMarket_tabs().get(i).getTab_count());
                    data.getMarket_tabs().get(i).setTabSelect(true);
                    rv_market_tabsAdapter.setData(data.getMarket_tabs());
                }
            });

            // Runs after the listener is attached, so jumping to the live tab also goes through
            // onPageSelected and makes that tab the selected one.
            if (currentLivePosition!=0){
                vp_markets.setCurrentItem(currentLivePosition);
            }

            // Subscribes to messages whose key is the event id. The message text is only checked
            // for being non-empty; the score itself is read again from data.getMatch_scoreline(),
            // so it must already contain a colon when a message arrives.
            mRxManager.on(data.getEvent_id() + "", new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    if (!TextUtils.isEmpty(s)){
                        ll_line.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        String[] str = data.getMatch_scoreline().split(":");
                        tv_line1.setText(str[0]);
                        tv_line2.setText(str[1]);

                        tv_lineType.setVisibility(data.getIn_play() ? View.VISIBLE : View.INVISIBLE);

                        setExternalFont(E_V4_MatchDeticalActivity.this, tv_line1, false);
                        setExternalFont(E_V4_MatchDeticalActivity.this, tv_line2, false);

                        tv_line01.setText(str[0]);
                        tv_line02.setText(str[1]);

                        Info.setVisibility(View.VISIBLE);
                    }
                }
            });
        }




    }

    /**
     * Index of the tab flagged live in init, or 0 when none was flagged.
     */
    private int currentLivePosition=0;

    /**
     * img_live works as a toggle whose selected state means the stream is showing; close_live
     * always returns the header to its compact 150dp form.
     */
    @OnClick({R.id.rlLeftIcon,R.id.img_live,R.id.close_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                onBackPressed();
                break;

            case R.id.close_live:
                img_live.setSelected(false);
                webview.loadUrl("");
                rl_live.setVisibility(View.GONE);
                ll_info.setVisibility(View.GONE);
                rl_head.getLayoutParams().height= PhoneUtil.dp2px(this,150);
                llGameTypeBg.setVisibility(View.VISIBLE);
                // In landscape the fullscreen video is left through onHideCustomView. Clearing
                // isNeedConfiguration first makes its fullScreen call skip the orientation switch;
                // fullScreen then sets the flag back to true.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏时候
                    Log.i("ToVmp", "竖屏");
                    Log.i("ToVmp", "竖屏");
                }else {
                    if (myWebChromeClient!=null){
                        isNeedConfiguration=false;
                        myWebChromeClient.onHideCustomView();
                    }
                }
                break;
            case R.id.img_live:

            // When the stream is showing it is hidden and the header shrinks to 150dp. Otherwise,
            // if the match has a stream URL, the WebView is set up and loaded and the header grows
            // to 200dp. These two heights must match the ones onHideCustomView restores.
            if (data!=null){
                if (img_live.isSelected()){
                    rl_head.getLayoutParams().height= PhoneUtil.dp2px(this,150);
                    img_live.setSelected(false);
                    webview.loadUrl("");
                    rl_live.setVisibility(View.GONE);
                    ll_info.setVisibility(View.GONE);
                    llGameTypeBg.setVisibility(View.VISIBLE);

            }else {
                if (!TextUtils.isEmpty(data.getLive_stream())){
                    rl_head.getLayoutParams().height= PhoneUtil.dp2px(this,200);
                    String url = data.getLive_stream();
                    webViewSetup(webview,url);
                    rl_live.setVisibility(View.VISIBLE);
                    llGameTypeBg.setVisibility(View.GONE);
                    ll_info.setVisibility(View.VISIBLE);
                    img_live.setSelected(true);

                }
            }




        }
                break;
        }
    }

    /**
     * Sets a typeface loaded from the "Republika.TTF" asset; a new Typeface is created on every
     * call. With isBlod true the text is also drawn with fake bold, which is never undone here.
     */
    public static void setExternalFont(Context context, TextView mText, boolean isBlod) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "Republika.TTF");
        mText.setTypeface(typeFace);
        if (isBlod) {
            mText.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Set by webViewSetup and used by the close button to leave video fullscreen; null until the
     * stream has been opened once.
     */
    private MyWebChromeClient myWebChromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    public void webViewSetup(WebView view, String match_url) {
        // A background colour of 0 makes the WebView transparent while the page loads.
        view.setBackgroundColor(0);
        // Hardware acceleration is requested for the whole window, which HTML5 video playback in a
        // WebView relies on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        //允许访问文件
        view.getSettings().setAllowFileAccess(true);
        //支持缩放
        view.getSettings().setSupportZoom(true);
        // 支持通过JS打开新窗口
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //开启JavaScript支持
        view.getSettings().setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存模式
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        view.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        view.getSettings().setDatabaseEnabled(true);
        //开启 Application Caches 功能

        view.getSettings().setAppCacheEnabled(true);
        //开启读取本地文件
        view.getSettings().setAllowFileAccess(true);

        //设置WebView数据存取设置
        view.getSettings().setSavePassword(true);
        //设置支持添加缩放按钮
        view.getSettings().setSupportZoom(true);
        //设置内置缩放控件
        view.getSettings().setBuiltInZoomControls(true);
        // 设置自适应
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        view.getSettings().setUseWideViewPort(true);

        try {
            // The setter is called through reflection and wrapped in a catch, so a settings class
            // without this method only logs the error and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                final Class<?> clazz = view.getSettings().getClass();
                final Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(view.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.getSettings().setPluginState(WebSettings.PluginState.ON);
        view.getSettings().setDomStorageEnabled(true);
        myWebChromeClient = new MyWebChromeClient();
        view.setWebChromeClient(myWebChromeClient);
        view.setWebViewClient(new MyWebClient());


        // Mixed-content mode exists only from API 21, so older devices keep the WebView's default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie value is the fixed text "android"; it is bound to the stream URL before
        // loading so the first request already sends it.
        String cookieString = new StringBuffer().append("android").toString();
        cookieManager.setCookie(match_url, cookieString);
        cookieManager.setAcceptCookie(true);
        view.loadUrl(match_url);
    }

    /**
     * Handles the video's own fullscreen button: the video view is moved into flVideoContainer
     * while the page, tabs, pager and top bar are hidden, and hiding reverses all of this.
     */
    private class MyWebChromeClient extends WebChromeClient{
        /**
         * Callback given by the WebView when the video enters fullscreen; kept so it can be used
         * when leaving.
         */
        WebChromeClient.CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("ToVmp", "onShowCustomView");
            //点击全屏按钮的事件
            fullScreen();

            //隐藏WEB视图
            webview.setVisibility(View.GONE);
            rv_market_tabs.setVisibility(View.GONE);
            vp_markets.setVisibility(View.GONE);
            includeTopBar.setVisibility(View.GONE);



            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            // The header is set to the height returned by PhoneUtil.getPhoneWidth while the video
            // is fullscreen.
            rl_head.getLayoutParams().height=PhoneUtil.getPhoneWidth(E_V4_MatchDeticalActivity.this);
            super.onShowCustomView(view, callback);
        }
        @Override
        public void onHideCustomView() {
            Log.i("ToVmp", "onHideCustomView");
            //点击退出全屏按钮的事件
            fullScreen();

            webview.setVisibility(View.VISIBLE);
            rv_market_tabs.setVisibility(View.VISIBLE);
            vp_markets.setVisibility(View.VISIBLE);
            includeTopBar.setVisibility(View.VISIBLE);


            // The header goes back to 200dp while the stream toggle is on and to 150dp otherwise,
            // matching the heights set by the click handler.
            if (!img_live.isSelected()){
                rl_head.getLayoutParams().height= PhoneUtil.dp2px(E_V4_MatchDeticalActivity.this,150);
            }else {
                rl_head.getLayoutParams().height= PhoneUtil.dp2px(E_V4_MatchDeticalActivity.this,200);
            }
            //隐藏视频全屏的视图
            flVideoContainer.setVisibility(View.GONE);
            // The fullscreen video view is removed so that the next onShowCustomView adds into an
            // empty container.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }
    /**
     * Page client for the stream. When the server asks for a client certificate it answers with
     * the key and chain loaded from the bundled PKCS12 store, and it stops any load that hits an
     * SSL error.
     */
    private class MyWebClient extends WebViewClient {
        private final static String KEY_STORE_CLIENT_PATH = "client.p12";
        private final static String KEY_STORE_PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER";
        private PrivateKey clientCertPrivateKey;
        private X509Certificate[] certificatesChain;


        public MyWebClient() {
            super();
            // Loaded at construction so the key and chain are ready before the first certificate
            // request arrives.
            initPrivateKeyAndX509Certificate(getApplicationContext());
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            // Proceeds only when a key and a non-empty chain were loaded; otherwise it cancels,
            // and the page that asked for the certificate will not load.
            if (clientCertPrivateKey != null && certificatesChain != null && certificatesChain.length != 0) {
                //在这儿调用proceed()或者cancel(),否则会默认调用cancel(),网页将不能被显示
                request.proceed(clientCertPrivateKey, certificatesChain);
            } else {
                //取消当前请求
                request.cancel();
            }
        }

        /**
         * Reads the PKCS12 store from assets and visits every alias. The key field ends up holding
         * the key of the last alias visited, and the chain comes from the last alias that had a
         * key. Any failure, such as a missing asset, a wrong password or a non-X509 certificate,
         * is only logged and can leave both fields null.
         */
        private void initPrivateKeyAndX509Certificate(Context ctx) {
            try {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                InputStream keyStoreStream = ctx.getResources().getAssets().open(KEY_STORE_CLIENT_PATH);
                try {
                    keyStore.load(keyStoreStream, KEY_STORE_PASSWORD.toCharArray());
                } finally {
                    // The asset stream is closed in finally, so it is released even if loading the
                    // store throws.
                    keyStoreStream.close();
                }
                String alias;
                Enumeration<String> en = keyStore.aliases();
                while (en.hasMoreElements()) {
                    alias = en.nextElement().toString();
                    clientCertPrivateKey = (PrivateKey) keyStore.getKey(alias, KEY_STORE_PASSWORD.toCharArray());
                    if (clientCertPrivateKey != null) {
                        Certificate[] certArray = keyStore.getCertificateChain(alias);
                        certificatesChain = new X509Certificate[certArray.length];
                        for (int i = 0; i < certificatesChain.length; i++) {
                            certificatesChain[i] = (X509Certificate) certArray[i];
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes any SSL error stop the load instead of showing the page.
            handler.cancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Flips the requested orientation between portrait and landscape. Both onShowCustomView and
     * onHideCustomView call it, so entering fullscreen video rotates the screen and leaving
     * rotates it back. A false flag skips a single flip, because the flag is always reset to true
     * afterwards.
     */
    private void fullScreen() {
        if (isNeedConfiguration) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //切换为横屏
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Log.i("ToVmp", "横屏");
            } else {
                //切换为竖屏
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.i("ToVmp", "竖屏");
            }

        }
        isNeedConfiguration = true;
    }

    /**
     * Cleared only by the close button, just before it leaves fullscreen, so that the next
     * fullScreen call skips the orientation change.
     */
    boolean isNeedConfiguration = true;


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its timers and media while the screen is not
        // visible; onResume restarts them.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup: the page is blanked, with clearView below API 18 and about:blank from API 18
        // on, cache and history are cleared and the WebView is destroyed. The field is then set to
        // null, so nothing may use the WebView after onDestroy.
        if (webview != null) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webview.clearView();
            } else {
                webview.loadUrl("about:blank");
            }
            webview.removeJavascriptInterface("loadingJs");
            webview.freeMemory();
            webview.clearCache(true);
            webview.clearHistory();
            webview.removeAllViews();
            if (webview != null) {
                webview.destroy();
                webview = null;
            }
        }
    }
}

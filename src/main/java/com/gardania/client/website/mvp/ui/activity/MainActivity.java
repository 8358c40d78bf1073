/*
 * Runs the home screen. On start it asks the presenter for the version check, support settings,
 * slider images and notices, then builds six pager pages once the pager has been measured and
 * keeps them in step with a bottom radio group. Replies come back through handleMessage, keyed on
 * Message.what, and fill the slider, notice ticker, balance, VIP level and service address.
 * onResume refreshes the logged-in or logged-out view each time the screen returns. Between
 * onCreate and onDestroy the activity observes BaseRouter, so a completed line switch reloads the
 * slider.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.daimajia.slider.library.SliderLayout;
import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.Api.router.LineStatus;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.example.basecomponent.utils.PermissionsUtil;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.StatusBarUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.UpdateAndDownloadUtils;
import com.gardania.client.website.R;
import com.gardania.client.website.app.custom.HomePromotionPop;
import com.gardania.client.website.app.custom.ScrollViewText;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.support.OtherSettings;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;
import com.gardania.client.website.mvp.presenter.MainPresenter;
import com.gardania.client.website.mvp.ui.adapter.MainVerticalViewpagerAdapter;
import com.gardania.client.website.mvp.ui.fragment.DjTyCpFragment;
import com.gardania.client.website.mvp.ui.fragment.ZeQpDzFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MainActivity extends BaseActivity<MainPresenter> implements Observer, IView, RadioGroup.OnCheckedChangeListener {
    /**
     * Static, so the value outlives this instance. It is filled by reply 20 and read when
     * rlMainService is clicked, where an empty value makes the click open the fallback chat page
     * instead.
     */
    public static String serviceUrl = "";
    @BindView(R.id.vp)
    ViewPager2 viewPager2;
    @BindView(R.id.llRightBar)
    LinearLayout llRightBar;
    @BindView(R.id.llRightWalletBar)
    LinearLayout llRightWalletBar;
    @BindView(R.id.tvLoginInfoWalletBalance)
    TextView tvLoginInfoWalletBalance;
    @BindView(R.id.ivPlaceholder)
    ImageView ivPlaceholder;
    @BindView(R.id.svtNoticeMessage)
    ScrollViewText svtNoticeMessage;
    @BindView(R.id.ivMainHome)
    ImageView ivMainHome;
    @BindView(R.id.tvMainHome)
    TextView tvMainHome;

    /**
     * Both are replaced on every onResume. A logged-out user gets a fresh LoginInfo and an empty
     * token, and the token is what the member, personal-info and balance requests send.
     */
    LoginInfo login = new LoginInfo();
    String token = "";
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tvProfileAccountAmount)
    TextView tvProfileAccountAmount;
    @BindView(R.id.tv_zxqb)
    TextView tv_zxqb;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.img_level)
    ImageView img_level;

    @BindView(R.id.rg_mainTab)
    RadioGroup rg_mainTab;
    @BindView(R.id.imageSlider)
    SliderLayout imageSlider;
    @BindView(R.id.flImageSlider)
    FrameLayout flImageSlider;

    /**
     * Set on the first logged-in resume, so the promotion URL is requested at most once for this
     * activity instance, however often it resumes.
     */
    private boolean isShowPromotion = false;
    /**
     * True only inside the five-second window after a first back press; see onBackPressed.
     */
    private boolean isExit = false;
    /**
     * Created along with the activity and used only to post the delayed reset of isExit.
     */
    private Handler handler = new Handler();


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main_12;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.setDarkMode(this);

        // Each request gets its own Message from PresenterKit bound to this view, and each reply
        // arrives in handleMessage under the codes handled there.
        mPresenter.checkApkVersion(PresenterKit.obtainMessage(this));
        //地址接口
        mPresenter.supportOtherSettings(PresenterKit.obtainMessage(this));
        //轮播图
        mPresenter.getImageSlider(PresenterKit.obtainMessage(this));
        //跑马灯
        mPresenter.getNoticeInit(PresenterKit.obtainMessage(this));
        //进去app 初始化
        viewPager2.post(new Runnable() {
            @Override
            public void run() {
                // This runs inside post, after layout, so getWidth and getHeight are the pager's
                // measured size rather than zero, and every page is created with that size. List
                // index i becomes page i, which rb_i selects. Index 4 is the one DjTyCpFragment;
                // the others are ZeQpDzFragment with arguments 3, 4, 0, 1 and 2.
                List<Fragment> lf = new ArrayList<>();
                lf.add(ZeQpDzFragment.instanceFragment(3, viewPager2.getWidth(), viewPager2.getHeight()));
                lf.add(ZeQpDzFragment.instanceFragment(4, viewPager2.getWidth(), viewPager2.getHeight()));
                lf.add(ZeQpDzFragment.instanceFragment(0, viewPager2.getWidth(), viewPager2.getHeight()));
                lf.add(ZeQpDzFragment.instanceFragment(1, viewPager2.getWidth(), viewPager2.getHeight()));
                lf.add(DjTyCpFragment.instanceFragment(2, viewPager2.getWidth(), viewPager2.getHeight()));
                lf.add(ZeQpDzFragment.instanceFragment(2, viewPager2.getWidth(), viewPager2.getHeight()));

                // Selecting page i checks rb_i. That fires onCheckedChanged, which asks for the
                // same page i, so both controls settle on one index.
                rg_mainTab.setOnCheckedChangeListener(MainActivity.this);
                viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        switch (position) {
                            case 0:
                                rg_mainTab.check(R.id.rb_0);
                                break;
                            case 1:
                                rg_mainTab.check(R.id.rb_1);
                                break;
                            case 2:
                                rg_mainTab.check(R.id.rb_2);
                                break;
                            case 3:
                                rg_mainTab.check(R.id.rb_3);
                                break;
                            case 4:
                                rg_mainTab.check(R.id.rb_4);
                                break;
                            case 5:
                                rg_mainTab.check(R.id.rb_5);
                                break;
                        }
                    }
                });
                // A limit equal to the page count, six, keeps every page alive, so switching tabs
                // does not rebuild them.
                viewPager2.setOffscreenPageLimit(lf.size());
                viewPager2.setAdapter(new MainVerticalViewpagerAdapter(MainActivity.this, lf));
            }
        });


        /**
         * 申请权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only on API 23 and above. Both callbacks are empty, so the outcome of the check
            // never changes what this screen shows.
            PermissionsUtil.checkPermissions(this, false, new PermissionsUtil.CheckVersion() {
                @Override
                public void checkVersionSuccess() {

                }

                @Override
                public void checkVersionFail() {

                }
            }, new int[]{0});
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The registration here is paired with deleteObserver in onDestroy, so update receives
        // router events only while the activity exists.
        super.onCreate(savedInstanceState);
        //注册观察者
        if (this instanceof Observer) {
            BaseRouter.getInstance().addObserver(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top bar is rebuilt on every resume, so it reflects any login or logout done on
        // another screen.
        mPresenter.setupTopBar(llRightBar, llRightWalletBar, tvLoginInfoWalletBalance);
        Utils.controlBottomNavigation(this, 0, ivMainHome, tvMainHome);
        // A null result means nobody is logged in and selects the else branch below.
        login = mPresenter.getLoginInfo();
        if (login != null) {
            token = login.getToken();
            tv_login.setVisibility(View.GONE);
            tvProfileAccountAmount.setVisibility(View.VISIBLE);
            tv_zxqb.setVisibility(View.VISIBLE);
            // The greeting is joined to the upper-cased login name. For example, at 14:00 with
            // login abc the text is the afternoon greeting followed by "，ABC".
            tv_name.setText(dateUtils() + "，" + login.getLoginName().toUpperCase());
            //调用会员信息接口
            mPresenter.getMemberInfo(PresenterKit.obtainMessage(this), token);
            //调用会员接口
            mPresenter.getUserPersonalInfo(PresenterKit.obtainMessage(this), token);
            //刷新余额
            mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
            //如果已登录的情况就走这个
            if (!isShowPromotion) {
                // The flag is set before the request, so a second resume cannot ask again. The
                // reply arrives as code 102.
                isShowPromotion = true;
                mPresenter.getPromotionUrl(PresenterKit.obtainMessage(this));
            }
        } else {
            // The logged-out branch hides the balance, wallet and level views and shows the login
            // prompt. The balance text is reset to 0.00 so a previous user's amount is not left on
            // screen.
            login = new LoginInfo();
            token = "";
            tv_name.setText(dateUtils() + "~");
            tv_login.setVisibility(View.VISIBLE);
            tvProfileAccountAmount.setVisibility(View.GONE);
            tv_zxqb.setVisibility(View.GONE);
            img_level.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            //01-初始化钱包余额
            this.tvProfileAccountAmount.setText("0.00");
        }

        if (this.imageSlider != null) {
            // Auto-cycling restarts on every resume. onDestroy stops it.
            this.imageSlider.startAutoCycle();
        }
    }

    @Nullable
    @Override
    public MainPresenter obtainPresenter() {
        // Called by the base activity to create mPresenter, which every request in this class goes
        // through.
        return new MainPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Each case casts message.obj to the type its request produces. Codes not listed fall
        // through to default and are ignored.
        switch (message.what) {
            case 8://余额回调
                // Code 8. The wallet bar shows "LH" plus the stored login name, not the amount.
                // The amount is saved through SaveBalanceUtils_V4 as a double string and shown
                // rounded to two places with half-even rounding. For example, 12.345 becomes 12.34
                // and 12.355 becomes 12.36.
                LoginInfo loginInfo = PrefUtils.getInstance(this).getLoginInfo();
                if (loginInfo != null) {
                    this.tvLoginInfoWalletBalance.setText("LH" + loginInfo.getLoginName().toUpperCase());
                }
                Balance balance = (Balance) message.obj;
                if (balance != null) {
                    //钱包余额 显示为 ** **元 小数点后两位
                    SaveBalanceUtils_V4.save("" + balance.getBalance().doubleValue(), this);
                    this.tvProfileAccountAmount.setText(String.valueOf(balance.getBalance().setScale(2, BigDecimal.ROUND_HALF_EVEN)));
                }
                break;
            case 96://会员信息回调
                // Code 96. The level name is always shown. The icon stays hidden for level 1 or
                // below and is set from getResIdByLevel above that.
                Vip memberInfo = (Vip) message.obj;
                if (null != memberInfo) {
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText("" + memberInfo.getVipName());
                    img_level.setVisibility(View.GONE);
                    if (memberInfo.getVipLevel() > 1) {
                        img_level.setVisibility(View.VISIBLE);
                        img_level.setImageResource(getResIdByLevel(memberInfo.getVipLevel()));
                    }
                }
                break;
            case 11://获取轮播回调
                List results_11 = (List) message.obj;
                // Code 11. The raw list goes to the presenter together with the placeholder and
                // container views, so the presenter decides what to show.
                this.mPresenter.setupImageSlider(this.imageSlider, results_11, ivPlaceholder, flImageSlider);
                break;
            case 212:
                // Code 212 opens E_V4_MainActivity with the isFullStack extra set to true.
                Intent toPromotions = new Intent(this, E_V4_MainActivity.class);
                toPromotions.putExtra("isFullStack", true);
                startActivity(toPromotions);
                break;
            case 12://获取跑马灯回调
                List results_12 = (List) message.obj;
                // Code 12. The notice list is handed to the presenter to fill the scrolling
                // ticker.
                this.mPresenter.setupTextNotice(results_12, svtNoticeMessage);
                break;
            case 200://apk
                CheckVersionResult checkVersionResult = (CheckVersionResult) message.obj;
                // Code 200. The download flow starts only when both the update URL and the version
                // are non-empty.
                if (null != checkVersionResult && !TextUtils.isEmpty(checkVersionResult.getUpdateUrl()) && !TextUtils.isEmpty(checkVersionResult.getVersion())) {
                    UpdateAndDownloadUtils.externalStoragePermissionChecking(this, this, checkVersionResult.getVersion(), checkVersionResult.getUpdateUrl(), "lh-website", "");
                }
                break;
            case 20://客服地址
                // Code 20. An empty live URL leaves any earlier serviceUrl in place.
                OtherSettings otheritems = (OtherSettings) message.obj;
                if (otheritems != null && !TextUtils.isEmpty(otheritems.getLiveurl())) {
                    serviceUrl = otheritems.getLiveurl();
                }
                break;
            case 102://【进入优惠促销回调】
                String promotionUrl = (String) message.obj;
                // Code 102. Only a string starting with "http" opens the popup, so a null, empty
                // or relative value such as "/promo" is dropped.
                if (null != promotionUrl && !"".equals(promotionUrl) && promotionUrl.length() > 0 && promotionUrl.startsWith("http")) {
                    //开启首页活动
                    new HomePromotionPop(this, promotionUrl, PresenterKit.obtainMessage(this)).showPopupWindow();
                }
                break;
            case -1:
                // Code -1 shows a system notice dialog built from string resources.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        /*pTitle*/getResources().getString(R.string.msg_system_notice),
                        /*pMessage*/getResources().getString(R.string.msg_system_issues),
                        /*pNeutral*/getResources().getString(R.string.confirm));
                break;
            default:
                break;
        }
    }

    @OnTouch({R.id.svtNoticeMessage})
    @Optional
    public boolean onTouch(View v, MotionEvent event) {
        Layout layout = ((TextView) v).getLayout();
        float x = event.getX();
        int scrollX = svtNoticeMessage.getScrollX();
        //只消费按下事件
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @OnClick({R.id.tv_login, R.id.tv_grzx, R.id.rlMainOffer, R.id.rlProfileTransfer, R.id.rlProfileDeposit, R.id.rlProfileWithdrawal, R.id.rlMainService, R.id.rlMainAccount, R.id.customFABL, R.id.llRightWalletBar})
    @Optional
    public void onClick(View v) {
        // The order matters. The login prompt, customer service and the floating button are
        // handled before the login check below, so they work for logged-out users. Every other id
        // needs a login.
        if (v.getId() == R.id.tv_login) {
            launchActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (v.getId() == R.id.tv_login) {
            launchActivity(new Intent(this, SupportActivity.class));
            return;
        }
        //在线客服
        if (v.getId() == R.id.rlMainService) {
            // Falls back to a fixed chat page when reply 20 has not set serviceUrl yet or gave an
            // empty value.
            if (TextUtils.isEmpty(serviceUrl)) {
                Utils.intentBrowserLink(this, "https://chat.example/chatserver/chatwindow.aspx?planId=6&siteId=YOUR_SITE_ID");
            } else {
                Utils.intentBrowserLink(this, serviceUrl);
            }
            return;
        }
        if (v.getId() == R.id.customFABL) {
            launchActivity(new Intent(this, SupportActivity.class));
            return;
        }

        // Login state is read again at click time rather than trusting the field set in onResume.
        // A logged-out user is sent to LoginActivity instead.
        this.login = mPresenter.getLoginInfo();
        if (this.login == null) {
            launchActivity(new Intent(this, LoginActivity.class));
            return;
        }

        switch (v.getId()) {
            // The wallet bar and tv_grzx share the profile route. Likewise, rlProfileTransfer and
            // rlMainAccount both open AccountActivity.
            case R.id.llRightWalletBar://钱包
            case R.id.tv_grzx:
                mPresenter.intentProfile(PresenterKit.obtainMessage(this));
                break;
            case R.id.rlMainOffer://优惠
                mPresenter.intentHomeBar(PresenterKit.obtainMessage(this), getResources().getString(R.string.mainPromotion));
                break;
            case R.id.rlProfileTransfer://额度转换
            case R.id.rlMainAccount:
                launchActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.rlProfileDeposit://公司入款
                Utils.returnBundleIntentWithoutFinish(this, WebViewActivity.class, "", 3);
                break;
            case R.id.rlProfileWithdrawal://提款
                launchActivity(new Intent(this, WithdrawalActivity.class));
                break;
        }
    }

    /**
     * exit this app
     */
    @Override
    public void onBackPressed() {
        // The first press shows a toast and opens a 5000 ms window, and a second press inside it
        // finishes the activity with RESULT_OK. For example, presses at 0 s and 3 s exit, while
        // presses at 0 s and 6 s just show the toast again.
        if (isExit) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.initToast(this, "再按一次退出" + PhoneUtil.getAppName(this));
            isExit = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 5000);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps rb_i to page i, the inverse of the page callback set up in initData. Ids not listed
        // leave the pager where it is.
        switch (i) {
            case R.id.rb_0:
                viewPager2.setCurrentItem(0);
                break;
            case R.id.rb_1:
                viewPager2.setCurrentItem(1);
                break;
            case R.id.rb_2:
                viewPager2.setCurrentItem(2);
                break;
            case R.id.rb_3:
                viewPager2.setCurrentItem(3);
                break;
            case R.id.rb_4:
                viewPager2.setCurrentItem(4);
                break;
            case R.id.rb_5:
                viewPager2.setCurrentItem(5);
                break;
        }
    }

    public String dateUtils() {
        // Uses the default time zone. Hours 0 to 11 give the morning greeting and hours 12 to 23
        // the afternoon greeting, so 11:59 is morning and 12:00 is afternoon.
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        if (hour >= 12) {
            return "下午好";
        } else {
            return "上午好";
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a RouterStatus that is complete with GolbalSuccess triggers a reload, which returns
        // as code 11. Any other argument is ignored.
        if (arg instanceof RouterStatus) {
            RouterStatus status = (RouterStatus) arg;
            if (status.isComplete && status.lineStatus == LineStatus.GolbalSuccess) {
                mPresenter.getImageSlider(PresenterKit.obtainMessage(this));
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        //解除观察者
        if (this instanceof Observer) {
            // The observer is removed and auto-cycling stopped before super.onDestroy, so router
            // callbacks and slider timers do not outlive the activity.
            BaseRouter.getInstance().deleteObserver(this);
        }
        if (this.imageSlider != null) {
            this.imageSlider.stopAutoCycle();
        }
        super.onDestroy();
    }


    /**
     * 设置VIP等级图标
     *
     * @param level 等级
     */
    private int getResIdByLevel(int level) {
        // Switches on level minus one, so level 2 maps to drawable_level1 and level 13 to
        // drawable_level12. Every other value, including 14 and above, also gets drawable_level12.
        // The only caller passes levels above 1.
        switch (level - 1) {
            case 1:
                return R.drawable.drawable_level1;
            case 2:
                return R.drawable.drawable_level2;
            case 3:
                return R.drawable.drawable_level3;
            case 4:
                return R.drawable.drawable_level4;
            case 5:
                return R.drawable.drawable_level5;
            case 6:
                return R.drawable.drawable_level6;
            case 7:
                return R.drawable.drawable_level7;
            case 8:
                return R.drawable.drawable_level8;
            case 9:
                return R.drawable.drawable_level9;
            case 10:
                return R.drawable.drawable_level10;
            case 11:
                return R.drawable.drawable_level11;
            case 12:
                return R.drawable.drawable_level12;
            default:
                return R.drawable.drawable_level12;
        }
    }

}

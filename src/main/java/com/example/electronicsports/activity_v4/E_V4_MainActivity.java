/*
 * Runs the main screen: a title bar of icons sits over a four-page ViewPager linked to a custom
 * TabLayout, and its pages are a Today fragment, an In-play fragment and two Early_v4Fragment
 * instances. The boolean extra isFullStack, read once in init, sets the mode. When true, the
 * screen acts as a pushed page: the back arrow shows and a back press simply closes it. When
 * false, the screen checks for an update, may show a promotion popup, and needs a double back
 * press to exit. The presenter is wired before initView and reports back through the
 * MainContractV4.View callbacks. The game-type button reads the selected tab and the Early
 * fragments kept in fields to build the intent for E_V4_GamesActivity.
 */
package com.example.electronicsports.activity_v4;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.Constant;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_ProfileActivity;
import com.example.electronicsports.activity.E_SupportActivity;
import com.example.electronicsports.contract.MainContractV4;
import com.example.electronicsports.custom.mytab.TabLayout;
import com.example.electronicsports.custom.pop.ESportPromotionPop;
import com.example.electronicsports.fragment_v4.Early_v4Fragment;
import com.example.electronicsports.fragment_v4.Inplay_v4Fragment;
import com.example.electronicsports.fragment_v4.Today_v4Fragment;
import com.example.electronicsports.model.MainTablayoutChange;
import com.example.electronicsports.presenter.MainPresenterV4;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.UpdateAndDownloadUtils;
import com.example.electronicsports.utils.Utils;

import io.reactivex.functions.Consumer;

public class E_V4_MainActivity extends BaseActivity<MainPresenterV4> implements MainContractV4.View {


    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.ivMiddleIcon)
    ImageView ivMiddleIcon;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tlMain)
    TabLayout tlMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.ivLeftIcon_back)
    ImageView ivLeftIcon_back;
    /**
     * Read from the launching intent in init, and false when the extra is absent. It decides the
     * title-bar icons, swipe-back, whether loadData calls the presenter, and how back presses and
     * the left icon behave.
     */
    private boolean isFullStack;
    /**
     * Set only when the adapter's getItem builds page 2 (Early with argument 1). It is null until
     * then, which the game-type click checks before reading its date.
     */
    private Early_v4Fragment early_v4Fragment;
    /**
     * Same as above for page 3, built with argument 3.
     */
    private Early_v4Fragment date_v4Fragment;

    @Override
    protected int getViewResId() {
        return R.layout.activity_e__v4__main;
    }

    @Override
    protected void init() {
        isFullStack = getIntent().getBooleanExtra("isFullStack", false);
        // The presenter gets the view and activity before initView and loadData, so its results
        // can come back through this class's callbacks.
        mPresenter.setVAndActivity(this, E_V4_MainActivity.this);
        // Swipe-back stays enabled only in full-stack mode.
        if (!isFullStack) {
            setSwipeBackEnable(false);
        }
        initView();
    }

    private void initView() {
        SaveBalanceUtils_V4.saveBlance(this, E_V4_MainActivity.this);
        // One label per page, and getCount returns this array's length, so adding a label adds a
        // page that getItem must handle. Each label is a resource string, a newline, then a
        // Constant value, later styled by setTablayoyText.
        final String[] title = {
                getResources().getString(R.string.mainTopic1) + "\n" + Constant.TODAY,
                getResources().getString(R.string.mainTopic3) + "\n" + Constant.IN_PLAY,
                getResources().getString(R.string.mainTopic2) + "\n" + Constant.EARLY,
                getResources().getString(R.string.mainTopic4) + "\n" + (Constant.TODAY + Constant.EARLY + Constant.EARLY)
        };
        // Full-stack mode shows the back arrow, makes the right icon INVISIBLE (it still takes
        // space) and the left icon GONE.
        if (isFullStack) {
            ivLeftIcon_back.setImageResource(R.drawable.drawable_nav_left);
            ivRightIcon.setVisibility(View.INVISIBLE);
            ivLeftIcon.setVisibility(View.GONE);
        } else {
            ivLeftIcon_back.setVisibility(View.GONE);
        }
        // Images are set in both modes, even though full-stack mode has already hidden the left
        // and right icons.
        ivLeftIcon.setImageResource(R.drawable.gr);
        ivMiddleIcon.setImageResource(R.drawable.main_logo);
        ivRightIcon.setImageResource(R.drawable.customer);


        // Listens for a tab-text change event keyed by a string resource. The event's position
        // must be a valid tab index, and its content must have at least two characters for
        // setTablayoyText.
        mRxManager.on(getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new Consumer<MainTablayoutChange>() {
            @Override
            public void accept(MainTablayoutChange change) throws Exception {
                tlMain.getTabAt(change.getPosition()).setText(setTablayoyText(change.getContent()));
            }
        });

        // A limit of 5 exceeds the four pages, so once a page is created the ViewPager keeps it
        // rather than rebuilding it when tabs change.
        vpMain.setOffscreenPageLimit(5);
        vpMain.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 2 and 3 share Early_v4Fragment with different arguments, and those
                // instances are stored in fields so the game-type button can read their date.
                if (position == 0) {
                    return Today_v4Fragment.getInstance(isFullStack);
                } else if (position == 1) {
                    return Inplay_v4Fragment.getInstance();
                } else if (position == 2) {
                    early_v4Fragment = Early_v4Fragment.getInstance(1);
                    return early_v4Fragment;
                } else if (position == 3) {
                    date_v4Fragment = Early_v4Fragment.getInstance(3);
                    return date_v4Fragment;
                }


                // Reached only for a position above 3, which a count of 4 never produces.
                return Today_v4Fragment.getInstance(isFullStack);
            }

            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return setTablayoyText(title[position]);
            }
        });
        // Linking the tabs to the pager makes them take their text from getPageTitle, so they
        // start with the styled labels.
        tlMain.setupWithViewPager(vpMain);
    }

    @Override
    protected void loadData() {
        // The version check and promotion fetch run only in non-full-stack mode, and their results
        // arrive through checkVersionSuc/Fail and getPromotionUrlSuc/Fail.
        if (!isFullStack) {
            mPresenter.checkVersion();
            mPresenter.getPromotionUrl();
        }
    }

    /**
     * Sets the first two characters to 40 px and the rest to 26 px. Example: for content "AB\n7"
     * (length 4), characters 0 and 1 get 40 px and characters 2 and 3 (the newline and "7") get 26
     * px. Content shorter than two characters makes setSpan throw.
     */
    private SpannableStringBuilder setTablayoyText(String content) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(40);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(26);
        style.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(span2, 2, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;

    }


    @OnClick({R.id.ivLeftIcon_back, R.id.ivLeftIcon, R.id.ivRightIcon, R.id.img_choose_game_type})
    public void onViewClicked(View view) {
        // A single handler serves the four click sources registered in the binding class, and it
        // dispatches by view id.
        int id = view.getId();
        if (id == R.id.ivLeftIcon_back) {
            onBackPressed();
        } else if (id == R.id.ivLeftIcon) {
            // In full-stack mode this icon is GONE, but the branch still acts as back. Otherwise
            // it opens the profile when logged in and the login screen when not.
            if (isFullStack) {
                onBackPressed();
            } else {
                if (PrefUtils.isLogin(getApplication())) {
                    startActivity(Utils.returnIntent(E_V4_MainActivity.this, E_ProfileActivity.class));
                } else {
                    startActivity(Utils.returnIntent(E_V4_MainActivity.this, E_LoginActivity.class));
                }
            }
        } else if (id == R.id.ivRightIcon) {
            // Under one specific process name, the right icon starts profile or login through
            // implicit action strings. In any other process it opens E_SupportActivity when logged
            // in and login when not.
            if (PhoneUtil.getAppProcessName(this).equals("com.gardania.client.website")) {
                if (PrefUtils.isLogin(E_V4_MainActivity.this.getApplication())) {
                    startActivity(new Intent("com.gardania.client.website.ProfileActivity"));
                } else {
                    startActivity(new Intent("com.gardania.client.website.LoginActivity"));
                }
            }else {
                if (PrefUtils.isLogin(getApplication())) {
                    startActivity(new Intent(E_V4_MainActivity.this, E_SupportActivity.class));
                } else {
                    startActivity(Utils.returnIntent(E_V4_MainActivity.this, E_LoginActivity.class));
                }
            }


        } else if (id == R.id.img_choose_game_type) {
            int currentTabIndex = tlMain.getSelectedTabPosition();
            // -1 means no tab is selected, and then the click does nothing.
            if (currentTabIndex != -1) {
                // Tabs 0 and 1 always launch the games screen with an empty date and their
                // matching game-type constant.
                if (currentTabIndex == 0) {
                    Intent intent = new Intent(E_V4_MainActivity.this, E_V4_GamesActivity.class);
                    intent.putExtra("timing", "today");
                    intent.putExtra("date", "");
                    intent.putExtra("choosetype", com.example.electronicsports.utils.Constant.Mian_today_game_type);
                    startActivity(intent);
                } else if (currentTabIndex == 1) {
                    Intent intent = new Intent(E_V4_MainActivity.this, E_V4_GamesActivity.class);
                    intent.putExtra("timing", "inplay");
                    intent.putExtra("date", "");
                    intent.putExtra("choosetype", com.example.electronicsports.utils.Constant.Mian_inplay_game_type);
                    startActivity(intent);
                } else if (currentTabIndex == 2) {
                    // Tabs 2 and 3 launch only when their fragment exists with a non-empty date
                    // and the matching global date constant is empty; otherwise the click does
                    // nothing.
                    if (early_v4Fragment != null && !TextUtils.isEmpty(early_v4Fragment.date)) {
                        if (TextUtils.isEmpty(com.example.electronicsports.utils.Constant.Mian_early_game_type_Date)) {
                            Intent intent = new Intent(E_V4_MainActivity.this, E_V4_GamesActivity.class);
                            intent.putExtra("timing", "early");
                            intent.putExtra("date", early_v4Fragment.date);
                            intent.putExtra("choosetype", com.example.electronicsports.utils.Constant.Mian_early_game_type);
                            startActivity(intent);
                        }
                    }
                } else if (currentTabIndex == 3) {
                    if (date_v4Fragment != null && !TextUtils.isEmpty(date_v4Fragment.date)) {
                        if (TextUtils.isEmpty(com.example.electronicsports.utils.Constant.Mian_date_game_type_Date)) {
                            Intent intent = new Intent(E_V4_MainActivity.this, E_V4_GamesActivity.class);
                            // Tab 3 passes an empty timing value, unlike the other three tabs.
                            intent.putExtra("timing", "");
                            intent.putExtra("date", date_v4Fragment.date);
                            intent.putExtra("choosetype", com.example.electronicsports.utils.Constant.Mian_date_game_type);
                            startActivity(intent);
                        }
                    }
                }
            }

        }
    }

    /**
     * The first back press in non-full-stack mode sets this, and handler clears it after 5000 ms.
     * A press made while it is true exits.
     */
    private boolean isExit = false;
    /**
     * Built with no Looper argument, so it uses the thread constructing the activity, and the
     * reset runnable runs there.
     */
    private Handler handler = new Handler();

    @Override
    public void checkVersionFail() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkVersionSuc(String content, String path) {
        // Passes the update text and download path to UpdateAndDownloadUtils with a fixed tag. The
        // annotation marks this method as needing API level 23 (M).
        UpdateAndDownloadUtils.showDownload(this, content, path, "lh-esport");
    }

    @Override
    public void getPromotionUrlFail() {

    }

    @Override
    public void getPromotionUrlSuc(String promotionImageUrl) {
        // The popup appears only for a non-null, non-empty URL that begins with "http"; any other
        // value is ignored without notice.
        if (promotionImageUrl != null && promotionImageUrl.length() > 0 && !"".equals(promotionImageUrl) && promotionImageUrl.startsWith("http")) {
            ESportPromotionPop promotionPop = new ESportPromotionPop(this, promotionImageUrl);
            promotionPop.showPopupWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // Root mode needs two presses within 5 seconds: the first shows a toast with the app name
        // and sets isExit, and the second sets RESULT_OK and finishes. Example: presses at 0 s and
        // 3 s exit, while presses at 0 s and 6 s only show the toast again, because the flag was
        // reset at 5 s.
        if (isFullStack) {
            super.onBackPressed();
        } else {
            if (isExit) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.initToast(E_V4_MainActivity.this, "再按一次退出" + PhoneUtil.getAppName(this));
                isExit = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 5000);
            }
        }

    }

}

/*
 * Shows a three-tab pager for transfer, deposit and withdrawal, and sends back navigation through
 * the deposit web page before it leaves. initData builds the one WebViewFragment kept in a field.
 * The pager adapter hands it out at position 1 and points the field at any fragment the pager
 * restores. onKeyDown, onBackPressed and the top-bar arrow all read that field. On the deposit
 * tab, when the page cannot go back, back reloads the deposit address instead of leaving.
 * Bottom-bar clicks open the home screen, a customer-service link, or the promotion page or login
 * screen.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.tabs.TabLayout;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.ui.fragment.TransferFragment_SS;
import com.gardania.client.website.mvp.ui.fragment.WebViewFragment;
import com.gardania.client.website.mvp.ui.fragment.WithdrawalFragment;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class AccountActivity extends SwipeBackBaseActivity {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    private WebViewFragment webViewFragment;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupTopBar(ivLeftIcon, tvMiddleText);
        // getCount reads this array, so the pager has exactly three pages. A new tab needs a title
        // here and a branch in getItem.
        String[] titles = {"转账", "充值", "提款"};
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The arguments are set before the fragment reaches the pager, because a fragment's
        // arguments cannot be replaced once it is added and its state saved.
        bundle.putString("value", "");
        bundle.putInt("value2", 3);
        webViewFragment.setArguments(bundle);
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager. getItem
        // therefore runs only when no fragment exists yet for a position.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager reuses its restored fragment, so keep the field on it.
                Object item = super.instantiateItem(container, position);
                if (position == 1) {
                    webViewFragment = (WebViewFragment) item;
                }
                return item;
            }

            @Override
            public Fragment getItem(int position) {
                if(position==0){
                    return new TransferFragment_SS();
                }else if(position==1){
                    return webViewFragment;
                }else {
                    return new WithdrawalFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, so the tabs follow the order of the titles array.
        tab.setupWithViewPager(vp);

    }

    /**
     * Sets the back arrow and the fixed title. initData calls it before it builds the pager.
     */
    public void setupTopBar(ImageView ivLeftIcon, TextView tvMiddleText) {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("账户");
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // The key is consumed whenever the child returns true, but only a back-key press on tab 1
        // does more: it reloads when the page cannot go back and finishes otherwise. Other
        // consumed keys return true with nothing else done. When the child returns false, the base
        // class handles the key.
        if (webViewFragment.onKeyDownChild(keyCode, event)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (vp.getCurrentItem() == 1) {
                    if (!webViewFragment.isCanGoBack()) {
                        webViewFragment.reloadDepositUrl();
                    } else {
                        finish();
                    }
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        //当前在充值页面且网页无法回退时，重新加载充值地址
        if (vp.getCurrentItem() == 1) {
            if (!webViewFragment.isCanGoBack()) {
                webViewFragment.reloadDepositUrl();
                return;
            }
        }
        // On other tabs, or when the page can go back, the base class handles back.
        super.onBackPressed();
    }

    @OnClick({R.id.ivLeftIcon, R.id.rlMainService, R.id.rlMainOffer, R.id.rlMainHome})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeftIcon:
                // This repeats the deposit check in onBackPressed, so the top-bar arrow acts like
                // the back key.
                if (vp.getCurrentItem() == 1) {
                    if (!webViewFragment.isCanGoBack()) {
                        webViewFragment.reloadDepositUrl();
                        return;
                    }
                }
                finish();
                break;

            case R.id.rlMainHome:
                Utils.intentAct(this, MainActivity.class);
                break;

            case R.id.rlMainService:
                // TextUtils.isEmpty is true for both null and "", so a fixed chat address is used
                // until MainActivity.serviceUrl holds a value.
                if (TextUtils.isEmpty(MainActivity.serviceUrl)) {
                    Utils.intentBrowserLink(this, "https://chat.example/chatserver/chatwindow.aspx?planId=6&siteId=YOUR_SITE_ID");
                } else {
                    Utils.intentBrowserLink(this, MainActivity.serviceUrl);
                }
                break;

            case R.id.rlMainOffer:
                // A logged-in user opens promotions with the stored token. Anyone else is sent to
                // the login screen.
                if (PrefUtils.isLogin(getApplication()))
                    UtilsYouHui.getPromotionPage(this, PrefUtils.getInstance(this).getLoginInfo().getToken(), 0);
                else {
                    ArtUtils.startActivity(Preconditions.checkNotNull(Utils.returnIntent(this, LoginActivity.class)));
                }
                break;
        }
    }
}

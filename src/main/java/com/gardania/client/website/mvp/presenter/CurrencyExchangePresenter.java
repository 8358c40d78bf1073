/*
 * Sets up the currency exchange screen: the top bar gets a back icon and a title, and two tabs are
 * wired to a ViewPager so that swiping and tapping stay in step. Both setup methods read strings
 * from the activity's resources, so they must run while the activity is alive.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.ui.adapter.CurrencyExchangeTabLayoutAdapter;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CurrencyExchangePresenter extends BasePresenter<UserRepository> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    public CurrencyExchangePresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * The title uses the same string resource as the first tab, so the header and the first tab
     * show the same text.
     */
    public void setupTopBar(ImageView ivBack, TextView tvTitle) {
        ivBack.setImageResource(R.drawable.drawable_nav_left);
        tvTitle.setText(activity.getResources().getString(R.string.currencyExchangeTitleHeader));
    }

    public void setupTabLayout(FragmentManager fm, TabLayout tabLayout, ViewPager viewPager) {
        tabLayout.addTab(tabLayout.newTab().setText(activity.getResources().getString(R.string.currencyExchangeTitleHeader)));
        tabLayout.addTab(tabLayout.newTab().setText(activity.getResources().getString(R.string.currencyExchangeSubTitle)));

        // The adapter and the offscreen limit both take the tab count, so the two tabs must be
        // added first. With 2 tabs, the pager keeps up to 2 pages on each side of the current one,
        // so both pages stay in memory.
        viewPager.setAdapter(new CurrencyExchangeTabLayoutAdapter(fm, tabLayout.getTabCount()));
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        // Swipes update the selected tab, and the tab listener below moves the pager when a tab is
        // tapped. Without both listeners, tabs and pages would drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}

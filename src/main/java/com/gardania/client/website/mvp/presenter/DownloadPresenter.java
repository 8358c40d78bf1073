/*
 * Sets up the download screen's header and a tab strip linked to a ViewPager. setupTopBar puts the
 * back icon and the title into the given views. setupTabLayout adds a single tab, sizes a
 * DownloadTabLayoutAdapter from the tab count, and keeps tab selection and page position in step
 * through two listeners.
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
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.ui.adapter.DownloadTabLayoutAdapter;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DownloadPresenter extends BasePresenter<OthersRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    /**
     * Builds the OthersRepository model through the AppComponent and keeps the error handler and
     * the Activity used for resources.
     */
    public DownloadPresenter(AppComponent appComponent, Application application, Activity mActivity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = mActivity;
    }

    /**
     * 加载上方背景导航栏
     *
     * @param mImageViewTopBarBack  back 后退
     * @param textViewTopBarTitle     title
     */
    public void setupTopBar(ImageView mImageViewTopBarBack, TextView textViewTopBarTitle) {
        mImageViewTopBarBack.setImageResource(R.drawable.drawable_nav_left);
        // The title comes from the Activity passed at construction.
        textViewTopBarTitle.setText(activity.getResources().getString(R.string.downloadTitle));
    }

    /**
     * 加载标签栏
     *
     * @param fragmentManager             Fragment
     * @param mTabLayoutHomeAccountDownload    标签 download
     * @param mViewPagerHomeAccountDownload    content viewpager
     */
    public void setupTabLayout(FragmentManager fragmentManager, TabLayout mTabLayoutHomeAccountDownload, ViewPager mViewPagerHomeAccountDownload) {
        // Tabs must be added before the adapter is built, because the adapter's page count is read
        // from getTabCount. With this single tab, the count is 1.
        mTabLayoutHomeAccountDownload.addTab(mTabLayoutHomeAccountDownload.newTab().setText(activity.getResources().getString(R.string.downloadAndroidTitle)));
        DownloadTabLayoutAdapter adapter = new DownloadTabLayoutAdapter(fragmentManager, mTabLayoutHomeAccountDownload.getTabCount());
        mViewPagerHomeAccountDownload.setAdapter(adapter);
        // Keeping as many offscreen pages as there are tabs keeps every page alive instead of
        // recreating it when the user swipes.
        mViewPagerHomeAccountDownload.setOffscreenPageLimit(mTabLayoutHomeAccountDownload.getTabCount());
        // Swiping the pager moves the tab selection, and the listener below moves the pager when a
        // tab is tapped, so each follows the other.
        mViewPagerHomeAccountDownload.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayoutHomeAccountDownload));
        mTabLayoutHomeAccountDownload.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPagerHomeAccountDownload.setCurrentItem(tab.getPosition());
            }

            // Unselect and reselect need no action, because the pager only has to follow the newly
            // selected tab.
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
        // The base teardown runs first, and the error handler reference is cleared afterwards.
        this.mErrorHandler = null;
    }
}

/*
 * Supplies the pager's pages by position and takes the page count from whoever builds it. Each
 * call to getItem creates a new fragment, so the pager never shares one instance between
 * positions.
 */
package com.gardania.client.website.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gardania.client.website.mvp.ui.fragment.DownloadAndroidFragment;
import com.gardania.client.website.mvp.ui.fragment.DownloadAppleFragment;

/**
 * Pages of the download screen: tab 0 lists the Android apps, tab 1 the Apple ones.
 */
public class DownloadTabLayoutAdapter extends FragmentStatePagerAdapter {
    private int numOfTabs;

    public DownloadTabLayoutAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only position 0 is checked. Every other position gets an Apple fragment, including
        // positions 2 and up when numOfTabs is larger than two.
        if (position == 0) {
            return DownloadAndroidFragment.newInstance();
        }
        return DownloadAppleFragment.newInstance();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}

package com.gardania.client.website.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gardania.client.website.mvp.ui.fragment.CurrencyExchangePageFragment;
import com.gardania.client.website.mvp.ui.fragment.CurrencyExchangeRecordFragment;

/**
 * Pages of the coin exchange screen: tab 0 exchanges coins, tab 1 lists past exchanges.
 */
public class CurrencyExchangeTabLayoutAdapter extends FragmentStatePagerAdapter {
    private int numOfTabs;

    public CurrencyExchangeTabLayoutAdapter(FragmentManager fm, int numOfTabs) {
        // The record page loads lazily on setUserVisibleHint, which this behaviour still calls.
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CurrencyExchangePageFragment.newInstance();
        }
        return CurrencyExchangeRecordFragment.newInstance();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}

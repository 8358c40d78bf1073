package com.example.electronicsports.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.electronicsports.fragment.E_CurrencyExchangePageFragment;
import com.example.electronicsports.fragment.E_CurrencyExchangeRecordFragment;

/**
 * Page 0 is the exchange form and page 1 the exchange records; any higher position also gets the
 * records page. The page count comes from the constructor.
 */
public class CurrencyExchangeTabLayoutAdapter extends FragmentStatePagerAdapter {

    private int mTabCount;

    public CurrencyExchangeTabLayoutAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.mTabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return E_CurrencyExchangePageFragment.newInstance();
            case 1:
                return E_CurrencyExchangeRecordFragment.newInstance();
            default:
                return E_CurrencyExchangeRecordFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}

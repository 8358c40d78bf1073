/*
 * Pages the message screen with FragmentStatePagerAdapter, which asks getItem for a fresh fragment
 * when a page needs one. Position 0 gives the inbox, 1 the outbox, and 2 the write page. The page
 * count is taken from the constructor.
 */
package com.example.electronicsports.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.electronicsports.fragment.E_MessageInboxFragment;
import com.example.electronicsports.fragment.E_MessageOutboxFragment;
import com.example.electronicsports.fragment.E_MessageWriteFragment;

public class MessageTabLayoutAdapter extends FragmentStatePagerAdapter {

    private int mTabCount;

    public MessageTabLayoutAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.mTabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return E_MessageInboxFragment.newInstance();
            case 1:
                return E_MessageOutboxFragment.newInstance();
            case 2:
                return E_MessageWriteFragment.newInstance();
            // Any position past 2 also gets the write page, so a tabCount above 3 repeats it.
            default:
                return E_MessageWriteFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}

/*
 * Backs a ViewPager2 with a fragment list that the caller builds: a page position returns the
 * fragment already at that index, and the page count follows the list's size.
 */
package com.gardania.client.website.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the home screen's ViewPager2: one game tab fragment per page, in list order.
 */
public class MainVerticalViewpagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;

    public MainVerticalViewpagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance instead of building a new one, so the list holds each
        // page's only fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}

/*
 * Hosts three tabs (today, yesterday and other) over one container and swaps in a new
 * E_TransactionFragment for the chosen tab. Each child asks for the history type with its own
 * timing and TRANSACTION_FINALIZE, so switching tabs always starts a fresh request.
 * replaceFragment maps the tab position to the timing, and the first tab's content is loaded
 * directly during setup.
 */
package com.example.electronicsports.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.utils.Constant;
import com.google.android.material.tabs.TabLayout;

public class E_TransactionedFor3TypeFragment extends BaseFragment {
    @BindView(R.id.tl)
    TabLayout tl;

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_transactioned_for3_type;
    }

    public static E_TransactionedFor3TypeFragment newInstance() {
        Bundle args = new Bundle();
        E_TransactionedFor3TypeFragment fragment = new E_TransactionedFor3TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Uses the child manager so the tab contents live inside this fragment.
        setupTabLayout(getChildFragmentManager(), tl, 0);
    }

    private void setupTabLayout(FragmentManager fragmentManager, TabLayout tabLayout, int itemID) {
        tabLayout.addTab(tabLayout.newTab().setText("今日"));
        tabLayout.addTab(tabLayout.newTab().setText("昨日"));
        tabLayout.addTab(tabLayout.newTab().setText("其他"));
        // The first addTab selects tab 0 before the listener exists, so its content is loaded
        // here; itemID 0 matches that tab.
        replaceFragment(fragmentManager, itemID);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // Any position other than 0 or 1 falls through to the rest list.
                if (tabPosition == 0) {
                    replaceFragment(fragmentManager, 0);
                } else if (tabPosition == 1) {
                    replaceFragment(fragmentManager, 1);
                } else {
                    replaceFragment(fragmentManager, 2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void replaceFragment(FragmentManager fragmentManager, int position) {
        E_TransactionFragment fragment;
        // Position 0 maps to today, 1 to yesterday, and anything else to rest.
        if (position == 0){
            fragment = E_TransactionFragment.newInstance("history","today", Constant.TRANSACTION_FINALIZE);
        }else if (position == 1){
            fragment = E_TransactionFragment.newInstance("history","yesterday", Constant.TRANSACTION_FINALIZE);
        }else {
            fragment = E_TransactionFragment.newInstance("history","rest", Constant.TRANSACTION_FINALIZE);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // From API 24, commitNow applies the swap at once; older versions queue it with commit.
        // Neither adds to the back stack, so Back does not step through tab changes, and commitNow
        // requires that.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                transaction.setReorderingAllowed(false);
            }
            transaction.replace(R.id.llFragmentContainer,fragment).detach(fragment).attach(fragment).disallowAddToBackStack().commitNow();
        } else {
            transaction.replace(R.id.llFragmentContainer,fragment).detach(fragment).attach(fragment).disallowAddToBackStack().commit();
        }
    }
}

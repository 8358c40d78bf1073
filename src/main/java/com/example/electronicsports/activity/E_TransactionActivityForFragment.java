/*
 * Shows a two-tab screen whose content area holds one of two fragments: tab 0 shows an
 * E_TransactionFragment built with "current", "all" and Constant.TRANSACTION_NON_FINALIZE, and tab
 * 1 shows an E_TransactionedFor3TypeFragment. The intent's "position" extra picks the starting
 * tab, and each later tab selection swaps the fragment through replaceFragment.
 */
package com.example.electronicsports.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.fragment.E_TransactionFragment;
import com.example.electronicsports.fragment.E_TransactionedFor3TypeFragment;
import com.example.electronicsports.utils.Constant;
import com.google.android.material.tabs.TabLayout;

public class E_TransactionActivityForFragment extends BaseActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_transaction_for_fragment;
    }

    @Override
    protected void init() {

        // If the extra is missing, the value defaults to 0 and the first tab opens.
        int type = this.getIntent().getIntExtra("position",0);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("投注记录");
        setupTabLayout(getSupportFragmentManager(), tl, type);
    }

    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View v){
        int i = v.getId();
        if(i == R.id.rlLeftIcon){
            finish();
        }
    }

    private void setupTabLayout(FragmentManager fm, TabLayout tabLayout, int type){
        // The boolean marks which tab starts selected. A type other than 0 or 1 selects neither
        // tab here, yet replaceFragment below still loads the tab-1 fragment because type == 0 is
        // false.
        tabLayout.addTab(tabLayout.newTab().setText("未结算注单"),type == 0);
        tabLayout.addTab(tabLayout.newTab().setText("已结算注单"),type == 1);

        // The first fragment is loaded directly because the listener is attached only afterwards,
        // so the starting selection never reaches onTabSelected.
        replaceFragment(fm,type == 0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){
                    replaceFragment(fm,true);
                }else{
                    replaceFragment(fm,false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, so the current fragment is kept.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 使用 FragmentManager 管理多个 Fragment 方法
     * fm.beginTransaction()：开启Fragment事务
     * detach()：分离Fragment
     * attach():装入Fragment
     */
    private void replaceFragment(FragmentManager fm, boolean list){
        // Each call builds a new fragment instance, so switching tabs drops the previous
        // fragment's state.
        BaseFragment fragment;

        if(list){
            fragment = E_TransactionFragment.newInstance("current","all", Constant.TRANSACTION_NON_FINALIZE);
        }else{
            fragment = E_TransactionedFor3TypeFragment.newInstance();
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                ft.setReorderingAllowed(false);
            }
            // commitNow applies the replace, detach and attach synchronously and rejects
            // back-stack transactions. disallowAddToBackStack keeps the transaction valid for it,
            // and Back therefore never steps through earlier tabs.
            ft.replace(R.id.llFragmentContainer, fragment).detach(fragment).attach(fragment).disallowAddToBackStack().commitNow();
        } else {
            // Below API 24 the same transaction goes through commit, which only schedules it. The
            // new fragment appears once the main thread runs pending transactions.
            ft.replace(R.id.llFragmentContainer, fragment).detach(fragment).attach(fragment).disallowAddToBackStack().commit();
        }
    }

}

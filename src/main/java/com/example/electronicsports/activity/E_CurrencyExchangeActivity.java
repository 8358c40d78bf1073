/*
 * Shows a screen with a back icon, a title and two tabs whose pages come from
 * CurrencyExchangeTabLayoutAdapter inside a ViewPager. init builds the tabs first, then sizes the
 * adapter from the tab count. It wires listeners both ways, so swiping moves the tab indicator and
 * tapping a tab moves the page. The bound fields are filled by the matching view binding before
 * init uses them.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.CurrencyExchangeTabLayoutAdapter;
import com.google.android.material.tabs.TabLayout;

public class E_CurrencyExchangeActivity extends BaseActivity {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tlCurrencyExchange)
    TabLayout tlCurrencyExchange;
    @BindView(R.id.vpCurrencyExchange)
    ViewPager vpCurrencyExchange;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_currency_exchange;
    }

    @Override
    protected void init() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.currencyExchangeTitleHeader));
        // The first tab reuses the header title string, and the order of the two tabs sets the
        // page positions the adapter is asked for.
        tlCurrencyExchange.addTab(tlCurrencyExchange.newTab().setText(getResources().getString(R.string.currencyExchangeTitleHeader)));
        tlCurrencyExchange.addTab(tlCurrencyExchange.newTab().setText(getResources().getString(R.string.currencyExchangeSubTitle)));
        // The tabs must already be added at this point, since the adapter is sized from
        // getTabCount, which is 2 here.
        CurrencyExchangeTabLayoutAdapter adapter = new CurrencyExchangeTabLayoutAdapter(getSupportFragmentManager(), tlCurrencyExchange.getTabCount());
        vpCurrencyExchange.setAdapter(adapter);
        // A limit equal to the tab count (2) keeps both pages alive while the other is shown, so
        // switching tabs does not rebuild them.
        vpCurrencyExchange.setOffscreenPageLimit(tlCurrencyExchange.getTabCount());
        vpCurrencyExchange.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlCurrencyExchange));
        tlCurrencyExchange.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpCurrencyExchange.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Optional means the binding skips this listener when the layout has no rlLeftIcon, instead of
     * failing.
     */
    @Optional
    @OnClick(R.id.rlLeftIcon)
    public void onClick(View view) {
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }
}

/*
 * Shows messages in three tabs, inbox, outbox and write, over a ViewPager whose pages come from
 * MessageTabLayoutAdapter. The tabs and pager are kept in step both ways: swiping selects the tab,
 * and tapping a tab moves the pager. Tabs are added before the adapter is built because the
 * adapter is given the tab count. The back container closes the screen.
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
import com.example.electronicsports.adapter.MessageTabLayoutAdapter;
import com.google.android.material.tabs.TabLayout;

public class E_MessageActivity extends BaseActivity {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tlMessage)
    TabLayout tlMessage;
    @BindView(R.id.vpMessage)
    ViewPager vpMessage;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_message;
    }

    @Override
    protected void init() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.messageTitle));
        tlMessage.addTab(tlMessage.newTab().setText(getResources().getString(R.string.messageInboxLabel)));
        tlMessage.addTab(tlMessage.newTab().setText(getResources().getString(R.string.messageOutboxLabel)));
        tlMessage.addTab(tlMessage.newTab().setText(getResources().getString(R.string.messageWriteMessageLabel)));
        // The adapter receives the current tab count, three here, so all tabs must already be
        // added.
        MessageTabLayoutAdapter messageTabLayoutAdapter = new MessageTabLayoutAdapter(getSupportFragmentManager(), tlMessage.getTabCount());
        vpMessage.setAdapter(messageTabLayoutAdapter);
        // Setting the offscreen limit to the tab count keeps every page alive while switching
        // tabs.
        vpMessage.setOffscreenPageLimit(tlMessage.getTabCount());
        // Pager swipes update the selected tab; the listener below handles the other direction,
        // tab taps moving the pager.
        vpMessage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlMessage));
        tlMessage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpMessage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.rlLeftIcon})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;

        }
    }
}

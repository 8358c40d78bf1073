/*
 * Shows the support page: a header with the app version, an expandable list of support entries and
 * the site domain. init builds a fixed OtherSettings value and the list adapter. loadData hands
 * that value to the presenter, which answers through getSupportListSuc with the entries and
 * settings to display. Each entry's description is opened and closed locally through the adapter's
 * click callback.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.SupportAdapter;
import com.example.electronicsports.contract.SupportContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.model.OtherSettings;
import com.example.electronicsports.model.Support;
import com.example.electronicsports.presenter.SupportPresenter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class E_SupportActivity extends BaseActivity<SupportPresenter> implements SupportContract.View {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvSupportList)
    RecyclerView rvSupportList;
    @BindView(R.id.tvSupportHeaderTitle)
    TextView tvSupportHeaderTitle;
    @BindView(R.id.tv_website)
    TextView tv_website;
    /**
     * Settings filled in init and passed to the getSupportList request.
     */
    OtherSettings otherSettingsHardCode = new OtherSettings();
    /**
     * Backing list shared with the adapter; entries are only ever appended to it here.
     */
    List<Support> supportArrayList = new ArrayList<>();
    private SupportAdapter supportAdapter;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_support;
    }
    @Override
    protected void init() {
        // The header text includes the installed app version read through PhoneUtil.
        tvSupportHeaderTitle.setText("欢迎访问星河(" + PhoneUtil.getAppVersion(this) + ")");
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.supportHeaderTitle));

        otherSettingsHardCode.setQqnumber("12345678");
        // The image path is joined to whatever domain randomStaticDomain returns each time init
        // runs.
        otherSettingsHardCode.setWechatimg(UrlMacroTool.randomStaticDomain() + "/static//image/a9ce2e26-9819-4aef-b06a-d834ac1cc2d5.png");
        otherSettingsHardCode.setLiveurl("https://support.example/chatserver/chatwindow.aspx?planId=6&siteId=SITE_ID");

        // Tells RecyclerView that adapter content changes do not change its own size.
        rvSupportList.setHasFixedSize(true);

        LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        rvSupportList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSupportList.setItemAnimator(new DefaultItemAnimator());
        rvSupportList.setLayoutManager(linearLayoutManager);
        supportAdapter = new SupportAdapter(this, supportArrayList);
        // toggles the clicked item's description and arrow
        supportAdapter.setOnClickListener((v, arrowIcon, descContent, position, support) -> {
            if (descContent.getVisibility() == View.VISIBLE) {
                arrowIcon.setImageResource(R.drawable.drawable_nav_right);
                descContent.setVisibility(View.GONE);
            } else {
                arrowIcon.setImageResource(R.drawable.drawable_nav_down);
                descContent.setVisibility(View.VISIBLE);
            }
        });
        rvSupportList.setAdapter(supportAdapter);
    }


    @Override
    protected void loadData() {
        // The request carries the locally built settings; the reply comes back through
        // getSupportListSuc or getSupportListFail.
        mPresenter.getSupportList(otherSettingsHardCode);
    }

    @Override
    public void getSupportListSuc(List<Support> data, OtherSettings otherSettings) {
        // The list stops taking part in nested scrolling with its parent.
        rvSupportList.setNestedScrollingEnabled(false);
        // Appends to what is already shown; nothing here clears the list first.
        supportArrayList.addAll(data);
        supportAdapter.notifyDataSetChanged();
        // The domain comes from the settings in the reply, which the presenter passes back.
        tv_website.setText("我们的官网是"+otherSettings.getDomain());
    }

    @Override
    public void getSupportListFail() {

    }

    @OnClick(R.id.rlLeftIcon)
    @Optional
    public void onClick(View view) {
        // Only rlLeftIcon closes the page.
        if (view.getId() == R.id.rlLeftIcon)
            finish();
    }
}

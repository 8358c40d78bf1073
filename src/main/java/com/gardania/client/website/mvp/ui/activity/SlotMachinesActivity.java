/*
 * Shows a list of platforms in a RecyclerView, with a back button in the top bar. initData sets up
 * the top bar, starts the platform request through SlotMachinesPresenter and then reads the login
 * token. The reply arrives in handleMessage as code 35, and its list goes back to the presenter
 * with the token to fill the list. Code -1 shows a system error dialog instead.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.SlotMachinesPresenter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class SlotMachinesActivity extends SwipeBackBaseActivity<SlotMachinesPresenter> implements IView {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.rvSlotMachinesList)
    RecyclerView rvSlotMachinesList;

    LoginInfo login = new LoginInfo();

    /**
     * Stays empty when there is no login; the list is then filled with an empty token.
     */
    String token = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if(mPresenter != null){
            mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);

            // The request starts before the token is read; the reply uses whatever token holds
            // when it arrives.
            mPresenter.platform(PresenterKit.obtainMessage(this));

            login = mPresenter.getLoginInfo();

            if(login != null){
                token = login.getToken();
            }

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_slot_machines;
    }

    @Nullable
    @Override
    public SlotMachinesPresenter obtainPresenter() {
        return new SlotMachinesPresenter(ArtUtils.obtainAppComponentFromContext(this),getApplication(),this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what){
            //系统错误
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            //平台列表
            case 35:
                // Unchecked cast of the raw list; its element type is up to the presenter.
                List venueContents = (List) message.obj;

                if(mPresenter != null){
                    // Passes the current token, which is empty when there is no login.
                    mPresenter.setupRecyclerView(venueContents,rvSlotMachinesList,0,token);
                }
                break;
        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View view) {
        // Only the back row is bound to this handler.
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }
}

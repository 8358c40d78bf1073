/*
 * Lists the user's bank cards, and shows the add-virtual-coin entry only when the virtual currency
 * list is non-empty. initData reads the token from the presenter's login info. Each onResume with
 * a non-empty token asks the presenter for cards and for the virtual list. Results come back
 * through handleMessage, keyed by message.what. The card list goes back to the presenter to fill
 * the RecyclerView. A successful submit shows a dialog and requests the cards again. Clicks close
 * the screen, open the virtual account binding or open the add-card screen.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.electronicsports.activity.E_BindVirtualAccountActivity;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.BankPresenter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class BankActivity extends SwipeBackBaseActivity<BankPresenter> implements IView {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvBankCardList)
    RecyclerView rvBankCardList;
    @BindView(R.id.rlAddVirtualCoin)
    RelativeLayout rlAddVirtualCoin;

    /**
     * The defaults keep token non-null, so token.length() works even without a presenter or login
     * info. An empty token turns off every request.
     */
    LoginInfo login = new LoginInfo();
    String token = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bank;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            // When login info is null, the login field becomes null but token keeps its ""
            // default.
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null && token.length() > 0) {
            // Each request gets its own message from PresenterKit.obtainMessage(this), and the
            // reply reaches handleMessage.
            mPresenter.use(PresenterKit.obtainMessage(this), token);
            mPresenter.getVirtualList(PresenterKit.obtainMessage(this), token);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws NullPointerException on a null argument.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            //处理银行卡
            case 40:
                // The raw List is passed to the presenter without checks, along with a new message
                // and the token for later requests.
                List bankInfo = (List) message.obj;
                if (mPresenter != null) {
                    mPresenter.setupRecyclerView(PresenterKit.obtainMessage(this), bankInfo, rvBankCardList, token);
                }
                break;

            //系统异常
            case -1:
                // Only a negative-button alert is shown; no retry is made.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;

            //提交成功后刷新银行卡
            case 43:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.submitSuccess),
                        getResources().getString(R.string.confirm));
                // Only the card list is fetched again, not the virtual list.
                if (mPresenter != null && token.length() > 0) {
                    mPresenter.use(PresenterKit.obtainMessage(this), token);
                }
                break;

            //虚拟币列表
            case 107:
                BankCards bankCards = (BankCards) message.obj;
                // A null list leaves the entry's visibility unchanged. An empty list hides it, and
                // any entry shows it.
                if (bankCards.getDigitalCurrency() == null)
                    return;
                if (bankCards.getDigitalCurrency().size() > 0) {
                    rlAddVirtualCoin.setVisibility(View.VISIBLE);
                } else {
                    rlAddVirtualCoin.setVisibility(View.GONE);
                }
                break;

        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlAddBankCard, R.id.rlAddVirtualCoin})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlAddVirtualCoin:
                // The "isFullStack" extra is always true from this screen.
                Intent intent = new Intent(this, E_BindVirtualAccountActivity.class);
                intent.putExtra("isFullStack", true);
                launchActivity(intent);
                break;
            case R.id.rlAddBankCard:
                launchActivity(new Intent(this, BankAddActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public BankPresenter obtainPresenter() {
        return new BankPresenter(ArtUtils.obtainAppComponentFromContext(this), this.getApplication(), this);
    }
}

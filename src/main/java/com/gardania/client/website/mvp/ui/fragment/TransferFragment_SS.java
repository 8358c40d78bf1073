/*
 * Shows the transfer screen: a main wallet balance and a two-column grid of platforms, each with
 * transfer-in, transfer-out and refresh actions. initData loads the platform list and asks the
 * presenter for login info. It then passes the token to the presenter before intView builds the
 * grid around that same list. Button clicks and grid clicks call presenter methods with a Message
 * obtained for this view. Messages handed back to handleMessage update the balance text, fill in
 * platform names, show dialogs and start follow-up balance requests. The token field is shared by
 * all these paths, and while it stays empty the refresh button does nothing.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.custom.TransferInputPop;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.GamesPlatformInfoModel;
import com.gardania.client.website.mvp.model.TransferInfoModel;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.TransferPresenterForFragement_SS;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.adapter.TransferWithdrawalGridViewCustomAdapterForFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class TransferFragment_SS extends BaseFragment<TransferPresenterForFragement_SS> implements IView {
    @BindView(R.id.tvWalletAmount)
    TextView tvWalletAmount;//转账的余额
    @BindView(R.id.tvTransferOutPlatformType)
    TextView tvTransferOutPlatformType;//转出选项
    @BindView(R.id.tv_loading)
    TextView tv_loading;//刷新余额的时候显示文字
    @BindView(R.id.tvTransferInPlatformType)
    TextView tvTransferInPlatformType;//转入选项
    @BindView(R.id.etTransferCurrency)
    EditText etTransferCurrency;//转账金额
    @BindView(R.id.rlRefresh)
    ImageView rlRefresh;//刷新

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;//返回
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvTransferList)
    RecyclerView rvTransferList;
    /**
     * Starts as an empty object and is replaced in initData by the presenter's result, which may
     * be null.
     */
    LoginInfo login = new LoginInfo();
    /**
     * Stays empty until initData finds login info; every presenter call passes it, and the refresh
     * button is skipped while it is empty.
     */
    String token = "";
    /**
     * The same list instance goes to the adapter and to the presenter's balance calls, so
     * handleMessage can change entries in place and then only needs notifyDataSetChanged to
     * redraw.
     */
    private List<TransferInfoModel> transferInfoModelList = new ArrayList<>();
    private TransferWithdrawalGridViewCustomAdapterForFragment transferWithdrawalGridViewCustomAdapter;

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_transfer, viewGroup, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Loaded before intView so the adapter is created with the filled list; if the field were
        // given a new list after intView, the adapter would keep showing the old one.
        transferInfoModelList = TransferInfoModel.getTansferPlatformList(getContext());
        // Without a presenter no login check happens and token stays empty.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
                mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), token);
            } else {
                // Without login info the login screen is opened, but intView below still runs, so
                // the views are set up either way.
                Utils.intentAct(getActivity(), LoginActivity.class);
            }
        }
        intView();
    }

    /**
     * 数据和界面(主界面)
     */
    private void intView() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.transferHeaderTitle));
        //转账一键转入转出

        rvTransferList.setNestedScrollingEnabled(false);
        // Two columns, so a platform at position n sits in row n / 2; for example, position 5 is
        // row 2, right column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        rvTransferList.setLayoutManager(gridLayoutManager);
        transferWithdrawalGridViewCustomAdapter = new TransferWithdrawalGridViewCustomAdapterForFragment(getActivity(), transferInfoModelList);
        rvTransferList.setAdapter(transferWithdrawalGridViewCustomAdapter);
        // The adapter reports the clicked view, its position and its list; the view id picks the
        // action.
        transferWithdrawalGridViewCustomAdapter.setOnClickListener(new TransferWithdrawalGridViewCustomAdapterForFragment.AdapterOnClickListener() {
            @Override
            public void onClickListener(View view, int position, List<TransferInfoModel> transferWithdrawalItemList, TextView textView) {
                switch (view.getId()) {
                    case R.id.tv_into:
                        // The popup's listener receives a view that is cast to EditText and read
                        // as the amount; 0 is the direction flag this transfer-in popup passes to
                        // inputChecking.
                        new TransferInputPop(getActivity(), "转入", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.hideKeyboard(getActivity());
                                mPresenter.inputChecking(PresenterKit.obtainMessage(TransferFragment_SS.this), 0, transferWithdrawalItemList.get(position).platformCode, ((EditText) v).getText().toString(), token, position);

                            }
                        }).showPopupWindow();
                        break;
                    case R.id.tv_rollOut:
                        // Same flow as transfer-in, with 1 as the direction flag.
                        new TransferInputPop(getActivity(), "转出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.hideKeyboard(getActivity());
                                mPresenter.inputChecking(PresenterKit.obtainMessage(TransferFragment_SS.this), 1, transferWithdrawalItemList.get(position).platformCode, ((EditText) v).getText().toString(), token, position);

                            }
                        }).showPopupWindow();

                        break;
                    default:
                        // Any other id is treated as a refresh of one platform; the clicked view
                        // carries its icon, text and loading views as tags, which go to the
                        // presenter together with the shared list and adapter.
                        mPresenter.callIndividualBalance(PresenterKit.obtainMessage(TransferFragment_SS.this), token, position, transferInfoModelList, transferWithdrawalGridViewCustomAdapter, (ImageView) view.getTag(R.id.reflash_img), (TextView) view.getTag(R.id.reflash_text), (TextView) view.getTag(R.id.reflash_loading));
                        break;
                }

            }
        });

    }

    @Nullable
    @Override
    public TransferPresenterForFragement_SS obtainPresenter() {
        // Objects.requireNonNull throws if the fragment has no activity, so this must run while
        // the fragment is attached.
        return new TransferPresenterForFragement_SS(ArtUtils.obtainAppComponentFromContext(getActivity()), Objects.requireNonNull(getActivity()).getApplication(), getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(@Nullable Object o) {

    }

    @Override
    public void showMessage(@NonNull String s) {
        // checkNotNull throws on null text before any snackbar is shown.
        Preconditions.checkNotNull(s);
        ArtUtils.snackbarText(s);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Any exception thrown in a branch is logged by the catch at the end, and that branch
        // simply stops.
        try {
            Preconditions.checkNotNull(message);
            // Codes not listed here fall to default and are ignored.
            switch (message.what) {
                case 109://平台列表
                    List<GamesPlatformInfoModel> list = (List<GamesPlatformInfoModel>) message.obj;
                    if (list != null) {
                        // Keys are lowercased on both sides so codes match regardless of case; a
                        // server code "Abc" fills a local entry with code "abc". With a duplicate
                        // code the last name wins, and a local code with no match gets a null
                        // name.
                        Map<String, String> map = new HashMap<String, String>();
                        for (int i = 0; i < list.size(); i++) {
                            map.put(list.get(i).getPlatformCode().toLowerCase(), list.get(i).getPlatformNameCn());
                        }
                        for (int i = 0; i < transferInfoModelList.size(); i++) {
                            TransferInfoModel m = transferInfoModelList.get(i);
                            m.platformName = map.get(m.platformCode.toLowerCase());
                        }
                        // The adapter may not exist yet if this arrives before intView, hence the
                        // check.
                        if (transferWithdrawalGridViewCustomAdapter != null)
                                transferWithdrawalGridViewCustomAdapter.notifyDataSetChanged();
                    }

                    break;
                case -1:
                    //端口无返回或者断网
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), getActivity().getResources().getString(R.string.msg_system_issues), getActivity().getResources().getString(R.string.confirm));
                    break;
                // Starts a full refresh: first the main wallet balance, then every platform
                // balance in the shared list.
                case 0x7:
                    if (mPresenter != null) {
                        mPresenter.balanceMain(PresenterKit.obtainMessage(this), token, rlRefresh);
                        mPresenter.loopBalance(PresenterKit.obtainMessage(this), token, transferInfoModelList, transferWithdrawalGridViewCustomAdapter);
                    }
                    break;
                // This code updates the text only while a presenter exists; the next code does the
                // same without that check. Both append the currency suffix, so a balance printed
                // as 12.5 shows as 12.5元.
                case 0x8:
                    Balance b = (Balance) message.obj;
                    if (mPresenter != null && b != null) {
                        tvWalletAmount.setText(b.getBalance() + "元");
                    }
                    break;
                case 0x9:
                    Balance balance = (Balance) message.obj;
                    if (balance != null) {
                        tvWalletAmount.setText(balance.getBalance() + "元");

                    }
                break;
                case 400:
                    /**
                     * 输入框判断错误
                     */
                    String msg = message.str;
                    // The error text comes from message.str, not message.obj.
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getActivity().getApplication(), getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), msg,
                            getActivity().getResources().getString(R.string.confirm));
                    break;
                case 0x12:
                case 0x13:
                    /**
                     * 请求转账成功
                     */
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), getActivity().getResources().getString(R.string.transferSuccess), getActivity().getResources().getString(R.string.confirm));
                    // message.obj must be the grid position of the platform just used; if it is
                    // null or not an Integer, the cast throws and the balance refresh below does
                    // not happen.
                    int i = (int) message.obj;

                    if (mPresenter != null) {
                        mPresenter.balanceMain(PresenterKit.obtainMessage(this), token, rlRefresh);
                        // Null views because this refresh was not started from a grid click; only
                        // this one platform and the main wallet are queried again.
                        mPresenter.callIndividualBalance(PresenterKit.obtainMessage(this), token, i, transferInfoModelList, transferWithdrawalGridViewCustomAdapter, null, null, null);
                    }
                    break;
                // Redraws the grid after the shared list has changed; this needs intView to have
                // created the adapter.
                case 0x7d0:
                    transferWithdrawalGridViewCustomAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("TransferFragment_SS", "handleMessage failed for what=" + message.what, e);
        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlRefresh, R.id.rlTransferOutPlatformType, R.id.rlTransferInPlatformType, R.id.rlTransferSubmit})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlRefresh:
                // The same refresh as the message case above, but only after login has given a
                // token.
                if (mPresenter != null && token.length() > 0) {
                    mPresenter.balanceMain(PresenterKit.obtainMessage(this), token, rlRefresh);
                    mPresenter.loopBalance(PresenterKit.obtainMessage(this), token, transferInfoModelList, transferWithdrawalGridViewCustomAdapter);
                }
                break;
            // Submit only hides the keyboard; the left icon and the two platform-type rows also
            // reach this method but take no action here.
            case R.id.rlTransferSubmit:
                Utils.hideKeyboard(getActivity());
                break;
            case R.id.rlLeftIcon:
                break;
            default:
                break;
        }

    }
}

/*
 * Moves an amount between two wallets named in transferTypeListArray and shows each wallet's
 * balance. onResume reloads the login and asks the presenter for both balances. The replies arrive
 * in balanceMainSuc/Fail and getBalanceDJSus/Fail; each clears its own loading flag and calls
 * stopAnimation, which hides the refresh spinner only once both flags are false. A transfer tap
 * runs inputChecking, which calls deposit for the index pair (0,1) or withdrawal for (1,0). Their
 * success callbacks parse the JSON reply, show a dialog and call reset, which requests both
 * balances again. positionChange forces the out/in pair to (0,1) or (1,0).
 */
package com.example.electronicsports.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.TransferContract;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.TransferPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.example.electronicsports.utils.ValidatorKit;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class E_TransferActivity extends BaseActivity<TransferPresenter> implements TransferContract.View {
    /**
     * A new instance is built on each refresh tap and stays running until stopAnimation clears it.
     */
    private RotateAnimation refreshingAnimation;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.refreshingView)
    ImageView refreshingView;
    @BindView(R.id.rlRefresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.tvTransferWallet)
    TextView tvTransferWallet;
    @BindView(R.id.tvTransferDZWallet)
    TextView tvTransferDZWallet;
    @BindView(R.id.tvTransferOut)
    TextView tvTransferOut;
    @BindView(R.id.tvTransferIn)
    TextView tvTransferIn;
    @BindView(R.id.etTransferAmount)
    EditText etTransferAmount;

    /**
     * This flag and the one below are set together in onResume before the two requests. Each is
     * cleared only by its own success or failure callback, which lets stopAnimation wait for both
     * replies.
     */
    private boolean isBalanceLoading = false;
    private boolean isBalanceDJLoading = false;
    /**
     * -1 until init runs positionChange. Because -1 is not 0, init takes the else branch and
     * starts with out = 1 and in = 0.
     */
    int positionTransferOut = -1;
    private List<String> transferOutList = new ArrayList<>();
    int positionTransferIn = -1;
    private List<String> transferInList = new ArrayList<>();
    /**
     * Replaced on every onResume. If getLoginInfo yields null, no requests are made and token
     * keeps its previous value.
     */
    UserInfoEntity login = new UserInfoEntity();
    /**
     * While this is empty, the transfer tap does nothing because onClick checks its length first.
     */
    String token = "";
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_transfer;
    }

    @Override
    protected void init() {
        // Registers this activity with the presenter as the view that receives the balance,
        // deposit and withdrawal callbacks.
        mPresenter.setVAndActivity(this,this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.transferTitle));
        // Both lists come from the same string array, so index i names the same wallet in either
        // list.
        transferOutList = Arrays.asList(getResources().getStringArray(R.array.transferTypeListArray));
        transferInList = Arrays.asList(getResources().getStringArray(R.array.transferTypeListArray));

        // Example: positionTransferOut is -1, so positionChange sets out to index 1 and in to
        // index 0 and shows their labels.
        this.positionChange(this.transferOutList,this.positionTransferOut,this.transferInList);
    }

    /**
     * Sets both indices and their labels so that the two wallets always differ. An out index of 0
     * gives (0,1); any other value, including -1 or 2, gives (1,0).
     */
    private void positionChange(List<String> outList,
                                int transferOutItem, List<String> inList) {

        // With an empty list nothing changes and both indices stay as they were. Indices 0 and 1
        // are read below, so the array needs at least two entries.
        if (outList.size() > 0 && inList.size() > 0) {
            if (transferOutItem == 0) {

                this.positionTransferOut = 0;
                this.tvTransferOut.setText(transferOutList.get(this.positionTransferOut));
                this.positionTransferIn = 1;
                this.tvTransferIn.setText(transferInList.get(this.positionTransferIn));
            } else {

                this.positionTransferOut  = 1;
                this.tvTransferOut.setText(transferOutList.get(this.positionTransferOut));
                this.positionTransferIn  = 0;
                this.tvTransferIn.setText(transferInList.get(this.positionTransferIn));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        login = Utils.getLoginInfo(getApplication());

        if (login != null) {
            token = login.getToken();
            // Both flags are raised before either request goes out, so the spinner cannot be
            // hidden after only one reply.
            this.isBalanceLoading = true;
            this.isBalanceDJLoading = true;
            mPresenter.balanceMain(token);
            mPresenter.getBalanceDJ(token);
        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon,R.id.llTransferOut, R.id.llTransferIn,R.id.rlTransfer,R.id.rlRefresh})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v){
        int i = v.getId();
        if(i == R.id.rlLeftIcon){
            this.finish();
        }else if(i == R.id.llTransferOut){
            this.promptTransferOut(this.transferOutList);
        }else if(i == R.id.llTransferIn){
            this.promptTransferIn(this.transferInList);
        }else if (i == R.id.rlTransfer) {

            // Without a token no request is built, and the tap is ignored silently.
            if (this.token.length() > 0) {
                Utils.hideKeyboard(v);
                this.inputChecking(this.positionTransferOut, this.tvTransferOut.getText().toString(),
                        this.positionTransferIn, this.tvTransferIn.getText().toString(),
                        this.etTransferAmount.getText().toString(), token);
            }
        } else if (i == R.id.rlRefresh) {

            //初始化动画对象并设置其相关属性,具体属性意义请查阅API
            refreshingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn takes 1200 ms. An INFINITE repeat count means the spin never ends on
            // its own; only stopAnimation clears it.
            refreshingAnimation.setDuration(1200);
            refreshingAnimation.setFillAfter(true);
            refreshingAnimation.setRepeatMode(Animation.RESTART);
            // Linear interpolation keeps the spin at a constant speed, with no easing at each
            // restart.
            refreshingAnimation.setInterpolator(new LinearInterpolator());
            refreshingAnimation.setRepeatCount(Animation.INFINITE);
            refreshingView.startAnimation(refreshingAnimation);
            refreshingView.setVisibility(View.VISIBLE);

            // Reuses onResume to reload the login and fetch both balances. The spinner then stops
            // through stopAnimation once both callbacks have run.
            this.onResume();
        }
    }

    /**
     * Checks run in order, and the first failure shows a Snackbar anchored to ivLeftIcon and
     * stops. Only the pairs (0,1) and (1,0) reach the presenter, with the platformCode string
     * resource and the amount text as typed. Example: out 0, in 1 and "100" call
     * deposit(platformCode, "100", token).
     */
    public void inputChecking(int transferOutItem, String strTransferOutItem,
                              int transferInItem, String strTransferInItem,
                              String amount, String strToken) {
        String message;

        if ( !ValidatorKit.isInteger(amount) ){

            message = this.getResources().getString(R.string.transferAmountInvalid);
            Snackbar.make(ivLeftIcon, message, Snackbar.LENGTH_LONG).show();
        } else if ( amount.length() == 0 ){

            message = this.getResources().getString(R.string.transferAmountCannotEmpty);
            Snackbar.make(ivLeftIcon, message, Snackbar.LENGTH_LONG).show();
        } else if ( !ValidatorKit.isCorrectAmount(amount) ) {

            message = this.getResources().getString(R.string.transferMustNumeric);
            Snackbar.make(ivLeftIcon, message, Snackbar.LENGTH_LONG).show();
        } else if ( transferInItem == transferOutItem ) {
            message = this.getResources().getString(R.string.transferTypeInvalid);
            Snackbar.make(ivLeftIcon, message, Snackbar.LENGTH_LONG).show();
        } else {

            // Other unequal pairs, such as one involving index 2, match neither branch and send
            // nothing.
            if (transferOutItem == 0 && transferInItem == 1) {

                mPresenter.deposit(this.getResources().getString(R.string.platformCode),
                        amount, strToken);
            } else if (transferOutItem == 1 && transferInItem == 0) {

                mPresenter.withdrawal(this.getResources().getString(R.string.platformCode),
                        amount, strToken);
            }
        }
    }

    @Override
    public void balanceMainSuc(String data) {
        // The flag is cleared and stopAnimation called before parsing, so the spinner can stop
        // even if the parse below throws.
        this.isBalanceLoading = false;
        this.stopAnimation();

        try {

            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
            // Balance for the data field instead of a map.
            Type type = new TypeToken<BaseResultEntity<Balance>>(){}.getType();
            BaseResultEntity<Balance> result = gson.fromJson(data, type);
            // Code 0 means success. A null data field leaves the previous balance text on screen.
            if (result.getCode() == 0) {

                Balance balance = result.getData();
                if(null != balance){
                    this.tvTransferWallet.setText(String.valueOf(balance.getBalance()));
                }
            } else {
                // For codes accepted by checkToken, a session-out dialog replaces the server
                // message.
                if(CheckTokenTimeOut.checkToken(result.getCode())){

                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(this.getApplication(), this,
                            this.getResources().getString(R.string.msg_system_notice),
                            this.getResources().getString(R.string.msg_session_out),
                            this.getResources().getString(R.string.btnConfirm));
                }else{
                    Utils.presenterKitFail(E_TransferActivity.this,
                            getResources().getString(R.string.msg_system_notice), result.getMessage(),
                            getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            Utils.presenterKitFail(E_TransferActivity.this,
                    getResources().getString(R.string.msg_system_notice),
                    this.getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void balanceMainFail() {
        // On failure only the flag is cleared, and no message is shown.
        this.isBalanceLoading = false;
        this.stopAnimation();
    }

    @Override
    public void getBalanceDJSus(String data) {
        this.isBalanceDJLoading = false;
        this.stopAnimation();

        try {

            Type type = new TypeToken<BaseResultEntity<Balance>>(){}.getType();
            BaseResultEntity<Balance> result = gson.fromJson(data, type);
            if (result.getCode() == 0) {

                Balance balance = result.getData();
                if(null != balance){
                    this.tvTransferDZWallet.setText(String.valueOf(balance.getBalance()));
                }
            } else {
                // Unlike balanceMainSuc, codes accepted by checkToken show nothing here. When both
                // replies report an expired token, only the main-balance reply raises the session
                // dialog.
                if(!CheckTokenTimeOut.checkToken(result.getCode())){
                    Utils.presenterKitFail(E_TransferActivity.this,
                            getResources().getString(R.string.msg_system_notice), result.getMessage(),
                            getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {

            Utils.presenterKitFail(E_TransferActivity.this,
                    getResources().getString(R.string.msg_system_notice),
                    this.getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getBalanceDJFail() {
        this.isBalanceDJLoading = false;
        this.stopAnimation();
    }

    @Override
    public void depositSus(String data) {
        try {

            // The raw BaseResultEntity is enough because only the code and message are read.
            Type type = new TypeToken<BaseResultEntity>(){}.getType();
            BaseResultEntity result = gson.fromJson(data, type);
            if (result.getCode() == 0) {

                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        this.getResources().getString(R.string.msg_system_notice),
                        this.getResources().getString(R.string.msg_transfer_success),
                        this.getResources().getString(R.string.btnConfirm));
                // After a successful transfer, reset clears the amount, restores the (0,1) pair
                // and reloads both balances.
                this.reset();
            } else {
                if(CheckTokenTimeOut.checkToken(result.getCode())){

                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(this.getApplication(), this,
                            this.getResources().getString(R.string.msg_system_notice),
                            this.getResources().getString(R.string.msg_session_out),
                            this.getResources().getString(R.string.btnConfirm));
                }else{
                    Utils.presenterKitFail(E_TransferActivity.this,
                            getResources().getString(R.string.msg_system_notice), result.getMessage(),
                            getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            Utils.presenterKitFail(E_TransferActivity.this,
                    getResources().getString(R.string.msg_system_notice),
                    this.getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void depositFail() {

    }

    @Override
    public void withdrawalSus(String data) {
        try {

            Type type = new TypeToken<BaseResultEntity>(){}.getType();
            BaseResultEntity result = gson.fromJson(data, type);
            if (result.getCode() == 0) {

                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        this.getResources().getString(R.string.msg_system_notice),
                        this.getResources().getString(R.string.msg_transfer_success),
                        this.getResources().getString(R.string.btnConfirm));
                this.reset();
            } else if (result.getCode() == 12004 ||
                    result.getCode() == 12002) {
                // 会话失效的错误码

                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(this.getApplication(), this,
                        this.getResources().getString(R.string.msg_system_notice),
                        this.getResources().getString(R.string.msg_session_out),
                        this.getResources().getString(R.string.btnConfirm));
            } else {

                Utils.presenterKitFail(E_TransferActivity.this,
                        getResources().getString(R.string.msg_system_notice), result.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(E_TransferActivity.this,
                    getResources().getString(R.string.msg_system_notice),
                    this.getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void withdrawalFail() {

    }

    /**
     * Opens a single-choice dialog with the current out index pre-checked. Tapping an item only
     * moves the check because the item listener is null. The change is applied only on confirm.
     * The dialog is not cancelable, so only its two buttons close it.
     */
    private void promptTransferOut(final List<String> list) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.transferOutWalletTitle);
        builder.setSingleChoiceItems(list.toArray(new String[list.size()]), this.positionTransferOut, null)
                .setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.btnConfirm), (DialogInterface di, int i) -> {

                    int clickPosition = ((AlertDialog) di).getListView().getCheckedItemPosition(); // 被选中的条目position
                    // INVALID_POSITION comes back when no item is checked, for example if the
                    // index was still -1 when the dialog opened. The selection is then left
                    // unchanged.
                    if (clickPosition != ListView.INVALID_POSITION) {

                        this.positionTransferOut = clickPosition;
                        this.tvTransferOut.setText(list.get(this.positionTransferOut));
                        // positionChange then overrides the pick: choosing 0 yields (0,1), and any
                        // other index yields (1,0). Example: picking index 2 shows its label
                        // briefly, then out becomes 1 and in becomes 0.
                        this.positionChange(list, this.positionTransferOut, this.transferInList);
                    }
                    di.dismiss();
                });
        builder.setNegativeButton(R.string.btnCancel, (DialogInterface di, int i) -> {
            di.dismiss();
        }).show();
    }

    /**
     * Works like promptTransferOut, but for the destination wallet, with the current in index
     * pre-checked.
     */
    private void promptTransferIn(final List<String> list) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.transferInWalletTitle);
        builder.setSingleChoiceItems(list.toArray(new String[list.size()]), this.positionTransferIn, null)
                .setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.btnConfirm), (DialogInterface di, int i) -> {

                    int clickPosition = ((AlertDialog) di).getListView().getCheckedItemPosition(); // 被选中的条目position
                    if (clickPosition != ListView.INVALID_POSITION) {

                        this.positionTransferIn = clickPosition;
                        this.tvTransferIn.setText(list.get(this.positionTransferIn));
                        // The opposite out index is passed so positionChange keeps the pair
                        // distinct. Picking in 0 passes 1 and gives (1,0); picking 1 or 2 passes 0
                        // and gives (0,1), so an in choice of 2 reverts to 1.
                        if (this.positionTransferIn == 0) {
                            this.positionChange(this.transferOutList,1, list);
                        } else {
                            this.positionChange(this.transferOutList,0, list);
                        }
                    }
                    di.dismiss();
                });
        builder.setNegativeButton(R.string.btnCancel, (DialogInterface di, int i) -> {
            di.dismiss();
        }).show();
    }

    /**
     * Runs after a successful deposit or withdrawal. It needs the same two-entry lists as
     * positionChange and returns the form to out 0 and in 1 with an empty amount.
     */
    private void reset() {

        if (this.transferOutList.size() > 0 && this.transferInList.size() > 0) {

            this.etTransferAmount.setText("");
            this.positionTransferOut = 0;
            this.tvTransferOut.setText(this.transferOutList.get(this.positionTransferOut));
            this.positionTransferIn = 1;
            this.tvTransferIn.setText(this.transferInList.get(this.positionTransferIn));
        }

        // These requests do not raise the loading flags, so their callbacks reach stopAnimation
        // with both flags already false.
        mPresenter.balanceMain(token);
        mPresenter.getBalanceDJ(token);
    }

    /**
     * Hides the spinner only when neither balance request is pending. Example: the main balance
     * answers first while isBalanceDJLoading is still true, so the spinner stays; when the second
     * reply clears that flag, both are false and it is hidden.
     */
    private void stopAnimation() {

        if (!this.isBalanceDJLoading && !this.isBalanceLoading) {

            try {
                // The calling thread pauses 300 ms before the spinner is removed.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // clearAnimation is required because the rotation repeats without end. Hiding the view
            // alone would leave the animation attached.
            refreshingView.clearAnimation();
            refreshingView.setVisibility(View.GONE);
        }
    }
}

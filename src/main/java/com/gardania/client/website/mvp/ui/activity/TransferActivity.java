/*
 * Drives a screen for moving an amount between transfer types and game platforms, with a balance
 * display and a refreshable list of balances. initData sets up the header, reads the login info
 * and, with a token, asks the presenter to verify the login and build the list. Presenter replies
 * come back through handleMessage, keyed by message.what. Code 7 requests the main balance, 8
 * shows a balance and then requests platforms, and 35 fills the transfer-in choices. The chosen
 * indices, platformNameEn and token are shared by the dialogs and the submit click, which passes
 * them to submitTransfer.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.BaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.TransferPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class TransferActivity extends BaseActivity implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvWalletAmount)
    TextView tvWalletAmount;
    @BindView(R.id.rvTransferList)
    RecyclerView rvTransferList;
    @BindView(R.id.tvTransferOutPlatformType)
    TextView tvTransferOutPlatformType;
    @BindView(R.id.tvTransferInPlatformType)
    TextView tvTransferInPlatformType;
    @BindView(R.id.etTransferCurrency)
    EditText etTransferCurrency;

    /**
     * Names sent to loadAllBalances on refresh; initData replaces this list through
     * initPlatformNames.
     */
    ArrayList<String> platformNames = new ArrayList<>();

    /**
     * Position in transferOutTypes; -1 means nothing chosen, and submit does nothing while it
     * stays -1.
     */
    int transferOutIndex = -1;
    private List<String> transferOutTypes = new ArrayList<>();

    List<Platform> platforms = new ArrayList<>();
    /**
     * Position in platformNameCnList, not in platforms, because excluded codes shift positions:
     * platforms [A, agdz, B] give the names [A, B], so B is 1 here but 2 in platforms.
     */
    int transferInIndex = -1;
    /**
     * Display names of the platforms offered as transfer targets; filled by loadPlatforms and
     * shown by the transfer-in dialog.
     */
    private List<String> platformNameCnList = new ArrayList<>();
    /**
     * English name of the selected transfer-in platform; null until selectTransferInPlatform finds
     * a name match.
     */
    String platformNameEn;
    LoginInfo loginInfo = new LoginInfo();
    /**
     * Stays empty when no login info is found, and refresh and submit both need a non-empty token.
     */
    String token = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_transfer;
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // Generic system-issue dialog with fixed resource texts.
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
            case 400:
                // The presenter supplies the dialog text in message.str.
                String content = message.str;
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this, getResources().getString(R.string.msg_system_notice), content, getResources().getString(R.string.confirm));
                break;
            // The balance is shown first and then platforms are requested, so the transfer-in
            // choices load only after a reply with this code.
            case 8:
                Balance balance = (Balance) message.obj;
                if (balance != null) {
                    tvWalletAmount.setText(String.valueOf(balance.getBalance()));
                }
                if (presenter != null) {
                    ((TransferPresenter) presenter).loadPlatforms(PresenterKit.obtainMessage(this));
                }
                break;
            // Updates the balance only, without requesting platforms again.
            case 9:
                Balance balance2 = (Balance) message.obj;
                if (balance2 != null) {
                    tvWalletAmount.setText(String.valueOf(balance2.getBalance()));
                }
                break;
            case 7:
                // The main balance result arrives later through this same handler.
                if (presenter != null) {
                    ((TransferPresenter) presenter).loadMainBalance(PresenterKit.obtainMessage(this), token);
                }
                break;
            case 35:
                // Replaces the shared platforms list, which the transfer-in dialog later uses for
                // name matching.
                platforms = (List<Platform>) message.obj;
                loadPlatforms(platforms);
                break;
            case 18:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.transferSuccess), getResources().getString(R.string.confirm));
                break;
            // Same success dialog as the previous case.
            case 19:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.transferSuccess), getResources().getString(R.string.confirm));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs first, so platformNames is ready before any refresh click.
        initPlatformNames();
        if (presenter != null) {
            ((TransferPresenter) presenter).setupHeader(ivLeftIcon, tvMiddleText);
            loginInfo = ((TransferPresenter) presenter).getLoginInfo();
            // Without login info the login screen is launched and token stays empty, so refresh
            // and submit stay inert.
            if (loginInfo != null) {
                token = loginInfo.getToken();
                ((TransferPresenter) presenter).verifyLoginStatus(PresenterKit.obtainMessage(this), token);
                ((TransferPresenter) presenter).setupPlatformList(PresenterKit.obtainMessage(this), rvTransferList, token);
            } else {
                launchActivity(Utils.returnIntent(this, LoginActivity.class));
            }
        }
        // Transfer-out types come from a resource array, and the first one is preselected when the
        // array is not empty.
        transferOutTypes = Arrays.asList(getResources().getStringArray(R.array.transferTypeListArray));
        if (transferOutTypes.size() > 0) {
            transferOutIndex = 0;
            tvTransferOutPlatformType.setText(transferOutTypes.get(0));
        }
    }

    @Nullable
    public TransferPresenter createPresenter() {
        return new TransferPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    @Nullable
    public IPresenter createBasePresenter() {
        return createPresenter();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissTransferOutDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlRefresh, R.id.rlTransferOutPlatformType, R.id.rlTransferInPlatformType, R.id.rlTransferSubmit})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlRefresh:
                // Needs a presenter and a non-empty token.
                if (presenter != null && token.length() > 0) {
                    ((TransferPresenter) presenter).loadAllBalances(PresenterKit.obtainMessage(this), platformNames, token);
                }
                break;
            case R.id.rlTransferOutPlatformType:
                showTransferOutDialog(transferOutTypes);
                break;
            case R.id.rlTransferInPlatformType:
                showTransferInDialog(platformNameCnList);
                break;
            case R.id.rlTransferSubmit:
                Utils.hideKeyboard(this);
                if (presenter != null && token.length() > 0) {
                    // The amount is passed as raw text, and platformNameEn may still be null if no
                    // transfer-in platform was set.
                    if(transferOutIndex!=-1)
                    {
                        ((TransferPresenter) presenter).submitTransfer(PresenterKit.obtainMessage(this), transferOutIndex, platformNameEn, etTransferCurrency.getText().toString(), token);
                    }

                }
                break;
            default:
                break;
        }
    }

    private void loadPlatforms(List<Platform> platforms) {
        // Skips the excluded codes, keeping the order of the rest. If any platform remains, the
        // first one is preselected as the transfer-in target.
        for (int i = 0; i < platforms.size(); i++) {
            // platforms with these codes are not offered as transfer targets
            if (platforms.get(i).getPlatformCode().equalsIgnoreCase("agdz") || platforms.get(i).getPlatformCode().equalsIgnoreCase("SW") || platforms.get(i).getPlatformCode().equalsIgnoreCase("XIN")) {

            } else {
                platformNameCnList.add(platforms.get(i).getPlatformNameCn());
            }
        }
        // When every platform is excluded, no target is set and platformNameEn stays null.
        if (platformNameCnList.size() > 0) {
            selectTransferInPlatform(platforms, platformNameCnList, 0);
        }
    }

    private void onTransferInPlatformSelected(List items, DialogInterface dialog, int which) {
        // The checked row is read from the dialog list because 'which' here identifies the pressed
        // button, not a row.
        ListView lw = ((AlertDialog) dialog).getListView();
        int checkedPosition = lw.getCheckedItemPosition();
        // -1 when no row is checked, for example when the dialog opened with nothing preselected
        // and the user confirmed at once.
        if (checkedPosition != -1) {
            selectTransferInPlatform(platforms, items, checkedPosition);
        }
        dialog.dismiss();
    }


    private void selectTransferInPlatform(List<Platform> platforms, List items, int which) {
        transferInIndex = which;
        // Matching is by display name, ignoring case; if several platforms match, the last one's
        // English name is kept.
        tvTransferInPlatformType.setText((CharSequence) items.get(transferInIndex));
        for (int i = 0; i < platforms.size(); i++) {
            if (((String) items.get(transferInIndex)).equalsIgnoreCase(platforms.get(i).getPlatformNameCn())) {
                platformNameEn = platforms.get(i).getPlatformNameEn();
            }
        }

    }

    private void showTransferOutDialog(final List items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.transferTransferOutAccountLabel);
        // String implements CharSequence, so the String[] can be used as the dialog items.
        final CharSequence[] dialogItems = (CharSequence[]) items.toArray(new String[items.size()]);
        // The current index is preselected, and -1 leaves no row checked. The row listener is
        // null, so a choice takes effect only on confirm, and the dialog cannot be dismissed
        // without a button.
        builder.setSingleChoiceItems(dialogItems, transferOutIndex, null)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> onTransferOutSelected(items, dialog, which));
        builder.setNegativeButton(R.string.cancel,
                (dialog, which) -> dismissTransferOutDialog(dialog, which)).show();
    }

    private void onTransferOutSelected(List items, DialogInterface dialog, int which) {
        ListView lw = ((AlertDialog) dialog).getListView();
        // As with the transfer-in dialog, the row comes from the list, not from the button's
        // 'which'.
        int checkedPosition = lw.getCheckedItemPosition();
        if (checkedPosition != -1) {
            transferOutIndex = checkedPosition;
            tvTransferOutPlatformType.setText((CharSequence) items.get(transferOutIndex));
        }
        dialog.dismiss();
    }

    private void showTransferInDialog(final List items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.transferTransferInAccountLabel);
        final CharSequence[] dialogItems = (CharSequence[]) items.toArray(new String[items.size()]);
        builder.setSingleChoiceItems(dialogItems, transferInIndex, null)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> onTransferInPlatformSelected(items, dialog, which));
        builder.setNegativeButton(R.string.cancel,
                (dialog, which) -> dismissDialog(dialog, which)).show();
    }

    private void initPlatformNames() {
        // Fixed names copied into a growable list.
        String[] nameArray = new String[]{"main", "Marlin", "AG", "BG", "BBIN", "EBet", "AllBet", "PT", "MG", "PG", "CQ", "XJ"};
        platformNames = new ArrayList<String>(Arrays.asList(nameArray));
    }
}

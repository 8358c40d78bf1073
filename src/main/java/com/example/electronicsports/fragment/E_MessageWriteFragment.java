/*
 * A message-compose screen: the user types or picks a title, writes content, and submits it
 * through the presenter, whose reply comes back as JSON in performWriteMailSuc. Loading waits on
 * three flags set from two lifecycle paths: init(View) marks the view ready and setUserVisibleHint
 * marks it visible. Both paths call setupPage and the guarded init(), so the one-time setup runs
 * on whichever arrives last. The quick-title list and the checked position are shared by the
 * picker dialog, the first-load setup and the post-send reset. Input is checked locally for
 * emptiness and length before any request is made.
 */
package com.example.electronicsports.fragment;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.MessageWriteContract;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.MessageWritePresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class E_MessageWriteFragment extends BaseFragment<MessageWritePresenter>
                                    implements MessageWriteContract.View {
    @BindView(R.id.etMessageTitle)
    EditText etMessageTitle;
    @BindView(R.id.etMessageContent)
    EditText etMessageContent;
    /**
     * Replaced on every setupPage call by the stored login; when that lookup returns null, token
     * keeps its last value, which is null before any login is found.
     */
    UserInfoEntity login = new UserInfoEntity();
    String token;
    /**
     * Index of the last confirmed quick title; -1 leaves no item checked when the picker opens.
     */
    int positionWriteMailQuickAccess = -1;
    /**
     * Empty until the picker is first opened, which fills it from the string array resource; the
     * first-load setup and the post-send reset read it, so before that they set no title.
     */
    private List<String> writeMailQuickAccessList = new ArrayList<>();
    /**
     * Load gate: all three flags must hold, and isFirstLoad is cleared once the setup has run so
     * later visibility changes do not reset the title.
     */
    private boolean isVisible = false;
    private boolean isInitView = false;
    private boolean isFirstLoad = true;
    private Gson gson = new GsonBuilder().create();

    public static E_MessageWriteFragment newInstance() {
        Bundle args = new Bundle();
        E_MessageWriteFragment fragment = new E_MessageWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_message_write;
    }

    @Override
    protected void init(View view) {
        // 這一個Fragment預先載入
        // 解決方案是在 Fragment 執行 onCreateView 時並不代表這個 Fragment 可見,
        // 我們可以透過實作 setUserVisibleHint(boolean isVisibleToUser) 了解 Fragment是否可見.
        // 除了直接使用 isAdded() 進行判斷之外，還配合其它變數 isVisible , isInitView 和 isFirstLoad 來對資料做初始化動作.
        mPresenter.setVAndActivity(this, this);
        // Set before setupPage so the gate in init() can pass if the page was already marked
        // visible.
        isInitView = true;
        isFirstLoad = true;
        setupPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the fragment is attached the hint is dropped, super call included, so isVisible
        // stays false and no setup runs.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            isVisible = true;
            setupPage();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupPage() {
        // The login lookup needs the Activity; requireNonNull throws if the fragment has none at
        // this point.
        login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());
        if (login != null) {
            token = login.getToken();
            init();
        }
    }

    private void init() {

        // getView() guards the bound EditText: a visibility hint that arrives before the view
        // exists fails here, and the setup waits for init(View).
        if (isFirstLoad && isVisible && isInitView && getView() != null) {
            isFirstLoad = false;
            etMessageTitle.requestFocus();
            setupMessageType(writeMailQuickAccessList);


        }
    }

    /**
     * Both ids are optional bindings, so clicks only arrive from whichever of the two views the
     * layout contains.
     */
    @OnClick({R.id.rlSelectTitle, R.id.rlWriteMessage})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSelectTitle:
                quickAccessWriteMailTitle();
                break;
            case R.id.rlWriteMessage:
                Utils.hideKeyboard(view);//收鍵盤
                // The token is whatever setupPage last stored; it is passed as is, with no null
                // check here.
                inputChecking(token, etMessageTitle.getText().toString(), etMessageContent.getText().toString());
                break;
        }
    }

    private void quickAccessWriteMailTitle() {
        //writeMailQuickAccessList初次使用
        writeMailQuickAccessList = Arrays.asList(getResources().getStringArray(R.array.writeMailQuickAccessListArray));

        AlertDialog.Builder quickAccessWriteMailTitle = new AlertDialog.Builder(getActivity());
        quickAccessWriteMailTitle.setTitle(R.string.messageWriteMessageTypeLabel);
        // The checked item starts at the previous choice, and with no item listener a tap only
        // moves the check, so nothing is applied until Confirm; setCancelable(false) means only
        // the two buttons close the dialog.
        quickAccessWriteMailTitle.setSingleChoiceItems(writeMailQuickAccessList.toArray(new String[writeMailQuickAccessList.size()]), positionWriteMailQuickAccess, null)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.btnConfirm), (dialog, which) -> {
                    int choose = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    // With nothing checked (first opening, position -1), Confirm leaves the title
                    // unchanged and just closes.
                    if (choose != ListView.INVALID_POSITION) {
                        positionWriteMailQuickAccess = choose;
                        etMessageTitle.setText(writeMailQuickAccessList.get(positionWriteMailQuickAccess));
                    }
                    dialog.dismiss();
                });
        quickAccessWriteMailTitle.setNegativeButton(R.string.btnCancel, (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    private void setupMessageType(List<String> bundleList) {
        // An empty list leaves the title and position untouched; otherwise the first entry becomes
        // both.
        if (bundleList.size() > 0) {
            positionWriteMailQuickAccess = 0;
            etMessageTitle.setText(bundleList.get(positionWriteMailQuickAccess));
        }
    }

    public void inputChecking(String token, String title, String content) {

        // Limits count UTF-16 chars from String.length(): a 50-char title passes, a 51-char one
        // does not.
        int titleMaxLength = 50;
        int contentMaxLength = 500;

        // Emptiness is checked first, so an empty title with 600-char content reports the empty
        // message, not the length one; there is no trimming, so a title of only spaces passes.
        if (title.length() == 0 || content.length() == 0) {
            String messageEmpty = getResources().getString(R.string.messageWriteMessageEmptyTitleContent);
            Snackbar.make(etMessageTitle, messageEmpty, Snackbar.LENGTH_LONG).show();
        } else if (title.length() > titleMaxLength || content.length() > contentMaxLength) {
            String messageThePassedInputsAreTooLong = getResources().getString(R.string.messageWriteMessageTooLongTitleContent);
            Snackbar.make(etMessageTitle, messageThePassedInputsAreTooLong, Snackbar.LENGTH_LONG).show();
        } else {
            // Only input that passes both checks reaches the presenter; its reply returns through
            // performWriteMailSuc.
            mPresenter.performWriteMail(token,title,content);
        }
    }

    @Override
    public void performWriteMailSuc(String jsonString) {
        try {
            //TypeToken<BaseResultEntity>, 這個 type 是在發送 request 時, response 得到需要轉換的 JSON 格式類別.
            Type jsonType = new TypeToken<BaseResultEntity>() {
            }.getType();
            // For an empty string Gson returns null, so getCode below throws and the catch shows
            // the generic issue dialog, as it does for malformed JSON.
            BaseResultEntity json_response = gson.fromJson(jsonString, jsonType);
            //用 0.具體數字 判斷api狀態(回復格式是Integer)
            if (json_response.getCode() == 0) {
                String titleA = getResources().getString(R.string.msg_system_notice);
                String bodyA = getResources().getString(R.string.msg_system_success);
                String button = getResources().getString(R.string.btnConfirm);
                // After the success dialog the form is emptied and focus goes back to the title,
                // ready for the next message.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(getActivity(), titleA, bodyA, button);
                setupMessageType(writeMailQuickAccessList);
                etMessageTitle.setText("");
                etMessageTitle.requestFocus();
                etMessageContent.setText("");
            } else if (json_response.getCode() == 12004 || json_response.getCode() == 12002) {//無效token或過期
                String titleA = getResources().getString(R.string.msg_system_notice);
                String bodyA = getResources().getString(R.string.msg_session_out);
                String button = getResources().getString(R.string.btnConfirm);
                // The session-expiry dialog gets the Application as well as the Activity; the
                // typed form is left as it is.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getActivity().getApplication(), getActivity(), titleA, bodyA, button);
            } else {
                // Any other code shows the server's own message text in the failure dialog.
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), json_response.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void performWriteMailFail() {

    }
}

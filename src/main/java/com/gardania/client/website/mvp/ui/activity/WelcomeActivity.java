/*
 * Splash screen that does startup setup, then opens MainActivity only after both a wait period and
 * any stored-login attempt have finished. onCreate caches the device id, user agent and version
 * grade, saves matching clipboard agent data, and registers with BaseRouter. With network,
 * initData asks the presenter for a router check, and update() starts the countdown and login once
 * a RouterStatus arrives. Without network, both start at once. isTimeDone (countdown end or skip
 * tap) and isLoginDone (login result in handleMessage) both feed startActivity(), which navigates
 * only when both are true.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.YunLib;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.Api.router.LineStatus;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.example.basecomponent.base.http.cookie.DbDownUtil;
import com.example.basecomponent.base.utils.DomainHostConfigUtil;
import com.example.basecomponent.base.utils.NetworkUtil;
import com.example.basecomponent.utils.DeviceInfoTool;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.PrefUtils;
import com.example.basecomponent.utils.StringKit;
import com.example.basecomponent.utils.UploadCashService;
import com.example.electronicsports.service.LoadService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gardania.client.website.R;
import com.gardania.client.website.app.BaseApplication;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.WelcomePresenter;

import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements Observer, IView {

    @BindView(R.id.ivWelcome)
    ImageView ivWelcome;
    @BindView(R.id.tvJumpAdvert)
    TextView tvJumpAdvert;
    /**
     * Created fresh by each countDownSetup call; it stays null until then, so every cancel is
     * null-guarded.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts true so that with no stored login only the timer gates navigation; loginCheck sets it
     * false while a login request is pending.
     */
    private boolean isLoginDone = true;
    private boolean isTimeDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching a non-root instance means the task already exists, so
        // finishing here returns the user to it instead of running the splash again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        //获取android的uuid
        String deviceId = PrefUtils.getInstance(BaseApplication.getApp()).getString("SP_KEY_APP_UUID", "");
        // The id is generated only once and kept in preferences, so every later launch reuses the
        // same APP_UUID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoTool.getDeviceId(this);
            PrefUtils.getInstance(BaseApplication.getApp()).put("SP_KEY_APP_UUID", deviceId);
        }
        BaseUrl.APP_UUID = deviceId;

        startService(new Intent(this,UploadCashService.class));

        String userAgentStr = YunLib.getUserAgentStr();
        // An empty user agent leaves BASE_USER_AGENT unchanged; otherwise it is stored
        // upper-cased.
        if (!TextUtils.isEmpty(userAgentStr)) {
            BaseUrl.BASE_USER_AGENT = userAgentStr.toUpperCase();
        }
        BaseUrl.APP_VERSION_GRADE = getResources().getString(R.string.LHAppVersionGrade);

        agentDataDel();

        // Registration lets update() receive RouterStatus notifications; onDestroy removes it.
        if ((this instanceof Observer)) {
            BaseRouter.getInstance().addObserver(this);
        }
    }

    /**
     * Reads the clipboard and keeps its text only when it matches the pattern, parses as JSON
     * after dropping the first three characters, and uses only agentCode, regFrom or downloadUrl
     * keys, with at least one present.
     */
    private void agentDataDel() {
        BaseApplication application = BaseApplication.getApp();
        String pData = PhoneUtil.paste(application);
        // Example: Uab{"regFrom":"x"} starts with U and ends with }, so substring(3) leaves
        // {"regFrom":"x"}, which passes the key checks and is stored.
        if (pData != null && !TextUtils.isEmpty(pData) && pData.length() >= 3 && Pattern.compile("^[UIO{].*\\}$").matcher(pData).matches()) {
            pData = pData.substring(3, pData.length());
            if (StringKit.isJson(pData)) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(pData);
                int sizeData = jsonObject.keySet().size();
                if (sizeData >= 1 || sizeData <= 3) {
                    boolean hasAgentCode = jsonObject.has("agentCode");
                    boolean hasRegFrom = jsonObject.has("regFrom");
                    boolean hasDownloadUrl = jsonObject.has("downloadUrl");
                    if ((hasAgentCode || hasRegFrom || hasDownloadUrl)) {
                        boolean isRightKey = true;
                        // only the agent keys may appear
                        for (String key : jsonObject.keySet()) {
                            if (!key.equals("agentCode") && !key.equals("regFrom") && !key.equals("downloadUrl")) {
                                isRightKey = false;
                                break;
                            }
                        }
                        if (isRightKey) {
                            PrefUtils.getInstance(BaseApplication.getApp()).put("SP_KEY_DOWN_AGENT_DATA", pData);
                            // Clearing the clipboard after storing means a later launch will not
                            // read and store the same text again.
                            PhoneUtil.clearPaste(application);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        DbDownUtil.getInstance().deleteAllDown();
        // With a network the countdown and login wait for the router result delivered to update();
        // without one they start immediately.
        if (NetworkUtil.isNetworkAvailable(this)) {
            checkNet();
        } else {
            countDownSetup();
            loginCheck();
        }
        startService(new Intent(this, LoadService.class));
    }

    private void checkNet() {
        mPresenter.routersCheck();
    }

    private void loginCheck() {
        // Login is attempted only when the presenter holds saved credentials; isLoginDone is
        // cleared first so startActivity waits for handleMessage.
        if (mPresenter != null) {
            LoginInfo loginInfo = mPresenter.getLoginInfo();
            if (loginInfo != null) {
                isLoginDone = false;
                mPresenter.login(PresenterKit.obtainMessage(this), getResources().getString(R.string.loginTypeLoginName), loginInfo.getLoginName(), loginInfo.getPassword(), UrlMacroTool.APP_RST_URL, getResources().getString(R.string.platform).toUpperCase(), DeviceUtils.getPhoneType(), DeviceUtils.getSystemVersion());
            }
        }
    }

    private void countDownSetup() {
        // Runs 3000 ms with a tick every 500 ms; the label shows millisUntilFinished/1000+1, so
        // 2400 ms left displays 3 and 900 ms displays 1.
        countDownTimer = new CountDownTimer(3 * 1000, 500) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // The view field may already be nulled by unbind when a late tick arrives.
                if (tvJumpAdvert != null)
                    tvJumpAdvert.setText(getResources().getString(R.string.welcomePleaseWait) + (millisUntilFinished / 1000 + 1) + getResources().getString(R.string.welcomeSecond));
            }

            @Override
            public void onFinish() {
                // Marks the wait as over; navigation still happens only if login has also
                // finished.
                isTimeDone = true;
                startActivity();
            }
        };
        countDownTimer.start();
    }

    @Nullable
    @Override
    public WelcomePresenter obtainPresenter() {
        return new WelcomePresenter(ArtUtils.obtainAppComponentFromContext(this), this.getApplication(), this);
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
        // login finished, whatever the outcome
        switch (message.what) {
            // Only these three codes end the login wait; any other code leaves isLoginDone false,
            // so navigation keeps waiting.
            case -1:
            case 2:
            case 400:
                isLoginDone = true;
                startActivity();
                break;
            default:
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Optional
    @OnClick(R.id.tvJumpAdvert)
    public void onClick(View view) {
        switch (view.getId()) {
            // Skipping cancels the timer so onFinish cannot make a second navigation attempt, then
            // marks the wait as over.
            case R.id.tvJumpAdvert:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                isTimeDone = true;
                startActivity();
                break;
            default:
        }
    }

    private void startActivity() {
        // Called from onFinish, the skip tap and handleMessage; whichever of the two events comes
        // last triggers navigation. For example, login done at 1 s and timer done at 3 s navigates
        // at 3 s.
        if (isLoginDone && isTimeDone) {
            Utils.intentAct(this, MainActivity.class);
        }
    }

    private void startAllAccessRestrictionActivity() {
        // Passes the router's source IP, or an empty string when it is null, and finishes this
        // screen so Back does not return to it.
        Intent allAccessRestrictionIntent = new Intent(WelcomeActivity.this, AllAccessRestrictionActivity.class);
        allAccessRestrictionIntent.putExtra("IP", BaseRouter.getInstance().souceIP != null ? BaseRouter.getInstance().souceIP : "");
        allAccessRestrictionIntent.putExtra("isAll", true);
        startActivity(allAccessRestrictionIntent);
        finish();
    }

    @Override
    public void update(Observable observable, Object o) {
        // AllDeny leaves at once without countdown or login. AllError refreshes the host
        // configuration and then continues. Every other RouterStatus, complete or not, starts the
        // countdown and login.
        if (o instanceof RouterStatus) {
            RouterStatus status = (RouterStatus) o;
            if (status.isComplete) {
                if (status.lineStatus == LineStatus.AllDeny) {
                    startAllAccessRestrictionActivity();
                    return;
                } else if (status.lineStatus == LineStatus.AllError) {
                    DomainHostConfigUtil.updateRstHost(WelcomeActivity.this);
                    DomainHostConfigUtil.getDomainCofigAndCheckTime(WelcomeActivity.this, true, true);
                }
            }
            countDownSetup();
            loginCheck();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening MainActivity after this screen is gone. Deleting
        // the observer drops BaseRouter's reference to this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if ((this instanceof Observer)) {
            BaseRouter.getInstance().deleteObserver(this);
        }
        super.onDestroy();
    }
}

/*
 * Moves money between the central wallet and one platform wallet named by the intent. initData
 * reads the login token, the platform code and the cached central balance, attaches the slider
 * listener and asks the presenter for both balances. The presenter answers through handleMessage,
 * which updates the balance fields and shows error or success dialogs. The arrow click flips
 * transferType and swaps the two display slots. Submit hands the typed amount, platform code,
 * token and direction to the presenter. transferType, mainBlance and otherBlance are shared by all
 * these paths.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.broadcast.RxManager;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.presenter.QuickTransferPresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class QuickTransferActivity extends SwipeBackBaseActivity<QuickTransferPresenter> implements IView {
    /**
     * The zx views show the outgoing wallet and the zr views the incoming one; the arrow click
     * swaps their contents when the direction flips.
     */
    @BindView(R.id.tv_zxqianbaoName)
    TextView tv_zxqianbaoName;
    @BindView(R.id.tv_zrqianbaoName)
    TextView tv_zrqianbaoName;
    @BindView(R.id.tv_zxqianbaoBlance)
    TextView tv_zxqianbaoBlance;
    @BindView(R.id.tv_zrqianbaoBlance)
    TextView tv_zrqianbaoBlance;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.etTransferAmount)
    EditText etTransferAmount;


    /**
     * Read by the slider listener, the balance replies, the max button and the submit request; 0
     * sends from the central wallet to the platform, 1 the reverse.
     */
    private int transferType = 0;  //转账类型:0 => main->other   1 => other->main
    private String platformCode;
    private String token;
    /**
     * otherBlance stays 0 until the code 99 reply arrives, so before then the slider and max
     * button give 0 or nothing for the platform wallet.
     */
    private double otherBlance;
    private double mainBlance;
    private String platformNameCn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires a logged-in user; this token goes with every presenter request below.
        token = PrefUtils.getInstance(QuickTransferActivity.this).getLoginInfo().getToken();
        platformCode = getIntent().getStringExtra("PLATFORMCODE");
        // The extra is uppercased to match the map's keys; a code that is not in the map yields a
        // null name.
        platformNameCn = platformCodeName().get(platformCode.toUpperCase());
        tv_zrqianbaoName.setText(platformNameCn);
        // The cached balance string must parse as a number, or this throws. It is shown truncated
        // to two places, not rounded, so 12.349 becomes 12.34.
        mainBlance = Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(this));
        tv_zxqianbaoBlance.setText(BigDecimal.valueOf(mainBlance).setScale(2, RoundingMode.DOWN).toString());

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fills in the floored whole-unit share of the source wallet: with 250.75 and
                // progress 40, 250.75 * 40 / 100 = 100.3, shown as 100.
                if (transferType == 0) {
                    etTransferAmount.setText((long) Math.floor(mainBlance * progress / 100) + "");
                } else {
                    etTransferAmount.setText((long) Math.floor(otherBlance * progress / 100) + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Two independent requests whose replies may arrive in either order; handleMessage updates
        // mainBlance on code 98 and otherBlance on code 99.
        mPresenter.getPlatformBalance(PresenterKit.obtainMessage(this), "main", token);
        mPresenter.getPlatformBalance(PresenterKit.obtainMessage(this), platformCode, token);
    }

    /**
     * Builds a fresh map from upper-case platform codes to display names on each call; only
     * initData uses it.
     */
    private Map<String, String> platformCodeName() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("KY", "开元棋牌");
        map.put("AG", "AG");
        map.put("TX", "大唐棋牌");
        map.put("ALLBET", "欧博");
        map.put("BBIN", "BBIN");
        map.put("EBET", "Ebet");
        map.put("LEG", "乐游棋牌");
        map.put("PT", "PT");
        map.put("TCG", "TCG彩票");
        map.put("BG", "BG");
        map.put("GFLC", "高登棋牌");
        map.put("ICG", "ICG");
        map.put("GPS", "决战中途岛");
        map.put("IA", "小艾电竞");
        map.put("CR", "CR体育");
        return map;
    }

    @Nullable
    @Override
    public QuickTransferPresenter obtainPresenter() {
        return new QuickTransferPresenter(ArtUtils.obtainAppComponentFromContext(this), this.getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Codes not listed below are ignored.
        switch (message.what) {
            case -1:
                //转账出错
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, "系统提示", "转账出错，请稍后再试", "确定");
                break;
            case 98:
                Balance balance = (Balance) message.obj;
                if (balance != null) {
                    // Stores the central balance truncated to two places and writes it into the
                    // slot that currently holds the central wallet: outgoing when transferType is
                    // 0, incoming otherwise.
                    mainBlance = Double.parseDouble(balance.getBalance().setScale(2, RoundingMode.DOWN).toString());
                    (transferType == 0 ? tv_zxqianbaoBlance : tv_zrqianbaoBlance).setText(balance.getBalance().setScale(2, RoundingMode.DOWN).toString());
                }
                break;
            case 99:
                Balance balance1 = (Balance) message.obj;
                if (balance1 != null) {
                    // Same as code 98 but for the platform wallet, so it writes to the opposite
                    // slot.
                    otherBlance = Double.parseDouble(balance1.getBalance().setScale(2, RoundingMode.DOWN).toString());
                    (transferType == 0 ? tv_zrqianbaoBlance : tv_zxqianbaoBlance).setText(balance1.getBalance().setScale(2, RoundingMode.DOWN).toString());
                }
                break;
            // Both success codes open a dialog that back presses and outside taps cannot cancel,
            // so the user has to press the button.
            case 100:
            case 101:
                //转账成功
                new AlertDialog.Builder(this).setTitle("系统提示")
                        .setMessage("转账成功").setPositiveButton("确定", (dialog, which) -> {
                    // Closes this screen, then posts the QuickTransferSuccess event with
                    // TransferSuccess through RxManager for any subscriber.
                    finish();
                    dialog.dismiss();
                    new RxManager().post("QuickTransferSuccess", "TransferSuccess");
                }).setCancelable(false).show();
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_quick_transfer;
    }

    /**
     * Optional means an id missing from the layout causes no binding error.
     */
    @OnClick({R.id.quick_transfer_view, R.id.transfer_max_tv, R.id.change_trasfer_img_arrow, R.id.tv_zhuanzhang})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quick_transfer_view:
                finish();
                break;
            case R.id.change_trasfer_img_arrow:
                // If the slider was above 0, resetting it fires the listener, which writes "0"
                // into the field. If it was already 0, no callback fires and the field stays
                // empty.
                etTransferAmount.setText("");
                seekbar.setProgress(0);
                // Swaps names and balances between the slots. The balances here are plain double
                // text, so 12.3 shows as "12.3", not in the two-place form used elsewhere.
                if (transferType == 0) {
                    transferType = 1;
                    tv_zrqianbaoName.setText("中心钱包");
                    tv_zrqianbaoBlance.setText("" + mainBlance);
                    tv_zxqianbaoName.setText(platformNameCn);
                    tv_zxqianbaoBlance.setText("" + otherBlance);

                } else {
                    transferType = 0;
                    tv_zrqianbaoName.setText(platformNameCn);
                    tv_zrqianbaoBlance.setText("" + otherBlance);
                    tv_zxqianbaoName.setText("中心钱包");
                    tv_zxqianbaoBlance.setText("" + mainBlance);

                }
                break;
            case R.id.transfer_max_tv:
                // Only a positive balance is used. Setting progress to 100 also fires the
                // listener, which writes floor(balance * 100 / 100) into the field.
                if (transferType == 0) {
                    if (mainBlance > 0) {
                        etTransferAmount.setText((long) Math.floor(mainBlance) + "");
                        seekbar.setProgress(100);
                    }
                }
                if (transferType == 1) {
                    if (otherBlance > 0) {
                        etTransferAmount.setText((long) Math.floor(otherBlance) + "");
                        seekbar.setProgress(100);
                    }
                }
                break;
            case R.id.tv_zhuanzhang:
                // The raw field text goes to the presenter's inputChecking along with the platform
                // code, token and current direction.
                mPresenter.inputChecking(PresenterKit.obtainMessage(this), etTransferAmount.getText().toString(), platformCode, token, transferType);
                break;
        }
    }
}

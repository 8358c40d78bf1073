/*
 * Shows one promotional card whose background image and buttons depend on the integer type passed
 * to instanceFragment. Taps go to the login screen, to the presenter, or to another app. The
 * session token is read from stored login info in initData and onResume, and can also be replaced
 * by values pushed under the "token" key of an RxManager. For type 1, a tap asks the presenter to
 * check sport availability, and handleMessage takes the reply and either opens the game page or
 * shows a maintenance toast. The ischeckSport flag spans that round trip so a second tap cannot
 * start another check.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ImageSplitter;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.DjTyCpPresenter;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;

import io.reactivex.functions.Consumer;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class DjTyCpFragment extends BaseFragment<DjTyCpPresenter> implements IView {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_into)
    TextView tv_into;
    @BindView(R.id.tv_otherApp)
    TextView tv_otherApp;

    /**
     * Only 1 or 2 select a layout and tap actions; any other value leaves the image unset, and
     * once logged in every tap does nothing.
     */
    private int type;
    private LoginInfo loginInfo;
    /**
     * An empty string means not logged in, and onViewClicked then sends the user to LoginActivity.
     */
    private String token = "";
    /**
     * Set from the presenter's reply to the sport check: 0 means open, -1 stands for any other
     * reply.
     */
    private int sport = 1;
    private RxManager rxManager;
    /**
     * True while a loadSport request is outstanding; only handleMessage codes -1 and 14 clear it.
     */
    private boolean ischeckSport = false;

    /**
     * initData reads these arguments back under the same keys; width and height size the
     * background bitmap.
     */
    public static DjTyCpFragment instanceFragment(int type, int screenWidth, int scaleHeight) {
        DjTyCpFragment fragment = new DjTyCpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("Width", screenWidth);
        bundle.putInt("Height", scaleHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dj_ty_cp, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        rxManager = new RxManager();
        // Null pushes are ignored, so the previous token is kept.
        rxManager.on("token", new Consumer<String>() {
            @Override
            public void accept(String x) throws Exception {
                if (x != null) {
                    token = x;
                }
            }
        });
        // Stored login info overrides any token pushed before this point; with no stored info the
        // token keeps its current value.
        loginInfo = PrefUtils.getInstance(getContext()).getLoginInfo();
        if (loginInfo != null) {
            token = loginInfo.getToken();
        }
        Bundle bundle = getArguments();
        // Assumes an arguments bundle is present, which holds when the fragment is built through
        // instanceFragment.
        type = bundle.getInt("type", 0);
        try {
            // Missing sizes default to 0 and are passed to the scaler unchanged; any failure while
            // scaling is caught below and only logged, leaving the image blank.
            int width = bundle.getInt("Width", 0);
            int height = bundle.getInt("Height", 0);
            switch (type) {
                case 1:
                    img.setImageBitmap(ImageSplitter.scaleImageBitmap(getContext(), R.drawable.ty_xj_bg, width, height, 10, true));
                    break;
                case 2:
                    // Type 2 gives tv_otherApp no action, so it is hidden but keeps its layout
                    // space.
                    tv_otherApp.setVisibility(View.INVISIBLE);
                    img.setImageBitmap(ImageSplitter.scaleImageBitmap(getContext(), R.drawable.cp_bg, width, height, 10, true));
                    break;
            }
        } catch (Exception e) {
            LogUtils.e("eee", "fragment1" + e.getMessage());
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public DjTyCpPresenter obtainPresenter() {
        return new DjTyCpPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()),
                getActivity().getApplication(), (AppCompatActivity) getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // Code -1 is an error reply: a system notice dialog is shown and a new check is
            // allowed.
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(), getContext().getResources().getString(R.string.msg_system_notice), getContext().getResources().getString(R.string.msg_system_issues), getContext().getResources().getString(R.string.confirm));
                ischeckSport = false;
                break;
            case 14:
                // Reduces the reply to 0 or -1; for example arg1 = 3 becomes -1 and leads to the
                // maintenance toast.
                if (message.arg1 == 0) {
                    sport = message.arg1;
                } else {
                    sport = -1;
                }
                if (sport == 0) {
                    mPresenter.intentHomeGames(PresenterKit.obtainMessage(this), getContext().getResources().getString(R.string.mainGamesSportEventTitle), token);
                } else {
                    ToastUtil.initToast(getContext(), getContext().getResources().getString(R.string.msg_sport_maintenance));
                }
                ischeckSport = false;
                break;
        }
    }


    @OnClick({R.id.tv_into, R.id.tv_otherApp, R.id.img})
    public void onViewClicked(View view) {
        // Login is checked before the view id, so with no token every tappable view opens
        // LoginActivity.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        if (view.getId() == R.id.tv_into) {
            if (type == 1) {
                // Drops the tap while a check is in flight; handleMessage resets the flag when the
                // reply arrives.
                if (ischeckSport)
                    return;
                ischeckSport = true;
                mPresenter.loadSport(PresenterKit.obtainMessage(this), token);
            }
        } else if (view.getId() == R.id.tv_otherApp) {
            if (type == 1) {
                // Launches the other app when it is installed, otherwise shows a popup whose
                // button opens the download page in a browser.
                if (PhoneUtil.isAppInstalled(getContext(), "com.goldenf.thunderfire")) {
                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.goldenf.thunderfire");
                    startActivity(i);
                } else {
                    DownLoadPop pop = new DownLoadPop(getActivity());
                    pop.setContent("下载雷火体育APP", R.drawable.pop_sport, "https://sport-app.example/");
                    pop.showPopupWindow();
                }
            }
        } else {
            // For type 1, tapping the image does the same as tv_into; for type 2, it opens the
            // lottery game page directly without a check.
            if (type == 1) {
                if (ischeckSport)
                    return;
                ischeckSport = true;
                mPresenter.loadSport(PresenterKit.obtainMessage(this), token);
            } else if (type == 2) {
                mPresenter.intentHomeGames(PresenterKit.obtainMessage(this),
                        getContext().getResources().getString(R.string.mainGamesELotteryTitle), token);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads stored login on every resume and clears the token after logout, overriding any
        // value pushed through RxManager.
        loginInfo = PrefUtils.getInstance(getContext()).getLoginInfo();
        if (loginInfo != null) {
            token = loginInfo.getToken();
        } else {
            token = "";
        }
        LogUtils.e("212312", "hh");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the RxManager set up in initData; the null check covers a view destroyed before
        // initData ran.
        if (rxManager != null)
            rxManager.clear();
    }
}

/*
 * Shows a RecyclerView of games; the presenter sets up the list, using the "type", "Width" and
 * "Height" arguments stored by instanceFragment. initData reads those arguments and asks the
 * presenter for an initial setup unless type is -1. When type is 2, each onResume asks the
 * presenter for platforms, which come back through handleMessage with code 35 and are handed to
 * the presenter to fill the list. handleMessage shows a notice dialog for code -1 and starts
 * E_V4_MainActivity for code 212. The fragment should be created through instanceFragment, since
 * initData and handleMessage read arguments without a null check.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.basecomponent.broadcast.RxManager;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.presenter.ZrQpDzPresenter;

import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ZeQpDzFragment extends BaseFragment<ZrQpDzPresenter> implements IView {

    @BindView(R.id.rvGamesList)
    RecyclerView rvGamesList;

    /**
     * Read from the arguments in initData: -1 skips the initial list setup, and 2 makes onResume
     * fetch platforms.
     */
    private int type;
    private RxManager rxManager;
    private Bundle arguments;
    private List<Platform> platformList;

    /**
     * Creates the fragment with the given type and item size.
     */
    public static ZeQpDzFragment instanceFragment(int type, int width, int height) {
        ZeQpDzFragment fragment = new ZeQpDzFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("Width", width);
        bundle.putInt("Height", height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zr_qp_dz, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        // Falls back to 0 when the key is absent, which leads to neither the -1 skip nor the type
        // 2 fetch.
        type = arguments.getInt("type", 0);
        rxManager = new RxManager();
        // Gives the presenter a message tied to this fragment so its replies reach handleMessage.
        mPresenter.setMyMsg(PresenterKit.obtainMessage(this));
        if (mPresenter != null && type != -1) {
            // A missing width or height is passed to the presenter as 0.
            mPresenter.setupRecyclerView(rvGamesList, type, arguments.getInt("Width", 0), arguments.getInt("Height", 0));
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public ZrQpDzPresenter obtainPresenter() {
        // Casts the host activity to AppCompatActivity, so any other host activity causes a
        // ClassCastException.
        return new ZrQpDzPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), getActivity().getApplication(), (AppCompatActivity) getActivity());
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
        switch (message.what) {
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
                        getActivity(),
                        getContext().getResources().getString(R.string.msg_system_notice),
                        getContext().getResources().getString(R.string.msg_system_issues),
                        getContext().getResources().getString(R.string.confirm));
                break;
            case 212: {
                Intent intent = new Intent(getContext(), E_V4_MainActivity.class);
                intent.putExtra("isFullStack", true);
                startActivity(intent);
                break;
            }
            case 35:
                // Unchecked cast: message.obj must hold a List<Platform> for this case. The list
                // is kept in a field.
                platformList = (List<Platform>) message.obj;
                //传递游戏平台到列表进行展示
                if (mPresenter != null) {
                    // Reuses the stored arguments for the item size and passes the literal 0 in
                    // the type position.
                    mPresenter.setupRecyclerViewForDZYX(platformList, rvGamesList, 0, arguments.getInt("Width", 0), arguments.getInt("Height", 0));
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the platform list is fetched again each
        // time the fragment returns to the foreground.
        if (mPresenter != null && type == 2)
            mPresenter.platform(PresenterKit.obtainMessage(this));//一进来先拿到数据
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rxManager exists only after initData, so the view can be destroyed before it is created.
        if (rxManager != null) {
            rxManager.clear();
        }
    }
}

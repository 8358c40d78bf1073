/*
 * Hosts a single RecyclerView and passes it to DownloadApplePresenter in initData, which
 * configures the list. The fragment keeps no list state. The presenter is created from the host
 * activity, so the fragment must be attached at that point. Message handling and the loading
 * callbacks are empty.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.presenter.DownloadApplePresenter;

import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class DownloadAppleFragment extends BaseFragment<DownloadApplePresenter> implements IView {


    @BindView(R.id.rvDownload)
    RecyclerView rvDownload;

    /**
     * The arguments bundle is empty and carries no values.
     */
    public static DownloadAppleFragment newInstance() {
        Bundle args = new Bundle();
        DownloadAppleFragment fragment = new DownloadAppleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_apple, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup is skipped when no presenter was created, leaving the list unconfigured.
        if (mPresenter != null) {
            mPresenter.setupRecyclerView(rvDownload);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public DownloadApplePresenter obtainPresenter() {
        // Throws immediately if the fragment is not attached to an activity.
        return new DownloadApplePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), Objects.requireNonNull(getActivity()).getApplication(), getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // The null check fails before the snackbar for a null message.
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

        }
    }
}

/*
 * Builds a vertical download list of two fixed entries and opens a browser link when one of them
 * is tapped. setupRecyclerView creates the DownloadItem list from string and drawable resources,
 * then sets up the RecyclerView with a linear layout, dividers and a DownloadAdapter, and installs
 * a click listener. The listener reads the tapped item's download ID and passes it to
 * intentAppleDownload. That method compares the ID against a chain of ID string resources and
 * opens the paired URL resource through Utils.intentBrowserLink. The Activity given to the
 * constructor supplies every resource, the layout manager context and the browser launch, so it
 * must stay valid while the list is shown.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.bean.DownloadItem;
import com.gardania.client.website.mvp.ui.adapter.DownloadAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DownloadApplePresenter extends BasePresenter<OthersRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Source of every string resource here, the context for the layout manager, divider and
     * adapter, and the Activity that launches the browser.
     */
    private Activity activity;

    /**
     * Asks the AppComponent's repository manager for an OthersRepository and hands it to
     * BasePresenter, which keeps it as the model.
     */
    public DownloadApplePresenter(AppComponent appComponent, Application application, Activity mActivity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = mActivity;
    }

    /**
     * 加载 recycler view
     *
     * @param mRecyclerViewDownload recycler view
     */
    public void setupRecyclerView(RecyclerView mRecyclerViewDownload) {
        //创建数据
        List<DownloadItem> itemList = new ArrayList<>();
        // Each entry holds a title, a description, an icon, the shared download icon and a
        // download ID. Only the ID is read on click, so it has to equal one of the ID resources
        // tested in intentAppleDownload (ignoring case), or the tap does nothing.
        itemList.add(new DownloadItem(activity.getResources().getString(R.string.downloadAppleAGTitle), activity.getResources().getString(R.string.downloadAppleAGContent), R.drawable.drawable_ag, R.drawable.drawable_download, "ag_i"));
        itemList.add(new DownloadItem(activity.getResources().getString(R.string.downloadAppleBGTitle), activity.getResources().getString(R.string.downloadAppleBGContent), R.drawable.drawable_bg, R.drawable.drawable_download, "bg_i"));
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerViewDownload.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerViewDownload.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRecyclerViewDownload.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewDownload.setLayoutManager(mLinearLayoutManager);
        DownloadAdapter mDownloadAdapter = new DownloadAdapter(activity, itemList);
        // The listener receives the position and the adapter's data list. The cast assumes every
        // element is a DownloadItem, and any other element would throw ClassCastException.
        mDownloadAdapter.setOnClickListener(
                (position, datas) -> {
                    DownloadItem item = (DownloadItem) datas.get(position);
                    intentAppleDownload(item.getDownloadID());
                }
        );
        // The adapter is attached last, after the layout manager, divider and animator are in
        // place.
        mRecyclerViewDownload.setAdapter(mDownloadAdapter);
    }

    /**
     * 进入浏览器
     *
     * @param downloadId 下载ID
     */
    private void intentAppleDownload(String downloadId) {
        //1
        if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDXF_A))) {
            // Branches are tested top to bottom with a case-insensitive comparison, and the first
            // match wins. If two ID resources held equal values, the earlier URL would always
            // open. A null downloadId throws NullPointerException on the first comparison.
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL1));
        }
        //2
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDPT_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL2));
        }
        //3
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDPG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL3));
        }
        //4
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDMG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL4));
        }
        //5
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDAG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL5));
        }
        //6
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDSG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL6));
        }
        //7
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDPG_I))) {
            // Each ID resource is paired with the URL resource of the same number in this chain.
            // For example, downloadIDPG_I is the seventh test and opens downloadURL7.
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL7));
        }
        //8
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDAG_I))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL8));
        }
        //9
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDEBET_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL9));
        }
        //10
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDALLBET_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL10));
        }
        //11
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDBG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL11));
        }
        //12
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDBG_I))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL12));
        }
        //13
        else if (downloadId.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDBBIN_A))) {
            // There is no final else, so an ID that matches none of the thirteen resources opens
            // nothing and reports nothing.
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL13));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, and the presenter drops its error handler reference
        // afterwards.
        this.mErrorHandler = null;
    }
}

/*
 * Fills a vertical download list with six fixed entries and opens a download link in the browser
 * when an entry is tapped. Each entry carries a title, a description, a platform icon, a download
 * icon and an ID string. The adapter's click callback reads the tapped entry's ID and hands it to
 * intentAndroidDownload, which maps it to a URL. The list is built in code, and this presenter
 * makes no network calls.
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

public class DownloadAndroidPresenter extends BasePresenter<OthersRepository> {

    /**
     * Obtained from the AppComponent in the constructor and dropped in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    /**
     * Creates an OthersRepository through the repository manager as the model. The activity
     * supplies resources and the context for the list and the browser links.
     */
    public DownloadAndroidPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        // Entries appear in the order they are added, with IDs lh_all, lh_a, pt_a, ag_a, allbet_a
        // and ebet_a.
        List<DownloadItem> downloadItems = new ArrayList<>();

        downloadItems.add(new DownloadItem(activity.getResources().getString(R.string.downloadAndroidLHAllTitle),
                activity.getResources().getString(R.string.downloadAndroidLHAllContent), R.drawable.drawable_lh, R.drawable.drawable_download, "lh_all"));
        downloadItems.add(new DownloadItem(activity.getResources().getString(R.string.downloadAndroidLHTitle),
                activity.getResources().getString(R.string.downloadAndroidLHContent), R.drawable.drawable_lh, R.drawable.drawable_download, "lh_a"));
        downloadItems.add(new DownloadItem(activity.getResources().getString(R.string.downloadAndroidPTTitle),
                activity.getResources().getString(R.string.downloadAndroidPTContent), R.drawable.drawable_pt, R.drawable.drawable_download, "pt_a"));
        downloadItems.add(new DownloadItem(activity.getResources().getString(R.string.downloadAndroidAGTitle),
                activity.getResources().getString(R.string.downloadAndroidAGContent), R.drawable.drawable_ag, R.drawable.drawable_download, "ag_a"));
        downloadItems.add(new DownloadItem(activity.getResources().getString(R.string.downloadAndroidAllBetTitle),
                activity.getResources().getString(R.string.downloadAndroidAllBetContent), R.drawable.drawable_all_bet, R.drawable.drawable_download, "allbet_a"));
        downloadItems.add(new DownloadItem(activity.getResources().getString(R.string.downloadAndroidEBETTitle),
                activity.getResources().getString(R.string.downloadAndroidEBERTContent), R.drawable.drawable_e_bet, R.drawable.drawable_download, "ebet_a"));

        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change; the list here is built once.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(activity);
        // Draws a divider line between rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // LinearLayoutManager lays rows out vertically by default, which matches the vertical
        // divider.
        recyclerView.setLayoutManager(manager);
        DownloadAdapter adapter = new DownloadAdapter(activity, downloadItems);
        // The adapter passes back its item list and the tapped position. Each item is cast to
        // DownloadItem, so the list must hold only DownloadItem objects.
        adapter.setOnClickListener((position, items) -> intentAndroidDownload(((DownloadItem) items.get(position)).getDownloadID()));
        recyclerView.setAdapter(adapter);
    }

    private void intentAndroidDownload(String downloadID) {
        // The ID is compared case-insensitively against ID string resources in order. The first
        // match opens its URL through Utils.intentBrowserLink, and an ID that matches none does
        // nothing. The literal IDs set in setupRecyclerView lead to a link only when they equal
        // one of these resources, ignoring case.
        if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDLH_All))) {
            // Most targets come from the string resources downloadURL1 to downloadURL14, so those
            // links can change in resources without touching this method.
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL14));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDLH_A))) {
            Utils.intentBrowserLink(activity, "https://download.example/");
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDXF_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL1));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDPT_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL2));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDPG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL3));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDMG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL4));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDAG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL5));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDSG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL6));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDPG_I))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL7));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDAG_I))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL8));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDEBET_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL9));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDALLBET_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL10));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDBG_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL11));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDBG_I))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL12));
        } else if (downloadID.equalsIgnoreCase(activity.getResources().getString(R.string.downloadIDBBIN_A))) {
            Utils.intentBrowserLink(activity, activity.getResources().getString(R.string.downloadURL13));
        }
    }

    /**
     * Runs the base teardown first, then drops the error-handler reference so the presenter no
     * longer holds it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}

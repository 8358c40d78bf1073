/*
 * Builds the record menu screen. It sets the top bar, fills a RecyclerView with seven fixed record
 * categories labelled from string resources, and opens RecordDetailsActivity with a record type in
 * its bundle when a row is tapped. It also sends the profile action to ProfileActivity or
 * LoginActivity, depending on the stored login state. The shown code makes no repository calls;
 * the error handler is set in the constructor and cleared in onDestroy.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.RecordRepository;
import com.gardania.client.website.mvp.model.entity.bean.RecordItem;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.RecordDetailsActivity;
import com.gardania.client.website.mvp.ui.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RecordPresenter extends BasePresenter<RecordRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    public RecordPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(RecordRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupTopBar(ImageView topBarLeft, TextView topBarCenter) {
        topBarLeft.setImageResource(R.drawable.drawable_nav_left);
        topBarCenter.setText(activity.getResources().getString(R.string.recordTitle));
    }

    /**
     * The order of these adds fixes the row positions 0 to 6 that the click listener receives and
     * passes to intentRecordPosition.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        List<RecordItem> recordItemList = new ArrayList<>();
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordSavingLabel)));
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordWithdrawalLabel)));
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordTransferLabel)));
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordChangeLabel)));
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordPromotionLabel)));
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordCurrencyChangeLabel)));
        recordItemList.add(new RecordItem(0, activity.getResources().getString(R.string.recordInviteLabel)));

        RecordAdapter recordAdapter = new RecordAdapter(activity, recordItemList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A position of -1 is ignored, so no details screen opens for it.
        recordAdapter.setOnClickListener((position, items) -> {
            if (position != -1) {
                Utils.returnBundleIntentWithoutFinish(activity, RecordDetailsActivity.class, intentRecordPosition(position));
            }
        });

        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the handler obtained from AppComponent is not held
        // past destruction.
        this.mErrorHandler = null;
    }

    /**
     * Returns the position unchanged only when it equals one of the eight Constant record values,
     * otherwise -1. For example, a tapped position equal to Constant.TRANSFER_RECORD passes that
     * same value into the bundle, while a position matching none of them passes -1.
     */
    private int intentRecordPosition(int position) {
        int intt = -1;
        if (position == Constant.DEPOSIT_RECORD) {
            intt = Constant.DEPOSIT_RECORD;
        } else if (position == Constant.WITHDRAWAL_RECORD) {
            intt = Constant.WITHDRAWAL_RECORD;
        } else if (position == Constant.TRANSFER_RECORD) {
            intt = Constant.TRANSFER_RECORD;
        } else if (position == Constant.CHANGE_RECORD) {
            intt = Constant.CHANGE_RECORD;
        } else if (position == Constant.PRIVILEGE_RECORD) {
            intt = Constant.PRIVILEGE_RECORD;
        } else if (position == Constant.EXCHANGE_RECORD) {
            intt = Constant.EXCHANGE_RECORD;
        } else if (position == Constant.HELP_BONUS_RECORD) {
            intt = Constant.HELP_BONUS_RECORD;
        } else if (position == Constant.MEMBER_CHILDREN_RECORD) {
            intt = Constant.MEMBER_CHILDREN_RECORD;
        }
        return intt;
    }

    /**
     * The login flag is read from PrefUtils with the application context, and the resulting intent
     * is launched through the view that sent the message rather than directly on the activity.
     */
    public void intentProfile(Message msg) {
        IView view = PresenterKit.viewGetTarget(msg);
        if (PrefUtils.isLogin(mApplication)) {
            view.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        } else {
            view.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
        }
    }
}

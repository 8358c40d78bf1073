/*
 * Shows a list of game notices. init sets up the header and a RecyclerView whose adapter shares
 * this activity's gamesNotificationLis list, and loadData asks the presenter for notices. The
 * presenter answers through getGameNitificationsSuc with a JSON array string, which is parsed into
 * GamesNotification objects, appended to the shared list and redrawn by notifying the adapter. The
 * adapter must exist before a result arrives, since the success callback calls it directly.
 * Tapping a row opens a dialog with that notice's content, and rlLeftIcon closes the screen.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.GamesNoticeAdapter;
import com.example.electronicsports.contract.NoticeContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.model.GamesNotification;
import com.example.electronicsports.presenter.NoticePresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class E_NoticeActivity extends BaseActivity<NoticePresenter> implements NoticeContract.View {


    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvNoticeList)
    RecyclerView rvNoticeList;

    private Gson gson = new GsonBuilder().create();

    /**
     * Passed by reference to the adapter in init, so adding here and then notifying is how new
     * rows appear. Results are appended, not replaced, so a second successful load adds the same
     * notices again.
     */
    List<GamesNotification> gamesNotificationLis = new ArrayList<>();
    private GamesNoticeAdapter gamesNoticeAdapter;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_notice;
    }

    @Override
    protected void loadData() {
        mPresenter.getGameNitifications();
    }

    @Override
    protected void init() {
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("赛事公告");

        rvNoticeList.setHasFixedSize(true);
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        rvNoticeList.setItemAnimator(new DefaultItemAnimator());
        rvNoticeList.setLayoutManager(layoutManager);
        gamesNoticeAdapter = new GamesNoticeAdapter(this, gamesNotificationLis);
        // The list parameter shadows the field.
        gamesNoticeAdapter.setOnClickListener((position, gamesNotificationLis) -> {
            // Reads the content at the tapped position from the list the adapter hands back and
            // shows it with a single confirm button.
            PromptAlertDialogKit.customAlertDialog(this, "赛事公告", gamesNotificationLis.get(position).getContent(), getResources().getString(R.string.btnConfirm));
        });
        rvNoticeList.setAdapter(gamesNoticeAdapter);
    }

    /**
     * 自定义加载所有子布局中的View点击
     *
     * @param v
     */
    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlLeftIcon) {
            finish();
        }
    }

    @Override
    public void getGameNitificationsSuc(String result) {
        try {

            Type listType = new TypeToken<List<GamesNotification>>() {
            }.getType();
            // A null result yields a null list and malformed JSON throws; both end in the catch
            // block with the generic system-issues dialog. An empty JSON array adds nothing.
            List<GamesNotification> gamesNotifications = gson.fromJson(result, listType);
            gamesNotificationLis.addAll(gamesNotifications);
            gamesNoticeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getGameNitificationsFail() {

    }
}

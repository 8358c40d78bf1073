/*
 * Shows a grid of game types for the user to pick from, then publishes the chosen game ids to
 * whoever listens for them. init reads the timing, choosetype, isHideNum and date extras, starts
 * the presenter's load and sets up a three-column adapter. getGamesSuc then preselects entries
 * whose game_id appears in the comma-separated choosetype and gives the list to the adapter. Taps
 * toggle selection under exclusion rules that depend on timing. Submit joins the selected ids with
 * commas, stores them in a Constant field chosen by isHideNum and timing, posts an event keyed by
 * the ChooseGameType string, and closes the screen.
 */
package com.example.electronicsports.activity_v4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_ProfileActivity;
import com.example.electronicsports.activity.E_SupportActivity;
import com.example.electronicsports.adapter.GameTypeAdapter;
import com.example.electronicsports.contract.Games_v4Contract;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.presenter.Games_v4Presenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class E_V4_GamesActivity extends BaseActivity<Games_v4Presenter> implements Games_v4Contract.View {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.ivMiddleIcon)
    ImageView ivMiddleIcon;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;

    private GameTypeAdapter gameTypeAdapter;
    /**
     * Replaced by the presenter's list in getGamesSuc. The click listener and submit read and
     * change the selection flags through it.
     */
    private List<GameTypeRealyEntity> data = new ArrayList<>();
    /**
     * Set from the isHideNum extra and passed to the adapter. On submit it sends the result to the
     * "other" slot instead of a slot chosen by timing.
     */
    private boolean isHideCount;
    private String choosetype,timing;

    @Override
    protected int getViewResId() {
        return R.layout.activity_games;
    }

    @Override
    protected void init() {
        // Registers this activity with the presenter before the load is started.
        mPresenter.setVAndActivity(this, this);
        timing = getIntent().getStringExtra("timing");
        choosetype = getIntent().getStringExtra("choosetype");
        isHideCount = getIntent().getBooleanExtra("isHideNum",false);
        String date = getIntent().getStringExtra("date");
        // Results come back through getGamesSuc or getGamesFail.
        mPresenter.getGames(date,timing,true);
        ivLeftIcon.setImageResource(R.drawable.gr);
        ivMiddleIcon.setImageResource(R.drawable.main_logo);
        ivRightIcon.setImageResource(R.drawable.customer);
        gameTypeAdapter = new GameTypeAdapter(this, isHideCount);
        // With three columns, entries 0 and 1 sit in the first row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(gameTypeAdapter);
        gameTypeAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For today/early the first two entries exclude all others; otherwise only the first one does
                if ("today".equals(timing) ||
                        "early".equals(timing)) {
                    // Example with timing "today": tapping index 1 clears every other entry and
                    // then toggles 1, while tapping index 4 clears only 0 and 1, so another
                    // selected entry such as 3 stays selected.
                    if (position == 0 || position == 1) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }
                    } else {
                        data.get(0).setSelect(false);
                        data.get(1).setSelect(false);
                    }
                } else {
                    if (position == 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i != 0) {
                                data.get(i).setSelect(false);
                            }
                        }
                    } else {
                        data.get(0).setSelect(false);
                    }
                }

                // The toggle runs after the clearing, so tapping an exclusive entry that is
                // already selected deselects it and leaves nothing selected.
                data.get(position).setSelect(!data.get(position).isSelect());
                gameTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getGamesSuc(List<GameTypeRealyEntity> gameTypeRealyEntityList) {
        for (int i = 0; i < gameTypeRealyEntityList.size(); i++) {
            // choosetype is split again for each entry. With "3,7", entries whose game_id equals
            // "3" or "7" are marked, and because the match uses equals, "3" does not match "33".
            if (Arrays.asList(choosetype.split(",")).contains(gameTypeRealyEntityList.get(i).getGame_id())){
                gameTypeRealyEntityList.get(i).setSelect(true);
            }
        }
        // data now points at the received list, which the click listener and submit then read and
        // modify.
        data = gameTypeRealyEntityList;
        gameTypeAdapter.setData(data);
    }

    @Override
    public void getGamesFail(Throwable e) {

    }

    @OnClick({R.id.ivLeftIcon, R.id.ivRightIcon,R.id.img_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftIcon:
                // Inside the process named com.gardania.client.website this button only goes back;
                // elsewhere it opens profile or login first.
                if (PhoneUtil.getAppProcessName(this).equals("com.gardania.client.website")) {
                    onBackPressed();
                } else {
                    if (PrefUtils.isLogin(getApplication())) {
                        // Each branch starts the next screen and then calls onBackPressed, so this
                        // picker does not stay behind it.
                        startActivity(Utils.returnIntent(this, E_ProfileActivity.class));
                        onBackPressed();
                    } else {
                        startActivity(Utils.returnIntent(this, E_LoginActivity.class));
                        onBackPressed();
                    }
                }
                break;
            case R.id.ivRightIcon:
                if (PhoneUtil.getAppProcessName(this).equals("com.gardania.client.website")) {
                    if (PrefUtils.isLogin(getApplication())) {
                        // In that process, the profile and login screens are reached through
                        // implicit intent actions rather than classes, so they resolve only to
                        // activities whose intent filters declare those actions.
                        startActivity(new Intent("com.gardania.client.website.ProfileActivity"));
                        onBackPressed();
                    } else {
                        startActivity(new Intent("com.gardania.client.website.LoginActivity"));
                        onBackPressed();
                    }
                } else {
                    if (PrefUtils.isLogin(getApplication())) {
                        startActivity(new Intent(this, E_SupportActivity.class));
                        onBackPressed();
                    } else {
                        startActivity(Utils.returnIntent(this, E_LoginActivity.class));
                        onBackPressed();
                    }
                }
                break;
            case R.id.img_submit:
                // Example: with entries 2, 5 and 9 where 2 and 9 are selected, the result is
                // "2,9", because a comma is added only before ids after the first.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(data.get(i).getGame_id());

                    }
                }
                // When no entry is selected, nothing is stored or posted, but the screen still
                // closes.
                if (isHideCount) {
                    if (!TextUtils.isEmpty(stringBuilder.toString())){
                        Constant.Mian_date_game_type_other=stringBuilder.toString();
                        mRxManager.post(getResources().getString(R.string.ChooseGameType), "other");
                    }
                }else{
                    if (!TextUtils.isEmpty(stringBuilder.toString())){
                        if ("today".equals(timing)) {
                            Constant.Mian_today_game_type=stringBuilder.toString();
                        } else if ("early".equals(timing)) {
                            Constant.Mian_early_game_type=stringBuilder.toString();
                        } else if ("inplay".equals(timing)) {
                            Constant.Mian_inplay_game_type=stringBuilder.toString();
                        } else if ("".equals(timing)){
                            Constant.Mian_date_game_type=stringBuilder.toString();
                        }

                        // Subscribers listen on the ChooseGameType string and receive timing as
                        // the payload, which tells them which Constant field changed.
                        mRxManager.post(getResources().getString(R.string.ChooseGameType), timing);
                    }
                }
                onBackPressed();
                break;
        }
    }
}

/*
 * Shows a shop screen: on start it fills in the user's name and balance from the presenter's login
 * info and asks for a hot-item list and a multi-category list, and the replies come back through
 * handleMessage keyed by message.what. The multi-category reply builds two grids, a 3-column row
 * of category buttons and a 4-column grid holding the first category's items. Category taps and
 * the left and right page arrows change the shared fields alias and shoppeCount, which become the
 * arguments of the next mainMultiAlias request. Item taps ask the presenter whether a purchase is
 * allowed before the purchase screen opens. The token taken in initData is passed with every
 * request, and onResume refreshes the balance only when a token is held.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeCategory;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeItems;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeMainMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeTopMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ShoppePresenter;
import com.gardania.client.website.mvp.ui.adapter.ShoppePremiumButtonGridViewCustomAdapter;
import com.gardania.client.website.mvp.ui.adapter.ShoppePremiumItemGridViewCustomAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ShoppeActivity extends BaseActivity<ShoppePresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.ivShoppeBanner)
    ImageView ivShoppeBanner;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvShoppeUserName)
    TextView tvShoppeUserName;
    @BindView(R.id.tvShoppeLhbAmount)
    TextView tvShoppeLhbAmount;
    @BindView(R.id.rvShoppeHotItem)
    RecyclerView rvShoppeHotItem;
    @BindView(R.id.rvShoppePremiumButton)
    RecyclerView rvShoppePremiumButton;
    @BindView(R.id.rvShoppePremiumItem)
    RecyclerView rvShoppePremiumItem;
    @BindView(R.id.tvShoppePremiumCount)
    TextView tvShoppePremiumCount;

    /**
     * Last full multi-category reply; category button positions index straight into it because
     * both come from the same list.
     */
    List<ShoppeMainMultiAlias> fullShoppeMainMultiAliasList = new ArrayList<>();
    LoginInfo login = new LoginInfo();
    ShoppePremiumItemGridViewCustomAdapter shoppePremiumItemGridViewCustomAdapter;
    ShoppePremiumButtonGridViewCustomAdapter shoppePremiumButtonGridViewCustomAdapter;
    /**
     * Stays empty unless initData finds a login; onResume and every request depend on it.
     */
    String token = "";
    /**
     * Current page number, starting at 1, shown in tvShoppePremiumCount and sent with each page
     * request.
     */
    int shoppeCount = 1;
    /**
     * Alias of the selected category, first taken from the first entry of stringList and later
     * from category taps; used to pick the matching category out of paged replies.
     */
    String alias = "";
    /**
     * Becomes true on the first page-arrow click and is never reset in this class, so from then on
     * message 86 takes the paged branch instead of rebuilding the grids.
     */
    Boolean isBtnTrigger = false;
    /**
     * Comma-separated aliases sent together in the first mainMultiAlias request, and split into
     * shoppeList to choose the default alias.
     */
    String stringList = "DOTA2,csgo,H1Z1-kotk,entity";
    List<String> shoppeList = new ArrayList<>();
    /**
     * Item id from the last purchase check, or -1 when there is none.
     */
    int shoppeID = -1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shoppe;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no presenter, everything here is skipped, including the fallback welcome and
        // zero-balance labels.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText, ivShoppeBanner);

            // Arrays.asList is wrapped in an ArrayList so the list can be changed; the current
            // string splits into four entries and alias becomes the first.
            shoppeList = new ArrayList<>(Arrays.asList(stringList.split(",")));
            if (shoppeList.size() > 0) {
                alias = shoppeList.get(0);
            }
            // Requests go out only with a login; without one, token stays empty and the welcome
            // and zero labels are shown.
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
                tvShoppeUserName.setText(login.getLoginName());
                tvShoppeLhbAmount.setText(getResources().getString(R.string.shoppeAmountLabel)
                        + " " + login.getVirtualBalance().intValue());
                tvShoppePremiumCount.setText(String.valueOf(shoppeCount));
                // Hot items are requested for one fixed alias, with 6 and 1 as the remaining
                // arguments; the reply arrives as message 85.
                mPresenter.topMultiAlias(PresenterKit.obtainMessage(this), "DOTA2", 6, 1, token);
                // Asks for all listed categories at once, 8 per page, starting at page 1; the
                // reply arrives as message 86 while isBtnTrigger is still false.
                mPresenter.mainMultiAlias(PresenterKit.obtainMessage(this), stringList, 8, shoppeCount, token);
            } else {
                tvShoppeUserName.setText(getResources().getString(R.string.shoppeWelcomeLabel));
                tvShoppeLhbAmount.setText(getResources().getString(R.string.shoppeAmountLabel)
                        + " " + getResources().getString(R.string.zero));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when not logged in; the reply arrives as message 8 and overwrites the balance
        // label set in initData.
        if (token.length() > 0) {
            mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
        }
    }

    @Nullable
    @Override
    public ShoppePresenter obtainPresenter() {
        return new ShoppePresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Handles presenter replies by code: -1 shows a system-issue dialog, 8 updates the
        // balance, 85 fills the hot items, 86 builds or pages the premium items, 87 handles the
        // purchase check, and any other code is ignored.
        switch (message.what) {
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
                        this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            case 8:
                Balance currentBalance = (Balance) message.obj;
                if (currentBalance != null) {
                    // The balance here is read from getLhb, while initData showed
                    // getVirtualBalance from the login info.
                    tvShoppeLhbAmount.setText(getResources().getString(R.string.shoppeAmountLabel) +
                            " " + currentBalance.getLhb().intValue());
                }
                break;
            case 85:
                List<ShoppeTopMultiAlias> shoppeItemsList = (List<ShoppeTopMultiAlias>) message.obj;
                if (mPresenter != null && shoppeItemsList != null) {
                    mPresenter
                            .setupHotItemRecyclerView(PresenterKit.obtainMessage(this),
                                    shoppeItemsList,
                                    rvShoppeHotItem,
                                    token);
                }
                break;
            case 86:
                // First load: builds both grids from the full reply.
                if (!isBtnTrigger) {
                    fullShoppeMainMultiAliasList = (List<ShoppeMainMultiAlias>) message.obj;
                    if (fullShoppeMainMultiAliasList.size() > 0) {
                        setupPremiumButtonRecyclerView(fullShoppeMainMultiAliasList, rvShoppePremiumButton);
                        setupPremiumItemRecyclerView(fullShoppeMainMultiAliasList, rvShoppePremiumItem);
                    }
                } else {
                    // Paged result for the selected category; an empty page restarts from page 1
                    List<ShoppeMainMultiAlias> pageAliasList = (List<ShoppeMainMultiAlias>) message.obj;
                    if (pageAliasList.size() > 0) {
                        for (int i = 0; i < pageAliasList.size(); i++) {
                            // Only the entry whose category alias matches the selected alias,
                            // ignoring case, changes the item grid; other categories in the reply
                            // are skipped.
                            if (alias.equalsIgnoreCase(
                                    pageAliasList.get(i).getShoppeCategory().getAlias())) {
                                if (pageAliasList.get(i).getShoppePage().
                                        getShoppeItemsList().size() > 0) {
                                    // Replaces the item grid's contents through the adapter
                                    // created on the first load.
                                    mPresenter.updateAdapterList(
                                            shoppePremiumItemGridViewCustomAdapter,
                                            pageAliasList.get(i).getShoppePage().
                                                    getShoppeItemsList());
                                } else {
                                    shoppeCount = 1;
                                    tvShoppePremiumCount.setText(String.valueOf(shoppeCount));
                                    mPresenter.mainMultiAlias(PresenterKit.obtainMessage(this),
                                            alias, 8, shoppeCount, token);
                                }
                            }
                        }
                    }
                }
                break;
            case 87:
                Boolean isAbleToPurchase = (Boolean) message.obj;
                // arg1 is kept as the item id passed on to the purchase screen.
                shoppeID = message.arg1;
                if (!isAbleToPurchase) {
                    PresenterKit.displayErrorMessage(this,
                            getResources().getString(R.string.shoppeGetMemberDepositTotalMessage));
                } else {
                    // An id of -1 means there is no item, so nothing opens.
                    if (shoppeID != -1) {
                        // Opens the purchase screen with shoppeID while this screen stays open
                        // underneath.
                        Utils.returnBundleIntentWithoutFinish(this, ShoppePurchaseActivity.class, shoppeID);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the category button grid, one button per reply entry in order. A tap highlights that
     * button, resets the page to 1, records the category's alias and shows that category's items
     * from the list captured here, without a new request.
     */
    public void setupPremiumButtonRecyclerView(List<ShoppeMainMultiAlias> shoppeMainMultiAliasList, RecyclerView item) {
        // Leaves scrolling to the enclosing layout instead of the grid itself.
        item.setNestedScrollingEnabled(false);
        List<ShoppeCategory> shoppeCategories = new ArrayList<>();
        if (shoppeMainMultiAliasList.size() > 0) {
            for (int i = 0; i < shoppeMainMultiAliasList.size(); i++) {
                shoppeCategories.add(shoppeMainMultiAliasList.get(i).getShoppeCategory());
            }
        }

        item.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        if (shoppeCategories.size() > 0) {
            shoppePremiumButtonGridViewCustomAdapter =
                    new ShoppePremiumButtonGridViewCustomAdapter(this, shoppeCategories, 0);
            item.setAdapter(shoppePremiumButtonGridViewCustomAdapter);

            shoppePremiumButtonGridViewCustomAdapter.setOnClickListener((position1, extData) -> {
                if (position1 != -1) {
                    shoppePremiumButtonGridViewCustomAdapter.updateLayout(position1);
                    shoppePremiumButtonGridViewCustomAdapter.notifyDataSetChanged();
                    if (mPresenter != null) {
                        shoppeCount = 1;
                        tvShoppePremiumCount.setText(String.valueOf(shoppeCount));
                        alias = extData.get(position1).getAlias();
                        // Reads from the list captured when the grid was built, so after paging a
                        // tap shows that category's first-load items again.
                        mPresenter.updateAdapterList(shoppePremiumItemGridViewCustomAdapter,
                                shoppeMainMultiAliasList.get(position1).getShoppePage().getShoppeItemsList());
                    }
                }
            });
        }
    }

    /**
     * Builds the item grid from the first reply entry's items; if that entry has no items, no
     * adapter is created.
     */
    private void setupPremiumItemRecyclerView(List<ShoppeMainMultiAlias> shoppeMainMultiAliasList, RecyclerView item) {
        item.setNestedScrollingEnabled(false);
        List<ShoppeItems> shoppeItems = new ArrayList<>();
        if (shoppeMainMultiAliasList.size() > 0) {
            shoppeItems.addAll(shoppeMainMultiAliasList.get(0).getShoppePage().getShoppeItemsList());
        }

        item.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        if (shoppeItems.size() > 0) {
            shoppePremiumItemGridViewCustomAdapter =
                    new ShoppePremiumItemGridViewCustomAdapter(this, shoppeItems);
            item.setAdapter(shoppePremiumItemGridViewCustomAdapter);

            // A tap asks the presenter to check eligibility for the tapped item's id; the answer
            // returns as message 87.
            shoppePremiumItemGridViewCustomAdapter.setOnClickListener((position, extData) ->
                    mPresenter
                            .getMemberDepositTotal(PresenterKit.obtainMessage(this), token,
                                    extData.get(position).getId()));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.rlLeftIcon, R.id.rlShoppeRecord, R.id.rlShoppeAddress, R.id.ivShoppeLeftPage, R.id.ivShoppeRightPage})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlShoppeRecord:
                launchActivity(new Intent(this, RecordActivity.class));
                break;
            case R.id.rlShoppeAddress:
                launchActivity(new Intent(this, ShoppeAddressActivity.class));
                break;
            // No upper bound is checked here; for example, from page 3 a click requests page 4 for
            // the selected alias.
            case R.id.ivShoppeRightPage:
                isBtnTrigger = true;
                shoppeCount += 1;
                tvShoppePremiumCount.setText(String.valueOf(shoppeCount));
                if (mPresenter != null && alias.length() > 0) {
                    mPresenter.mainMultiAlias(PresenterKit.obtainMessage(this), alias, 8, shoppeCount, token);
                }
                break;
            case R.id.ivShoppeLeftPage:
                // The flag is set even when page 1 blocks a further step back and no request is
                // sent.
                isBtnTrigger = true;
                if (shoppeCount != 1) {
                    shoppeCount -= 1;
                    tvShoppePremiumCount.setText(String.valueOf(shoppeCount));
                    if (mPresenter != null && alias.length() > 0) {
                        mPresenter.mainMultiAlias(PresenterKit.obtainMessage(this), alias, 8, shoppeCount, token);
                    }
                }
                break;
            default:
                break;
        }
    }
}

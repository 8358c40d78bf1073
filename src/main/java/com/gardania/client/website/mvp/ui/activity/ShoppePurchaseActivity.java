/*
 * Shows one shop item for purchase, lets the user choose a quantity and a delivery address, and
 * hands the order to ShoppePurchasePresenter for checking. The calls run in a fixed chain:
 * initData asks for the address list, the address reply (code 88) fills the address picker and
 * then requests the item, and the item reply (code 94) fills the item views and sets type. The
 * fields shoppeQuantity, type, positionAddress and selectedAddress are shared by handleMessage,
 * the click handler and the address dialog. The exchange button does nothing until an item reply
 * has set type.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddress;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeItems;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppePurchase;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ShoppePurchasePresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ShoppePurchaseActivity extends BaseActivity<ShoppePurchasePresenter> implements IView {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.ivShoppePurchaseItem)
    ImageView ivShoppePurchaseItem;

    @BindView(R.id.tvShoppePurchaseItemName)
    TextView tvShoppePurchaseItemName;

    @BindView(R.id.tvShoppePurchaseItemType)
    TextView tvShoppePurchaseItemType;

    @BindView(R.id.tvShoppePurchaseLHCoin)
    TextView tvShoppePurchaseLHCoin;

    @BindView(R.id.tvShoppePurchaseTotalDeal)
    TextView tvShoppePurchaseTotalDeal;

    @BindView(R.id.tvShoppeQuantity)
    TextView tvShoppeQuantity;

    @BindView(R.id.tvShoppePurchasePrice)
    TextView tvShoppePurchasePrice;

    @BindView(R.id.tvShoppePurchaseRemainingAmount)
    TextView tvShoppePurchaseRemainingAmount;

    @BindView(R.id.etShoppePurchaseAddress)
    EditText etShoppePurchaseAddress;

    @BindView(R.id.rlShoppePurchaseAddress)
    RelativeLayout rlShoppePurchaseAddress;

    @BindView(R.id.tvShoppePurchaseAddress)
    TextView tvShoppePurchaseAddress;

    @BindView(R.id.tvShoppePurchaseAmountNotEnough)
    TextView tvShoppePurchaseAmountNotEnough;

    /**
     * Read from the "value" extra; it stays -1 when no extras are passed, and then handleMessage
     * never requests the item.
     */
    int shoppeID = -1;

    /**
     * Base URL for item images: the item code and imgFormat are appended, so code "A1" loads
     * imgPath + "A1.jpg". It is built once when the activity object is created.
     */
    String imgPath = UrlMacroTool.randomStaticDomain()+"/resource/esport/wap//images/shop/items/";

    String imgFormat = ".jpg";

    /**
     * Starts at 1 and never drops below 1, because the minus button only decrements while it is
     * above 1.
     */
    int shoppeQuantity = 1 ;

    /**
     * Address records in the same order as purchaseAddress, so a row index from the dialog maps to
     * the record whose id is sent.
     */
    List<ShoppeAddressDetails> shoppeAddressDetailsList = new ArrayList<>();

    /**
     * Display strings for the address dialog, one per record in shoppeAddressDetailsList.
     */
    List<String> purchaseAddress = new ArrayList<>();

    /**
     * Row checked in the address dialog; -1 until addresses have loaded.
     */
    int positionAddress = -1;

    /**
     * Id of the chosen address record, passed to inputChecking; -1 while no address is set.
     */
    int selectedAddress = -1;

    /**
     * Item type from the item reply; -1 means no item has loaded yet and blocks the exchange
     * button.
     */
    int type = -1;

    LoginInfo login = new LoginInfo();

    /**
     * An empty token means no login, and both network requests are then skipped.
     */
    String token = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if(mPresenter != null){

            mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);

            // login can be null here, and token then stays empty.
            login = mPresenter.getLoginInfo();

            if(login != null){
                token = login.getToken();
            }

            Bundle bundle=getIntent().getExtras();

            if(bundle != null){
                //获取传递的商品ID
                shoppeID = bundle.getInt("value");
            }

            // Only the address list is requested here; the item request waits for its reply, so
            // without a token the screen stays unfilled.
            if(token.length() > 0){
                mPresenter.getAllAddress(PresenterKit.obtainMessage(this),token);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shoppe_purchase;
    }

    @Nullable
    @Override
    public ShoppePurchasePresenter obtainPresenter() {
        return new ShoppePurchasePresenter(ArtUtils.obtainAppComponentFromContext(this),getApplication(),this);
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

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what){
            //系统错误
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            //收货地址
            case 88:
                ShoppeAddress shoppeAddress = (ShoppeAddress) message.obj;

                //获取商品详情
                if(shoppeID != -1 && token.length() > 0){
                    // Chained to the address reply rather than made in initData, so the item loads
                    // only after addresses have arrived; it needs both a known shoppeID and a
                    // token.
                    mPresenter.getShopItem(PresenterKit.obtainMessage(this),shoppeID,token);
                }

                // Runs whether or not the item was requested; a null or empty address list leaves
                // selectedAddress at -1.
                setupPromptDialog(shoppeAddress);
                break;
            //成功获取商品详情
            case 94:
                ShoppePurchase shoppePurchase = (ShoppePurchase) message.obj;
                if(shoppePurchase != null){
                    ShoppeItems shoppeItems = shoppePurchase.getShoppeItems();
                    if(shoppeItems != null){

                        // Kept for the exchange button; any value other than 1 uses the typed
                        // address field.
                        type = shoppeItems.getType();

                        if(shoppeItems.getType() == 1){
                            setupTypeView(1);
                        }else{
                            setupTypeView(0);
                        }

                        //商品图片
                        Glide.with(this)
                                .load(imgPath+shoppeItems.getItemCode()+imgFormat)
                                .apply(RequestOptions.noTransformation()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .dontAnimate()
                                        .dontTransform()
                                        .encodeFormat(Bitmap.CompressFormat.PNG))
                                .into(ivShoppePurchaseItem);
                        tvShoppePurchaseItemName.setText(shoppeItems.getItemName());
                        tvShoppePurchaseItemType.setText(getResources().getString(R.string.shoppePurchaseTypeLabel)+" "+shoppeItems.getTypeText());
                        // The price is shown cut to an int, and updatePrice later parses this text
                        // back, so it must stay a plain integer string.
                        tvShoppePurchaseLHCoin.setText(String.valueOf(shoppeItems.getPrice().intValue()));
                        tvShoppeQuantity.setText(String.valueOf(shoppeQuantity));

                        //兑换总数
                        tvShoppePurchaseTotalDeal.setText(String.valueOf(shoppeItems.getExchangeTotal()));

                        //价格
                        tvShoppePurchasePrice.setText(String.valueOf(shoppeItems.getPrice().intValue()));

                        //剩余余额
                        tvShoppePurchaseRemainingAmount.setText(String.valueOf(login.getVirtualBalance().intValue()));

                        //隐藏
                        tvShoppePurchaseAmountNotEnough.setVisibility(View.GONE);

                        //提示余额不足
                        if(login != null){
                            // The full balance and price values are compared here. This differs
                            // from intValue, used above for display.
                            if(login.getVirtualBalance().compareTo(shoppeItems.getPrice()) < 0){
                                tvShoppePurchaseAmountNotEnough.setVisibility(View.VISIBLE);
                            }else{
                                tvShoppePurchaseAmountNotEnough.setVisibility(View.GONE);
                            }
                        }

                    }
                }
                break;
            //成功兑换
            case 95:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.shoppeSuccess),
                        getResources().getString(R.string.confirm));
                break;
        }
    }

    @OnClick({R.id.rlLeftIcon,R.id.rlShoppePurchaseAddress,R.id.rlShoppePurchaseExchange,R.id.tvShoppeQuantityMinus,R.id.tvShoppeQuantityPlus})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.tvShoppeQuantityMinus:
                if(shoppeQuantity > 1){
                    shoppeQuantity -= 1;

                    tvShoppeQuantity.setText(String.valueOf(shoppeQuantity));

                     // The total is recomputed from the unit price text: price "50" with quantity
                     // 3 shows 150.
                     updatePrice(tvShoppePurchaseLHCoin.getText().toString());
                }
                break;
            case R.id.tvShoppeQuantityPlus:

                // No upper limit is applied to the quantity here.
                shoppeQuantity += 1;

                tvShoppeQuantity.setText(String.valueOf(shoppeQuantity));

                updatePrice(tvShoppePurchaseLHCoin.getText().toString());

                break;
            case R.id.rlShoppePurchaseAddress:
                // The dialog opens only after addresses have loaded; before that, taps do nothing.
                if(purchaseAddress.size() > 0){
                    promptDialog(purchaseAddress);
                }
                break;
            case R.id.rlShoppePurchaseExchange:
                if(mPresenter != null){

                    // No item reply yet; this break leaves the switch without calling the
                    // presenter.
                    if(type == -1){
                        break;
                    }

                    // Sends the unit price as text, the picked address text, the typed address
                    // text, type and selectedAddress; any checking and the exchange request happen
                    // in the presenter.
                    mPresenter.inputChecking(PresenterKit.obtainMessage(this),shoppeID,login,tvShoppePurchaseLHCoin.getText().toString(),shoppeQuantity,type,tvShoppePurchaseAddress.getText().toString(),etShoppePurchaseAddress.getText().toString(),selectedAddress);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置收货地址列表
     * @param shoppeAddress
     */
    private void setupPromptDialog(ShoppeAddress shoppeAddress){
        if(shoppeAddress != null){
            // An empty list leaves the address view and selection unchanged.
            if(shoppeAddress.getAddress().size() > 0){
                shoppeAddressDetailsList = shoppeAddress.getAddress();

                for(int i=0 ; i < shoppeAddress.getAddress().size(); i++){
                    // The stored address keeps its main part and its detail apart with '$',
                    // escaped because split takes a regex. For "A/-/B$Room 5", the steps below
                    // give "A,B,Room 5", followed by a new line, the name and the phone.
                    String[] parts = shoppeAddress.getAddress().get(i).getReceiveAddress().split("\\$");

                    String part1 = parts[0]; // 地址

                    part1 = part1.replace("/-/",","); //替换特殊字符

                    // With no '$' the detail is empty, and the text ends with a comma.
                    part1 += ","+(parts.length > 1 ? parts[1] : ""); // 详细地址

                    purchaseAddress.add(part1+"\n"+shoppeAddress.getAddress().get(i).getReceiveName()+" "+shoppeAddress.getAddress().get(i).getReceivePhone());
                }

                //默认第一个
                positionAddress = 0;

                // The first address is preselected, so selectedAddress is set even if the user
                // never opens the dialog.
                tvShoppePurchaseAddress.setText(purchaseAddress.get(positionAddress));

                selectedAddress = shoppeAddressDetailsList.get(positionAddress).getId();
            }
        }
    }

    /**
     * 显示收货地址
     * @param list
     */
    private void promptDialog(final List<String> list){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.shoppeAddressLabel);

        // The dialog opens on positionAddress. With no item listener, the choice is read only when
        // confirm is pressed, and setCancelable(false) means only the two buttons close it.
        builder.setSingleChoiceItems(
                list.toArray(new String[list.size()]),//显示的字符串数组
                positionAddress,//默认选项
                null //选择监听
        ).setCancelable(false).setPositiveButton(getResources().getString(R.string.confirm),(di, i)->{
            // Reads the checked row from the dialog's list view; -1 means nothing is checked, and
            // the earlier address then stays.
            positionAddress = ((AlertDialog)di).getListView().getCheckedItemPosition();
            //更新显示的收货地址
            if(positionAddress != -1){
                tvShoppePurchaseAddress.setText(list.get(positionAddress));
                //选择的收货地址
                selectedAddress = shoppeAddressDetailsList.get(positionAddress).getId();
            }
            di.dismiss();//关闭对话框
        });
        // Cancel keeps the earlier selection because positionAddress and selectedAddress are not
        // touched.
        builder.setNegativeButton(R.string.cancel,(di,i)->di.dismiss()).show();
    }

    /**
     * 根据数量更新价格
     * @param price
     */
    private void updatePrice(String price){
        int total = 0;

        // price must be a plain integer string, which the label set from intValue provides; any
        // other text makes parseInt throw NumberFormatException.
        total = Integer.parseInt(price) * shoppeQuantity;

        tvShoppePurchasePrice.setText(String.valueOf(total));

    }

    /**
     * 根据商品类型切换地址输入方式
     * @param type
     */
    private void setupTypeView(int type){
        // Type 1 chooses from the saved addresses; every other type types the address in by hand.
        if(type == 1){
            rlShoppePurchaseAddress.setVisibility(View.VISIBLE);
            etShoppePurchaseAddress.setVisibility(View.GONE);
        }else{
            rlShoppePurchaseAddress.setVisibility(View.GONE);
            etShoppePurchaseAddress.setVisibility(View.VISIBLE);
        }
    }
}

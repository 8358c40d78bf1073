/*
 * Form screen for creating or editing one delivery address. initData reads the token and an
 * optional address id from the intent; with an id, the presenter fetches that address and
 * handleMessage code 89 fills the fields. Saving sends every field value, the default flag and the
 * id to the presenter's inputChecking. Region picker data is parsed on a one-off background thread
 * started through mHandler; it fills three parallel lists and then sets isLoaded, so the picker
 * opens only once loading has ended. Presenter replies arrive by code: -1 shows an error dialog,
 * and 92 and 93 close the screen.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.GetJsonDataKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.JsonBean;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ShoppeAddAddressPresenter;

import java.util.ArrayList;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.json.JSONArray;

public class ShoppeAddAddressActivity extends BaseActivity<ShoppeAddAddressPresenter> implements IView {
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.etShoppeAddressAddName)
    EditText etShoppeAddressAddName;
    @BindView(R.id.etShoppeAddressAddPhone)
    EditText etShoppeAddressAddPhone;
    @BindView(R.id.etShoppeAddressAddEmail)
    EditText etShoppeAddressAddEmail;
    @BindView(R.id.tvShoppeAddressAddAddress)
    TextView tvShoppeAddressAddAddress;
    @BindView(R.id.etWriteShoppeAddressDetail)
    EditText etWriteShoppeAddressDetail;
    @BindView(R.id.cbShoppeMark)
    CheckBox cbShoppeMark;

    /**
     * Stays -1 for a new address; any other value makes initData request that address for editing,
     * and the value is passed to inputChecking on save.
     */
    int addressID = -1;
    /**
     * Default flag sent on save, 1 or 2 as the checkbox handler sets it; starting at 2 leaves a
     * new address non-default until the box is ticked, and code 89 overwrites it with the stored
     * isMain.
     */
    int shoppeAddress = 2;

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Set only by MSG_LOAD_SUCCESS on the main thread; while it is false, onClick refuses to open
     * the picker and shows a wait toast instead.
     */
    private boolean isLoaded = false;
    /**
     * Non-null once the loader thread has started, which turns a repeated MSG_LOAD_DATA into a
     * no-op.
     */
    private Thread thread;

    /**
     * Parallel picker levels filled by initJsonBean: index i of each list is the same province,
     * options2Items.get(i) holds its city names and options3Items.get(i).get(c) the areas of city
     * c, so all three must keep the same shape for the lookups in onOptionsSelect.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    LoginInfo login = new LoginInfo();
    String token = "";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(() -> initJsonBean());
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // initJsonBean sends this only after all three option lists are filled, so the
                    // picker never sees partial data once the flag is true.
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.setupTopBar(tvMiddleText, tvRightText);
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The intent value becomes the id of the address to edit; ShoppeAddressActivity
                // starts this screen with no extras, so from there addressID stays -1 and the form
                // starts empty.
                addressID  = bundle.getInt("value");
            }
            //编辑地址
            if (addressID != -1) {
                // Without a token, neither the edit fetch nor a save is sent.
                if (token.length() > 0) {
                    mPresenter.editAddress(PresenterKit.obtainMessage(this), addressID, token);
                }
            }
        }
        // Runs whether or not a presenter exists, so region data starts loading as soon as the
        // form opens.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shoppe_add_address;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public ShoppeAddAddressPresenter obtainPresenter() {
        return new ShoppeAddAddressPresenter(ArtUtils.obtainAppComponentFromContext(this),
                getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // 系统提示
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));

                break;
            // 填充待编辑的地址
            case 89:
                ShoppeAddressDetails shoppeAddressDetails = (ShoppeAddressDetails) message.obj;
                if (shoppeAddressDetails != null) {

                    // The server's id replaces the intent value, and a later save passes this id
                    // to inputChecking.
                    addressID = shoppeAddressDetails.getId();
                    etShoppeAddressAddName.setText(shoppeAddressDetails.getReceiveName());
                    etShoppeAddressAddPhone.setText(shoppeAddressDetails.getReceivePhone());
                    // The third field is filled from the address's post number.
                    etShoppeAddressAddEmail.setText(shoppeAddressDetails.getPostNumber());
                    if (shoppeAddressDetails.getReceiveAddress().length() > 0) {

                        // The stored address holds region and detail joined by '$'; for example
                        // 'P-C-A$Room 5' splits into region 'P-C-A' and detail 'Room 5', while
                        // text without '$' yields an empty detail.
                        String[] address = shoppeAddressDetails.getReceiveAddress().split("\\$");
                        tvShoppeAddressAddAddress.setText(address[0]);
                        etWriteShoppeAddressDetail.setText(address.length > 1 ? address[1] : "");
                    }

                    // isMain 2 leaves the box unchecked and any other value checks it; a state
                    // change then fires cbShoppeMark, which rewrites shoppeAddress as 1 or 2.
                    shoppeAddress = shoppeAddressDetails.getIsMain();
                    if (shoppeAddress == 2) {

                        cbShoppeMark.setChecked(false);
                    } else {

                        cbShoppeMark.setChecked(true);
                    }
                }
                break;
            // 完成返回
            case 92:
            case 93:
                // Codes 92 and 93 both close the form; when it was opened from
                // ShoppeAddressActivity, that screen's onResume fetches the list again.
                finish();
                break;
        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.tvRightText, R.id.rlShoppeAddressAddAddress, R.id.rlSaveShoppeAddress})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:

                finish();
                break;
            case R.id.rlShoppeAddressAddAddress:

                // Before loading ends the picker's lists would be empty, so a toast asks the user
                // to wait.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(this, getResources().getText(R.string.pleaseWait), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvRightText:
            // The top-bar text and the save row share the same save path.
            case R.id.rlSaveShoppeAddress:

                Utils.hideKeyboard(this);
                if (mPresenter != null) {

                    if (token.length() > 0) {
                        // Sends the raw field text; the region is whatever the picker or code 89
                        // put in tvShoppeAddressAddAddress, and addressID is -1 unless editing.
                        mPresenter.inputChecking(PresenterKit.obtainMessage(this),
                                etShoppeAddressAddName.getText().toString(), etShoppeAddressAddPhone.getText().toString(),
                                etShoppeAddressAddEmail.getText().toString(), tvShoppeAddressAddAddress.getText().toString(),
                                etWriteShoppeAddressDetail.getText().toString(),  shoppeAddress, token, addressID);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设为默认地址（1：默认，2：非默认）
     *
     * @param view 当前CheckBox
     */
    @OnCheckedChanged({R.id.cbShoppeMark})
    public void cbShoppeMark(CheckBox view, boolean isChecked) {
        if (isChecked) {

            shoppeAddress = 1;
        } else {

            shoppeAddress = 2;
        }
    }

    /**
     * 通过OptionsPickerView 弹出三级联动数据
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2) + "-" + options3Items.get(options1).get(options2).get(options3);

                // The three indexes pick province, city and area from the parallel lists, joined
                // with '-'; a city with no areas contributes the empty placeholder, giving text
                // like 'P-C-'.
                tvShoppeAddressAddAddress.setText(tx);
            }
        })
                .isCenterLabel(false)
                .isRestoreItem(true)
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelColor(Color.parseColor("#5e5e5e"))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setSubmitColor(Color.parseColor("#4fb2ff"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();

        pvOptions.setTitleText(getResources().getString(R.string.shoppeAddressAddAddressTitle));
        // Passing all three lists links the wheels, so the second and third wheels show the
        // entries under the selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 加载地址数据
     */
    private void initJsonBean() {//解析数据

        // Runs on the loader thread started by MSG_LOAD_DATA, keeping the file read and parse off
        // the main thread.
        String JsonData = new GetJsonDataKit().getJson(this, "advProvince.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parsesData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items.addAll(jsonBean);

        // For each province, builds its city names and, per city, its area list, keeping the
        // second and third levels aligned with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The empty string keeps a one-item third level, so index 0 exists for a city
                    // with no areas.
                    city_AreaList.add("");
                } else {

                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Signals the main thread only after every province has been added; the handler then sets
        // isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array of province objects one element at a time with Gson. On any failure,
     * such as text that is not an array or an element that is not an object, it logs the error,
     * posts MSG_LOAD_FAILED and returns the entries parsed so far, which may be none; for example,
     * a failure at element 3 returns elements 0 to 2.
     */
    public ArrayList<JsonBean> parsesData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}

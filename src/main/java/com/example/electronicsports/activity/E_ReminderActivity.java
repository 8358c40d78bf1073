/*
 * Lets the user send a reminder for one order: pick up to two screenshots, upload them, then
 * submit them with a remark. init reads the order number from the launching intent and fills
 * reminderParams with the login token. onActivityResult fills imgsList from the picker. The upload
 * click sends imgsList through the presenter, whose per-image callbacks uploadImageSuccess and
 * uploagImageFail count toward imgsList.size() and collect server ids in imgIdsList. The submit
 * click needs those ids and a remark before calling submitReminder, and a successful submit resets
 * every list and counter for the next reminder.
 */
package com.example.electronicsports.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.ReminderImageAdapter;
import com.example.electronicsports.contract.ReminderContract;
import com.example.electronicsports.custom.GlideEngine;
import com.example.electronicsports.model.ReminderImageResultModel;
import com.example.electronicsports.model.ReminderParams;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.ReminderPresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class E_ReminderActivity extends BaseActivity<ReminderPresenter> implements ReminderContract.View{

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tv_odernumber)
    TextView tvOdernumber;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_reminder)
    RecyclerView rvReminder;
    @BindView(R.id.ll_uploadfile)
    LinearLayout llUploadfile;
    @BindView(R.id.ll_reminder_container)
    LinearLayout llReminderContainer;
    @BindView(R.id.ll_oder_number)
    LinearLayout llOrderNumber;

    @BindView(R.id.ll_order_pictures)
    LinearLayout llOrderPictures;

    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    /**
     * Adapter over imgsList itself, so clearing or refilling that list only shows on screen after
     * a notifyDataSetChanged call.
     */
    private ReminderImageAdapter imageAdapter;
    private String token = "";
    private String oderNumberStr = "";
    /**
     * Local file paths of the chosen images, replaced as a whole by each non-empty picker result.
     */
    private List<String> imgsList = new ArrayList<>();
    /**
     * Ids returned by the server for uploaded images; emptied at the start of each upload batch
     * and after a successful submit, and it must be non-empty before submit is allowed.
     */
    private List<String> imgIdsList = new ArrayList<>();
    /**
     * Request body built across init and the submit click; token, type and order number are set
     * only in init, photos and remark on each submit.
     */
    private ReminderParams reminderParams = new ReminderParams();
    /**
     * Loading dialog for an upload batch; a new instance is created for each batch.
     */
    private LoadingDialog myDialog;
    /**
     * Number of upload callbacks received in the current batch, success or failure; the batch ends
     * when it equals imgsList.size(), which assumes one callback per image.
     */
    private int uploadImgCount = 0;
    /**
     * Set when any callback of the current batch fails, with the message to show when the batch
     * is done.
     */
    private boolean uploadFailed = false;
    private String uploadErrorMsg = "";

    @Override
    protected int getViewResId() {
        return R.layout.activity_e_reminder;
    }

    @Override
    protected void init() {
        // The presenter gets this view before any request is made.
        mPresenter.setVAndActivity(this,this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("交易记录");
        // Expects the launching intent to carry extras; a missing OrderNum key gives an empty
        // order number.
        oderNumberStr = getIntent().getExtras().getString("OrderNum","");
        tvOdernumber.setText(oderNumberStr);
        // When false, the page gets the app background and translucent white panels; the ARGB
        // colours use alpha 0x1A for the panels and a stronger 0x4A for the remark field.
        boolean isFullStack = getIntent().getExtras().getBoolean("isFullStack",false);
        if(!isFullStack)
        {
            llReminderContainer.setBackgroundResource(R.drawable.drawable_app_bg);
            llOrderNumber.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            llOrderPictures.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            llRemark.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            rvReminder.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            llUploadfile.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            etRemark.setBackgroundColor(Color.parseColor("#4AFFFFFF"));
        }

        // Three-column grid that never scrolls vertically itself, so all rows of chosen images
        // show inside the page layout.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3)
        {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imageAdapter = new ReminderImageAdapter(this,imgsList);
        rvReminder.setLayoutManager(layoutManager);
        rvReminder.setAdapter(imageAdapter);

        // Without a saved login the token stays empty and reminderParams gets no token, type or
        // order number.
        UserInfoEntity userInfoEntity = Utils.getLoginInfo(getApplication());

        if (userInfoEntity != null){
            token = userInfoEntity.getToken();
            reminderParams.setToken(token);
            reminderParams.setType("1");
            reminderParams.setOrderNo(oderNumberStr);
        }

    }

    @Override
    public void subReminderSuccess(String data) {
        PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_ReminderActivity.this, getResources().getString(R.string.msg_system_notice),
                "催单成功", getResources().getString(R.string.btnConfirm));

        // Clears both lists and the counter so the next reminder starts from an empty selection,
        // and hides the upload button until new images are picked.
        imgIdsList.clear();
        imgsList.clear();
        imageAdapter.notifyDataSetChanged();
        etRemark.setText("");
        uploadImgCount = 0;
        llUploadfile.setVisibility(View.GONE);
    }

    @Override
    public void subReminderFail() {
        PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_ReminderActivity.this, getResources().getString(R.string.msg_system_notice),
                "提交失败，请稍后再试", getResources().getString(R.string.btnConfirm));
    }

    @Override
    public void uploadImageSuccess(String data) {

        String errorMsg = "";
        boolean isFail = false;
        // Counted before parsing so every callback, whatever its content, moves the batch toward
        // completion.
        uploadImgCount++;
        ReminderImageResultModel reminderImageResultModel = new Gson().fromJson(data,ReminderImageResultModel.class);
        // A missing status or data field is treated as a failed upload with a generic message.
        if(reminderImageResultModel.getStatus() != null && reminderImageResultModel.getData() != null)
        {
            // The status match ignores case; on success only the first id in the data list is
            // kept, and an empty list adds no id while still counting as a success.
            if(reminderImageResultModel.getStatus().toLowerCase().equals("success")){
                if(reminderImageResultModel.getData() instanceof List)
                {
                    List imgstrList = (List) reminderImageResultModel.getData();
                    if(imgstrList.size() > 0)
                    {
                        ((List) imgIdsList).add(imgstrList.get(0));
                    }
                }
            }
            else{
                // On a non-success status the data field is read as the error text to show.
                isFail = true;
                errorMsg = (String) reminderImageResultModel.getData();
            }
        }
        else{
            isFail = true;
            errorMsg = "上传异常";
        }
        // A failure is remembered for the whole batch, so a later success cannot clear it, and the
        // last failure's message wins. With two images where the first fails and the second
        // succeeds, the second callback brings the count to 2, matches imgsList.size(), and the
        // stored error is shown instead of the success message.
        if(isFail)
        {
            uploadFailed = true;
            uploadErrorMsg = errorMsg;
        }

        if(uploadImgCount == imgsList.size())
        {
            dismissDialog();
            if(uploadFailed)
            {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_ReminderActivity.this, getResources().getString(R.string.msg_system_notice),
                        uploadErrorMsg, getResources().getString(R.string.btnConfirm));
            }
            else{
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_ReminderActivity.this, getResources().getString(R.string.msg_system_notice),
                        "图片上传成功", getResources().getString(R.string.btnConfirm));
                // The upload button is hidden only when the whole batch succeeded, so after any
                // failure the user can upload again.
                llUploadfile.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void uploagImageFail() {
        // Counts like a success callback so the batch still completes; the dialog closes only once
        // the last image has reported.
        uploadImgCount++;
        uploadFailed = true;
        uploadErrorMsg = "图片上传失败，请稍后再试";
        if(uploadImgCount == imgsList.size())
        {
          dismissDialog();
          PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_ReminderActivity.this, getResources().getString(R.string.msg_system_notice),
                  "图片上传失败，请稍后再试", getResources().getString(R.string.btnConfirm));
        }
    }

    /**
     * Guarded because no dialog exists until the first upload starts.
     */
    private void dismissDialog(){
        if (myDialog != null)
            myDialog.dismiss();
    }

    /**
     * Optional lets the bound views other than ivLeftIcon be absent from the layout without
     * failing the click binding.
     */
    @OnClick({R.id.ivLeftIcon, R.id.tv_choosefile, R.id.tv_uploadfile, R.id.tv_reminder_submit})
    @Optional
    public void onClick(View view) {
        if (view.getId() == R.id.ivLeftIcon)
            finish();

        // Allows one or two images, from the gallery or the camera. The request code must match
        // the check in onActivityResult.
        if(view.getId() == R.id.tv_choosefile)
        {
            PictureSelector.create(E_ReminderActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(2)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        if(view.getId() == R.id.tv_uploadfile)
        {
            // With nothing chosen the click does nothing; otherwise batch state is reset before
            // the dialog appears and the request starts, so callbacks of the new batch count from
            // zero.
            if(imgsList.size() > 0)
            {
                imgIdsList.clear();
                uploadImgCount =  0;
                uploadFailed = false;
                uploadErrorMsg = "";
                myDialog = LoadingDialog.newInstance("上传中");
                // Non-cancelable, so the dialog stays up until the final callback of the batch
                // dismisses it.
                myDialog.setCancelable(false);
                myDialog.show(getSupportFragmentManager());
                mPresenter.uploadImage(imgsList,token);
            }
        }
        if(view.getId() == R.id.tv_reminder_submit)
        {
            // Submit needs at least one uploaded id first, then a non-empty remark; each missing
            // piece gets a short Snackbar and no request is sent.
            if(imgIdsList.size() == 0)
            {
                Snackbar.make(view,"请先上传截图",Snackbar.LENGTH_SHORT).show();
            }
            else{
                if(TextUtils.isEmpty(etRemark.getText().toString()))
                {
                    Snackbar.make(view,"请输入备注内容",Snackbar.LENGTH_SHORT).show();
                }
                else
                {
                    // Ids are sent as one comma-separated string, so ids "a" and "b" become "a,b".
                    String imgUrls = TextUtils.join(",",imgIdsList);
                    reminderParams.setPhotos(imgUrls);
                    reminderParams.setRemark(etRemark.getText().toString());
                    mPresenter.submitReminder(reminderParams);
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current images in place.
        if(resultCode == RESULT_OK)
        {
            if(requestCode == PictureConfig.CHOOSE_REQUEST)
            {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // An empty result keeps the earlier selection; a non-empty one replaces it
                // completely and shows the upload button, while ids from an earlier upload stay in
                // imgIdsList until the next upload or a successful submit.
                if(localMediaList.size() > 0)
                {
                    imgsList.clear();
                    for(LocalMedia localMedia : localMediaList)
                    {
                        imgsList.add(localMedia.getPath());
                    }
                    imageAdapter.notifyDataSetChanged();
                    llUploadfile.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}

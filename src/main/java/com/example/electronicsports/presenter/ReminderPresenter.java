/*
 * Sends reminder submissions and image uploads through the shared HttpManager and passes each
 * outcome to the contract's view. Each public method builds a one-off HttpOnNextListener. Its
 * onNext forwards the raw response string to a success callback, and its onError runs the base
 * handler, notifies the view and logs. The method then hands an API object carrying that listener
 * and getActivity() to doHttpDealString.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.SubmitReminderApi;
import com.example.electronicsports.api.UploadImageApi;
import com.example.electronicsports.contract.ReminderContract;
import com.example.electronicsports.model.ReminderParams;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReminderPresenter extends ReminderContract.Presenter {

    @Override
    public void submitReminder(ReminderParams params) {


        // The view hears about this submission only through these callbacks; submitReminder itself
        // returns nothing.
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String responseString) {
                LogUtils.e(tag, "onNext: ");
                getView().subReminderSuccess(responseString);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                getView().subReminderFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new SubmitReminderApi("SubmitReminderApi", params, onNextListener, getActivity()), "提交中");

    }

    @Override
    public void uploadImage(List<String> imglist,String token) {
        // each image is uploaded in its own request
        for(int i=0;i<imglist.size();i++){
            String imgPath = imglist.get(i);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File file = new File(imgPath);
            // The whole file becomes the body of the files part; the token travels as a separate
            // plain form field in the same builder.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("token", token);
            builder.addFormDataPart("files", file.getName(), imageBody);

            HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onNext(String tag,String responseString) {
                    LogUtils.e(tag, "onNext: ");
                    getView().uploadImageSuccess(responseString);
                }

                @Override
                public void onError(String tag,Throwable e) {
                    super.onError(tag,e);
                    getView().uploagImageFail();
                    LogUtils.e(tag, "onError: " + e.getMessage());
                }
            };
            // Only builder.build().parts() is handed over, so UploadImageApi receives the token
            // part and the file part as a list.
            HttpManager.getInstance().doHttpDealString(new UploadImageApi("UploadImageApi", builder.build().parts(), onNextListener, getActivity()), "提交中");
        }
    }
}

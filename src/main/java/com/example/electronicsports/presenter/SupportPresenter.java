/*
 * Builds the support-screen entries from a server settings response, falling back field by field
 * to a settings object supplied by the caller. The request goes out through doHttpDeal. On
 * success, onNext parses the body with the presenter's Gson into OtherSettings and turns it into a
 * list of Support items, with labels read through getActivity(). It then passes both the list and
 * the parsed settings to the view.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.SupportOtherSettingApi;
import com.example.electronicsports.contract.SupportContract;
import com.example.electronicsports.model.OtherSettings;
import com.example.electronicsports.model.Support;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SupportPresenter extends SupportContract.Presenter {
 /**
  * One Gson instance is created per presenter and reused for every response.
  */
 private Gson gson = new GsonBuilder().create();
    @Override
    public void getSupportList(final OtherSettings otherSettingsHardCode) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String t) {
                LogUtils.e(tag, "onNext: " + t);
                List<Support> supports = new ArrayList<>();
                Type type = TypeToken.get(OtherSettings.class).getType();
                OtherSettings otherSettings = gson.fromJson(t, type);


                // If the body parses to null, no entries are built, and the view still gets
                // getSupportListSuc with an empty list and a null settings object.
                if(otherSettings!=null){
                    // Example: a response with liveurl null and qqnumber set gives a live entry
                    // holding otherSettingsHardCode's URL and a QQ entry holding the server's
                    // number.
                    if(otherSettings.getLiveurl()!=null){    //实时
                        Support supportLive = new Support(R.drawable.drawable_support_live, getActivity().getResources().getString(R.string.supportLiveLabel), otherSettings.getLiveurl());
                        supports.add(supportLive);
                    }else{
                        Support supportLive = new Support(R.drawable.drawable_support_live, getActivity().getResources().getString(R.string.supportLiveLabel), otherSettingsHardCode.getLiveurl());
                        supports.add(supportLive);
                    }
                    if(otherSettings.getQqnumber()!=null){     //QQ
                        Support supportQQ = new Support(R.drawable.drawable_support_qq, getActivity().getResources().getString(R.string.supportQQLabel), otherSettings.getQqnumber());
                        supports.add(supportQQ);
                    }else{
                        Support supportQQ = new Support(R.drawable.drawable_support_qq, getActivity().getResources().getString(R.string.supportQQLabel), otherSettingsHardCode.getQqnumber());
                        supports.add(supportQQ);
                    }
                    // Whenever the settings parse, the device-info entry is the third item, and
                    // its value is an empty string.
                    Support supportDeviceInfo = new Support(R.drawable.drawable_support_device_info, getActivity().getResources().getString(R.string.supportDeviceInfoLabel), "");//设备信息
                    supports.add(supportDeviceInfo);
                }
                getView().getSupportListSuc(supports,otherSettings);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getSupportListFail();
            }
        };

        HttpManager.getInstance().doHttpDeal(new SupportOtherSettingApi("SupportOtherSettingApi", onNextListener, getActivity()), "");
    }
}

/*
 * Keeps the app's domain configuration in the private "DomainHost" preferences and refreshes it
 * from a remote JSON file. getDomainCofigAndCheckTime uses the stored timestamp and the cached
 * text to decide whether to fetch. It reports the outcome by posting on RX_NOTICE_NAME through the
 * shared rxManager: an empty message for success and a non-empty one for failure.
 * saveNetDomainConfig cleans and caches a fetched body. updateRstHost later parses that cache into
 * rst and evt lists, stores each under a key tied to process name and app version, and copies them
 * into UrlMacroTool's static fields, so it has effect only once a cached config exists.
 */
package com.example.basecomponent.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.basecomponent.YunLib;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.utils.PhoneUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class DomainHostConfigUtil {

    private static final String NET_DOMAIN_KEY = "NET_DOMAIN_KEY";//缓存域名信息
    private static final String NET_DOMAIN_TIME_KEY = "NET_DOMAIN_TIME_KEY";//更新域名时间

    /**
     * All notices from this class go through this one instance under RX_NOTICE_NAME.
     */
    private static RxManager rxManager = new RxManager();
    public static final String RX_NOTICE_NAME = "UPDATE_DOMAIN_NOTICE";//域名获取更新通知

    private static final String TAG = "DomainHostConfigUtil";
    /**
     * Two hours in seconds (7200); it is multiplied by 1000L below so it can be compared with a
     * millisecond difference as a long.
     */
    private static final int NET_DOMAIN_CHECK_SECONDS = 2*60*60;//上次和本次更新的差值

    /**
     * commit() writes synchronously, so the value is stored when this returns.
     */
    private static void savePreferences(Context context,String value,String key){
        SharedPreferences sharedPreferences=context.getSharedPreferences("DomainHost", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Returns an empty string, not null, when the key was never written, so callers test the
     * result with TextUtils.isEmpty.
     */
    private static String getPreferences(Context context,String key){

        SharedPreferences prefs = context.getSharedPreferences("DomainHost", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * 配置缓存
     */

    public static void saveCacheDomains(Context context,String domains){
        savePreferences(context,domains,NET_DOMAIN_KEY);
    }
    public static String getCacheDomains(Context context){
        return getPreferences(context,NET_DOMAIN_KEY);
    }

    /**
     * 最后更新时间
     */

    public static void saveConfigTime(Context context,String time){
        savePreferences(context,time,NET_DOMAIN_TIME_KEY);
    }
    public static String getConfigTime(Context context){
        return getPreferences(context,NET_DOMAIN_TIME_KEY);
    }
    /**
     * 获取缓存的RST域名列表
     */

    public static void saveRstDomains(Context context,String domains){
        // The key joins the process name and the app version, so each process keeps its own list
        // and a new app version has none saved until updateRstHost runs again.
        savePreferences(context,domains,"RST_DOMAINS_"+PhoneUtil.getAppProcessName(context)+"_"+PhoneUtil.getAppVersion(context));
    }
    public static String [] getRstDomains(Context context){
        // Expects a JSON array of strings as written by updateRstHost; with nothing stored it
        // returns an empty array rather than null.
        String str = getPreferences(context,"RST_DOMAINS_"+PhoneUtil.getAppProcessName(context)+"_"+PhoneUtil.getAppVersion(context));
        if(!TextUtils.isEmpty(str)){
            Gson gson = new Gson();
            List<String> list = gson.fromJson(str, new TypeToken<List<String>>() {}.getType());
            return  list.toArray(new String[list.size()]);
        }
        return new String[]{};
    }
    /**
     * 获取缓存的EVT域名列表
     */
    public static void saveEvtDomains(Context context,String domains){
        savePreferences(context,domains,"EVT_DOMAINS_"+PhoneUtil.getAppProcessName(context)+"_"+PhoneUtil.getAppVersion(context));
    }
    public static String []  getEvtDomains(Context context){
        // Uses the same key scheme as getRstDomains, with the EVT_DOMAINS_ prefix.
        String str = getPreferences(context,"EVT_DOMAINS_"+PhoneUtil.getAppProcessName(context)+"_"+PhoneUtil.getAppVersion(context));

        if(!TextUtils.isEmpty(str)){
            Gson gson = new Gson();
            List<String> list = gson.fromJson(str, new TypeToken<List<String>>() {}.getType());
            return list.toArray(new String[list.size()]);
        }

        return  new String[]{};
    }

    /**
     * 获取配置并检查更新时间
     */
    public static void  getDomainCofigAndCheckTime(Context context,Boolean isFail,Boolean noticeCompleted){
        // isFail and noticeCompleted are unboxed in the tests below, so a null argument throws.
        // The cache counts as stale once the stored time is two hours or more old; a first call
        // with no stored time records the current time and treats the cache as valid.
        Boolean isCacheValid = true;
        String item = getConfigTime(context);
        if(TextUtils.isEmpty(item) ){
           saveConfigTime(context,String.valueOf(System.currentTimeMillis()));
        }else {
            // Example: a stored 1,000,000 and a current 8,200,000 give 7,200,000 ms, which equals
            // 7200 * 1000 and marks the cache stale. The time is reset before any fetch, so a
            // later call within two hours sees the cache as valid whatever this fetch returns.
            Long value = System.currentTimeMillis() - Long.valueOf(item);
            if(value >= NET_DOMAIN_CHECK_SECONDS * 1000L){
                saveConfigTime(context,String.valueOf(System.currentTimeMillis()));
                isCacheValid = false;
            }
        }

        // When a caller reports an earlier failure and the cache is also stale, it gets a failure
        // notice instead of another request.
        if(isFail &&   !isCacheValid){
            rxManager.post(RX_NOTICE_NAME,"无法获取配置");
            return;
        }

        // A fresh, non-empty cache needs no request; the success notice is posted only if the
        // caller asked for it.
        if(isCacheValid  && !TextUtils.isEmpty( getCacheDomains(context) ) ){
            if(noticeCompleted) {
                rxManager.post(RX_NOTICE_NAME,"");
            }
            return;
        }


        //请求获取最新域名配置
        OkHttpClient client =  HttpManager.initOkHttpClient().build();
        // The base URL only satisfies the builder, because the @Url argument below is a full
        // address and replaces it. ScalarsConverterFactory returns the body as a plain String.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlMacroTool.APP_DOMAIN_CONFIG_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        RSTDomainService service = retrofit.create(RSTDomainService.class);

        // The request runs on an IO thread and its results arrive on the Android main thread, so
        // the cache write and the notices happen there.
        service.domainStr(UrlMacroTool.APP_DOMAIN_CONFIG_URL + "/resource/domain.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG,"请求完成onSubscribe"+d.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty body is treated as a failure and nothing is cached.
                        if(!TextUtils.isEmpty(s)){
                            Log.d(TAG,"请求结果"+s);
                            saveNetDomainConfig( context,  s,  noticeCompleted);
                        }else {
                            Log.d(TAG,"获取域名配置失败");
                            rxManager.post(RX_NOTICE_NAME,"获取配置失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG,"请求出错"+e.getMessage());
                        // A network or HTTP error posts the same failure notice as an empty body.
                        rxManager.post(RX_NOTICE_NAME,"获取配置失败");
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG,"请求完成onComplete");
                    }
                });


    }

    private static void saveNetDomainConfig(Context context,String config,Boolean noticeCompleted){
        // The response passes through YunLib.getDomainStr, and carriage returns, newlines and
        // surrounding whitespace are removed before the result is cached.
        String domainStr = YunLib.getDomainStr(config).replace("\r","").replace("\n","").trim();
        if(domainStr == null){
            return;
        }
        saveCacheDomains(context,domainStr);
        // The empty success notice is posted only for a caller that passed noticeCompleted.
        if(noticeCompleted) {
            rxManager.post(RX_NOTICE_NAME,"");
        }
    }

    /**
     * 更新RST域名
     */
    public static void updateRstHost(Context context){
        // Does nothing when no config is cached. The cached JSON must have rst and evt arrays
        // whose names match DomainInfoModel's fields.
        String str = DomainHostConfigUtil.getCacheDomains(context);
        if( !TextUtils.isEmpty(str) ){
            Gson gson = new Gson();
            DomainInfoModel info = gson.fromJson(str,DomainInfoModel.class);
            DomainHostConfigUtil.saveRstDomains(context,gson.toJson(info.rst));
            DomainHostConfigUtil.saveEvtDomains(context,gson.toJson(info.evt));

            // Example: rst of [a, b, c] gives rstMainList {a}, rstResverList {b}, and an
            // APP_RST_URL picked at random from all three. With one entry, the reserve list keeps
            // its earlier value.
            if(info.rst.size() > 0){
                UrlMacroTool.rstMainList = new String[]{info.rst.get(0)};
            }
            if(info.rst.size() > 1){
                UrlMacroTool.rstResverList = new String[]{info.rst.get(1)};
            }

            if(info.rst.size() > 0){
                UrlMacroTool.APP_RST_URL = info.rst.get(new Random().nextInt(info.rst.size()));
            }


            // All evt entries go into evtMainList and APP_EVENT_URL is one of them picked at
            // random; an empty evt list leaves both unchanged.
            if(info.evt.size() > 0){
                UrlMacroTool.evtMainList = info.evt.toArray(new String [info.evt.size()]);
                UrlMacroTool.APP_EVENT_URL =info.evt.get(new Random().nextInt(info.evt.size()));
            }

        }
    }




    /**
     * Returns the raw response body of a GET to whatever full URL is passed in.
     */
    private interface  RSTDomainService{
        /**
         * 获取RST域名
         * */
        @GET
        Observable<String> domainStr(
                @Url String url
        );
    }

    /**
     * Gson fills the private rst and evt fields directly from JSON keys with the same names.
     */
    class DomainInfoModel{
        private List<String> rst =  new ArrayList();
        private List<String> evt =  new ArrayList();

        public List<String> getRst() {
            return rst;
        }

        public void setRst(List<String> rst) {
            this.rst = rst;
        }

        public List<String> getEvt() {
            return evt;
        }

        public void setEvt(List<String> evt) {
            this.evt = evt;
        }
    }

}

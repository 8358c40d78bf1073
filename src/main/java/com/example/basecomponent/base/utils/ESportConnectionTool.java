/*
 * Sends a health-check request to each configured API v4 domain and records which ones answer with
 * success. A single shared instance holds the counters, the list of passing domains and the
 * context, so setmContext must be called before startCheck, and each startCheck clears the
 * previous run's state. Responses arrive on the main thread. The first passing domain is saved at
 * once and reported through confirmFirstUrl. Once every request has answered, the caller gets
 * allConfirm, or allFail when every request errored. Passing domains are then matched to plain API
 * domains by their second dot-separated part and saved through BaseUrl.
 */
package com.example.basecomponent.base.utils;

import android.content.Context;
import android.util.Log;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.model.ESportResultEntify;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**Describe:电竞连接工具
 * */
public class ESportConnectionTool {

    private final String TAG = "ESportConnectionTool";
    /**
     * Only given to the Retrofit builder; each request passes a full URL that replaces it.
     */
    private String requestBaseUrl = "https://api-v4.esport.example";
    private final String requestPath = "/api/v4/healthcheck";
    /**
     * Counts every answered request, whether success or error, and is compared with the domain
     * count to detect the end of a run; requestFailCount counts only errors.
     */
    private  int requestCount = 0;//已完成的请求个数
    private  int requestFailCount = 0;
    private  Gson gson = new Gson();

    private Context mContext;
    /**
     * Holds, in arrival order, the domains (without the health-check path) whose response parsed
     * with isSuccess true.
     */
    private List<String> validApiV4List = new ArrayList<>();
    /**
     * Set when the first passing domain of a run is confirmed; startCheck resets it.
     */
    private boolean isConfirmFirstUrl = false;

    private  static ESportConnectionTool  instance ;
    private ESportConnectionTool(){

    }

    /**
     * Creates the instance on the first call; later calls return the same object along with its
     * current state.
     */
    public static ESportConnectionTool getInstance() {
        if (instance == null) {
            synchronized (ESportConnectionTool.class) {
                if (instance == null) {
                    instance = new ESportConnectionTool();
                }
            }
        }
        return instance;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isConfirmFirstUrl() {
        return isConfirmFirstUrl;
    }

    public void setConfirmFirstUrl(boolean confirmFirstUrl) {
        isConfirmFirstUrl = confirmFirstUrl;
    }

    public interface ValidUrlBlock{
        void confirmFirstUrl();
        void allConfirm();
        void allFail();
    }

    /**
     * If getApiV4Domains returns no domains, no request is sent and none of validUrlBlock's
     * callbacks is ever called.
     */
    public void startCheck(ValidUrlBlock validUrlBlock){
        requestCount = 0;
        requestFailCount = 0;
        isConfirmFirstUrl = false;
        validApiV4List.clear();
        final String[] urls = BaseUrl.getApiV4Domains(mContext);

        // All requests start together, but their callbacks run one at a time on the main thread,
        // so the shared counters are not updated concurrently.
        for (int i = 0; i < urls.length; i++) {
            requestUrl(urls[i]+requestPath, new RequestResult() {
                @Override
                public void requestSuccess(String apiUrl) {
                    Log.d(TAG, apiUrl);
                    // Runs only when this response is the first successful one. It saves this
                    // domain and the matching API domain.
                    if (validApiV4List.size() == 1 && validApiV4List.get(0).equals(apiUrl)) {
                        isConfirmFirstUrl = true;
                        BaseUrl.saveApiV4Domain(mContext, apiUrl);
                        replaceUserDefaultApiDomain(apiUrl);
                        validUrlBlock.confirmFirstUrl();
                    }
                    // Example with domains A, B and C: A passes first and is confirmed; B errors,
                    // making 2 answered and 1 failed; C passes as the third answer, so
                    // requestCount equals 3 and allChecked runs, saving A and C.
                    if (requestCount == urls.length) {
                        allChecked(validUrlBlock);
                    }
                }

                @Override
                public void requestFaile() {
                    Log.d(TAG,"请求失败");
                    // allFail is reported only when every request errored; otherwise the last
                    // answer leads to allChecked. The counters are reset so a later run starts
                    // from zero.
                    if (requestFailCount == urls.length) {
                        requestCount = 0;
                        requestFailCount = 0;
                        validUrlBlock.allFail();
                    } else if (requestCount == urls.length) {
                        allChecked(validUrlBlock);
                    }
                }
            });
        }
    }

    /**
     * Every request has answered and at least one succeeded: the counters are reset and the
     * domains that answered are saved.
     */
    private void allChecked(ValidUrlBlock validUrlBlock) {
        // allConfirm is called whenever this runs, even if no domain passed; the saving steps run
        // only when at least one did.
        requestCount = 0;
        requestFailCount = 0;
        validUrlBlock.allConfirm();
        if (validApiV4List.size() > 0) {
            String[] strings = validApiV4List.toArray(new String[validApiV4List.size()]);
            BaseUrl.saveValidApiV4Domains(mContext, strings);
            tempUserApiDomain();
        }
    }


    private interface ESportService{
        /**
         * 电竞检测节点
         * */
        @GET
        Observable<String> esportUrlCheckNet(
                @Url String url
        );
    }

    private void requestUrl(final String url,final RequestResult requestResult){
        // A new client and Retrofit instance are built for each domain checked.
        OkHttpClient client =  HttpManager.initOkHttpClient().build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(requestBaseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        ESportService service = retrofit.create(ESportService.class);
        service.esportUrlCheckNet(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG,"请求完成onSubscribe"+d.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG,"请求结果"+s);
                        // Counted before parsing, so a body that fails to parse or reports failure
                        // still counts as answered.
                        requestCount++;
                        if(s != null) {
                            ESportResultEntify result = null;
                            try {
                                // A body that is not valid JSON for ESportResultEntify leaves
                                // result null, so the domain is not added, but requestSuccess is
                                // still called.
                                result = gson.fromJson(s,ESportResultEntify.class);
                            } catch (JsonParseException e) {
                                Log.d(TAG,"解析失败"+e.getMessage());
                            }
                            // Removes the health-check path to get back the domain as listed by
                            // getApiV4Domains.
                            String apiUrl = url.replace(requestPath,"");
                            if(result != null && result.isSuccess()){
                                validApiV4List.add(apiUrl);
                            }
                            requestResult.requestSuccess(apiUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       Log.d(TAG,"请求出错"+e.getMessage());
                       // Errors count toward both totals, so the all-failed test can compare
                       // requestFailCount with the domain count.
                       requestCount++;
                       requestFailCount++;
                       requestResult.requestFaile();
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG,"请求完成onComplete");
                    }
                });



    }


    private interface RequestResult{
        void requestSuccess(String apiUrl);
        void requestFaile();
    }


     /*
     * 进行域名匹配，取出合适的域名
     * 进行域名配置替换
     * */
    private   void replaceUserDefaultApiDomain(String apiUrl){
        List<String> apiList = Arrays.asList(BaseUrl.getApiDomains(mContext));
        String []array = apiUrl.split("\\.");

        for (int i = 0; i < apiList.size(); i++) {
            String item = apiList.get(i);
            if(array.length >=2) {
                if (item.contains(array[1])) {
                    BaseUrl.saveApiDomain(mContext, item);
                }
            }
        }

    }

    /*
    * 进行域名匹配，取出合适的域名
    * 暂存匹配的域名
    * */
    private  void tempUserApiDomain(){
        // Equal list sizes are taken to mean that every domain passed, and then nothing is saved.
        List<String> validDomainList = new ArrayList();
        List<String> apiList = Arrays.asList(BaseUrl.getApiDomains(mContext));

        if(apiList.size() == validApiV4List.size()){
            //所有域名可用,无需处理
            return;
        }

        // For each passing v4 domain, every API domain containing its second dot-separated part is
        // collected; an API domain that matches several passing domains is added once for each.
        for (int i = 0; i < validApiV4List.size() ; i++) {
            String str = validApiV4List.get(i);
            String []array = str.split("\\.");
            if(array.length >= 2) {
                for (int j = 0; j < apiList.size(); j++) {
                    String item = apiList.get(j);
                    if(item.contains(array[1])){
                        validDomainList.add(item);
                    }
                }
            }
        }
        Log.d(TAG,validDomainList.toString());
        String []strings = validDomainList.toArray(new String[validDomainList.size()]);
        BaseUrl.saveValidApiDomains(mContext,strings);
    }

}

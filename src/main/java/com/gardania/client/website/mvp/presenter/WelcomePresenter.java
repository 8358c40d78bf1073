/*
 * Probes network lines one at a time through each line's ping endpoint and hands every outcome to
 * the shared BaseRouter singleton, which decides whether probing is finished and which line to try
 * next. The presenter is also a java.util.Observer of that router. When update receives a complete
 * RouterStatus, it points ApiTool at the chosen line. onCreate must register the observer before
 * routersCheck runs, and onDestroy removes it. The presenter also runs login, stores the returned
 * LoginInfo in preferences and reports the outcome through PresenterKit messages.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.Api.router.LineResponseStatus;
import com.example.basecomponent.base.Api.router.LineStatus;
import com.example.basecomponent.base.Api.router.LineType;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.api.ApiTool;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WelcomePresenter extends BasePresenter<UserRepository> implements Observer {

    /**
     * Passed to every ErrorHandleSubscriber built below and set to null in onDestroy, so requests
     * must start before the presenter is destroyed.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Needed by ApiTool when a line is selected and by ErrorUtils when a login error is shown.
     */
    private Activity activity;

    public WelcomePresenter(AppComponent appComponent, Application mApplication, Activity activity) {
        // The UserRepository made by the repository manager becomes mModel, which serves both the
        // ping requests and login.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = mApplication;
        this.activity = activity;
    }

    /**
     * 注册观察者
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The check always holds because the class implements Observer. Registering here is what
        // lets update receive the statuses that routersCheck produces.
        if (this instanceof Observer){
            BaseRouter.getInstance().addObserver(this);
        }
    }

    /**
     * 检测节点地址
     */
    public void routersCheck() {
        // 从国内主线路开始检测
        checkRouter(LineType.CnMain);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Anything that is not a RouterStatus, or a status that is not complete, is ignored.
        // AllDeny and AllError only log and leave the ApiTool configuration unchanged.
        if (o instanceof RouterStatus){
            RouterStatus status = (RouterStatus)o;
            if (status.isComplete){
                if (status.lineStatus == LineStatus.CnMainSuccess){
                    LogUtils.debugLongInfo("线路检查-选择国内主线路");
                    // The boolean picks the mainland line: true for the main line, false for the
                    // reserve line.
                    ApiTool.setCnRouter(true,activity);
                } else if (status.lineStatus == LineStatus.CnReserveSuccess){
                    LogUtils.debugLongInfo("线路检查-选择国内备用线路");
                    ApiTool.setCnRouter(false, activity);
                } else if (status.lineStatus == LineStatus.GolbalSuccess){
                    LogUtils.debugLongInfo("线路检查-选择国外线路");
                    ApiTool.setGlobalRouter(activity);

                } else if (status.lineStatus == LineStatus.AllDeny){
                    LogUtils.debugLongInfo("线路检查-所有线路受限");
                } else if (status.lineStatus == LineStatus.AllError) {
                    LogUtils.debugLongInfo("线路检查-网络错误");
                }
            }
        }
    }

    /**
     * 检测指定线路，未完成时继续检测下一条线路
     */
    private void checkRouter(LineType lineType){
        // Main, reserve and global lines use a random host from that line's pool plus the ping
        // path. Any other line type, such as Test, uses the fixed test URL as it stands, without
        // the ping path.
        String ipAddressesStr = "";

        if (lineType == LineType.CnMain){
            LogUtils.debugLongInfo("开始检测国内主线路");
            ipAddressesStr = UrlMacroTool.randomCNMainRstUrls()+"/member/ping";
        } else if (lineType == LineType.CnReserve) {
            LogUtils.debugLongInfo("开始检测国内主备用线路");
            ipAddressesStr = UrlMacroTool.randomCNReserveRstUrls() +"/member/ping";
        } else if (lineType == LineType.Global) {
            LogUtils.debugLongInfo("开始检测国际线路");
            ipAddressesStr = UrlMacroTool.randomGlobalRstUrls() +"/member/ping";
        } else {
            LogUtils.debugLongInfo("开始检测测试线路");
            ipAddressesStr = UrlMacroTool.GLOBAL_TEST_URL;
        }

        // A final copy is kept so the subscriber callbacks can put the probed URL in their logs.
        final String url = ipAddressesStr;


        // Per the comment in login, RetryWithDelay(0, 0) allows zero retries, so each line gets a
        // single request. addDispose ties the request to the presenter's disposables.
        mModel.checkRouter(ipAddressesStr)
                .retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.debugLongInfo(url + "检测出现异常，异常内容是："+t.toString());
                        // A failed request counts as an Error for this line. If the router is not
                        // finished, it names the next line and the probe recurses, so one chain of
                        // requests runs until a status is complete.
                        RouterStatus routerStatus = BaseRouter.getInstance().checkRouterStatus(lineType, LineResponseStatus.Error);
                        if (!routerStatus.isComplete){
                            checkRouter(routerStatus.lineType);
                        }
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBody) {
                        // Starts as Error, so a response with no body, a body that cannot be read,
                        // a non-JSON body or a JSON code other than 0 all report Error.
                        LineResponseStatus result = LineResponseStatus.Error;
                        LogUtils.debugLongInfo(url + "-线路结果Code："+responseBody.code());
                        // A 403 reports Deny. If the error body can be read, the first
                        // IPv4-looking text in it is stored in the router's souceIP field, or an
                        // empty string if none is found.
                        if (responseBody.code() == 403){
                            LogUtils.debugLongInfo(url + "检测出现403了");
                            result = LineResponseStatus.Deny;
                            try {
                                if (responseBody.errorBody() != null){
                                    String errorResponse = responseBody.errorBody().string();
                                    BaseRouter.getInstance().souceIP = getIP(errorResponse);
                                    LogUtils.debugLongInfo(url + "检测出现403了,内容是："+errorResponse);

                                }
                            } catch (IOException e) {

                            }
                        } else if (responseBody != null
                                && responseBody.body() != null){
                            try {
                                String response = responseBody.body().string();

                                // For the test line, the upper-cased text is checked for OUTCN
                                // first, because OUTCN also contains CN. A body of "outcn" gives
                                // OutCnSuccess, "cn" gives CnSuccess, and any other text stays
                                // Error.
                                if (lineType == LineType.Test){
                                    if (response != null){
                                        LogUtils.debugLongInfo(url + "-国际测试线路结果："+response);
                                        if (response.toUpperCase().contains("OUTCN")){
                                            result = LineResponseStatus.OutCnSuccess;
                                        } else if (response.toUpperCase().contains("CN")){
                                            result = LineResponseStatus.CnSuccess;
                                        }
                                    }
                                } else {
                                    try {
                                        // A body without an integer "code" field throws
                                        // JSONException, which leaves the result as Error.
                                        JSONObject jsonObject = new JSONObject(response);
                                        LogUtils.debugLongInfo(url + "-线路结果："+jsonObject.toString());
                                        int code = jsonObject.getInt("code");
                                        if (code == 0){
                                            result = LineResponseStatus.Success;
                                        }
                                    } catch (JSONException e) {

                                    }
                                }


                            } catch (IOException e) {

                            }
                        }
                        LogUtils.debugLongInfo(url + "-线路结果内容："+responseBody.toString());

                        // Every non-error response, whatever its status code, reaches the router
                        // here. Like onError, the probe recurses with the router's next line while
                        // the status is not complete.
                        RouterStatus routerStatus = BaseRouter.getInstance().checkRouterStatus(lineType, result);

                        if (!routerStatus.isComplete){
                            checkRouter(routerStatus.lineType);
                        }
                    }
                });

    }


    /**
     * Finds the first dotted quad whose four octets each fall between 0 and 255. Because the
     * pattern is not anchored, a match can start partway into a number: a group that begins with
     * 256 matches from its 56.
     */
    private String getIP(String text){
        String result = "";
        // 从文本中查找ip地址
        String regex = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // 返回找到的ip地址，未找到则返回空串
        if (matcher.find()){
            result = matcher.group();
        }

        return result;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler drops the presenter's reference to it. Removing the observer keeps
        // the BaseRouter singleton from holding onto this presenter after it is destroyed.
        this.mErrorHandler = null;
        if (this instanceof Observer){
            BaseRouter.getInstance().deleteObserver(this);
        }
    }


        /**
         * <p>登录</p>
         *
         * @param msg
         * @param loginType
         */
    public void login(Message msg, String loginType, String loginName,
                      String password, String loginUrl,
                      String way, String activeDevice, String activeSystem) {
        // The view is taken from msg before the request starts, so the error branch can call its
        // showMessage.
        final IView iView = PresenterKit.viewGetTarget(msg);
        // The request sends the phone type and system version read from DeviceUtils, together with
        // a new GTResultModel.
        mModel.login(loginType, loginName, password,
                loginUrl, way, DeviceUtils.getPhoneType(),
                DeviceUtils.getSystemVersion(), new GTResultModel()
                ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))//遇到错误时常重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe((Disposable disposable) -> addDispose(disposable))//订阅事件
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {//终止事件
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<LoginInfo>>>(mErrorHandler) {

                    @Override
                    public void onNext(Response<BaseResponse<LoginInfo>> listResponse) {
                        // Only a response that passes responseChecking with result 0 counts as
                        // success. The LoginInfo is saved to preferences before success is
                        // reported with code 2. When the data is null, neither step runs and no
                        // PresenterKit call is made.
                        if (ErrorUtils.responseChecking(listResponse)) {
                            if (ErrorUtils.responseResult(listResponse) == 0) { // 成功
                                LoginInfo loginInfo = Objects.requireNonNull(listResponse.body()).getData();
                                if (loginInfo != null) {
                                    PrefUtils.storePrefUtils(mApplication, loginInfo);
                                    PresenterKit.successObjResult(msg, loginInfo, 2);
                                }
                            } else {
                                // 说明有问题
                                PrefUtils.getInstance(mApplication).loginOut();
                                // A non-zero result first clears the stored session through
                                // loginOut, then shows the error through the view, and only then
                                // reports -1.
                                ErrorUtils.errorResult(mApplication, activity, listResponse, false,
                                        iView::showMessage);
                                // the login has finished: the splash may go on
                                PresenterKit.systemIssues(msg, -1);
                            }
                        } else {
                            // A response that fails the check reports -1 without clearing the
                            // stored session.
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error text is put on msg before it is sent, so the receiver reads
                        // the reason from msg.str along with code 400.
                        msg.str = ErrorUtils.handleResponseError(e);
                        //处理错误event
                        PresenterKit.error(msg, 400);
                    }
                });

    }

    public LoginInfo getLoginInfo() {
        // Returns whatever PrefUtils holds, which is the LoginInfo saved after a successful login
        // unless loginOut has run since.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }


}

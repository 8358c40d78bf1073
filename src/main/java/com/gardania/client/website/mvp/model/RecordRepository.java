/*
 * Record history screens get their data here. Each method requests a service proxy from the
 * repository manager and returns the Retrofit Observable untouched, and nothing is sent until it
 * is subscribed. Every record query goes to RecordService and yields a typed list. The exception
 * is verifyingFeedbackCount, which goes to UserService and returns a Messages object. Results are
 * wrapped in Response, so HTTP error statuses come back as values rather than stream errors.
 */
package com.gardania.client.website.mvp.model;

import com.gardania.client.website.mvp.model.api.service.RecordService;
import com.gardania.client.website.mvp.model.api.service.UserService;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.record.ChangeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.DepositRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.ExchangeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.HelpBonusRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.MemberChildrenRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.PrivilegeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.TransferRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.WithdrawRecord;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Response;

/**
 * Paged record queries. Each takes the time of the last record already loaded, a page length and
 * the token, all passed to RecordService unchanged.
 */
public class RecordRepository implements IModel {
    /**
     * This is the only state in the class; no subscription is owned here, so onDestroy leaves it
     * alone.
     */
    private IRepositoryManager mManager;

    public RecordRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * All the record calls return a list per page. Paging is left to the server.
     */
    public Observable<Response<BaseResponse<List<DepositRecord>>>> depositRecord(String lastTime, int length, String token) {
        // lastTime is a String, so the caller must format it as the server expects. length is not
        // checked, so zero or a negative value is sent as is.
        return mManager.createRetrofitService(RecordService.class).depositRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<WithdrawRecord>>>> withdrawRecord(String lastTime, int length, String token) {
        return mManager.createRetrofitService(RecordService.class).withdrawRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<TransferRecord>>>> transferRecord(String lastTime, int length, String token) {
        return mManager.createRetrofitService(RecordService.class).transferRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<ChangeRecord>>>> changeRecord(String lastTime, int length, String token) {
        return mManager.createRetrofitService(RecordService.class).changeRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<PrivilegeRecord>>>> privilegeRecord(String lastTime, int length, String token) {
        return mManager.createRetrofitService(RecordService.class).privilegeRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<ExchangeRecord>>>> exchangeRecord(String lastTime, int length, String token) {
        return mManager.createRetrofitService(RecordService.class).exchangeRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<HelpBonusRecord>>>> helpBonusRecord(String lastTime, int length, String token) {
        return mManager.createRetrofitService(RecordService.class).helpBonusRecord(lastTime,length,token);
    }
    public Observable<Response<BaseResponse<List<MemberChildrenRecord>>>> memberChildrenRecord(String lastTime, int length, String token) {
        // This call takes the same three arguments in the same order as the other record queries.
        return mManager.createRetrofitService(RecordService.class).memberChildrenRecord(lastTime,length,token);
    }

    public Observable<Response<BaseResponse<Messages>>> verifyingFeedbackCount(String token, String type) {
        // Unlike the record calls, the token comes first and type second, following UserService.
        return mManager.createRetrofitService(UserService.class).verifyingFeedbackCount(token,type);
    }
}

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
 * Paged record queries. Each takes a platform, a page number and an order-number filter, all
 * passed to RecordService unchanged.
 */
public class RecordRepository implements IModel {
    private IRepositoryManager mManager;

    public RecordRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * All the record calls return a list per page. Paging and the meaning of orderNo are left to
     * the server.
     */
    public Observable<Response<BaseResponse<List<DepositRecord>>>> depositRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).depositRecord(platform,page,orderNo);
    }
    public Observable<Response<BaseResponse<List<WithdrawRecord>>>> withdrawRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).withdrawRecord(platform,page,orderNo);
    }
    public Observable<Response<BaseResponse<List<TransferRecord>>>> transferRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).transferRecord(platform,page,orderNo);
    }
    public Observable<Response<BaseResponse<List<ChangeRecord>>>> changeRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).changeRecord(platform,page,orderNo);
    }
    public Observable<Response<BaseResponse<List<PrivilegeRecord>>>> privilegeRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).privilegeRecord(platform,page,orderNo);
    }
    public Observable<Response<BaseResponse<List<ExchangeRecord>>>> exchangeRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).exchangeRecord(platform,page,orderNo);
    }
    public Observable<Response<BaseResponse<List<HelpBonusRecord>>>> helpBonusRecord(String platform, int page, String orderNo) {
        return mManager.createRetrofitService(RecordService.class).helpBonusRecord(platform,page,orderNo);
    }
    /**
     * The third argument here is a member name, not an order number.
     */
    public Observable<Response<BaseResponse<List<MemberChildrenRecord>>>> memberChildrenRecord(String platform, int page, String memberName) {
        return mManager.createRetrofitService(RecordService.class).memberChildrenRecord(platform,page,memberName);
    }

    /**
     * This is a feedback count rather than a record list. It comes from UserService, takes a
     * token, and reuses the Messages count type.
     */
    public Observable<Response<BaseResponse<Messages>>> verifyingFeedbackCount(String platform, String token) {
        return mManager.createRetrofitService(UserService.class).verifyingFeedbackCount(platform,token);
    }
}

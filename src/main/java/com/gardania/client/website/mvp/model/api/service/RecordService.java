/*
 * Retrofit interface for the member's history lists: withdrawals, transfers, privilege transfers,
 * help bonuses, downline transfers, exchanges, deposits and fund changes. Every method is a GET
 * routed by the APP_DOMAIN_NAME Domain-Name header and takes the same three query parameters,
 * lastTime, length and token. Each emits the raw Response around a BaseResponse holding a list of
 * one record type. A new record kind can be added by copying one method and changing only the path
 * and the element type.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.gardania.client.website.mvp.model.entity.BaseResponse;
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

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RecordService {

    /**
     * 下分记录
     * @return
     */
    @GET("session/record/withdrawals")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<WithdrawRecord>>>> withdrawRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

    /**
     * 上码记录
     * @return
     */
    @GET("session/record/transfer")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<TransferRecord>>>> transferRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

    /**
     * 代理商转账记录
     * @return
     */
    @GET("session/record/privilege")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<PrivilegeRecord>>>> privilegeRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);


    /**
     * 优惠记录
     * @return
     */
    @GET("session/record/helpBonus")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<HelpBonusRecord>>>> helpBonusRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

    /**
     * 下线转账
     * @return
     */
    @GET("session/record/memberChildren")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<MemberChildrenRecord>>>> memberChildrenRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

    /**
     * 转换记录
     * @return
     */
    @GET("session/record/exchange")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<ExchangeRecord>>>> exchangeRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

    /**
     * 加币记录
     * @return
     */
    @GET("session/record/deposit")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<DepositRecord>>>> depositRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

    /**
     * 资金记录
     * @return
     */
    @GET("session/record/change")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<ChangeRecord>>>> changeRecord(@Query("lastTime")String lastTime, @Query("length")int length, @Query("token")String token);

}

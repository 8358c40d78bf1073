/*
 * Retrofit interface for the points shop: reading an item, exchanging points for it, reading the
 * member's point total, managing delivery addresses, and listing second- and third-level
 * categories by alias. GET calls put the token in the query string. POST calls are form-encoded
 * and send it as a form field. Every call uses the APP_DOMAIN_NAME Domain-Name header and emits
 * the raw Response around a BaseResponse.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddress;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeMainMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppePurchase;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeTopMultiAlias;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShoppeService {

    /**
     * 获取商品
     * @param id
     * @return
     */
    @GET("rest/api/shop/item/get")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<ShoppePurchase>>> getShoppeItem(@Query("id") int id,@Query("token") String token);

    /**
     * 积分兑换
     * @return
     */
    @POST("session/shop/exchange")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> exchangeItem(@Field("itemId")int itemId, @Field("number")int number, @Field("addressId")int addressId,
                                                            @Field("virtualAddress")String virtualAddress, @Field("token")String token);

    /**
     * 我的积分
     * @return
     */
    @POST("session/balance/getMemberDepositTotal")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> getMemberDepositTotal(@Field("token")String token);

    /**
     * 提交收货地址
     * @return
     */
    @POST("session/address/add")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> addAddress(@Field("receiveAddress")String address, @Field("receiveName")String name,
                                                          @Field("receivePhone")String phone, @Field("isMain") int isMain,
                                                          @Field("postNumber")String postNum,@Field("token") String token);

    /**
     * 修改收货地址
     * @return
     */
    @POST("session/address/update")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> updateAddress(@Field("id")int addressId,@Field("receiveAddress")String address, @Field("receiveName")String name,
                                                             @Field("receivePhone")String phone, @Field("isMain") int isMain,
                                                             @Field("postNumber")String postNum,@Field("token") String token);


    /**
     * 查询设置默认地址
     * @return
     */
    @POST("session/address/setAddressMain")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> setAddress(@Field("id")int addressId,@Field("token") String token);

    /**
     * 查询默认地址
     * @return
     */
    @GET("session/address/get")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<ShoppeAddressDetails>>> getAddress(@Query("id")int addressId,@Query("token") String token);

    /**
     * 获取所有地址
     * @return
     */
    @GET("session/address/getAll")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<ShoppeAddress>>> getAllAddress(@Query("token") String token);

    /**
     * 删除地址
     * @return
     */
    @POST("session/address/delete")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> deleteAddress(@Field("id") int id,@Field("token") String token);

    /**
     * 积分兑换商品二级分类
     * @return
     */
    @POST("rest/api/shop/category/top-multi-alias")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<ShoppeTopMultiAlias>>>> topMultiAlias(@Field("alias")String alias, @Field("pageSize")int pageSize,
                                                                                @Field("pageNumber")int pageNum, @Field("token")String token);


    /**
     * 积分兑换商品三级分类
     * @return
     */
    @POST("rest/api/shop/category/main-multi-alias")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<ShoppeMainMultiAlias>>>> mainMultiAlias(@Field("alias")String alias, @Field("pageSize")int pageSize,
                                                                                  @Field("pageNumber")int pageNum, @Field("token")String token);
}

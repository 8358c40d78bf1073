package com.gardania.client.website.mvp.model;

import com.gardania.client.website.mvp.model.api.service.ShoppeService;
import com.gardania.client.website.mvp.model.api.service.UserService;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddress;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeMainMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppePurchase;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeTopMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Response;

/**
 * Shop calls for the point balance, item lists, delivery addresses and item exchange.
 */
public class ShoppeRepository implements IModel {
    private IRepositoryManager mManager;

    public ShoppeRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }


    /**
     * This is the same endpoint as OthersRepository.balanceMain.
     */
    public Observable<Response<BaseResponse<Balance>>> balanceMain(String platform) {
        return mManager.createRetrofitService(UserService.class).balanceMain(platform);
    }

    /**
     * num and page are passed unchecked. The top and main lists take identical arguments.
     */
    public Observable<Response<BaseResponse<List<ShoppeTopMultiAlias>>>> topMultiAlias(String platform, int num, int page,String type) {
        return mManager.createRetrofitService(ShoppeService.class).topMultiAlias(platform,num,page,type);
    }

    public Observable<Response<BaseResponse<List<ShoppeMainMultiAlias>>>> mainMultiAlias(String platform, int num, int page,String type) {
        return mManager.createRetrofitService(ShoppeService.class).mainMultiAlias(platform,num,page,type);
    }

    public Observable<Response<BaseResponse<Object>>> getMemberDepositTotal(String platform) {
        return mManager.createRetrofitService(ShoppeService.class).getMemberDepositTotal(platform);
    }

    public Observable<Response<BaseResponse<ShoppeAddress>>> getAllAddress(String platform) {
        return mManager.createRetrofitService(ShoppeService.class).getAllAddress(platform);
    }

    /**
     * In the address calls the id comes before the platform, matching ShoppeService.
     */
    public Observable<Response<BaseResponse<ShoppeAddressDetails>>> getAddress(int addressId,String platform) {
        return mManager.createRetrofitService(ShoppeService.class).getAddress(addressId,platform);
    }

    public Observable<Response<BaseResponse<Object>>> setAddress(int addressId,String platform) {
        return mManager.createRetrofitService(ShoppeService.class).setAddress(addressId,platform);
    }

    public Observable<Response<BaseResponse<Object>>> deleteAddress(int addressId,String platform) {
        return mManager.createRetrofitService(ShoppeService.class).deleteAddress(addressId,platform);
    }

    /**
     * The region is sent as the int cityRegionAreaId, and platform is the last argument.
     */
    public Observable<Response<BaseResponse<Object>>> addAddress(String receiveName, String receiveMobile ,String receiveAddress ,int cityRegionAreaId ,String zipCode,String platform) {
        return mManager.createRetrofitService(ShoppeService.class).addAddress(receiveName,receiveMobile,receiveAddress,cityRegionAreaId,zipCode,platform);
    }

    /**
     * This takes the same fields as addAddress, with addressId added first.
     */
    public Observable<Response<BaseResponse<Object>>> updateAddress(int addressId ,String receiveName,String receiveMobile ,String receiveAddress ,int cityRegionAreaId ,String zipCode,String platform) {
        return mManager.createRetrofitService(ShoppeService.class).updateAddress(addressId,receiveName,receiveMobile,receiveAddress,cityRegionAreaId,zipCode,platform);
    }

    public Observable<Response<BaseResponse<ShoppePurchase>>> getShoppeItem(int itemId,String platform) {
        return mManager.createRetrofitService(ShoppeService.class).getShoppeItem(itemId,platform);
    }

    /**
     * The note comes after platform; the order must match ShoppeService.exchangeItem because every
     * argument except the last two is an int or a String of the same kind.
     */
    public Observable<Response<BaseResponse<Object>>> exchangeItem(int itemId ,int payPointAmount ,int addressId ,String platform,String note) {
        return mManager.createRetrofitService(ShoppeService.class).exchangeItem(itemId,payPointAmount,addressId,platform,note);
    }
}

/*
 * Shop screens use this repository for balance, item listings, item purchase and delivery address
 * management. Each method fetches a ShoppeService or UserService proxy from the repository manager
 * and returns the Retrofit Observable unchanged, so a request runs only once subscribed. Results
 * come as a Response of BaseResponse, and calls that change data carry an untyped Object body.
 */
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

public class ShoppeRepository implements IModel {
    /**
     * This is the only collaborator; nothing else is held, so onDestroy has nothing to release.
     */
    private IRepositoryManager mManager;

    public ShoppeRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }


    public Observable<Response<BaseResponse<Balance>>> balanceMain(String token) {
        // Makes the same UserService call as OthersRepository.balanceMain.
        return mManager.createRetrofitService(UserService.class).balanceMain(token);
    }

    /**
     * pageSize and pageNumber are passed unchecked. The top and main lists take identical
     * arguments.
     */
    public Observable<Response<BaseResponse<List<ShoppeTopMultiAlias>>>> topMultiAlias(String alias, int pageSize, int pageNumber,String token) {
        return mManager.createRetrofitService(ShoppeService.class).topMultiAlias(alias,pageSize,pageNumber,token);
    }

    public Observable<Response<BaseResponse<List<ShoppeMainMultiAlias>>>> mainMultiAlias(String alias, int pageSize, int pageNumber,String token) {
        return mManager.createRetrofitService(ShoppeService.class).mainMultiAlias(alias,pageSize,pageNumber,token);
    }

    public Observable<Response<BaseResponse<Object>>> getMemberDepositTotal(String token) {
        // The total arrives as an untyped Object body, so callers must convert it themselves.
        return mManager.createRetrofitService(ShoppeService.class).getMemberDepositTotal(token);
    }

    public Observable<Response<BaseResponse<ShoppeAddress>>> getAllAddress(String token) {
        return mManager.createRetrofitService(ShoppeService.class).getAllAddress(token);
    }

    /**
     * In the address calls the id comes before the token, matching ShoppeService.
     */
    public Observable<Response<BaseResponse<ShoppeAddressDetails>>> getAddress(int addressId,String token) {
        return mManager.createRetrofitService(ShoppeService.class).getAddress(addressId,token);
    }

    public Observable<Response<BaseResponse<Object>>> setAddress(int addressId,String token) {
        // Only the id and token are sent; no other address field goes with this call.
        return mManager.createRetrofitService(ShoppeService.class).setAddress(addressId,token);
    }

    public Observable<Response<BaseResponse<Object>>> deleteAddress(int addressId,String token) {
        return mManager.createRetrofitService(ShoppeService.class).deleteAddress(addressId,token);
    }

    /**
     * The default-address flag is sent as the int isMain, and token is the last argument.
     */
    public Observable<Response<BaseResponse<Object>>> addAddress(String receiveAddress, String receiveName ,String receivePhone ,int isMain ,String postNumber,String token) {
        // isMain is a plain int, and nothing here limits it to 0 or 1.
        return mManager.createRetrofitService(ShoppeService.class).addAddress(receiveAddress,receiveName,receivePhone,isMain,postNumber,token);
    }

    public Observable<Response<BaseResponse<Object>>> updateAddress(int addressId ,String receiveAddress,String receiveName ,String receivePhone ,int isMain ,String postNumber,String token) {
        // Takes the addAddress parameters with addressId first. Every field is passed again, so
        // unchanged values must be supplied too.
        return mManager.createRetrofitService(ShoppeService.class).updateAddress(addressId,receiveAddress,receiveName,receivePhone,isMain,postNumber,token);
    }

    public Observable<Response<BaseResponse<ShoppePurchase>>> getShoppeItem(int itemId,String token) {
        // Fetches one item by id, returned as ShoppePurchase.
        return mManager.createRetrofitService(ShoppeService.class).getShoppeItem(itemId,token);
    }

    /**
     * The token comes after virtualAddress; the order must match ShoppeService.exchangeItem
     * because every argument except the last two is an int or a String of the same kind.
     */
    public Observable<Response<BaseResponse<Object>>> exchangeItem(int itemId ,int number ,int addressId ,String virtualAddress,String token) {
        // itemId, number and addressId are all ints, so the compiler cannot catch them in the
        // wrong order. number is sent unchecked, so zero or negative counts reach the server.
        return mManager.createRetrofitService(ShoppeService.class).exchangeItem(itemId,number,addressId,virtualAddress,token);
    }
}

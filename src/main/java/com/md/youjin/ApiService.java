package com.md.youjin;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's calls. Every answer is {"code","msg","data"}: "99" success, "1002" not logged in
 * (the "token" header is missing or unknown), "2009" balance too low (takeOrder). POST bodies are
 * JSON made by {@link RequestParams#build()}; the keys each one takes are noted beside it.
 * Paged lists start at page 1, ten rows a page, in data.list (empty past the end).
 */
public interface ApiService {

    /** {mobile, password} → data: the user info (as getUserInfo) plus token. */
    @POST("login")
    Observable<JSONObject> login(@Body RequestBody body);

    @GET("getUserInfo")
    Observable<JSONObject> getUserInfo();

    /** {headImg} */
    @POST("updateUserInfo")
    Observable<JSONObject> updateUserInfo(@Body RequestBody body);

    /** {nickName} */
    @POST("updateNickName")
    Observable<JSONObject> updateNickName(@Body RequestBody body);

    @Multipart
    @POST("uploadFile")
    Observable<JSONObject> uploadFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("uploadImage")
    Observable<JSONObject> uploadImage(@Part MultipartBody.Part file);

    @GET("getContactInfo")
    Observable<JSONObject> getContactInfo();

    @GET("getAuthorization")
    Observable<JSONObject> getAuthorization();

    @GET("getTeamList")
    Observable<JSONObject> getTeamList(@Query("page") int page);

    @GET("getNewsList")
    Observable<JSONObject> getNewsList(@Query("page") int page);

    @GET("getCategories")
    Observable<JSONObject> getCategories();

    @GET("getGoodsList")
    Observable<JSONObject> getGoodsList(@Query("page") int page, @Query("categoryId") Long categoryId);

    @GET("getProductSpecs")
    Observable<JSONObject> getProductSpecs(@Query("mainId") Long goodsId);

    /** {productDetailId, num} */
    @POST("addToCart")
    Observable<JSONObject> addToCart(@Body RequestBody body);

    @GET("getCartCount")
    Observable<JSONObject> getCartCount();

    @GET("getCartList")
    Observable<JSONObject> getCartList();

    /** {mainId} = cart row id */
    @POST("deleteCartItem")
    Observable<JSONObject> deleteCartItem(@Body RequestBody body);

    /** {list: [{num, mainId = spec detailId}], addressMainId} */
    @POST("takeOrder")
    Observable<JSONObject> takeOrder(@Body RequestBody body);

    @GET("getOrderList")
    Observable<JSONObject> getOrderList(@Query("page") int page, @Query("type") String type,
                                        @Query("status") String status);

    @GET("getOrderDetail")
    Observable<JSONObject> getOrderDetail(@Query("mainId") Long orderId);

    /** {mainId, status "1" pass / "0" fail} */
    @POST("auditOrder")
    Observable<JSONObject> auditOrder(@Body RequestBody body);

    /** {mainId, postNo, postName} */
    @POST("postDelivery")
    Observable<JSONObject> postDelivery(@Body RequestBody body);

    /** {mainId} */
    @POST("confirmReceipt")
    Observable<JSONObject> confirmReceipt(@Body RequestBody body);

    /** {mainId} */
    @POST("cancelOrder")
    Observable<JSONObject> cancelOrder(@Body RequestBody body);

    @GET("getAddressList")
    Observable<JSONObject> getAddressList();

    @GET("getAddress")
    Observable<JSONObject> getAddress(@Query("mainId") Long addressId);

    /** {name, mobile, address, provinceId, cityId, areaId, isDefault} */
    @POST("addAddress")
    Observable<JSONObject> addAddress(@Body RequestBody body);

    /** {mainId, name, mobile, address, provinceId, cityId, areaId, isDefault} */
    @POST("editAddress")
    Observable<JSONObject> editAddress(@Body RequestBody body);

    /** {mainId} */
    @POST("deleteAddress")
    Observable<JSONObject> deleteAddress(@Body RequestBody body);

    @GET("getWalletInfo")
    Observable<JSONObject> getWalletInfo();

    @GET("getBalanceList")
    Observable<JSONObject> getBalanceList(@Query("filter") String filter, @Query("type") String type,
                                          @Query("page") int page);

    @GET("getCommissionList")
    Observable<JSONObject> getCommissionList(@Query("filter") String filter, @Query("type") String type,
                                             @Query("page") int page);

    @GET("getRechargeStatus")
    Observable<JSONObject> getRechargeStatus();

    /** {amount, imgs} */
    @POST("recharge")
    Observable<JSONObject> recharge(@Body RequestBody body);

    @GET("getBankInfo")
    Observable<JSONObject> getBankInfo();

    /** {name, bankName, bankCard} */
    @POST("saveBankInfo")
    Observable<JSONObject> saveBankInfo(@Body RequestBody body);

    @GET("getShenheList")
    Observable<JSONObject> getShenheList(@Query("page") int page, @Query("type") String type);

    @GET("getShenheDetail")
    Observable<JSONObject> getShenheDetail(@Query("mainId") Long id);

    /** {mainId, isPass "1"/"0", vipId} */
    @POST("submitShenhe")
    Observable<JSONObject> submitShenhe(@Body RequestBody body);

    @GET("getBanners")
    Observable<JSONObject> getBanners();

    @GET("getHomeList")
    Observable<JSONObject> getHomeList(@Query("page") int page);

    @GET("getMomentList")
    Observable<JSONObject> getMomentList(@Query("page") int page, @Query("type") String type,
                                         @Query("tagId") Integer tagId, @Query("tagName") String tagName);

    @GET("getPictureList")
    Observable<JSONObject> getPictureList(@Query("page") int page, @Query("type") String type);

    @GET("getSucaiList")
    Observable<JSONObject> getSucaiList(@Query("page") int page, @Query("type") String type);

    /** {content} */
    @POST("postFeedback")
    Observable<JSONObject> postFeedback(@Body RequestBody body);
}

package com.example.basecomponent;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 日志上传接口
 */
public interface HttpPostServiceTest {

    /**
     * @param log  日志内容
     * @param way  ALL_AND（主程序）或 ES_ANDROID（电竞）
     * @param site 站点代码
     */
    @FormUrlEncoded
    @POST("log/upload")
    Observable<String> Log(@Field("log") String log, @Field("way") String way, @Field("site") String site);
}

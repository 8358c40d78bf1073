/*
 * Fetches details for one match, chosen by timing, market option and game id, from the API domain
 * under the /api/ path. The three values are stored at construction and passed in that order to
 * HttpPostService.matchDetail.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class MatchDetailApi extends BaseApiString {


    private boolean all = false;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    private String timing;
    private String market_option;
    /**
     * A primitive int, so a game id is always sent and there is no null case.
     */
    private int game_id;

    public MatchDetailApi(String method, String timing, String market_option, int game_id, HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
        this.timing = timing;
        this.market_option = market_option;
        this.game_id = game_id;
        // NotificationsApi and PlaceBetApi_V4 use the same domain plus "/", but this class adds
        // "/api/", so its service paths resolve under that prefix.
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/api/");
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The order is timing, then market_option, then game_id, the same as the constructor
        // order.
        return service.matchDetail(timing, market_option, game_id);
    }
}

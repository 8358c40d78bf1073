package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for RetrofitUrlManager (the library is not served by any registry): only what this app calls.
 * A request carrying the header "Domain-Name: name" is sent to the URL registered under that name: its
 * scheme, host, port and (if any) path are put in front of the request's own path, and the header is dropped.
 * Requests without the header, or with a name never registered, go out unchanged.
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    private final Interceptor mInterceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    //给OkHttpClient加上改写地址的拦截器
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    //登记一个域名,domainUrl须是完整的http(s)地址
    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.get(domainUrl);
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(domainName, url);
        }
    }

    //登记过的地址,没有时为null
    public HttpUrl fetchDomain(String domainName) {
        synchronized (mDomainNameHub) {
            return mDomainNameHub.get(domainName);
        }
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domainUrl = fetchDomain(domainName);
        if (domainUrl == null) {
            return newRequest.build();
        }
        HttpUrl.Builder newUrl = request.url().newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port());
        List<String> basePath = domainUrl.encodedPathSegments();
        //域名带路径时放在请求路径之前
        if (!(basePath.size() == 1 && basePath.get(0).isEmpty())) {
            newUrl.encodedPath("/");
            for (String segment : basePath) {
                if (!segment.isEmpty()) {
                    newUrl.addEncodedPathSegment(segment);
                }
            }
            for (String segment : request.url().encodedPathSegments()) {
                newUrl.addEncodedPathSegment(segment);
            }
        }
        return newRequest.url(newUrl.build()).build();
    }
}

package standin.server;

import android.content.Context;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.utils.DomainHostConfigUtil;
import com.example.basecomponent.utils.GTUtils.GTConstants;
import com.gardania.client.website.mvp.model.api.ApiTool;

/**
 * The setting that points the app at the stand-in for the site's server: the system property
 * {@value #PROPERTY} holds its base URL. The start and the test base read it and fill the app's
 * host fields and domain preferences the way the app's own answers do (the domain config for the
 * rst and event hosts, the e-sports token answer for the api and api_v4 domains). No host in the
 * app's code is edited.
 */
public final class SiteSetting {

    public static final String PROPERTY = "site.url";

    private SiteSetting() {
    }

    /** Does nothing when the property is not set. */
    public static void apply(Context context) {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) {
            return;
        }
        String[] hosts = {url};
        DomainHostConfigUtil.saveCacheDomains(context, "{\"rst\":[\"" + url + "\"],\"evt\":[\"" + url + "\"]}");
        DomainHostConfigUtil.saveConfigTime(context, String.valueOf(System.currentTimeMillis()));
        DomainHostConfigUtil.updateRstHost(context);
        UrlMacroTool.rstResverList = hosts;
        UrlMacroTool.evtResverList = hosts;
        UrlMacroTool.APP_CASHIER_URL = url + "/";
        UrlMacroTool.GC_LAUNCH_URL = url + "/page/launch";
        UrlMacroTool.UPLOAD_IMAGE_URL = url;
        UrlMacroTool.GLOBAL_TEST_URL = url;
        UrlMacroTool.APP_GLOBAL_FILE_URL = url;
        UrlMacroTool.APP_PROMOTION_URL = url;
        GTConstants.ADDRESS_DEFAULT_BASE = url + "/gt/register";
        BaseUrl.saveApiDomains(context, hosts);
        BaseUrl.saveApiDomain(context, url);
        BaseUrl.saveApiV4Domains(context, hosts);
        BaseUrl.saveApiV4Domain(context, url);
        ApiTool.updateDomainUrl();
    }
}

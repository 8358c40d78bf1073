package standin.server;

import android.content.Context;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.utils.GTUtils.GTConstants;
import com.gardania.client.website.mvp.model.api.ApiTool;

/**
 * The setting that points the app at the stand-in for the site's server: the system property
 * {@value #PROPERTY} holds its base URL. The start and the test base read it and point every host
 * field of the app at it (the lines, cashier, static, log and domain-config hosts), and fill the
 * api and api_v4 domain preferences the way the e-sports token answer does. The domain config
 * itself the app fetches from the stand-in. No host in the app's code is edited.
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
        String[] cashierHosts = {url + "/"};
        UrlMacroTool.APP_RST_URL = url;
        UrlMacroTool.rstMainList = hosts;
        UrlMacroTool.rstResverList = hosts;
        UrlMacroTool.rstGlobalList = hosts;
        UrlMacroTool.APP_EVENT_URL = url;
        UrlMacroTool.evtMainList = hosts;
        UrlMacroTool.evtResverList = hosts;
        UrlMacroTool.evtGlobalList = hosts;
        UrlMacroTool.APP_CASHIER_URL = url + "/";
        UrlMacroTool.cashierMainList = cashierHosts;
        UrlMacroTool.cashierResverList = cashierHosts;
        UrlMacroTool.cashierGlobalList = cashierHosts;
        UrlMacroTool.staticList = hosts;
        UrlMacroTool.APP_LOG_URL = url;
        UrlMacroTool.APP_LOG_MIDDLE_URL = url;
        UrlMacroTool.APP_DOMAIN_CONFIG_URL = url;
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

/*
 * Keeps API host selection in preferences through PrefUtils for two host families, plain and V4,
 * each with a full candidate list, a "valid" list and a current host. The getters fill an unset
 * current host from the first valid entry, or else the first candidate, and persist that pick so
 * later reads return it directly. switchApiHost advances both current hosts to the next index of
 * their valid lists, pairing hosts by position. The mutable static strings are app-wide values set
 * elsewhere.
 */
package com.example.basecomponent;

import android.content.Context;

import com.example.basecomponent.utils.PrefUtils;

public final class BaseUrl {

    public static String URL_VIP = "";
    public static String BASE_USER_AGENT = "apphttp";
    public static String APP_VERSION_GRADE = "";
    public static String APP_UUID = "";
    public static String URL_YOUHUI = "";
    public static String LOOT_BOX_BANNER_URL = "";

    /**
     * A current host that is already stored is never replaced here, even when it is absent from
     * the new list; only a first save seeds it with domains[0]. The list is written with "," as
     * separator, the same one getApiDomains reads it back with.
     */
    public static void saveApiDomains(Context context, String[] domains) {
        String currentDomain = PrefUtils.getInstance(context).getString(Constant.SP_KEY_API_CURRENT_DOMAIN);
        if (domains != null && domains.length > 0 && currentDomain == null) {
            saveApiDomain(context, domains[0]);
        }
        PrefUtils.getInstance(context).putStringArray(Constant.SP_KEY_API_DOMAINS, domains, ",");
    }

    public static String[] getApiDomains(Context context) {
        return PrefUtils.getInstance(context).getStringArray(Constant.SP_KEY_API_DOMAINS, ",");
    }

    public static void saveApiDomain(Context context, String domain) {
        PrefUtils.getInstance(context).put(Constant.SP_KEY_API_CURRENT_DOMAIN, domain);
    }

    /**
     * Resolves lazily. Example: nothing stored, valid = [a, b], candidates = [c] gives a, which is
     * saved. With both lists missing or empty it returns null and saves nothing.
     */
    public static String getApiDomain(Context context) {
        String currentDomain = PrefUtils.getInstance(context).getString(Constant.SP_KEY_API_CURRENT_DOMAIN);


        if(currentDomain == null){

            String[] domains = getApiDomains(context);
            String[] validDomains = getValidApiDomains(context);
            if(validDomains != null && validDomains.length > 0){
                currentDomain = validDomains[0];
                saveApiDomain(context,currentDomain);
            }else if(domains != null && domains.length > 0){
                currentDomain = domains[0];
                saveApiDomain(context,currentDomain);
            }
        }

        return currentDomain;
    }

    /**
     * Same rule as saveApiDomains, applied to the V4 keys.
     */
    public static void saveApiV4Domains(Context context, String[] domains) {
        String currentDomain = PrefUtils.getInstance(context).getString(Constant.SP_KEY_API_V4_CURRENT_DOMAIN);
        if (domains != null && domains.length > 0 && currentDomain == null) {
            saveApiV4Domain(context, domains[0]);
        }
        PrefUtils.getInstance(context).putStringArray(Constant.SP_KEY_API_V4_DOMAINS, domains, ",");
    }

    public static String[] getApiV4Domains(Context context) {
        return PrefUtils.getInstance(context).getStringArray(Constant.SP_KEY_API_V4_DOMAINS, ",");
    }

    public static void saveApiV4Domain(Context context, String domain) {
        PrefUtils.getInstance(context).put(Constant.SP_KEY_API_V4_CURRENT_DOMAIN, domain);
    }

    /**
     * Same fallback order as getApiDomain: first valid V4 host, then first V4 candidate, persisted
     * once chosen.
     */
    public static String getApiV4Domain(Context context) {
        String currentDomain = PrefUtils.getInstance(context).getString(Constant.SP_KEY_API_V4_CURRENT_DOMAIN);
        if (currentDomain == null) {

            String[] domains = getApiV4Domains(context);
            String[] validDomains = getValidApiV4Domains(context);
            if(validDomains != null && validDomains.length > 0){
                currentDomain = validDomains[0];
                saveApiV4Domain(context,currentDomain);
            }else if(domains != null && domains.length > 0){
                currentDomain = domains[0];
                saveApiV4Domain(context,currentDomain);
            }
        }
        return currentDomain;
    }

    /**
     * The valid lists are the only ones switchApiHost rotates through; the full lists serve only
     * as a fallback in the getters.
     */
    public static void saveValidApiDomains(Context context, String[] domains) {
        PrefUtils.getInstance(context).putStringArray(Constant.SP_KEY_API_VALID_DOMAINS, domains, ",");
    }

    public static String[] getValidApiDomains(Context context) {
        return PrefUtils.getInstance(context).getStringArray(Constant.SP_KEY_API_VALID_DOMAINS, ",");
    }

    public static void saveValidApiV4Domains(Context context, String[] domains) {
        PrefUtils.getInstance(context).putStringArray(Constant.SP_KEY_API_V4_VALID_DOMAINS, domains, ",");
    }

    public static String[] getValidApiV4Domains(Context context) {
        return PrefUtils.getInstance(context).getStringArray(Constant.SP_KEY_API_V4_VALID_DOMAINS, ",");
    }

    /**
     * Does nothing unless both valid lists are non-empty and of equal length, because index i
     * selects a plain host and the V4 host at the same position.
     */
    public static void switchApiHost(Context context){
        String[] vailedApiDomains = BaseUrl.getValidApiDomains(context);
        String[] vailedApiV4Domains = BaseUrl.getValidApiV4Domains(context);
        if(vailedApiDomains != null && vailedApiDomains.length > 0 && vailedApiV4Domains != null && vailedApiV4Domains.length > 0 && vailedApiDomains.length == vailedApiV4Domains.length){
            // This call may itself pick and save valid[0] when no host is stored yet.
            String apiHost = BaseUrl.getApiDomain(context);
            //循环
            if(apiHost != null){
                int i = 0;
                for(;i < vailedApiDomains.length;i++){
                    if(apiHost.equals(vailedApiDomains[i])){
                        break;
                    }
                }

                //未找到时按第一个处理
                if(i >= vailedApiDomains.length){
                    i = 0;
                }

                // Wraps around. Example: valid = [a, b, c] with current b goes 1 to 2 and saves c;
                // with current c it goes back to 0 and saves a.
                if(i == vailedApiDomains.length - 1){
                    i = 0;
                }else{
                    i++;
                }

                BaseUrl.saveApiDomain(context, vailedApiDomains[i]);
                BaseUrl.saveApiV4Domain(context, vailedApiV4Domains[i]);

            }else{
                // With no current host, both families take their first valid entry.
                BaseUrl.saveApiDomain(context, vailedApiDomains[0]);
                BaseUrl.saveApiV4Domain(context, vailedApiV4Domains[0]);
            }

        }
    }
}

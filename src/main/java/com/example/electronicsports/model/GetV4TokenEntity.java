/*
 * Holds a JSON response that Gson fills by matching field names to keys: a top-level message, code
 * and data. The data block carries a status, a token string, an api_url block of endpoint lists
 * and an esport block of launch settings. Most field names are snake_case so they match their keys
 * directly. The one exception is api_v4, which is mapped by annotation. Reads go getData(), then
 * getEsport() or getApi_url(), each of which may be null when its key is missing.
 */
package com.example.electronicsports.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetV4TokenEntity {

    /**
     * Non-static inner class, so building one with new needs an enclosing GetV4TokenEntity
     * instance, unlike the static DataBean.
     */
    public class ESportTokenModel {
        private String app_android_download_url;
        private String app_icon_url;
        private String app_ios_download_url;
        private String app_sub_title;
        private String app_title;
        /**
         * Whole-number steps kept as a list; the getter hands back this same list, so changes made
         * by callers show up here.
         */
        private List<Integer> bet_increment;
        /**
         * Primitive int, so a missing key leaves 0 and not null; check for 0 before treating it as
         * a limit.
         */
        private int combo_max_num_event;
        private String currency_code;
        private String currency_symbol;
        private String default_lang;
        /**
         * Primitive boolean that reads false when absent; its getter uses the is prefix.
         */
        private boolean in_k;
        private String ip_address;
        /**
         * Alongside default_lang, but nothing here checks that the default appears in this list.
         */
        private List<String> lang_selection;
        private String launch_id;
        /**
         * Amounts arrive as strings, both here and in min_bet_amount, so callers must parse them
         * before doing arithmetic.
         */
        private String max_combo_payout;
        private String member_code;
        private String min_bet_amount;
        private int mixed_combo_max_num_event;
        private List<String> odds_selection;
        private String partner_logo;
        private String partner_official_name;
        private String theme;
        /**
         * Separate from DataBean.esportToken; nothing in this class keeps the two in step.
         */
        private String token;

        public boolean isIn_k() {
            return in_k;
        }

        public void setIn_k(boolean in_k) {
            this.in_k = in_k;
        }

        public String getPartner_logo() {
            return partner_logo;
        }

        public void setPartner_logo(String partner_logo) {
            this.partner_logo = partner_logo;
        }

        public List<String> getOdds_selection() {
            return odds_selection;
        }

        public void setOdds_selection(List<String> odds_selection) {
            this.odds_selection = odds_selection;
        }

        public String getMember_code() {
            return member_code;
        }

        public void setMember_code(String member_code) {
            this.member_code = member_code;
        }

        public String getLaunch_id() {
            return launch_id;
        }

        public void setLaunch_id(String launch_id) {
            this.launch_id = launch_id;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public void setCurrency_symbol(String currency_symbol) {
            this.currency_symbol = currency_symbol;
        }

        public List<Integer> getBet_increment() {
            return bet_increment;
        }

        public void setBet_increment(List<Integer> bet_increment) {
            this.bet_increment = bet_increment;
        }

        public String getApp_title() {
            return app_title;
        }

        public void setApp_title(String app_title) {
            this.app_title = app_title;
        }

        public String getApp_icon_url() {
            return app_icon_url;
        }

        public void setApp_icon_url(String app_icon_url) {
            this.app_icon_url = app_icon_url;
        }

        public String getIp_address() {
            return ip_address;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public String getPartner_official_name() {
            return partner_official_name;
        }

        public void setPartner_official_name(String partner_official_name) {
            this.partner_official_name = partner_official_name;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<String> getLang_selection() {
            return lang_selection;
        }

        public void setLang_selection(List<String> lang_selection) {
            this.lang_selection = lang_selection;
        }

        public String getDefault_lang() {
            return default_lang;
        }

        public void setDefault_lang(String default_lang) {
            this.default_lang = default_lang;
        }

        public String getApp_ios_download_url() {
            return app_ios_download_url;
        }

        public void setApp_ios_download_url(String app_ios_download_url) {
            this.app_ios_download_url = app_ios_download_url;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getMax_combo_payout() {
            return max_combo_payout;
        }

        public void setMax_combo_payout(String max_combo_payout) {
            this.max_combo_payout = max_combo_payout;
        }

        public String getMin_bet_amount() {
            return min_bet_amount;
        }

        public void setMin_bet_amount(String min_bet_amount) {
            this.min_bet_amount = min_bet_amount;
        }

        public String getApp_sub_title() {
            return app_sub_title;
        }

        public void setApp_sub_title(String app_sub_title) {
            this.app_sub_title = app_sub_title;
        }

        public int getCombo_max_num_event() {
            return combo_max_num_event;
        }

        public void setCombo_max_num_event(int combo_max_num_event) {
            this.combo_max_num_event = combo_max_num_event;
        }

        public String getApp_android_download_url() {
            return app_android_download_url;
        }

        public void setApp_android_download_url(String app_android_download_url) {
            this.app_android_download_url = app_android_download_url;
        }

        public int getMixed_combo_max_num_event() {
            return mixed_combo_max_num_event;
        }

        public void setMixed_combo_max_num_event(int mixed_combo_max_num_event) {
            this.mixed_combo_max_num_event = mixed_combo_max_num_event;
        }
    }

    /**
     * Also an inner class that needs an outer instance; it groups endpoint lists and a few URL
     * strings.
     */
    public class ESportApiUrl {
        /**
         * The key has a hyphen, which a Java identifier cannot contain, so the annotation binds it
         * to api_v4.
         */
        @SerializedName("api-v4")
        private List<String> api_v4 = new ArrayList<>();
        private List<String> api = new ArrayList<>();
        private String gc = "";
        private String lootbox_banner_url = "";

        public String getLootbox_banner_url() {
            return lootbox_banner_url;
        }

        public void setLootbox_banner_url(String lootbox_banner_url) {
            this.lootbox_banner_url = lootbox_banner_url;
        }

        public List<String> getApi_v4() {
            return api_v4;
        }

        public void setApi_v4(List<String> api_v4) {
            this.api_v4 = api_v4;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made by callers alter this
         * object.
         */
        public List<String> getApi() {
            return api;
        }

        public void setApi(List<String> api) {
            this.api = api;
        }

        public String getGc() {
            return gc;
        }

        public void setGc(String gc) {
            this.gc = gc;
        }
    }

    /**
     * Static nested class, so it can be built without a GetV4TokenEntity; it links the endpoint
     * block, the esport block and a token.
     */
    public static class DataBean {
        private ESportApiUrl api_url;
        private ESportTokenModel esport;
        private String esportToken;
        /**
         * Its own int status, apart from the top-level code; both read 0 when their key is absent.
         */
        private int status;

        public ESportApiUrl getApi_url() {
            return api_url;
        }

        public void setApi_url(ESportApiUrl api_url) {
            this.api_url = api_url;
        }

        public ESportTokenModel getEsport() {
            return esport;
        }

        public void setEsport(ESportTokenModel esport) {
            this.esport = esport;
        }

        public String getEsportToken() {
            return esportToken;
        }

        public void setEsportToken(String esportToken) {
            this.esportToken = esportToken;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    private String message;
    /**
     * Primitive int, so an absent code is indistinguishable from a real 0.
     */
    private int code;
    /**
     * Null when the response has no data key, so check it before calling getEsport or getApi_url.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}

// Stand-in for the site's server (the real one can't be had): the member, wallet, record, message,
// shop and site paths of the main app's Retrofit services and of the module's HttpPostService,
// answered in the {code, message, msg, data} envelope both parse (BaseResponse, BaseResultEntity).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import standin.server.SiteServer.Reply;
import standin.server.SiteServer.Request;
import standin.server.SiteState.Address;
import standin.server.SiteState.Card;
import standin.server.SiteState.Code;
import standin.server.SiteState.Mail;
import standin.server.SiteState.Member;
import standin.server.SiteState.Rec;

final class SiteRoutes {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * A 1x1 transparent PNG for every image path.
     */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final SiteState state;

    private SiteRoutes(SiteState state) {
        this.state = state;
    }

    static void register(SiteServer server) {
        SiteRoutes r = new SiteRoutes(server.state);
        // member and session
        server.on("POST", "member/login", r::login);
        server.on("GET", "session/member/logout", r::logout);
        server.on("GET", "member/checkLoginStatus", r::checkLoginStatus);
        server.on("POST", "member", r::register);
        server.on("GET", "member/getRegVVerficationCode", r::regVerifyPhone);
        server.on("GET", "member/getForgetPasswordCode", r::forgetPasswordCode);
        server.on("GET", "member/updatePasswordByCode", r::updatePasswordByCode);
        server.on("GET", "member/forget/password/email", r::forgetPasswordBy);
        server.on("GET", "member/forget/password/phone", r::forgetPasswordBy);
        server.on("GET", "member/verificationCode", r::imageCode);
        server.on("GET", "member/ping", r::ping);
        server.on("GET", "session/member", r::memberDetails);
        server.on("POST", "session/member/password", r::changePassword);
        server.on("POST", "session/member/updateMemberInfo", r::updateMemberInfo);
        server.on("GET", "session/member/getTelephoneVerficationCode", r::telephoneCode);
        server.on("POST", "session/member/modifyMemberInfo", r::modifyMemberInfo);
        server.on("GET", "session/vip/getMemberInfo", r::vipInfo);
        server.on("GET", "session/message/accountMessage/sendVerificationCode", r::sendPhoneCode);
        server.on("POST", "session/message/accountMessage/checkSendVerificationCode", r::checkPhoneCode);
        server.on("POST", "session/message/accountMessage/createEmailValidCode", r::sendEmailCode);
        server.on("POST", "session/message/accountMessage/submitEmailVaildate", r::checkEmailCode);
        server.on("GET", "esports/token", r::esportToken);
        // wallets
        server.on("GET", "session/balance/{type}", r::balance);
        server.on("POST", "session/balance/deposit/{platType}/{money}/PHONE", req -> r.transfer(req, true));
        server.on("POST", "session/balance/withdrawals/{platType}/{money}/PHONE", req -> r.transfer(req, false));
        server.on("POST", "session/balance/withdrawals", r::withdrawals);
        server.on("POST", "session/balance/getMemberDepositTotal", r::depositTotal);
        server.on("POST", "session/lhb/transfer", r::lhbTransfer);
        server.on("GET", "session/record/withdrawalLowerAndLimit", r::withdrawalLimits);
        server.on("GET", "session/record/memberChildren", r::memberChildren);
        server.on("GET", "session/record/{kind}", r::records);
        server.on("GET", "session/getVerifyingFeedbackCount", r::feedbackCount);
        server.on("POST", "session/feedback/reminder", r::reminder);
        server.on("POST", "upload", r::upload);
        server.on("POST", "session/helpbonus/member/help-bonus", r::helpBonus);
        server.on("POST", "session/esport/loginBonus", r::loginBonus);
        // cards
        server.on("GET", "session/bankcard/use", r::cards);
        server.on("GET", "session/bankcard/{id}/noCardNum", r::dropCard);
        server.on("GET", "session/bank", r::banks);
        server.on("GET", "session/bank/getDigitalCurrency", r::banks);
        server.on("GET", "session/bankcard/getBindCardCode", r::bindCardCode);
        server.on("POST", "session/bankcard", r::addCard);
        server.on("POST", "session/bankcard/digitalCurrency", r::addDigitalWallet);
        // messages
        server.on("POST", "session/message/accountMessage/inbox", req -> r.mails(req, true));
        server.on("POST", "session/message/accountMessage/outbox", req -> r.mails(req, false));
        server.on("POST", "session/message/accountMessage/write", r::writeMail);
        server.on("POST", "session/message/accountMessage/read", r::readMail);
        server.on("POST", "session/message/accountMessage/getNewMessageCount", r::unreadCount);
        // shop
        server.on("POST", "rest/api/shop/category/top-multi-alias", req -> r.shopCategories(req, true));
        server.on("POST", "rest/api/shop/category/main-multi-alias", req -> r.shopCategories(req, false));
        server.on("GET", "rest/api/shop/item/get", r::shopItem);
        server.on("POST", "session/shop/exchange", r::shopExchange);
        server.on("GET", "session/address/getAll", r::addresses);
        server.on("GET", "session/address/get", r::address);
        server.on("POST", "session/address/add", req -> r.saveAddress(req, false));
        server.on("POST", "session/address/update", req -> r.saveAddress(req, true));
        server.on("POST", "session/address/setAddressMain", r::setMainAddress);
        server.on("POST", "session/address/delete", r::deleteAddress);
        // site lists and links
        server.on("GET", "notice/init", r::notices);
        server.on("GET", "rest/api/indexSilderJson", req -> ok(r.object("pics", r.list("banners"))));
        server.on("GET", "rest/api/platforms", req -> ok(r.list("platforms")));
        server.on("GET", "rest/api/platforms/{code}", r::platformOpen);
        server.on("GET", "rest/api/games", r::games);
        server.on("GET", "rest/update/check", r::checkUpdate);
        server.on("GET", "rest/api/hotPromotions", req -> ok(GSON.toJson(r.object("items", r.list("promotions")))));
        server.on("GET", "rest/api/otherSetting", req -> ok(GSON.toJson(r.state.data.get("otherSettings"))));
        server.on("GET", "rest/api/csInfo", r::csInfo);
        server.on("GET", "rest/api/getIndexH5Popup", req -> ok(r.state.site.get("indexPopup").getAsString()));
        server.on("GET", "rest/api/promotionPage", req -> ok(r.state.site.get("promotionPage")));
        server.on("GET", "session/dota2Box/openState", r::dota2BoxOpenState);
        server.on("POST", "esportIndex", r::esportIndex);
        server.on("POST", "sportIndex", r::sportIndex);
        server.on("GET", "queryActiveSEC", req -> ok(new JsonArray()));
        server.on("GET", "activity/join", r::joinEvent);
        // route probes, domain config, captcha pre-check
        server.on("GET", "", req -> Reply.text(r.state.site.get("testLine").getAsString()));
        server.on("GET", "resource/domain.json", r::domainConfig);
        server.on("GET", "gt/register", r::captchaPreCheck);
        server.on("POST", "log/upload", r::uploadLog);
        server.on("GET", "lang/zh.json", req -> Reply.json(200, GSON.toJson(r.state.data.get("translations"))));
        // pages the app opens in a web view or browser
        server.on("GET", "app/deposit/index", r::cashierPage);
        server.on("POST", "app/deposit/submit", r::cashierSubmit);
        server.on("GET", "ptweb/{game}", req -> page("游戏：" + req.var("game")));
        server.on("GET", "lhSport", req -> page("体育"));
        server.on("GET", "rest/api/promotionList", req -> page("优惠活动"));
        server.on("GET", "wap/vip/vip_new.html", req -> page("VIP"));
        server.on("GET", "wap/proxy/proxy_index.html", req -> page("代理加盟"));
        server.on("GET", "wap/personal/gift_package.html", req -> page("仓库"));
        server.on("GET", "page/{name}", req -> page(req.var("name")));
        server.on("GET", "game/play", req -> page("游戏：" + req.param("platform")));
        server.on("GET", "download/{file}", req -> new Reply(200, "application/vnd.android.package-archive", new byte[0]));
        server.on("GET", "static/**", req -> new Reply(200, "image/png", PIXEL));
        server.on("GET", "resource/esport/**", req -> new Reply(200, "image/png", PIXEL));
    }

    // ---- envelopes ----

    static Reply ok(Object data) {
        JsonObject body = envelope(0, "成功");
        body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return Reply.json(200, GSON.toJson(body));
    }

    static Reply fail(int code, String message) {
        JsonObject body = envelope(code, message);
        body.add("data", JsonNull.INSTANCE);
        return Reply.json(200, GSON.toJson(body));
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("msg", message);
        return body;
    }

    private static Reply page(String title) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>");
    }

    private Member member(Request req) {
        return state.session(req.param("token"));
    }

    private JsonArray list(String name) {
        return state.data.getAsJsonArray(name);
    }

    private JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    // ---- member and session ----

    private Reply login(Request req) {
        Member m = state.login(req.param("loginName").trim(), req.param("password").trim());
        return ok(loginInfo(m));
    }

    private JsonObject loginInfo(Member m) {
        JsonObject info = new JsonObject();
        info.addProperty("token", m.token);
        info.addProperty("loginName", m.loginName);
        info.addProperty("memberName", m.loginName);
        info.addProperty("password", m.password);
        info.add("vip", state.vip(m.vipLevel));
        info.addProperty("balance", m.balance);
        info.addProperty("virtualBalance", m.lhb);
        info.addProperty("domain", state.base);
        info.addProperty("cashierDomain", state.base);
        info.addProperty("userDomain", state.base);
        info.addProperty("cdn", state.base);
        info.addProperty("backend", state.base);
        info.addProperty("wechat", "");
        info.addProperty("sportUrl", state.base + "/lhSport");
        info.addProperty("sportToken", state.issueEsportToken(m));
        return info;
    }

    private Reply logout(Request req) {
        member(req);
        state.logout(req.param("token"));
        return ok(new JsonArray());
    }

    /**
     * The line check: 403 with the caller's address when the site refuses it.
     */
    private Reply ping(Request req) {
        if (state.deniedAddresses.contains(req.remote)) {
            return Reply.json(403, "{\"code\":403,\"message\":\"您的IP " + req.remote + " 所在地区限制访问\"}");
        }
        return ok(null);
    }

    private Reply checkLoginStatus(Request req) {
        member(req);
        return ok(null);
    }

    private Reply register(Request req) {
        JsonObject body = req.json == null ? new JsonObject() : req.json.getAsJsonObject();
        String telephone = string(body, "telephone");
        String ticket = string(body, "token");
        state.useCode(ticket, string(body, "validCode"), "register", null, telephone);
        Member m = state.register(string(body, "loginName").trim(), string(body, "password"),
                string(body, "mailbox"), telephone, string(body, "agentCode"), string(body, "regFrom"));
        m.birthday = string(body, "birthday");
        m.qqnumber = string(body, "qqnumber");
        return ok(null);
    }

    private Reply regVerifyPhone(Request req) {
        String phone = req.param("phone").trim();
        if (phone.isEmpty()) {
            throw SiteState.refuse("请输入手机号码");
        }
        if (state.findByPhone(phone) != null) {
            throw SiteState.refuse("该手机号已被注册");
        }
        // The ticket goes back in the registration as its token.
        return ok(state.issueCode("register", null, phone).id);
    }

    private Reply forgetPasswordCode(Request req) {
        Member m = state.findByName(req.param("loginName").trim());
        if (m == null) {
            throw SiteState.refuse("账号不存在");
        }
        String phone = req.param("phone").trim();
        String email = req.param("email").trim();
        String target;
        if (!phone.isEmpty()) {
            if (!phone.equals(m.telephone)) {
                throw SiteState.refuse("手机号与账号不符");
            }
            target = phone;
        } else if (!email.isEmpty()) {
            if (!email.equalsIgnoreCase(m.mailbox)) {
                throw SiteState.refuse("邮箱与账号不符");
            }
            target = email;
        } else {
            throw SiteState.refuse("请输入手机号或邮箱");
        }
        Code code = state.issueCode("forget", m, target);
        JsonObject data = new JsonObject();
        data.addProperty("codeId", code.id);
        data.addProperty("nextTime", "60");
        return ok(data);
    }

    private Reply updatePasswordByCode(Request req) {
        Member m = state.findByName(req.param("loginName").trim());
        if (m == null) {
            throw SiteState.refuse("账号不存在");
        }
        state.useCode(req.param("codeId"), req.param("code"), "forget", m, null);
        setPassword(m, req.param("password"), req.param("plainPassword"));
        return ok(null);
    }

    /**
     * Resets by a code sent to the mail box or phone; finds the member by either, or by name.
     */
    private Reply forgetPasswordBy(Request req) {
        Member m = state.findByName(req.param("loginName").trim());
        if (m == null) {
            m = state.findByPhone(req.param("phone").trim());
        }
        if (m == null) {
            String mail = req.param("mail").trim();
            for (Member candidate : state.members.values()) {
                if (!mail.isEmpty() && mail.equalsIgnoreCase(candidate.mailbox)) {
                    m = candidate;
                }
            }
        }
        if (m == null) {
            throw SiteState.refuse("账号不存在");
        }
        state.useLatestCode(req.param("validCode"), "forget", m);
        if (!req.param("password").isEmpty()) {
            setPassword(m, req.param("password"), req.param("plainPassword"));
        }
        return ok(null);
    }

    /**
     * password is the MD5 (upper case) the app sends, plain the confirmation as typed.
     */
    private void setPassword(Member m, String password, String plain) {
        if (password.isEmpty()) {
            throw SiteState.refuse("请输入新密码");
        }
        if (!plain.isEmpty() && !SiteState.md5Upper(plain).equalsIgnoreCase(password)) {
            throw SiteState.refuse("两次输入的密码不一致");
        }
        m.password = password.toUpperCase();
    }

    private Reply imageCode(Request req) {
        String value = String.valueOf(1000 + new Random().nextInt(9000));
        Code code = state.issueCode("image", null, "");
        code.value = value;
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(value, 12, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", code.id);
        data.addProperty("img", Base64.getEncoder().encodeToString(out.toByteArray()));
        return ok(data);
    }

    private Reply memberDetails(Request req) {
        Member m = member(req);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", m.id);
        profile.addProperty("loginName", m.loginName);
        profile.addProperty("telephone", m.telephone);
        profile.addProperty("mailbox", m.mailbox);
        profile.addProperty("lastName", m.lastName());
        profile.addProperty("firstName", m.firstName());
        profile.addProperty("birthday", m.birthday);
        profile.addProperty("fMTBirthday", m.birthday);
        profile.addProperty("qqnumber", m.qqnumber);
        profile.addProperty("regTime", m.regTime);
        profile.addProperty("fMTRegTime", m.regTime);
        profile.addProperty("mailValidate", m.mailValidate);
        profile.addProperty("phoneValidate", m.phoneValidate);
        profile.addProperty("vipLevel", m.vipLevel);
        profile.add("vip", state.vip(m.vipLevel));
        profile.addProperty("balance", m.balance);
        profile.addProperty("totalDeposit", m.depositTotal.toPlainString());
        profile.addProperty("agentCode", m.agentCode);
        profile.addProperty("selfInvitecode", m.loginName);
        profile.addProperty("regFrom", m.regFrom);
        profile.addProperty("memberStatus", 1);
        profile.addProperty("token", req.param("token"));
        return ok(profile);
    }

    private Reply changePassword(Request req) {
        Member m = member(req);
        if (!m.password.equalsIgnoreCase(req.param("oldPassword"))) {
            throw SiteState.refuse("原密码错误");
        }
        setPassword(m, req.param("password"), req.param("plainPassword"));
        return ok(null);
    }

    private Reply updateMemberInfo(Request req) {
        Member m = member(req);
        if (!req.param("birthday").isEmpty()) {
            m.birthday = req.param("birthday");
        }
        if (!req.param("qqnumber").isEmpty()) {
            m.qqnumber = req.param("qqnumber");
        }
        if (!req.param("realName").isEmpty()) {
            m.realName = req.param("realName");
        }
        return ok(null);
    }

    private Reply telephoneCode(Request req) {
        Member m = member(req);
        String telephone = req.param("telephone").trim();
        if (telephone.isEmpty()) {
            throw SiteState.refuse("请输入您的手机号码");
        }
        Member holder = state.findByPhone(telephone);
        if (holder != null && holder != m) {
            throw SiteState.refuse("该手机号已被绑定");
        }
        JsonObject data = new JsonObject();
        data.addProperty("codeId", state.issueCode("modify", m, telephone).id);
        return ok(data);
    }

    private Reply modifyMemberInfo(Request req) {
        Member m = member(req);
        String telephone = req.param("telephone").trim();
        state.useCode(req.param("validCodeKey"), req.param("validCode"), "modify", m, telephone);
        if (!req.param("realName").isEmpty()) {
            m.realName = req.param("realName").trim();
        }
        if (!req.param("birthday").isEmpty()) {
            m.birthday = req.param("birthday");
        }
        m.telephone = telephone;
        m.phoneValidate = 2;
        return ok(null);
    }

    private Reply vipInfo(Request req) {
        return ok(state.vip(member(req).vipLevel));
    }

    private Reply sendPhoneCode(Request req) {
        Member m = member(req);
        if (m.telephone.isEmpty()) {
            throw SiteState.refuse("您还未绑定手机号");
        }
        state.issueCode("phone", m, m.telephone);
        return ok(null);
    }

    private Reply checkPhoneCode(Request req) {
        Member m = member(req);
        state.useLatestCode(req.param("smsCode"), "phone", m);
        m.phoneValidate = 2;
        return ok(null);
    }

    private Reply sendEmailCode(Request req) {
        Member m = member(req);
        if (m.mailbox.isEmpty()) {
            throw SiteState.refuse("您还未绑定邮箱");
        }
        state.issueCode("email", m, m.mailbox);
        return ok("验证码已发送至邮箱 " + m.mailbox);
    }

    private Reply checkEmailCode(Request req) {
        Member m = member(req);
        state.useLatestCode(req.param("emailCode"), "email", m);
        m.mailValidate = 2;
        return ok("邮箱验证成功");
    }

    /**
     * Exchanges the login token for an e-sports token; every e-sports host is this server.
     * Answered bare (GetV4TokenEntity), with api_url present even when refused.
     */
    private Reply esportToken(Request req) {
        Member m = state.tokens.get(req.param("token"));
        JsonObject apiUrl = new JsonObject();
        JsonArray api = new JsonArray();
        JsonArray apiV4 = new JsonArray();
        JsonObject data = new JsonObject();
        JsonObject body = new JsonObject();
        if (m == null) {
            apiUrl.add("api", api);
            apiUrl.add("api-v4", apiV4);
            apiUrl.addProperty("gc", "");
            apiUrl.addProperty("lootbox_banner_url", "");
            data.addProperty("status", 1);
            data.add("api_url", apiUrl);
            body.addProperty("code", SiteState.SESSION_OUT);
            body.addProperty("message", "登录超时，请重新登录");
            body.add("data", data);
            return Reply.json(200, GSON.toJson(body));
        }
        api.add(state.base);
        apiV4.add(state.base);
        apiUrl.add("api", api);
        apiUrl.add("api-v4", apiV4);
        apiUrl.addProperty("gc", state.base + "/page/gc");
        apiUrl.addProperty("lootbox_banner_url", state.base + "/static/lootbox.png");
        JsonObject esport = state.data.getAsJsonObject("esport");
        JsonObject settings = new JsonObject();
        settings.add("bet_increment", esport.get("betIncrement"));
        settings.addProperty("token", state.issueEsportToken(m));
        settings.addProperty("launch_id", req.param("launch_id"));
        settings.addProperty("member_code", m.loginName);
        settings.addProperty("currency_code", esport.get("currency").getAsString());
        settings.addProperty("currency_symbol", "¥");
        settings.addProperty("default_lang", "zh");
        settings.addProperty("min_bet_amount", "10");
        settings.addProperty("combo_max_num_event", 10);
        settings.addProperty("mixed_combo_max_num_event", 10);
        settings.addProperty("partner_official_name", state.site.get("name").getAsString());
        data.addProperty("status", 0);
        data.addProperty("esportToken", m.esportToken);
        data.add("api_url", apiUrl);
        data.add("esport", settings);
        body.addProperty("code", 0);
        body.addProperty("message", "成功");
        body.add("data", data);
        return Reply.json(200, GSON.toJson(body));
    }

    // ---- wallets ----

    private Reply balance(Request req) {
        Member m = member(req);
        String type = req.var("type");
        JsonObject data = new JsonObject();
        data.addProperty("balance", "main".equals(type) ? m.balance : state.wallet(m, type));
        data.addProperty("lhb", m.lhb);
        return ok(data);
    }

    private Reply transfer(Request req, boolean in) {
        Member m = member(req);
        state.transfer(m, req.var("platType"), SiteState.money(req.var("money")), in);
        return ok(null);
    }

    private Reply withdrawals(Request req) {
        Member m = member(req);
        state.withdraw(m, SiteState.money(req.param("amount")), req.intParam("cardId", -1));
        return ok(null);
    }

    private Reply depositTotal(Request req) {
        return ok(member(req).depositTotal.signum() > 0);
    }

    private Reply lhbTransfer(Request req) {
        Member m = member(req);
        state.exchangeLhb(m, req.intParam("transferNumber", 0));
        return ok(null);
    }

    private Reply withdrawalLimits(Request req) {
        Member m = member(req);
        JsonObject site = state.site;
        JsonObject data = new JsonObject();
        data.addProperty("id", m.vipLevel);
        data.addProperty("status", 1);
        data.addProperty("vipGroupLevel", m.vipLevel);
        data.addProperty("vipGroupName", state.vip(m.vipLevel).get("vipName").getAsString());
        data.add("withdrawLower", site.get("withdrawLower"));
        data.add("withdrawLimit", site.get("withdrawLimit"));
        data.add("digitalCurrencyWithdrawLower", site.get("digitalCurrencyWithdrawLower"));
        data.add("digitalCurrencyWithdrawLimit", site.get("digitalCurrencyWithdrawLimit"));
        data.add("dayCountLimit", site.get("dayCountLimit"));
        data.addProperty("dayLaveCount", state.withdrawalsLeft(m));
        data.add("rmbTips", site.get("rmbTips"));
        data.add("digitalTips", site.get("digitalTips"));
        return ok(data);
    }

    private Reply records(Request req) {
        Member m = member(req);
        String kind = req.var("kind");
        switch (kind) {
            case "deposit":
            case "withdrawals":
            case "transfer":
            case "change":
            case "privilege":
            case "exchange":
            case "helpBonus":
            case "lhbTransfer":
                return ok(SiteState.page(m.records(kind), req.param("lastTime"), req.intParam("length", 10)));
            default:
                throw SiteState.refuse("记录类型不存在");
        }
    }

    /**
     * Members who registered with this member's login name as their agent code.
     */
    private Reply memberChildren(Request req) {
        Member m = member(req);
        List<Rec> children = new ArrayList<>();
        for (Member child : state.members.values()) {
            if (!child.agentCode.isEmpty() && child.agentCode.equalsIgnoreCase(m.loginName)) {
                JsonObject body = new JsonObject();
                body.addProperty("loginName", child.loginName);
                body.addProperty("totalDeposit", child.depositTotal);
                body.addProperty("regTime", child.regTime);
                children.add(new Rec(SiteState.parseTime(child.regTime), body));
            }
        }
        children.sort((a, b) -> Long.compare(b.time, a.time));
        return ok(SiteState.page(children, req.param("lastTime"), req.intParam("length", 10)));
    }

    private Reply feedbackCount(Request req) {
        Member m = member(req);
        int count = 0;
        for (Rec rec : m.records("reminder")) {
            if (rec.body.get("type").getAsString().equals(req.param("type"))
                    && "审核中".equals(rec.body.get("status").getAsString())) {
                count++;
            }
        }
        return ok(object("count", GSON.toJsonTree(count)));
    }

    /**
     * A reminder on a deposit or withdrawal order, with the ids of its uploaded screenshots.
     */
    private Reply reminder(Request req) {
        JsonObject body = req.json == null ? new JsonObject() : req.json.getAsJsonObject();
        Member m = state.session(string(body, "token"));
        String orderNo = string(body, "orderNo");
        boolean known = false;
        for (String kind : new String[]{"deposit", "withdrawals"}) {
            for (Rec rec : m.records(kind)) {
                JsonObject r = rec.body;
                if (orderNo.equals(string(r, "serialNumber")) || orderNo.equals(string(r, "orderNo"))) {
                    known = true;
                }
            }
        }
        if (!known) {
            throw SiteState.refuse("订单不存在");
        }
        if (string(body, "photos").isEmpty()) {
            throw SiteState.refuse("请先上传截图");
        }
        long time = state.stamp();
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("type", string(body, "type"));
        record.addProperty("photos", string(body, "photos"));
        record.addProperty("remark", string(body, "remark"));
        record.addProperty("status", "审核中");
        record.addProperty("time", SiteState.format(time));
        m.add("reminder", time, record);
        return ok(null);
    }

    /**
     * A screenshot upload: answered bare {status, data: [id]}.
     */
    private Reply upload(Request req) {
        JsonObject body = new JsonObject();
        if (req.body.isEmpty()) {
            body.addProperty("status", "fail");
            body.addProperty("data", "上传异常");
        } else {
            JsonArray ids = new JsonArray();
            ids.add("img" + state.nextId());
            body.addProperty("status", "success");
            body.add("data", ids);
        }
        return Reply.json(200, GSON.toJson(body));
    }

    /**
     * One help bonus application a day; it waits for review.
     */
    private Reply helpBonus(Request req) {
        Member m = member(req);
        long time = state.stamp();
        String day = SiteState.format(time).substring(0, 10);
        if (day.equals(m.helpBonusDay)) {
            throw SiteState.refuse("今日已申请，请明天再来");
        }
        m.helpBonusDay = day;
        JsonObject record = new JsonObject();
        record.add("bonusAmount", state.site.get("helpBonusAmount"));
        record.addProperty("status", "审核中");
        record.addProperty("applyTime", SiteState.format(time));
        m.add("helpBonus", time, record);
        return ok(null);
    }

    /**
     * The e-sports app login bonus, once for each device.
     */
    private Reply loginBonus(Request req) {
        Member m = member(req);
        String device = req.param("activeImei").trim();
        if (device.isEmpty() || "-1".equals(device)) {
            throw SiteState.refuse("无法获取设备码");
        }
        if (!state.bonusDevices.add(device)) {
            throw SiteState.refuse("该设备已领取登录奖励");
        }
        state.bonus(m, "APP登录奖励", state.site.get("esportLoginBonus").getAsBigDecimal());
        return ok(null);
    }

    // ---- cards ----

    private Reply cards(Request req) {
        JsonArray list = new JsonArray();
        for (Card card : member(req).cards) {
            list.add(card.json());
        }
        return ok(list);
    }

    private Reply dropCard(Request req) {
        Member m = member(req);
        Card card = m.card(parseInt(req.var("id")));
        if (card == null) {
            throw SiteState.refuse("银行卡不存在");
        }
        m.cards.remove(card);
        return ok(null);
    }

    /**
     * The banks and coins a card or wallet can be bound to, with the member's real name. Both
     * the app's and the module's field names are given.
     */
    private Reply banks(Request req) {
        Member m = member(req);
        JsonObject data = new JsonObject();
        data.addProperty("realName", m.realName);
        data.add("bankInfoList", list("banks"));
        data.add("bankCards", list("banks"));
        data.add("digitalCurrency", list("digitalCurrencies"));
        return ok(data);
    }

    private Reply bindCardCode(Request req) {
        Member m = member(req);
        JsonObject data = new JsonObject();
        data.addProperty("codeId", state.issueCode("bindCard", m, m.telephone).id);
        data.addProperty("nextTime", "60");
        return ok(data);
    }

    private Reply addCard(Request req) {
        Member m = member(req);
        if (m.realName.isEmpty()) {
            throw SiteState.refuse("您还未绑定真实姓名");
        }
        JsonObject bank = state.findById(list("banks"), "id", req.param("bankId"));
        if (bank == null) {
            throw SiteState.refuse("请选择银行");
        }
        String cardNum = req.param("cardNum").replace(" ", "");
        if (cardNum.isEmpty()) {
            throw SiteState.refuse("请输入银行卡号");
        }
        if (!req.param("bankAccount").trim().equals(m.realName)) {
            throw SiteState.refuse("开户名必须与真实姓名一致");
        }
        for (Card card : m.cards) {
            if (card.cardNum.equals(cardNum)) {
                throw SiteState.refuse("该银行卡已绑定");
            }
        }
        state.useCode(req.param("codeId"), req.param("code"), "bindCard", m, null);
        Card card = new Card();
        card.id = state.nextId();
        card.bankId = bank.get("id").getAsInt();
        card.bankName = bank.get("bankName").getAsString();
        card.cardNum = cardNum;
        card.bankAccount = m.realName;
        card.cmbAddr = req.param("cmbAddr");
        card.createTime = SiteState.format(System.currentTimeMillis());
        m.cards.add(card);
        return ok(null);
    }

    private Reply addDigitalWallet(Request req) {
        JsonObject body = req.json == null ? new JsonObject() : req.json.getAsJsonObject();
        Member m = state.session(string(body, "token"));
        JsonObject coin = state.findById(list("digitalCurrencies"), "id", string(body, "digitalCurrncyId"));
        if (coin == null) {
            throw SiteState.refuse("请选择虚拟币种类");
        }
        String protocol = string(body, "digitalProtocol");
        if (!coin.getAsJsonArray("protocols").contains(GSON.toJsonTree(protocol))) {
            throw SiteState.refuse("该种类暂无可用协议");
        }
        String address = string(body, "cardNum").trim();
        if (address.isEmpty()) {
            throw SiteState.refuse("请输入虚拟币账户");
        }
        state.useCode(string(body, "codeId"), string(body, "code"), "bindCard", m, null);
        Card card = new Card();
        card.id = state.nextId();
        card.cardNum = address;
        card.bankName = coin.get("name").getAsString();
        card.bankAccount = m.realName;
        card.digitalCurrncyId = coin.get("id").getAsInt();
        card.digitalCurrncyName = coin.get("name").getAsString();
        card.digitalCurrncyProtocol = protocol;
        card.withdrawRate = coin.get("withdrawRate").getAsDouble();
        card.createTime = SiteState.format(System.currentTimeMillis());
        m.cards.add(card);
        return ok(null);
    }

    // ---- messages ----

    private Reply mails(Request req, boolean inbox) {
        Member m = member(req);
        List<Mail> mails = inbox ? m.inbox : m.outbox;
        long cursor = SiteState.cursor(req.param("startTime"));
        int size = req.intParam("pageSize", 10);
        JsonArray page = new JsonArray();
        for (Mail mail : mails) {
            if (cursor > 0 && mail.time >= cursor) {
                continue;
            }
            if (size > 0 && page.size() >= size) {
                break;
            }
            page.add(mail.json());
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", mails.size());
        data.add("data", page);
        data.add("rows", page);
        return ok(data);
    }

    private Reply writeMail(Request req) {
        Member m = member(req);
        String title = req.param("title").trim();
        String content = req.param("content").trim();
        if (title.isEmpty() || content.isEmpty()) {
            throw SiteState.refuse("标题和内容不能为空");
        }
        Mail mail = new Mail();
        mail.mId = state.nextId();
        mail.title = title;
        mail.content = content;
        mail.time = state.stamp();
        mail.sendTime = SiteState.format(mail.time);
        mail.isRead = 0;
        m.outbox.add(0, mail);
        return ok(null);
    }

    private Reply readMail(Request req) {
        Member m = member(req);
        long id = req.intParam("messageId", -1);
        for (Mail mail : m.inbox) {
            if (mail.mId == id) {
                mail.isRead = 0;
                return ok(null);
            }
        }
        throw SiteState.refuse("消息不存在");
    }

    private Reply unreadCount(Request req) {
        int count = 0;
        for (Mail mail : member(req).inbox) {
            if (mail.isRead == 1) {
                count++;
            }
        }
        return ok(object("count", GSON.toJsonTree(count)));
    }

    // ---- shop ----

    /**
     * For each alias asked (comma separated) its category and one page of its items: as "items"
     * (top) or inside "page" (main).
     */
    private Reply shopCategories(Request req, boolean top) {
        member(req);
        int size = Math.max(1, req.intParam("pageSize", 8));
        int number = Math.max(1, req.intParam("pageNumber", 1));
        JsonObject shop = state.data.getAsJsonObject("shop");
        JsonArray result = new JsonArray();
        for (String alias : req.param("alias").split(",")) {
            JsonObject category = state.findById(shop.getAsJsonArray("categories"), "alias", alias.trim());
            if (category == null) {
                continue;
            }
            JsonArray all = new JsonArray();
            for (JsonElement element : shop.getAsJsonArray("items")) {
                if (element.getAsJsonObject().get("category").getAsString().equals(alias.trim())) {
                    all.add(element);
                }
            }
            JsonArray items = new JsonArray();
            for (int i = (number - 1) * size; i < all.size() && i < number * size; i++) {
                items.add(all.get(i));
            }
            JsonObject entry = new JsonObject();
            entry.add("category", category);
            if (top) {
                entry.add("items", items);
            } else {
                JsonObject page = new JsonObject();
                page.add("items", items);
                page.addProperty("pageNumber", number);
                page.addProperty("pageSize", size);
                page.addProperty("total", all.size());
                entry.add("page", page);
            }
            result.add(entry);
        }
        return ok(result);
    }

    private JsonObject item(String id) {
        JsonObject item = state.findById(state.data.getAsJsonObject("shop").getAsJsonArray("items"), "id", id);
        if (item == null) {
            throw SiteState.refuse("商品不存在");
        }
        return item;
    }

    private Reply shopItem(Request req) {
        JsonObject data = new JsonObject();
        data.add("item", item(req.param("id")));
        data.add("cats", state.data.getAsJsonObject("shop").get("categories"));
        return ok(data);
    }

    /**
     * Buys items with coins (LHB): a real item goes to one of the member's addresses, a virtual
     * one to the address typed.
     */
    private Reply shopExchange(Request req) {
        Member m = member(req);
        JsonObject item = item(req.param("itemId"));
        int number = req.intParam("number", 0);
        if (number < 1) {
            throw SiteState.refuse("请选择兑换数量");
        }
        BigDecimal cost = item.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(number));
        if (cost.compareTo(m.lhb) > 0) {
            throw SiteState.refuse("乐币不足");
        }
        if (item.get("type").getAsInt() == 1) {
            if (m.address(req.intParam("addressId", -1)) == null) {
                throw SiteState.refuse("请选择收货地址");
            }
        } else if (req.param("virtualAddress").trim().isEmpty()) {
            throw SiteState.refuse("请填写收货地址");
        }
        m.lhb = m.lhb.subtract(cost);
        item.addProperty("exchangeTotal", item.get("exchangeTotal").getAsInt() + number);
        long time = state.stamp();
        JsonObject record = new JsonObject();
        record.addProperty("itemName", item.get("itemName").getAsString());
        record.addProperty("exchangePrice", cost);
        record.addProperty("exchangeNumber", number);
        record.addProperty("statusText", "待发货");
        record.addProperty("exchangeTime", SiteState.format(time));
        m.add("exchange", time, record);
        return ok(null);
    }

    private Reply addresses(Request req) {
        Member m = member(req);
        JsonArray list = new JsonArray();
        for (Address address : m.addresses) {
            list.add(address.json());
        }
        JsonObject data = new JsonObject();
        data.add("address", list);
        data.addProperty("lhb", m.lhb);
        return ok(data);
    }

    private Address ownAddress(Member m, int id) {
        Address address = m.address(id);
        if (address == null) {
            throw SiteState.refuse("地址不存在");
        }
        return address;
    }

    private Reply address(Request req) {
        return ok(ownAddress(member(req), req.intParam("id", -1)).json());
    }

    private Reply saveAddress(Request req, boolean update) {
        Member m = member(req);
        Address address;
        if (update) {
            address = ownAddress(m, req.intParam("id", -1));
        } else {
            if (m.addresses.size() >= 5) {
                throw SiteState.refuse("最多只能添加5个收货地址");
            }
            address = new Address();
            address.id = state.nextId();
        }
        if (req.param("receiveName").trim().isEmpty() || req.param("receivePhone").trim().isEmpty()
                || req.param("receiveAddress").trim().isEmpty()) {
            throw SiteState.refuse("请填写完整的收货信息");
        }
        address.receiveName = req.param("receiveName").trim();
        address.receivePhone = req.param("receivePhone").trim();
        address.receiveAddress = req.param("receiveAddress").trim();
        address.postNumber = req.param("postNumber").trim();
        address.isMain = req.intParam("isMain", 2) == 1 || m.addresses.isEmpty() ? 1 : 2;
        if (!update) {
            m.addresses.add(address);
        }
        if (address.isMain == 1) {
            markMain(m, address);
        }
        return ok(null);
    }

    private void markMain(Member m, Address main) {
        for (Address address : m.addresses) {
            address.isMain = address == main ? 1 : 2;
        }
    }

    private Reply setMainAddress(Request req) {
        Member m = member(req);
        markMain(m, ownAddress(m, req.intParam("id", -1)));
        return ok(null);
    }

    private Reply deleteAddress(Request req) {
        Member m = member(req);
        Address address = ownAddress(m, req.intParam("id", -1));
        m.addresses.remove(address);
        if (address.isMain == 1 && !m.addresses.isEmpty()) {
            markMain(m, m.addresses.get(0));
        }
        return ok(null);
    }

    // ---- site ----

    private Reply notices(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement element : list("notices")) {
            JsonObject notice = element.getAsJsonObject().deepCopy();
            notice.addProperty("createTime", SiteState.parseTime(notice.get("createTime").getAsString()));
            list.add(notice);
        }
        return ok(list);
    }

    /**
     * 0 when the platform is open.
     */
    private Reply platformOpen(Request req) {
        member(req);
        return ok(state.walletNames.containsKey(req.var("code")) ? 0 : 1);
    }

    private Reply games(Request req) {
        String platformId = req.param("platformId");
        JsonArray games = new JsonArray();
        for (JsonElement element : list("games")) {
            if (element.getAsJsonObject().get("platformId").getAsString().equals(platformId)) {
                games.add(element);
            }
        }
        return ok(games);
    }

    /**
     * Bare CheckVersionResult: updateUrl only when the version asked is older than the latest.
     */
    private Reply checkUpdate(Request req) {
        JsonObject versions = state.site.getAsJsonObject("versions");
        JsonObject latest = versions.has(req.param("os")) ? versions.getAsJsonObject(req.param("os")) : null;
        JsonObject body = new JsonObject();
        if (latest == null) {
            body.addProperty("version", "");
            body.addProperty("updateUrl", "");
        } else {
            String version = latest.get("version").getAsString();
            body.addProperty("version", version);
            body.addProperty("updateUrl", older(req.param("version"), version) ? latest.get("updateUrl").getAsString() : "");
        }
        return Reply.json(200, GSON.toJson(body));
    }

    private static boolean older(String asked, String latest) {
        String[] a = asked.split("[^0-9]+");
        String[] b = latest.split("[^0-9]+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private Reply csInfo(Request req) {
        JsonObject settings = state.data.getAsJsonObject("otherSettings");
        JsonObject data = new JsonObject();
        data.add("img", settings.get("csImg"));
        data.add("cs", settings.get("liveurl"));
        return ok(data);
    }

    private Reply dota2BoxOpenState(Request req) {
        member(req);
        return ok(state.site.get("dota2BoxOpen"));
    }

    /**
     * The game page of a platform; its link comes in the envelope's url (status 0 = open).
     */
    private Reply esportIndex(Request req) {
        member(req);
        String platform = req.param("platform").isEmpty() ? state.site.get("esportPlatform").getAsString() : req.param("platform");
        return link(req.param("token"), platform);
    }

    private Reply sportIndex(Request req) {
        member(req);
        return link(req.param("token"), req.param("platform"));
    }

    private Reply link(String token, String platform) {
        JsonObject body = envelope(0, "成功");
        body.addProperty("status", 0);
        String url = state.base + "/game/play?platform=" + platform + "&token=" + token;
        body.addProperty("url", url);
        body.addProperty("data", url);
        return Reply.json(200, GSON.toJson(body));
    }

    /**
     * Joining an event promotion (the event host): {code, message, data: {message}}.
     */
    private Reply joinEvent(Request req) {
        Member m = state.tokens.get(req.param("token"));
        if (m == null) {
            return fail(SiteState.SESSION_OUT, "登录超时，请重新登录");
        }
        String id = req.param("id");
        String message = m.joinedEvents.add(id) ? "报名成功" : "您已报名该活动";
        return ok(object("message", GSON.toJsonTree(message)));
    }

    private Reply domainConfig(Request req) {
        JsonArray hosts = new JsonArray();
        hosts.add(state.base);
        JsonObject body = new JsonObject();
        body.add("rst", hosts);
        body.add("evt", hosts);
        return Reply.text(GSON.toJson(body));
    }

    /**
     * The captcha pre-check: success 0 tells the app no captcha is needed here.
     */
    private Reply captchaPreCheck(Request req) {
        JsonObject body = new JsonObject();
        body.addProperty("success", 0);
        body.addProperty("challenge", SiteState.newKey());
        body.addProperty("gt", "");
        return Reply.json(200, GSON.toJson(body));
    }

    /**
     * An error or bet log the app uploads; kept in memory.
     */
    private Reply uploadLog(Request req) {
        if (req.param("log").isEmpty()) {
            throw SiteState.refuse("日志内容为空");
        }
        JsonObject log = new JsonObject();
        log.addProperty("way", req.param("way"));
        log.addProperty("site", req.param("site"));
        log.addProperty("log", req.param("log"));
        log.addProperty("time", SiteState.format(System.currentTimeMillis()));
        state.logs.add(log);
        return ok(null);
    }

    /**
     * The cashier's deposit page: a form that posts an amount for the logged-in member.
     */
    private Reply cashierPage(Request req) {
        Member m = member(req);
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>存款</title></head><body>"
                + "<h1>存款</h1><p>" + m.loginName + " 余额 " + m.balance.toPlainString() + "</p>"
                + "<form method=\"post\" action=\"/app/deposit/submit\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + req.param("token") + "\">"
                + "<input name=\"amount\" placeholder=\"金额\"><button type=\"submit\">存款</button></form></body></html>");
    }

    private Reply cashierSubmit(Request req) {
        Member m = member(req);
        state.deposit(m, SiteState.money(req.param("amount")), "在线支付", state.stamp());
        return ok(object("balance", GSON.toJsonTree(m.balance)));
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

// Stand-in for the site's server (the real one can't be had): the state it keeps in memory, loaded
// from site-data.json at start, and the rules every change of it follows.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class SiteState {

    static final int SESSION_OUT = 12004;
    static final int REFUSED = 1;
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    final String base;
    final JsonObject data;
    final JsonObject site;
    final long started = System.currentTimeMillis();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Member> tokens = new HashMap<>();
    final Map<String, Member> esportTokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> walletNames = new LinkedHashMap<>();
    final Set<String> bonusDevices = new HashSet<>();
    final List<JsonObject> logs = new ArrayList<>();
    private int nextId = 1000;
    private long lastStamp;

    SiteState(String base) {
        this.base = base;
        String text = readResource("site-data.json").replace("{base}", base);
        data = JsonParser.parseString(text).getAsJsonObject();
        site = data.getAsJsonObject("site");
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("walletPlatforms").entrySet()) {
            walletNames.put(entry.getKey(), entry.getValue().getAsString());
        }
        for (JsonElement element : data.getAsJsonArray("members")) {
            Member member = Member.load(this, element.getAsJsonObject());
            members.put(member.id, member);
        }
    }

    // ---- members and sessions ----

    Member login(String name, String password) {
        Member member = findByName(name);
        if (member == null) {
            member = findByPhone(name);
        }
        if (member == null || !member.password.equalsIgnoreCase(password)) {
            throw refuse("账号或密码错误");
        }
        // Each login opens one more session; earlier ones stay valid until their logout.
        member.token = newKey();
        tokens.put(member.token, member);
        return member;
    }

    /**
     * Ends one session; the e-sports token ends with the member's last session.
     */
    void logout(String token) {
        Member member = tokens.remove(token);
        if (member != null && !tokens.containsValue(member)) {
            esportTokens.remove(member.esportToken);
            member.esportToken = null;
        }
    }

    /**
     * The member of a session token; a missing or unknown token ends the session (12004).
     */
    Member session(String token) {
        Member member = token == null ? null : tokens.get(token);
        if (member == null) {
            throw new Refused(SESSION_OUT, "登录超时，请重新登录");
        }
        return member;
    }

    /**
     * The member of an e-sports token, as sent in "Authorization: Token ...".
     */
    Member esportSession(String authorization) {
        String token = authorization == null ? "" : authorization.trim();
        if (token.startsWith("Token ")) {
            token = token.substring(6).trim();
        }
        return esportTokens.get(token);
    }

    String issueEsportToken(Member member) {
        if (member.esportToken == null) {
            member.esportToken = newKey();
            esportTokens.put(member.esportToken, member);
        }
        return member.esportToken;
    }

    Member findByName(String name) {
        for (Member member : members.values()) {
            if (member.loginName.equalsIgnoreCase(name)) {
                return member;
            }
        }
        return null;
    }

    Member findByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Member member : members.values()) {
            if (phone.equals(member.telephone)) {
                return member;
            }
        }
        return null;
    }

    Member register(String loginName, String plainPassword, String mailbox, String telephone, String agentCode, String regFrom) {
        if (loginName.isEmpty() || plainPassword.isEmpty()) {
            throw refuse("账号和密码不能为空");
        }
        if (findByName(loginName) != null) {
            throw refuse("该账号已被注册");
        }
        if (findByPhone(telephone) != null) {
            throw refuse("该手机号已被注册");
        }
        Member member = new Member();
        member.id = nextId();
        member.loginName = loginName;
        member.password = md5Upper(plainPassword);
        member.mailbox = mailbox;
        member.telephone = telephone;
        member.phoneValidate = telephone.isEmpty() ? 1 : 2;
        member.agentCode = agentCode;
        member.regFrom = regFrom;
        member.verifyCode = site.get("verifyCode").getAsString();
        member.regTime = format(System.currentTimeMillis());
        members.put(member.id, member);
        return member;
    }

    // ---- verification codes ----

    /**
     * Issues a code for one purpose and one target (a member, a phone, an e-mail). The value is the
     * member's fixed code from the data file, or the site's code for a phone no member holds.
     */
    Code issueCode(String purpose, Member member, String target) {
        Code code = new Code();
        code.id = newKey();
        code.purpose = purpose;
        code.member = member;
        code.target = target;
        code.value = member != null ? member.verifyCode : site.get("verifyCode").getAsString();
        codes.put(code.id, code);
        return code;
    }

    /**
     * Checks and spends a code issued for this purpose and member (or target when member is null).
     */
    void useCode(String codeId, String value, String purpose, Member member, String target) {
        Code code = codes.get(codeId);
        if (code == null || !code.purpose.equals(purpose) || (member != null && code.member != member)
                || (target != null && !target.equals(code.target))) {
            throw refuse("验证码已失效，请重新获取");
        }
        if (!code.value.equals(value == null ? "" : value.trim())) {
            throw refuse("验证码错误");
        }
        codes.remove(codeId);
    }

    /**
     * The latest unspent code of this purpose for the member, for flows that send no codeId.
     */
    void useLatestCode(String value, String purpose, Member member) {
        Code found = null;
        for (Code code : codes.values()) {
            if (code.purpose.equals(purpose) && code.member == member) {
                found = code;
            }
        }
        if (found == null) {
            throw refuse("请先获取验证码");
        }
        useCode(found.id, value, purpose, member, null);
    }

    // ---- money ----

    BigDecimal wallet(Member member, String platform) {
        if (!walletNames.containsKey(platform)) {
            throw refuse("平台不存在：" + platform);
        }
        return member.wallets.getOrDefault(platform, BigDecimal.ZERO.setScale(2));
    }

    /**
     * Moves money from the main wallet into a game platform's wallet (in) or back (out).
     */
    void transfer(Member member, String platform, BigDecimal amount, boolean in) {
        BigDecimal platformBalance = wallet(member, platform);
        if (amount.signum() <= 0) {
            throw refuse("转账金额必须大于0");
        }
        BigDecimal from = in ? member.balance : platformBalance;
        if (amount.compareTo(from) > 0) {
            throw refuse("余额不足");
        }
        String name = walletNames.get(platform);
        if (in) {
            member.balance = member.balance.subtract(amount);
            member.wallets.put(platform, platformBalance.add(amount));
        } else {
            member.balance = member.balance.add(amount);
            member.wallets.put(platform, platformBalance.subtract(amount));
        }
        long time = stamp();
        JsonObject record = new JsonObject();
        record.addProperty("transferAmount", amount);
        record.addProperty("transferResult", "成功");
        record.addProperty("transferInfo", in ? "主账户 → " + name : name + " → 主账户");
        record.addProperty("transferTime", format(time));
        member.add("transfer", time, record);
        change(member, in ? amount.negate() : amount, in ? "转入游戏" : "转出游戏", name, time);
    }

    /**
     * A fund change record, made by every action that moves the main wallet.
     */
    void change(Member member, BigDecimal amount, String typeName, String platformName, long time) {
        JsonObject record = new JsonObject();
        record.addProperty("recordAmount", amount);
        record.addProperty("typeName", typeName);
        record.addProperty("platformName", platformName);
        record.addProperty("recordTime", format(time));
        member.add("change", time, record);
    }

    int withdrawalsToday(Member member) {
        String today = format(System.currentTimeMillis()).substring(0, 10);
        int count = 0;
        for (Rec rec : member.records("withdrawals")) {
            if (format(rec.time).startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    int withdrawalsLeft(Member member) {
        return Math.max(0, site.get("dayCountLimit").getAsInt() - withdrawalsToday(member));
    }

    /**
     * A withdrawal to one of the member's bank cards or crypto wallets, within the limits the
     * site states; the amount leaves the main wallet at once and waits for review.
     */
    void withdraw(Member member, BigDecimal amount, int cardId) {
        Card card = member.card(cardId);
        if (card == null) {
            throw refuse("请选择提款账户");
        }
        boolean digital = card.digitalCurrncyId != 0;
        BigDecimal lower = site.get(digital ? "digitalCurrencyWithdrawLower" : "withdrawLower").getAsBigDecimal();
        BigDecimal limit = site.get(digital ? "digitalCurrencyWithdrawLimit" : "withdrawLimit").getAsBigDecimal();
        if (amount.compareTo(lower) < 0 || amount.compareTo(limit) > 0) {
            throw refuse("单笔最小提款额：" + lower.toPlainString() + "元，最大提款额：" + limit.toPlainString() + "元");
        }
        if (withdrawalsLeft(member) == 0) {
            throw refuse("您今天可提款次数为0");
        }
        if (amount.compareTo(member.balance) > 0) {
            throw refuse("余额不足");
        }
        member.balance = member.balance.subtract(amount);
        long time = stamp();
        JsonObject record = new JsonObject();
        record.addProperty("amount", amount);
        record.addProperty("status", "审核中");
        record.addProperty("orderNo", "W" + time);
        record.addProperty("withdrawDate", String.valueOf(time));
        record.addProperty("cardId", cardId);
        member.add("withdrawals", time, record);
        change(member, amount.negate(), "提款", digital ? card.digitalCurrncyName : card.bankName, time);
    }

    /**
     * A deposit made on the cashier page: the amount reaches the main wallet.
     */
    void deposit(Member member, BigDecimal amount, String type, long time) {
        if (amount.signum() <= 0) {
            throw refuse("存款金额必须大于0");
        }
        member.balance = member.balance.add(amount);
        depositRecord(member, amount, type, time);
        change(member, amount, "存款", "主账户", time);
    }

    private void depositRecord(Member member, BigDecimal amount, String type, long time) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId());
        record.addProperty("depositAmount", amount);
        record.addProperty("depositType", type);
        record.addProperty("depositStatus", "成功");
        record.addProperty("status", "SUCCESS");
        record.addProperty("serialNumber", "D" + time);
        record.addProperty("commitDate", format(time));
        record.addProperty("operateDate", format(time));
        record.addProperty("operateDateStr", time);
        member.add("deposit", time, record);
        member.depositTotal = member.depositTotal.add(amount);
    }

    /**
     * Coins (LHB) to money at the site's rate.
     */
    BigDecimal exchangeLhb(Member member, int number) {
        int minimum = site.get("lhbMinimum").getAsInt();
        if (number < minimum) {
            throw refuse("最少兑换" + minimum + "个乐币");
        }
        BigDecimal coins = BigDecimal.valueOf(number);
        if (coins.compareTo(member.lhb) > 0) {
            throw refuse("乐币不足");
        }
        BigDecimal money = coins.multiply(site.get("lhbRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_EVEN);
        member.lhb = member.lhb.subtract(coins);
        member.balance = member.balance.add(money);
        long time = stamp();
        JsonObject record = new JsonObject();
        record.addProperty("transferLHB", String.valueOf(number));
        record.addProperty("transferMoney", money);
        record.addProperty("transferTime", format(time));
        member.add("lhbTransfer", time, record);
        change(member, money, "乐币兑换", "主账户", time);
        return money;
    }

    /**
     * A bonus paid into the main wallet, kept as a privilege record.
     */
    void bonus(Member member, String bonusName, BigDecimal amount) {
        member.balance = member.balance.add(amount);
        long time = stamp();
        JsonObject privilege = new JsonObject();
        privilege.addProperty("bonusName", bonusName);
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId());
        record.add("privilege", privilege);
        record.addProperty("bonusName", bonusName);
        record.addProperty("bonus", amount.intValue());
        record.addProperty("getTime", format(time));
        member.add("privilege", time, record);
        change(member, amount, "优惠", "主账户", time);
    }

    // ---- helpers ----

    JsonObject vip(int level) {
        JsonObject found = null;
        for (JsonElement element : data.getAsJsonArray("vips")) {
            JsonObject vip = element.getAsJsonObject();
            if (found == null || vip.get("vipLevel").getAsInt() == level) {
                found = vip;
            }
        }
        JsonObject vip = found.deepCopy();
        vip.addProperty("id", vip.get("vipLevel").getAsInt());
        vip.addProperty("status", 1);
        return vip;
    }

    JsonObject findById(JsonArray array, String field, String id) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(id)) {
                return object;
            }
        }
        return null;
    }

    synchronized long stamp() {
        // Records are paged by their time, so no two share a second.
        long now = System.currentTimeMillis() / 1000 * 1000;
        lastStamp = Math.max(now, lastStamp + 1000);
        return lastStamp;
    }

    int nextId() {
        return ++nextId;
    }

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String format(long time) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(time));
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A paging cursor: epoch milliseconds, or a time as the records show it; 0 for none.
     */
    static long cursor(String lastTime) {
        if (lastTime == null || lastTime.trim().isEmpty()) {
            return 0;
        }
        String text = lastTime.trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        return parseTime(text);
    }

    /**
     * The records older than the cursor, newest first, at most length of them.
     */
    static JsonArray page(List<Rec> records, String lastTime, int length) {
        long cursor = cursor(lastTime);
        JsonArray page = new JsonArray();
        for (Rec rec : records) {
            if (cursor > 0 && rec.time >= cursor) {
                continue;
            }
            if (length > 0 && page.size() >= length) {
                break;
            }
            page.add(rec.body);
        }
        return page;
    }

    static String md5Upper(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_EVEN);
        } catch (NumberFormatException e) {
            throw refuse("金额格式错误");
        }
    }

    static Refused refuse(String message) {
        return new Refused(REFUSED, message);
    }

    private static String readResource(String name) {
        try (InputStream in = SiteState.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("找不到数据文件 " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A refusal: the code and message go back in the envelope.
     */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Code {
        String id;
        String purpose;
        Member member;
        String target;
        String value;
    }

    /**
     * One record with the time it is paged by.
     */
    static final class Rec {
        final long time;
        final JsonObject body;

        Rec(long time, JsonObject body) {
            this.time = time;
            this.body = body;
        }
    }

    static final class Card {
        int id;
        int bankId;
        String bankName = "";
        String cardNum = "";
        String bankAccount = "";
        String cmbAddr = "";
        String createTime = "";
        int digitalCurrncyId;
        String digitalCurrncyName = "";
        String digitalCurrncyProtocol = "";
        double withdrawRate;

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("bankId", bankId);
            json.addProperty("cardNum", cardNum);
            String tail = cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
            json.addProperty("encryptCardNum", "**** **** **** " + tail);
            json.addProperty("bankName", bankName);
            json.addProperty("bankAccount", bankAccount);
            json.addProperty("cmbAddr", cmbAddr);
            json.addProperty("createTime", createTime);
            json.addProperty("fmtCreateTime", createTime);
            json.addProperty("digitalCurrncyId", digitalCurrncyId);
            json.addProperty("digitalCurrncyName", digitalCurrncyName);
            json.addProperty("digitalCurrncyProtocol", digitalCurrncyProtocol);
            JsonArray protocols = new JsonArray();
            if (!digitalCurrncyProtocol.isEmpty()) {
                protocols.add(digitalCurrncyProtocol);
            }
            json.add("digitalProtocol", protocols);
            json.addProperty("digitalCurrencyWithdrawRate", withdrawRate);
            return json;
        }
    }

    static final class Address {
        int id;
        String receiveName;
        String receivePhone;
        String receiveAddress;
        String postNumber;
        int isMain;

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("receiveName", receiveName);
            json.addProperty("receivePhone", receivePhone);
            json.addProperty("receiveAddress", receiveAddress);
            json.addProperty("postNumber", postNumber);
            json.addProperty("isMain", isMain);
            return json;
        }
    }

    static final class Mail {
        long mId;
        String title;
        String content;
        String sendTime;
        long time;
        /** As the app reads it: 1 unread, 0 read. */
        int isRead = 1;

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.addProperty("mId", mId);
            json.addProperty("title", title);
            json.addProperty("content", content);
            json.addProperty("sendTime", sendTime);
            json.addProperty("isRead", isRead);
            return json;
        }
    }

    static final class Member {
        int id;
        String loginName;
        String password;
        String telephone = "";
        String mailbox = "";
        String realName = "";
        String birthday = "";
        String qqnumber = "";
        String verifyCode;
        String regTime;
        String agentCode = "";
        String regFrom = "";
        int vipLevel = 1;
        int mailValidate = 1;
        int phoneValidate = 1;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        BigDecimal lhb = BigDecimal.ZERO.setScale(2);
        BigDecimal depositTotal = BigDecimal.ZERO.setScale(2);
        final Map<String, BigDecimal> wallets = new LinkedHashMap<>();
        final List<Card> cards = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Mail> inbox = new ArrayList<>();
        final List<Mail> outbox = new ArrayList<>();
        final Map<String, List<Rec>> records = new HashMap<>();
        final List<JsonObject> bets = new ArrayList<>();
        final Set<String> joinedEvents = new HashSet<>();
        String helpBonusDay = "";
        String token;
        String esportToken;

        static Member load(SiteState state, JsonObject json) {
            Member member = new Member();
            member.id = json.get("id").getAsInt();
            member.loginName = json.get("loginName").getAsString();
            member.password = md5Upper(json.get("password").getAsString());
            member.telephone = string(json, "telephone");
            member.mailbox = string(json, "mailbox");
            member.realName = string(json, "realName");
            member.birthday = string(json, "birthday");
            member.qqnumber = string(json, "qqnumber");
            member.verifyCode = string(json, "verifyCode");
            member.regTime = string(json, "regTime");
            member.vipLevel = json.has("vipLevel") ? json.get("vipLevel").getAsInt() : 1;
            member.phoneValidate = member.telephone.isEmpty() ? 1 : 2;
            member.balance = json.get("balance").getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN);
            member.lhb = json.get("lhb").getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN);
            if (json.has("wallets")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("wallets").entrySet()) {
                    member.wallets.put(entry.getKey(), entry.getValue().getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN));
                }
            }
            if (json.has("cards")) {
                for (JsonElement element : json.getAsJsonArray("cards")) {
                    JsonObject c = element.getAsJsonObject();
                    Card card = new Card();
                    card.id = c.get("id").getAsInt();
                    card.bankId = c.get("bankId").getAsInt();
                    JsonObject bank = state.findById(state.data.getAsJsonArray("banks"), "id", String.valueOf(card.bankId));
                    card.bankName = bank == null ? "" : bank.get("bankName").getAsString();
                    card.cardNum = string(c, "cardNum");
                    card.bankAccount = string(c, "bankAccount");
                    card.cmbAddr = string(c, "cmbAddr");
                    card.createTime = member.regTime;
                    member.cards.add(card);
                }
            }
            if (json.has("deposits")) {
                for (JsonElement element : json.getAsJsonArray("deposits")) {
                    JsonObject d = element.getAsJsonObject();
                    state.depositSeed(member, d);
                }
            }
            if (json.has("inbox")) {
                for (JsonElement element : json.getAsJsonArray("inbox")) {
                    JsonObject m = element.getAsJsonObject();
                    Mail mail = new Mail();
                    mail.mId = state.nextId();
                    mail.title = string(m, "title");
                    mail.content = string(m, "content");
                    mail.sendTime = string(m, "sendTime");
                    mail.time = parseTime(mail.sendTime);
                    member.inbox.add(0, mail);
                }
            }
            if (json.has("settledBets")) {
                for (JsonElement element : json.getAsJsonArray("settledBets")) {
                    member.bets.add(OddsRoutes.settledTicket(state, element.getAsJsonObject()));
                }
            }
            return member;
        }

        List<Rec> records(String kind) {
            return records.computeIfAbsent(kind, k -> new ArrayList<>());
        }

        /**
         * Adds a record, keeping the newest first.
         */
        void add(String kind, long time, JsonObject body) {
            List<Rec> list = records(kind);
            int i = 0;
            while (i < list.size() && list.get(i).time > time) {
                i++;
            }
            list.add(i, new Rec(time, body));
        }

        Card card(int id) {
            for (Card card : cards) {
                if (card.id == id) {
                    return card;
                }
            }
            return null;
        }

        Address address(int id) {
            for (Address address : addresses) {
                if (address.id == id) {
                    return address;
                }
            }
            return null;
        }

        String lastName() {
            return realName.isEmpty() ? "" : realName.substring(0, 1);
        }

        String firstName() {
            return realName.length() > 1 ? realName.substring(1) : "";
        }

        private static String string(JsonObject json, String name) {
            return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
        }
    }

    private void depositSeed(Member member, JsonObject d) {
        BigDecimal amount = d.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_EVEN);
        long time = parseTime(d.get("time").getAsString());
        if ("PAYMENT".equals(Member.string(d, "status"))) {
            // An order still waiting for its payment: nothing reached the wallet yet.
            JsonObject record = new JsonObject();
            record.addProperty("id", nextId());
            record.addProperty("depositAmount", amount);
            record.addProperty("depositType", d.get("type").getAsString());
            record.addProperty("depositStatus", "待支付");
            record.addProperty("status", "PAYMENT");
            record.addProperty("serialNumber", "D" + time);
            record.addProperty("commitDate", format(time));
            member.add("deposit", time, record);
            return;
        }
        depositRecord(member, amount, d.get("type").getAsString(), time);
    }
}

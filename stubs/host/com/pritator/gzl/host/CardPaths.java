/*
 * Backend stand-in paths of the social-security card services: the login password check
 * before a card service, activation, loss report and release, the card's making progress, the card
 * record's query and update, the banks' card outlets with their bank and district filters, the
 * household-type dictionary, card by post, and the server's card pages.
 *
 * A person's card is persons[].card of backend.json (cardNo, status 正常/挂失); what the card desk
 * knows beyond it is in backend-card.json (cardStates, cardProgress, outlets, mailApplies), keyed by
 * sfzh. Changes (activation, loss, release, record update, mail application) change the state.
 */
package com.pritator.gzl.host;

import static com.pritator.gzl.host.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CardPaths {

    /** The app's failure status (other than the mail statuses "203" and "IFAC-EERR-301"). */
    static final String FAIL = "201";
    static final String LOST = "挂失";
    static final String NORMAL = "正常";

    static void register() {
        Backend.addData("/com/pritator/gzl/host/backend-card.json");
        Backend.register("/sisp/iface/card/setStart", CardPaths::activate);
        Backend.register("/sisp/iface/card/setLoss", (r, s) -> changeStatus(r, s, true));
        Backend.register("/sisp/iface/card/setHanging", (r, s) -> changeStatus(r, s, false));
        Backend.register("/sisp/iface/card/getCardProgress", CardPaths::progress);
        Backend.register("/sisp/iface/card/getCardInfo", CardPaths::cardInfo);
        Backend.register("/sisp/iface/card/updateCardInfo", CardPaths::updateCardInfo);
        Backend.register("/applycard-service/org/orgList", CardPaths::outlets);
        Backend.register("/sisp/iface/cssp/mailApply", CardPaths::mailApply);
        Backend.register("/sisp/iface/cssp/insertMailInfo", CardPaths::insertMailInfo);
        Backend.register("/sisp/iface/cssp/getMailStatusInfo", CardPaths::mailStatus);
        // Shared with other areas (mine's password change, register's dictionaries, insurance's
        // districts): kept when already there
        shared("/sisp/iface/comm/getAllDictionary", CardPaths::dictionary);
        shared("/sisp/iface/comm/getAllServiceBlank", (r, s) -> Backend.ok(s.getAsJsonArray("serviceBanks")));
        shared("/sisp/iface/comm/getDistinceByParentCode", CardPaths::districts);
        Backend.page("/sisp/mailnote/mailnote.html", html("社保卡邮寄须知",
                "<li>社保卡到达领卡网点后，本人可申请免费邮寄到家。</li>"
                        + "<li>邮寄地址为社保卡信息中的通讯地址，请先确认通讯地址准确。</li>"
                        + "<li>请保持手机畅通，签收时须出示本人身份证。</li>"
                        + "<li>社保卡签收后请尽快激活。</li>"));
        Backend.page("/sisp/cardapplynotice/cardapplynotice.html", html("社保卡申领须知",
                "<li>申领人须持有效身份证件，未满16周岁的由监护人代为申领。</li>"
                        + "<li>照片须为近期免冠正面证件照。</li>"));
    }

    private static void shared(String path, Backend.Handler handler) {
        if (!Backend.HANDLERS.containsKey(path)) Backend.register(path, handler);
    }

    private static String html(String title, String items) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><ul>" + items + "</ul></body></html>";
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok(String message) {
        JsonObject o = Backend.ok(null);
        o.addProperty("message", message);
        return o;
    }

    /** A request field, decrypted when the app sent it through AESUtil. */
    private static String field(Backend.Request r, String name) {
        return Backend.decryptOrPlain(r.param(name));
    }


    /** The person of sfzh whose name is xm, or null. */
    private static JsonObject holder(Backend.Request r, JsonObject state) {
        JsonObject p = Backend.person(state, field(r, "sfzh"));
        return p != null && str(p, "name").equals(field(r, "xm")) ? p : null;
    }

    private static JsonObject card(JsonObject person) {
        JsonElement c = person.get("card");
        return c == null || !c.isJsonObject() ? null : c.getAsJsonObject();
    }

    /** The card desk's record of the person (created empty when absent). */
    private static JsonObject cardState(JsonObject state, JsonObject person) {
        JsonObject all = state.getAsJsonObject("cardStates");
        String sfzh = str(person, "sfzh");
        if (!all.has(sfzh)) all.add(sfzh, new JsonObject());
        return all.getAsJsonObject(sfzh);
    }

    private static JsonObject keyed(JsonObject state, String key, String sfzh) {
        JsonElement e = state.getAsJsonObject(key).get(sfzh);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    private static JsonArray dictionaryGroup(JsonObject state, String groupId) {
        for (String key : new String[]{"dictionaries", "cardDictionaries"}) {
            JsonObject groups = state.getAsJsonObject(key);
            if (groupId != null && groups != null && groups.get(groupId) instanceof JsonArray) {
                return groups.getAsJsonArray(groupId);
            }
        }
        return null;
    }

    private static String dictionaryName(JsonObject state, String groupId, String code) {
        JsonArray group = dictionaryGroup(state, groupId);
        for (JsonElement e : group == null ? new JsonArray() : group) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return str(e.getAsJsonObject(), "name");
        }
        return null;
    }

    // ------------------------------------------------------------------ handlers


    /** setStart: CardBasicParam {sfzh, xm} (plain); a card is activated once, and not while lost. */
    static JsonElement activate(Backend.Request r, JsonObject state) {
        JsonObject p = holder(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        JsonObject card = card(p);
        if (card == null) return Backend.fail(FAIL, "未查询到您的社保卡信息");
        if (LOST.equals(str(card, "status"))) return Backend.fail(FAIL, "社保卡已挂失，请先解挂");
        JsonObject desk = cardState(state, p);
        if (desk.has("activated") && desk.get("activated").getAsBoolean()) {
            return Backend.fail(FAIL, "社保卡已激活，无需重复激活");
        }
        desk.addProperty("activated", true);
        return ok("社保卡激活成功");
    }

    /** setLoss (lose = true) and setHanging: CardOpreateParam {sfzh, xm, userId}, all AES. */
    static JsonElement changeStatus(Backend.Request r, JsonObject state, boolean lose) {
        JsonObject p = holder(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        if (!str(p, "userId").equals(field(r, "userId"))) return Backend.fail(FAIL, "只能办理本人的社保卡业务");
        JsonObject card = card(p);
        if (card == null) return Backend.fail(FAIL, "未查询到您的社保卡信息");
        boolean lost = LOST.equals(str(card, "status"));
        if (lose && lost) return Backend.fail(FAIL, "社保卡已挂失，请勿重复挂失");
        if (!lose && !lost) return Backend.fail(FAIL, "社保卡未挂失，无需解挂");
        card.addProperty("status", lose ? LOST : NORMAL);
        return ok(lose ? "社保卡挂失成功" : "社保卡解挂成功");
    }

    /**
     * getCardProgress: ISCheduleQueryParam {xm, sfzh} (AES). The record of sfzh with the holder's
     * name and number (AES); the app checks them against what was typed.
     */
    static JsonElement progress(Backend.Request r, JsonObject state) {
        String sfzh = field(r, "sfzh");
        JsonObject p = Backend.person(state, sfzh);
        JsonObject progress = p == null ? null : keyed(state, "cardProgress", str(p, "sfzh"));
        if (progress == null) return Backend.fail(FAIL, "未查询到您的制卡信息");
        JsonObject data = progress.deepCopy();
        data.addProperty("AAC003", Backend.encrypt(str(p, "name")));
        data.addProperty("AAC002", Backend.encrypt(str(p, "sfzh")));
        return Backend.ok(data);
    }

    /**
     * getCardInfo: ISCheduleQueryParam {xm, sfzh} (AES). The card record; number, name, telephone
     * and mobile go out AES as the app decrypts them.
     */
    static JsonElement cardInfo(Backend.Request r, JsonObject state) {
        JsonObject p = Backend.person(state, field(r, "sfzh"));
        JsonObject card = p == null ? null : card(p);
        if (card == null) return Backend.fail(FAIL, "未查询到您的社保卡信息");
        JsonObject desk = cardState(state, p);
        String mobile = desk.has("mobile") ? str(desk, "mobile") : str(p, "mobile");
        String email = desk.has("email") ? str(desk, "email") : str(p, "email");
        JsonObject d = new JsonObject();
        d.addProperty("AAZ500", str(card, "cardNo"));
        d.addProperty("AAC002", Backend.encrypt(str(p, "sfzh")));
        d.addProperty("AAC003", Backend.encrypt(str(p, "name")));
        d.addProperty("AAC004", str(p, "sex"));
        d.addProperty("AAC005", str(p, "nation"));
        d.addProperty("AAC006", str(p, "birthday"));
        d.addProperty("AAC008", str(desk, "personnelStatus"));
        d.addProperty("AAC009", dictionaryName(state, "REGNATURE", str(desk, "regNature")));
        d.addProperty("AAC010", str(p, "address"));
        d.addProperty("ZJYXQ", str(desk, "certValidity"));
        d.addProperty("GJ", str(desk, "country"));
        d.addProperty("AAE005", Backend.encrypt(str(desk, "telephone")));
        d.addProperty("AAE006", str(desk, "contactAddress"));
        d.addProperty("AAE007", str(desk, "zipCode"));
        d.addProperty("MOBILE", Backend.encrypt(mobile));
        d.addProperty("EMAIL", email);
        d.addProperty("AAB004", str(p, "company"));
        d.addProperty("PHOTO", str(desk, "photo"));
        return Backend.ok(d);
    }

    /**
     * updateCardInfo: UpdateCardMessageParam {xm, sfzh, phone, mobile, address: AES; accountProties
     * (REGNATURE code, empty: unchanged), zipCode, email, userId: plain}. Answers without data.
     */
    static JsonElement updateCardInfo(Backend.Request r, JsonObject state) {
        JsonObject p = holder(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        if (!str(p, "userId").equals(r.param("userId"))) return Backend.fail(FAIL, "只能修改本人的社保卡信息");
        if (card(p) == null) return Backend.fail(FAIL, "未查询到您的社保卡信息");
        String mobile = field(r, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return Backend.fail(FAIL, "手机号格式不正确");
        String zip = r.param("zipCode");
        if (zip != null && !zip.isEmpty() && !zip.matches("\\d{6}")) return Backend.fail(FAIL, "邮政编码格式不正确");
        String regNature = r.param("accountProties");
        boolean newNature = regNature != null && !regNature.isEmpty();
        if (newNature && dictionaryName(state, "REGNATURE", regNature) == null) {
            return Backend.fail(FAIL, "户口性质不正确");
        }
        JsonObject desk = cardState(state, p);
        desk.addProperty("mobile", mobile);
        desk.addProperty("telephone", field(r, "phone"));
        desk.addProperty("contactAddress", field(r, "address"));
        desk.addProperty("zipCode", zip == null ? "" : zip);
        desk.addProperty("email", r.param("email") == null ? "" : r.param("email"));
        if (newNature) desk.addProperty("regNature", regNature);
        return ok("社保卡信息修改成功");
    }

    /** getAllDictionary: DicListParam {groupId}: the group's {code, name} items. */
    static JsonElement dictionary(Backend.Request r, JsonObject state) {
        JsonArray group = dictionaryGroup(state, r.param("groupId"));
        return group == null ? Backend.fail(FAIL, "未查询到字典信息") : Backend.ok(group);
    }

    /** getDistinceByParentCode: DistrictParam {areaCode}: the districts under it. */
    static JsonElement districts(Backend.Request r, JsonObject state) {
        String parent = r.param("areaCode");
        JsonArray list = state.getAsJsonObject("districts").getAsJsonArray(parent == null ? "" : parent);
        return list == null ? Backend.fail(FAIL, "未找到该地区的下级区域") : Backend.ok(list);
    }

    /**
     * GET orgList?pageNo&pageSize&orgCode&areaCode&longitude&latitude: the outlets of the bank and
     * district (empty: all), nearest first with their distance when a position is sent; one page
     * in data.list, the count of all in data.total.
     */
    static JsonElement outlets(Backend.Request r, JsonObject state) {
        String org = r.query.getOrDefault("orgCode", "");
        String area = r.query.getOrDefault("areaCode", "");
        double lng = number(r.query.get("longitude"));
        double lat = number(r.query.get("latitude"));
        boolean located = lng != 0 && lat != 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("outlets")) {
            JsonObject o = e.getAsJsonObject();
            if ((org.isEmpty() || org.equals(str(o, "orgCode"))) && (area.isEmpty() || area.equals(str(o, "areaCode")))) {
                JsonObject item = o.deepCopy();
                if (located) {
                    double km = Backend.km(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
                    item.addProperty("km", km);
                    item.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", km));
                }
                found.add(item);
            }
        }
        if (located) found.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
        int pageNo = Math.max(1, (int) number(r.query.get("pageNo")));
        int pageSize = Math.max(1, (int) number(r.query.getOrDefault("pageSize", "10")));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            found.get(i).remove("km");
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.add("list", list);
        return Backend.ok(page);
    }

    private static double number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the person's card may be sent by post: null when it may, else the refusal (status
     * "IFAC-EERR-301" while the card has not reached the outlet).
     */
    private static JsonObject mailRefusal(JsonObject state, JsonObject p) {
        JsonObject progress = keyed(state, "cardProgress", str(p, "sfzh"));
        if (progress == null || str(progress, "CITYTIME").isEmpty()) {
            return Backend.fail("IFAC-EERR-301", "您的社保卡尚未到达领卡网点，暂不能办理邮寄");
        }
        if (!str(progress, "GETTIME").isEmpty()) return Backend.fail(FAIL, "您的社保卡已领取，无需邮寄");
        return null;
    }

    /**
     * mailApply: GetMailStatusInfoParam {sfzh, xm} (plain). Success once applied (with the mail
     * status); "203" when the card waits at the outlet and may be mailed; else a refusal.
     */
    static JsonElement mailApply(Backend.Request r, JsonObject state) {
        JsonObject p = holder(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        JsonObject applied = keyed(state, "mailApplies", str(p, "sfzh"));
        if (applied != null) return ok("您已申请邮寄到家，当前状态：" + str(applied, "mailStatus"));
        JsonObject refusal = mailRefusal(state, p);
        return refusal != null ? refusal : Backend.fail("203", "您的社保卡已到达领卡网点，可申请邮寄到家");
    }

    /** getMailStatusInfo: GetMailStatusInfoParam {sfzh, xm} (plain): the application's mail status. */
    static JsonElement mailStatus(Backend.Request r, JsonObject state) {
        JsonObject p = holder(r, state);
        JsonObject applied = p == null ? null : keyed(state, "mailApplies", str(p, "sfzh"));
        if (applied == null) return Backend.fail(FAIL, "未查询到您的邮寄申请");
        return ok("邮寄状态：" + str(applied, "mailStatus") + "，申请时间：" + str(applied, "applyTime"));
    }

    /** insertMailInfo: InsertMailInfoParam {sfzh, xm, phone} (plain): records the application. */
    static JsonElement insertMailInfo(Backend.Request r, JsonObject state) {
        JsonObject p = holder(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return Backend.fail(FAIL, "手机号格式不正确");
        if (keyed(state, "mailApplies", str(p, "sfzh")) != null) return Backend.fail(FAIL, "您已提交过邮寄申请");
        JsonObject refusal = mailRefusal(state, p);
        if (refusal != null) return refusal;
        JsonObject apply = new JsonObject();
        apply.addProperty("phone", phone);
        apply.addProperty("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        apply.addProperty("mailStatus", "待邮寄");
        state.getAsJsonObject("mailApplies").add(str(p, "sfzh"), apply);
        return ok("邮寄申请已提交，社保卡将寄往您的通讯地址");
    }

    private CardPaths() {
    }
}

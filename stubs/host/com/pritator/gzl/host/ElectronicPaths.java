/*
 * The backend stand-in's paths of the electronic social-security card (test side): the signed
 * parameters for the card SDK, and the app's record of each person's sign (state "eleCards", keyed
 * by sfzh, from backend-electronic.json).
 */
package com.pritator.gzl.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

final class ElectronicPaths {

    static void register() {
        Backend.addData("/com/pritator/gzl/host/backend-electronic.json");
        Backend.register("/applycard-service/elecard/getSignParams", ElectronicPaths::signParams);
        Backend.register("/applycard-service/elecard/saveESSCUserInfo", ElectronicPaths::saveUserInfo);
        Backend.register("/applycard-service/elecard/relieveUserInfo", ElectronicPaths::relieveUserInfo);
        Backend.register("/applycard-service/elecard/getEleCardUserInfo", ElectronicPaths::userInfo);
    }

    /** The person's bound sign, or null. */
    private static JsonObject boundSign(JsonObject state, String sfzh) {
        JsonElement e = state.getAsJsonObject("eleCards").get(sfzh);
        if (e == null || !e.isJsonObject()) return null;
        JsonObject sign = e.getAsJsonObject();
        return "1".equals(sign.get("bindStatus").getAsString()) ? sign : null;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * SignParam {sbhm, xm, mobile (AES), signNo?, isIndep?, channelNo}: the query string the SDK
     * pages take (data.urlParams), signed. Only a person with a social-security card may have the
     * electronic one. Without a signNo in the request, the person's bound sign (if any) goes in.
     */
    static JsonElement signParams(Backend.Request r, JsonObject state) throws Exception {
        String sfzh = Backend.decrypt(r.jsonString("sbhm"));
        JsonObject person = Backend.person(state, sfzh);
        if (person == null) {
            return Backend.fail("201", "未查询到您的参保信息，请先登录");
        }
        JsonElement card = person.get("card");
        if (card == null || card.isJsonNull()) {
            return Backend.fail("202", "您尚未办理社会保障卡，暂不能申领电子社保卡");
        }
        String signNo = r.jsonString("signNo");
        if (signNo == null || signNo.isEmpty()) {
            JsonObject sign = boundSign(state, person.get("sfzh").getAsString());
            signNo = sign == null ? null : string(sign, "signNo");
        }
        Map<String, String> p = new LinkedHashMap<>();
        p.put("channelNo", r.jsonString("channelNo"));
        p.put("aac002", person.get("sfzh").getAsString());
        p.put("aac003", string(person, "name"));
        p.put("aac067", Backend.decryptOrPlain(r.jsonString("mobile")));
        p.put("signNo", signNo);
        p.put("isIndep", r.jsonString("isIndep"));
        p.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            if (q.length() > 0) q.append('&');
            q.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(q.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02x", b));
        }
        q.append("&sign=").append(sign);
        JsonObject data = new JsonObject();
        data.addProperty("urlParams", q.toString());
        return Backend.ok(data);
    }

    /** SaveEsscUserInfoParam {esscNo, name, mobile (AES), signNo, dates...}: records the sign as bound. */
    static JsonElement saveUserInfo(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decrypt(r.jsonString("esscNo"));
        JsonObject person = Backend.person(state, sfzh);
        if (person == null) {
            return Backend.fail("201", "未查询到您的参保信息");
        }
        String signNo = r.jsonString("signNo");
        if (signNo == null || signNo.isEmpty()) {
            return Backend.fail("201", "签约流水号不能为空");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("signNo", signNo);
        for (String k : new String[]{"signDate", "validDate", "signSeq", "signLevel", "actionType"}) {
            sign.addProperty(k, r.jsonString(k));
        }
        sign.addProperty("mobile", Backend.decryptOrPlain(r.jsonString("mobile")));
        sign.addProperty("bindStatus", "1");
        state.getAsJsonObject("eleCards").add(person.get("sfzh").getAsString(), sign);
        return Backend.ok(null);
    }

    /** RelieveUserInfoParam {esscNo (plain), signNo, bindStatus "2"}: releases the person's bound sign. */
    static JsonElement relieveUserInfo(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("esscNo"));
        JsonObject sign = boundSign(state, sfzh);
        if (sign == null || !string(sign, "signNo").equals(r.jsonString("signNo"))) {
            return Backend.fail("201", "未查询到该电子社保卡签约信息");
        }
        String status = r.jsonString("bindStatus");
        sign.addProperty("bindStatus", status == null || status.isEmpty() ? "2" : status);
        return Backend.ok(null);
    }

    /** GetEleCardUserInfoParam {esscNo (AES)}: the person's bound sign number. */
    static JsonElement userInfo(Backend.Request r, JsonObject state) {
        JsonObject sign = boundSign(state, Backend.decrypt(r.jsonString("esscNo")));
        if (sign == null) {
            return Backend.fail("201", "您尚未申领电子社保卡");
        }
        JsonObject data = new JsonObject();
        data.addProperty("signNo", string(sign, "signNo"));
        return Backend.ok(data);
    }

    private ElectronicPaths() {
    }
}

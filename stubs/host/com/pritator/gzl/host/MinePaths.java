/*
 * The backend stand-in's paths of the user's own area: the user's details and
 * their changes (address, employer, mobile, avatar, name), the password check, the security
 * questions, marking messages read, and the operation guide and common problems.
 *
 * State: the persons of backend.json (fields name, sex, mobile, email, address, company, pic,
 * questions), the messages of backend-shell.json (keyed by sfzh), and "guideNotices" of
 * backend-mine.json. The guides are notices of group "notice1" with codes andr_app_czzn (operation
 * guide) and andr_app_cjwt (common problems); this class serves getNoticeList and
 * getGovernmentDetail itself, handing the shell's handlers a view of the state whose notices
 * include the guides. Changes need the owner's login session (Authorization: Bearer token).
 */
package com.pritator.gzl.host;

import static com.pritator.gzl.host.Backend.str;
import static com.pritator.gzl.host.Backend.isBlank;
import static com.pritator.gzl.host.Backend.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MinePaths {

    static void register() {
        Backend.addData("/com/pritator/gzl/host/backend-mine.json");
        Backend.register("/applycard-service/user/findByUserDetail", MinePaths::findByUserDetail);
        Backend.register("/applycard-service/user/updateUserInfo", MinePaths::updateUserInfo);
        Backend.register("/applycard-service/user/updateName", MinePaths::updateName);
        Backend.register("/applycard-service/user/checkUserPassword", MinePaths::checkUserPassword);
        Backend.register("/applycard-service/common/updateSecretQuestion", MinePaths::updateSecretQuestion);
        Backend.register("/sisp/iface/message/updateOrDeleteMessages", MinePaths::updateOrDeleteMessages);
        Backend.register("/sisp/gov/notice/getNoticeList", (r, state) -> ShellPaths.getNoticeList(r, withGuides(state)));
        Backend.register("/sisp/gov/notice/getGovernmentDetail", (r, state) -> ShellPaths.getGovernmentDetail(r, withGuides(state)));
    }

    /** The logged-in requester when the request is about that same person (sfzh, AES or plain), else null. */
    private static JsonObject owner(Backend.Request r, JsonObject state, String sfzh) {
        JsonObject me = LoginPaths.requester(r, state);
        String plain = Backend.decryptOrPlain(sfzh);
        return me != null && plain != null && str(me, "sfzh").equalsIgnoreCase(plain.trim()) ? me : null;
    }

    /** GET ?sfzh=AES: the owner's details; name, mobile, sfzh and address AES-encrypted. */
    static JsonElement findByUserDetail(Backend.Request r, JsonObject state) {
        JsonObject p = owner(r, state, r.query.get("sfzh"));
        if (p == null) return Backend.fail("201", "请先登录");
        JsonObject d = new JsonObject();
        d.addProperty("userName", Backend.encrypt(str(p, "name")));
        d.addProperty("sex", str(p, "sex"));
        d.addProperty("mobile", Backend.encrypt(str(p, "mobile")));
        d.addProperty("sfzh", Backend.encrypt(str(p, "sfzh")));
        d.addProperty("companyName", str(p, "company"));
        d.addProperty("address", Backend.encrypt(str(p, "address")));
        d.addProperty("pic", str(p, "pic"));
        return Backend.ok(d);
    }

    /**
     * SaveAccountParam {accountId, sfzh: AES; companyName; address: AES; pic: Base64} or
     * EmailModifyParam {sfzh: AES; mobile: AES; email; company; address}: each non-empty field is
     * changed. A new mobile needs the change-phone code (smsType 3) sent to it first.
     */
    static JsonElement updateUserInfo(Backend.Request r, JsonObject state) {
        JsonObject p = owner(r, state, r.jsonString("sfzh"));
        if (p == null) return Backend.fail("201", "请先登录");
        String company = notBlank(r.jsonString("companyName"), r.jsonString("company"));
        String address = Backend.decryptOrPlain(r.jsonString("address"));
        String pic = r.jsonString("pic");
        String mobile = Backend.decryptOrPlain(r.jsonString("mobile"));
        String email = r.jsonString("email");
        if (isBlank(company) && isBlank(address) && isBlank(pic) && isBlank(mobile) && isBlank(email)) {
            return Backend.fail("201", "没有要修改的信息");
        }
        if (!isBlank(mobile)) {
            mobile = mobile.trim();
            if (!mobile.matches("1[3-9]\\d{9}")) return Backend.fail("201", "手机号码不正确");
            JsonObject codes = state.getAsJsonObject("smsCodes");
            JsonObject sent = codes.getAsJsonObject(mobile);
            if (sent == null || !"3".equals(str(sent, "smsType"))) return Backend.fail("201", "请先获取验证码");
            codes.remove(mobile);
            p.addProperty("mobile", mobile);
        }
        if (!isBlank(company)) p.addProperty("company", company.trim());
        if (!isBlank(address)) p.addProperty("address", address.trim());
        if (!isBlank(pic)) p.addProperty("pic", pic);
        if (!isBlank(email)) p.addProperty("email", email.trim());
        return message(Backend.ok(null), "修改成功");
    }

    /** SaveNameParam {sfzh: AES, userName}: the owner's real name. */
    static JsonElement updateName(Backend.Request r, JsonObject state) {
        JsonObject p = owner(r, state, r.jsonString("sfzh"));
        if (p == null) return Backend.fail("201", "请先登录");
        String name = r.jsonString("userName");
        if (isBlank(name)) return Backend.fail("201", "姓名不能为空");
        p.addProperty("name", name.trim());
        return message(Backend.ok(null), "姓名修改成功");
    }

    /**
     * CheckPwdParam {sfzh, password: AES}, CheckAccountPwdParam2 {accountId, sfzh, password: AES} or
     * the card gate's CheckLoginPwdParam {accountId, accountPwd}: success when the password is the
     * account's; it then allows one resetPassword.
     */
    static JsonElement checkUserPassword(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(notBlank(r.jsonString("sfzh"), r.jsonString("accountId")));
        JsonObject p = isBlank(sfzh) ? null : Backend.person(state, sfzh.trim());
        if (p == null) return Backend.fail("201", "账号不存在");
        String password = Backend.decryptOrPlain(notBlank(r.jsonString("password"), r.jsonString("accountPwd")));
        if (password == null || !password.equals(str(p, "password"))) return Backend.fail("201", "登录密码错误");
        state.getAsJsonObject("resetAllowed").addProperty(str(p, "sfzh"), true);
        return message(Backend.ok(null), "密码正确");
    }

    /**
     * ModifyQuestionWithAnswerParam {questionList [{sfzh, secretQuestionId, secretAnswer}]}: two or
     * more different questions of the catalogue, each answered, replace the owner's questions.
     */
    static JsonElement updateSecretQuestion(Backend.Request r, JsonObject state) {
        JsonElement list = r.json == null ? null : r.json.get("questionList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() < 2) {
            return Backend.fail("201", "请至少设置两个密保问题");
        }
        JsonObject p = LoginPaths.requester(r, state);
        if (p == null) return Backend.fail("201", "请先登录");
        JsonArray questions = new JsonArray();
        Set<Long> ids = new HashSet<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (!isBlank(str(q, "sfzh")) && !str(q, "sfzh").equalsIgnoreCase(str(p, "sfzh"))) {
                return Backend.fail("201", "请先登录");
            }
            JsonObject known = null;
            long id = q.has("secretQuestionId") ? q.get("secretQuestionId").getAsLong() : -1;
            for (JsonElement k : state.getAsJsonArray("secretQuestions")) {
                if (k.getAsJsonObject().get("secretQuestionId").getAsLong() == id) known = k.getAsJsonObject();
            }
            if (known == null || isBlank(str(q, "secretAnswer"))) return Backend.fail("201", "密保问题不正确");
            if (!ids.add(id)) return Backend.fail("201", "密保问题不能重复");
            JsonObject saved = known.deepCopy();
            saved.addProperty("secretAnswer", str(q, "secretAnswer").trim());
            questions.add(saved);
        }
        p.add("questions", questions);
        return message(Backend.ok(null), "密保问题修改成功");
    }

    /** {ids "a,b", messageStatus "0" | "1"}: sets the status of the requester's messages of those ids. */
    static JsonElement updateOrDeleteMessages(Backend.Request r, JsonObject state) {
        JsonObject p = LoginPaths.requester(r, state);
        if (p == null) return Backend.fail("201", "请先登录");
        String status = r.param("messageStatus");
        if (!"0".equals(status) && !"1".equals(status)) return Backend.fail("201", "消息状态不正确");
        JsonElement mine = state.getAsJsonObject("messages").get(str(p, "sfzh"));
        String ids = r.param("ids");
        List<JsonObject> changed = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject found = null;
            for (JsonElement e : mine == null ? new JsonArray() : mine.getAsJsonArray()) {
                if (id.trim().equals(str(e.getAsJsonObject(), "messageId"))) found = e.getAsJsonObject();
            }
            if (found == null) return Backend.fail("201", "消息不存在");
            changed.add(found);
        }
        for (JsonObject m : changed) m.addProperty("messageStatus", status);
        return Backend.ok(null);
    }

    /** A shallow copy of the state whose notices are the shell's and the guides. */
    private static JsonObject withGuides(JsonObject state) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : state.entrySet()) view.add(e.getKey(), e.getValue());
        JsonArray notices = new JsonArray();
        notices.addAll(state.getAsJsonArray("notices"));
        notices.addAll(state.getAsJsonArray("guideNotices"));
        view.add("notices", notices);
        return view;
    }

    private static String notBlank(String a, String b) {
        return isBlank(a) ? b : a;
    }




    private MinePaths() {
    }
}

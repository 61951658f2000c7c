/*
 * Stand-in for the app's backend (test side): login, registration and password recovery.
 *
 * State (backend.json; Backend.addData cannot be called from Backend's static block, whose
 * DATA_FILES list is initialised after it, so these keys live in backend.json):
 *   persons[]        sfzh (login name), password (plain), name, mobile, email, isApp,
 *                    questions[] {secretQuestionId, secretQuestion, secretAnswer}
 *   secretQuestions  the catalogue that getAllSecretQuestion lists
 *   sessions         login token -> sfzh
 *   smsCodes         mobile -> {code, smsType}: made by getSmsCaptcha, checked by checkSmsCaptcha
 *   emailCodes       sfzh -> code: made by findPassword (email), checked by validateCaptcha
 *   resetAllowed     sfzh -> true once the owner passed a recovery check; resetPassword needs it
 * Fields the app AES-encrypts are read with Backend.decrypt / decryptOrPlain.
 */
package com.pritator.gzl.host;

import static com.pritator.gzl.host.Backend.str;
import static com.pritator.gzl.host.Backend.isBlank;
import static com.pritator.gzl.host.Backend.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritator.gzl.base.utils.IdcardUtils;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LoginPaths {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Backend.register("/applycard-service/user/login", LoginPaths::login);
        Backend.register("/applycard-service/user/validateAccount", LoginPaths::validateAccount);
        Backend.register("/applycard-service/common/getSmsCaptcha", LoginPaths::getSmsCaptcha);
        Backend.register("/applycard-service/common/checkSmsCaptcha", LoginPaths::checkSmsCaptcha);
        Backend.register("/applycard-service/common/getAllSecretQuestion", LoginPaths::getAllSecretQuestion);
        Backend.register("/applycard-service/user/register", LoginPaths::registerAccount);
        Backend.register("/applycard-service/common/findPassword", LoginPaths::findPassword);
        Backend.register("/applycard-service/common/validateCaptcha", LoginPaths::validateCaptcha);
        Backend.register("/applycard-service/common/validateSecretQuestion", LoginPaths::validateSecretQuestion);
        Backend.register("/applycard-service/user/resetPassword", LoginPaths::resetPassword);
        Backend.register("/sisp/agreement/agreement.html", LoginPaths::agreement);
    }

    /** The logged-in person whose token the request carries (Authorization: Bearer token), or null. */
    public static JsonObject requester(Backend.Request r, JsonObject state) {
        String auth = r.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.query.get("token");
        if (token == null || token.isEmpty()) return null;
        JsonElement sfzh = state.getAsJsonObject("sessions").get(token);
        return sfzh == null ? null : Backend.person(state, sfzh.getAsString());
    }

    /** LoginParam {sfzh: AES, password: AES} -> the account with AES userName/sfzh and a new token. */
    static JsonElement login(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("sfzh"));
        String password = Backend.decryptOrPlain(r.jsonString("password"));
        if (isBlank(sfzh) || isBlank(password)) return Backend.fail("201", "账号和密码不能为空");
        JsonObject p = Backend.person(state, sfzh.trim());
        if (p == null || !p.has("password")) return Backend.fail("201", "账号不存在，请先注册");
        if (!password.equals(p.get("password").getAsString())) return Backend.fail("201", "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        state.getAsJsonObject("sessions").addProperty(token, str(p, "sfzh"));
        JsonObject d = new JsonObject();
        d.addProperty("userId", str(p, "userId"));
        d.addProperty("userName", Backend.encrypt(str(p, "name")));
        d.addProperty("sfzh", Backend.encrypt(str(p, "sfzh")));
        d.addProperty("token", token);
        d.addProperty("isApp", str(p, "isApp"));
        d.addProperty("email", str(p, "email"));
        d.addProperty("phone", str(p, "mobile"));
        d.addProperty("sex", str(p, "sex"));
        d.addProperty("address", str(p, "address"));
        d.addProperty("company", str(p, "company"));
        return Backend.ok(d);
    }

    /**
     * ValidateAccountCheckParam {sfzh: AES, userName: AES name}: success when the number has no
     * account yet; "202" when it belongs to someone of another name; "201" when it is registered.
     */
    static JsonElement validateAccount(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("sfzh"));
        String name = Backend.decryptOrPlain(r.jsonString("userName"));
        if (!IdcardUtils.validateCard(sfzh)) return Backend.fail("202", "身份证号码不正确");
        JsonObject p = Backend.person(state, sfzh.trim());
        if (p == null) return message(Backend.ok(null), "该身份证号尚未注册，可以注册");
        if (name == null || !name.trim().equals(str(p, "name"))) return Backend.fail("202", "姓名与身份证号不一致");
        return Backend.fail("201", "该身份证号已注册");
    }

    /** ValidatePhoneParam {mobile: AES, smsType}: makes a 6-digit code for this mobile and sends it (data). */
    static JsonElement getSmsCaptcha(Backend.Request r, JsonObject state) {
        String mobile = Backend.decryptOrPlain(r.param("mobile"));
        String type = r.param("smsType");
        if (mobile == null || !mobile.trim().matches("1[3-9]\\d{9}")) return Backend.fail("201", "手机号码不正确");
        mobile = mobile.trim();
        if ("2".equals(type) && byMobile(state, mobile) == null) return Backend.fail("201", "该手机号码未注册");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.addProperty("code", code);
        sent.addProperty("smsType", type);
        state.getAsJsonObject("smsCodes").add(mobile, sent);
        return message(Backend.ok(code), "验证码已发送");
    }

    /** ValidatePhoneParam {mobile: AES, smsType, captcha}: the code sent last to that mobile, for that type. */
    static JsonElement checkSmsCaptcha(Backend.Request r, JsonObject state) {
        String mobile = Backend.decryptOrPlain(r.param("mobile"));
        String captcha = r.param("captcha");
        JsonObject codes = state.getAsJsonObject("smsCodes");
        JsonObject sent = mobile == null ? null : codes.getAsJsonObject(mobile.trim());
        if (sent == null || captcha == null || !captcha.trim().equals(str(sent, "code"))
                || !str(sent, "smsType").equals(String.valueOf(r.param("smsType")))) {
            return Backend.fail("201", "验证码错误");
        }
        codes.remove(mobile.trim());
        JsonObject p = byMobile(state, mobile.trim());
        if (p != null) state.getAsJsonObject("resetAllowed").addProperty(str(p, "sfzh"), true);
        return message(Backend.ok(null), "验证成功");
    }

    static JsonElement getAllSecretQuestion(Backend.Request r, JsonObject state) {
        return Backend.ok(state.getAsJsonArray("secretQuestions"));
    }

    /** RegisterParam2 {sfzh, userName, password, rePassword, mobile: AES; email; questionList}. */
    static JsonElement registerAccount(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("sfzh"));
        String name = Backend.decryptOrPlain(r.jsonString("userName"));
        String password = Backend.decryptOrPlain(r.jsonString("password"));
        String rePassword = Backend.decryptOrPlain(r.jsonString("rePassword"));
        String mobile = Backend.decryptOrPlain(r.jsonString("mobile"));
        if (!IdcardUtils.validateCard(sfzh)) return Backend.fail("201", "身份证号码不正确");
        if (isBlank(name)) return Backend.fail("201", "姓名不能为空");
        if (Backend.person(state, sfzh.trim()) != null) return Backend.fail("201", "该身份证号已注册");
        if (isBlank(password) || !password.equals(rePassword)) return Backend.fail("201", "两次输入的密码不一致");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return Backend.fail("201", "手机号码不正确");
        JsonArray questions = new JsonArray();
        JsonElement list = r.json == null ? null : r.json.get("questionList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                JsonObject known = question(state, q.get("secretQuestionId").getAsLong());
                if (known == null || isBlank(str(q, "secretAnswer"))) return Backend.fail("201", "密保问题不正确");
                JsonObject saved = known.deepCopy();
                saved.addProperty("secretAnswer", str(q, "secretAnswer"));
                questions.add(saved);
            }
        }
        JsonArray persons = state.getAsJsonArray("persons");
        JsonObject p = new JsonObject();
        p.addProperty("userId", String.valueOf(10001 + persons.size()));
        p.addProperty("sfzh", sfzh.trim().toUpperCase());
        p.addProperty("password", password);
        p.addProperty("name", name.trim());
        p.addProperty("mobile", mobile);
        p.addProperty("email", r.jsonString("email") == null ? "" : r.jsonString("email"));
        p.addProperty("sex", IdcardUtils.getGenderByIdCard(sfzh));
        p.addProperty("isApp", "0");
        p.add("card", null);
        p.add("questions", questions);
        persons.add(p);
        return message(Backend.ok(null), "注册成功");
    }

    /**
     * ValidateAccountParam1/2/3 {sfzh: AES, findMethod}: 1 sends a code to the account's email;
     * 2 lists the account's security questions (with answers only to the logged-in owner);
     * 3 answers the account's mobile (AES).
     */
    static JsonElement findPassword(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("sfzh"));
        if (isBlank(sfzh)) sfzh = Backend.decryptOrPlain(r.jsonString("accountId"));
        JsonObject p = isBlank(sfzh) ? null : Backend.person(state, sfzh.trim());
        if (p == null) return Backend.fail("201", "账号不存在");
        String method = String.valueOf(r.jsonString("findMethod"));
        switch (method) {
            case "1": {
                String email = str(p, "email");
                if (email.isEmpty()) return Backend.fail("201", "该账号未绑定邮箱");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                state.getAsJsonObject("emailCodes").addProperty(str(p, "sfzh"), code);
                return message(Backend.ok(null), "验证码已发送至邮箱 " + email.charAt(0) + "***" + email.substring(email.indexOf('@')));
            }
            case "2": {
                JsonArray questions = p.getAsJsonArray("questions");
                if (questions == null || questions.size() == 0) return Backend.fail("201", "该账号尚未设置密保问题");
                JsonObject owner = requester(r, state);
                boolean withAnswers = owner != null && str(owner, "sfzh").equals(str(p, "sfzh"));
                JsonArray out = new JsonArray();
                for (JsonElement e : questions) {
                    JsonObject q = e.getAsJsonObject().deepCopy();
                    if (!withAnswers) q.remove("secretAnswer");
                    q.addProperty("sfzh", str(p, "sfzh"));
                    out.add(q);
                }
                return Backend.ok(out);
            }
            case "3": {
                if (str(p, "mobile").isEmpty()) return Backend.fail("201", "该账号未绑定手机号码");
                JsonObject d = new JsonObject();
                d.addProperty("mobile", Backend.encrypt(str(p, "mobile")));
                return message(Backend.ok(d), "请验证注册时使用的手机号码");
            }
            default:
                return Backend.fail("201", "找回方式不正确");
        }
    }

    /** ValidateCaptchaParam {certNo (plain sfzh), captcha}: the email code findPassword sent. */
    static JsonElement validateCaptcha(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("certNo"));
        String captcha = r.jsonString("captcha");
        JsonObject p = isBlank(sfzh) ? null : Backend.person(state, sfzh.trim());
        JsonObject codes = state.getAsJsonObject("emailCodes");
        if (p == null || captcha == null || !codes.has(str(p, "sfzh"))
                || !captcha.trim().equals(codes.get(str(p, "sfzh")).getAsString())) {
            return Backend.fail("201", "验证码错误");
        }
        codes.remove(str(p, "sfzh"));
        state.getAsJsonObject("resetAllowed").addProperty(str(p, "sfzh"), true);
        return message(Backend.ok(null), "验证成功");
    }

    /** ValidateSecretQuestionParam {sfzh (plain), questionList [{secretQuestionId, secretAnswer}]}: two or more, all right. */
    static JsonElement validateSecretQuestion(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("sfzh"));
        JsonObject p = isBlank(sfzh) ? null : Backend.person(state, sfzh.trim());
        if (p == null) return Backend.fail("201", "账号不存在");
        JsonElement list = r.json == null ? null : r.json.get("questionList");
        Set<Long> answered = new HashSet<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                long id = a.get("secretQuestionId").getAsLong();
                JsonObject mine = null;
                for (JsonElement q : p.getAsJsonArray("questions")) {
                    if (q.getAsJsonObject().get("secretQuestionId").getAsLong() == id) mine = q.getAsJsonObject();
                }
                if (mine == null || !str(mine, "secretAnswer").equals(str(a, "secretAnswer").trim())) {
                    return Backend.fail("201", "密保问题答案不正确");
                }
                answered.add(id);
            }
        }
        if (answered.size() < 2) return Backend.fail("201", "请至少回答两个密保问题");
        state.getAsJsonObject("resetAllowed").addProperty(str(p, "sfzh"), true);
        return message(Backend.ok(null), "验证成功");
    }

    /** ResetPwdParam {sfzh (plain), newPassWord, againPassword: AES}: only after a recovery check. */
    static JsonElement resetPassword(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.jsonString("sfzh"));
        JsonObject p = isBlank(sfzh) ? null : Backend.person(state, sfzh.trim());
        if (p == null) return Backend.fail("201", "账号不存在");
        JsonObject allowed = state.getAsJsonObject("resetAllowed");
        if (!allowed.has(str(p, "sfzh"))) return Backend.fail("201", "请先完成身份验证");
        String password = Backend.decryptOrPlain(r.jsonString("newPassWord"));
        String again = Backend.decryptOrPlain(r.jsonString("againPassword"));
        if (isBlank(password) || !password.equals(again)) return Backend.fail("201", "两次输入的密码不一致");
        p.addProperty("password", password);
        allowed.remove(str(p, "sfzh"));
        return message(Backend.ok(null), "密码重置成功");
    }

    /** The agreement page (AgreementActivity), as text/html. */
    static JsonElement agreement(Backend.Request r, JsonObject state) {
        return Backend.html(state.get("agreementHtml").getAsString());
    }

    private static JsonObject byMobile(JsonObject state, String mobile) {
        for (JsonElement e : state.getAsJsonArray("persons")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject question(JsonObject state, long id) {
        for (JsonElement e : state.getAsJsonArray("secretQuestions")) {
            if (e.getAsJsonObject().get("secretQuestionId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }




    private LoginPaths() {
    }
}

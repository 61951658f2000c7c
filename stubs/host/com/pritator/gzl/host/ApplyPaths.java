/*
 * Backend stand-in paths of the card application and the real-name certification: the
 * account check before applying, pictures (upload, ID card recognition, the card photo's
 * processing, face comparison), the ID card's validity, the districts the application form picks
 * from, the application itself, the account's real-name certification and the face verification
 * records.
 *
 * Data in backend-apply.json: idCards (keyed by sfzh: what each side of the person's ID card shows,
 * and the colour a photo of that side has: a card side is recognised by its colour),
 * applyDictionaries (the application form's groups, which the jobs area's getAllDictionary serves
 * with every area's), distinctTree (keyed by the parent area code), and persons joined to
 * backend.json's (a minor without an account, whose guardian applies for her). The card services'
 * getCardInfo gives the card photo, against which faces are compared. An application is added to
 * state.applications (which the shell's canApply reads: a second one is "in progress").
 */
package com.pritator.gzl.host;

import static com.pritator.gzl.host.Backend.str;
import static com.pritator.gzl.host.Backend.isBlank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class ApplyPaths {

    static final String FAIL = "201";
    /** A photo shows a card side when its mean colour is this close to the side's colour (RGB distance). */
    static final double SAME_COLOUR = 30;
    /** The processed card photo: 358 x 441 px (the card's photo size). */
    static final int PHOTO_W = 358, PHOTO_H = 441;

    static void register() {
        Backend.addData("/com/pritator/gzl/host/backend-apply.json");
        shared("/applycard-service/card/checkUserExist", ApplyPaths::checkUserExist);
        Backend.register("/applycard-service/common/uploadPicture", ApplyPaths::uploadPicture);
        Backend.register("/sisp/iface/comm/uploadPicture", ApplyPaths::uploadPicture);
        Backend.register("/applycard-service/card/ocrIdCard", ApplyPaths::ocrIdCard);
        Backend.register("/applycard-service/card/checkCertValidity", ApplyPaths::checkCertValidity);
        Backend.register("/applycard-service/card/photoProcess", ApplyPaths::photoProcess);
        Backend.register("/applycard-service/card/applyCard", ApplyPaths::applyCard);
        Backend.register("/sisp/iface/comm/comparePhoto", ApplyPaths::comparePhoto);
        Backend.register("/sisp/iface/account/appAccountCert", ApplyPaths::appAccountCert);
        Backend.register("/sisp/iface/treatment/insertVerifyResult", ApplyPaths::insertVerifyResult);
        Backend.register("/sisp/iface/face/faceVerification", ApplyPaths::faceVerification);
        Backend.register("/sisp/iface/face/uploadLiveDetectResult", ApplyPaths::uploadLiveDetectResult);
        Backend.register("/sisp/iface/treatment/saveVerifyResult", ApplyPaths::saveVerifyResult);
        for (Map.Entry<String, JsonElement> e : Backend.state().getAsJsonObject("distinctTree").entrySet()) {
            String parent = e.getKey();
            Backend.register("/sisp/core/distinct/getDistinctTreeByID/" + parent, (r, s) -> distinctTree(s, parent));
        }
    }

    private static void shared(String path, Backend.Handler handler) {
        if (!Backend.HANDLERS.containsKey(path)) Backend.register(path, handler);
    }

    // ------------------------------------------------------------------ helpers



    /** A request field, decrypted when the app sent it through AESUtil. */
    private static String field(Backend.Request r, String name) {
        return Backend.decryptOrPlain(r.param(name));
    }

    private static JsonObject withMessage(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }

    /** The person of the ID number whose name is name, or null. */
    private static JsonObject person(JsonObject state, String sfzh, String name) {
        JsonObject p = Backend.person(state, sfzh == null ? null : sfzh.trim());
        return p != null && name != null && name.trim().equals(str(p, "name")) ? p : null;
    }

    private static JsonObject object(JsonObject state, String key) {
        JsonObject o = state.getAsJsonObject(key);
        if (o == null) {
            o = new JsonObject();
            state.add(key, o);
        }
        return o;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    // ------------------------------------------------------------------ pictures

    /** The stored picture (picType, base64) of the id, or null. */
    private static JsonObject picture(JsonObject state, String picId) {
        return picId == null ? null : object(state, "uploadedPictures").getAsJsonObject(picId.trim());
    }

    private static BufferedImage image(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The picture's mean colour {r, g, b}. */
    private static double[] meanColour(BufferedImage img) {
        double[] sum = new double[3];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                sum[0] += (rgb >> 16) & 0xff;
                sum[1] += (rgb >> 8) & 0xff;
                sum[2] += rgb & 0xff;
            }
        }
        int n = img.getWidth() * img.getHeight();
        return new double[]{sum[0] / n, sum[1] / n, sum[2] / n};
    }

    private static double[] colour(String hex) {
        int rgb = Integer.parseInt(hex.replace("#", ""), 16);
        return new double[]{(rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff};
    }

    private static boolean same(double[] a, double[] b) {
        double d = 0;
        for (int i = 0; i < 3; i++) d += (a[i] - b[i]) * (a[i] - b[i]);
        return Math.sqrt(d) <= SAME_COLOUR;
    }

    /**
     * Two photos show the same face when their brightness patterns agree once the lighting is evened
     * out: each photo on a 16 x 16 grid, brought to mean 0 and spread 1 (a flat photo has no
     * pattern), the grids no further apart than 0.25 (mean squared difference).
     */
    private static boolean sameFace(JsonObject a, JsonObject b) {
        BufferedImage x = image(str(a, "base64"));
        BufferedImage y = image(str(b, "base64"));
        if (x == null || y == null) return false;
        double[] p = pattern(x), q = pattern(y);
        double d = 0;
        for (int i = 0; i < p.length; i++) d += (p[i] - q[i]) * (p[i] - q[i]);
        return d / p.length <= 0.25;
    }

    private static double[] pattern(BufferedImage img) {
        int n = 16;
        double[] g = new double[n * n];
        double mean = 0;
        for (int i = 0; i < g.length; i++) {
            int rgb = img.getRGB((i % n) * img.getWidth() / n, (i / n) * img.getHeight() / n);
            g[i] = 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
            mean += g[i] / g.length;
        }
        double spread = 0;
        for (double v : g) spread += (v - mean) * (v - mean) / g.length;
        spread = Math.sqrt(spread);
        for (int i = 0; i < g.length; i++) g[i] = spread < 1 ? 0 : (g[i] - mean) / spread;
        return g;
    }

    /** Stores a picture and answers its new id (a number: the app parses picIds as numbers). */
    private static String store(JsonObject state, String picType, String base64) {
        JsonObject pictures = object(state, "uploadedPictures");
        String id = String.valueOf(100001 + pictures.size());
        JsonObject p = new JsonObject();
        p.addProperty("picType", picType);
        p.addProperty("base64", base64);
        pictures.add(id, p);
        return id;
    }

    /**
     * uploadPicture (/applycard-service/common and /sisp/iface/comm): PicParam / PictureParam
     * {picType, picBase64}: stores the picture and answers {picId}; fails on no picture or one that
     * is not an image.
     */
    static JsonElement uploadPicture(Backend.Request r, JsonObject state) {
        String base64 = r.param("picBase64");
        if (isBlank(base64)) return Backend.fail(FAIL, "请先拍摄照片");
        if (image(base64) == null) return Backend.fail(FAIL, "照片格式不正确，请重新拍摄");
        JsonObject data = new JsonObject();
        data.addProperty("picId", store(state, r.param("picType"), base64.trim()));
        return withMessage(Backend.ok(data), "上传成功");
    }

    /**
     * ocrIdCard: PictureParam {picType 103 portrait side / 104 emblem side, picId}: what the ID card
     * in the picture shows. 103: name, idno and address (AES), birthdate (yyyy-MM-dd), gender,
     * nation; 104: issuedby, validthru (yyyyMMdd-yyyyMMdd). A picture of no known card side fails.
     */
    static JsonElement ocrIdCard(Backend.Request r, JsonObject state) {
        String type = r.param("picType");
        JsonObject pic = picture(state, r.param("picId"));
        if (pic == null) return Backend.fail(FAIL, "图片不存在，请重新上传");
        BufferedImage img = image(str(pic, "base64"));
        String side = "103".equals(type) ? "front" : "104".equals(type) ? "back" : null;
        if (side == null || img == null) return Backend.fail(FAIL, "无法识别该图片");
        double[] mean = meanColour(img);
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("idCards").entrySet()) {
            JsonObject card = e.getValue().getAsJsonObject();
            if (!same(mean, colour(str(card, side)))) continue;
            JsonObject data = new JsonObject();
            if ("front".equals(side)) {
                data.addProperty("name", Backend.encrypt(str(card, "name")));
                data.addProperty("idno", Backend.encrypt(e.getKey()));
                data.addProperty("address", Backend.encrypt(str(card, "address")));
                data.addProperty("birthdate", str(card, "birthdate"));
                data.addProperty("gender", str(card, "gender"));
                data.addProperty("nation", str(card, "nation"));
            } else {
                data.addProperty("issuedby", str(card, "issuedby"));
                data.addProperty("validthru", str(card, "validthru"));
            }
            return withMessage(Backend.ok(data), "识别成功");
        }
        return Backend.fail(FAIL, "未能识别身份证" + ("front".equals(side) ? "人像面" : "国徽面") + "，请重新拍摄");
    }

    /**
     * checkCertValidity: CheckCardValidityParam {certValidity: the end date yyyyMMdd, or 长期}:
     * valid when it is today or later.
     */
    static JsonElement checkCertValidity(Backend.Request r, JsonObject state) {
        String end = r.param("certValidity");
        end = end == null ? "" : end.trim();
        if ("长期".equals(end)) return withMessage(Backend.ok(null), "证件在有效期内");
        if (!end.matches("\\d{8}")) return Backend.fail(FAIL, "证件有效期不正确");
        if (end.compareTo(today()) < 0) return Backend.fail(FAIL, "您的身份证已过期，请更换证件后再办理");
        return withMessage(Backend.ok(null), "证件在有效期内");
    }

    /**
     * photoProcess: PicParam {picType 101, picId, xm, sfzh (AES)}: makes the applicant's uploaded
     * photo into the card photo (358 x 441, JPEG) and answers its new picId and destPhoto (Base64).
     */
    static JsonElement photoProcess(Backend.Request r, JsonObject state) throws IOException {
        if (person(state, field(r, "sfzh"), field(r, "xm")) == null) return Backend.fail(FAIL, "身份证号与姓名不符");
        JsonObject pic = picture(state, r.param("picId"));
        if (pic == null) return Backend.fail(FAIL, "照片不存在，请重新上传");
        BufferedImage img = image(str(pic, "base64"));
        if (img == null) return Backend.fail(FAIL, "照片无法处理，请重新拍摄");
        BufferedImage photo = new BufferedImage(PHOTO_W, PHOTO_H, BufferedImage.TYPE_INT_RGB);
        photo.createGraphics().drawImage(img, 0, 0, PHOTO_W, PHOTO_H, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", out);
        String dest = Base64.getEncoder().encodeToString(out.toByteArray());
        JsonObject data = new JsonObject();
        data.addProperty("picId", store(state, "101", dest));
        data.addProperty("destPhoto", dest);
        return withMessage(Backend.ok(data), "照片处理成功");
    }

    /**
     * comparePhoto: ComparePhotoParam {comparisonData, verifyData: picIds}: success when the two
     * pictures show the same face.
     */
    static JsonElement comparePhoto(Backend.Request r, JsonObject state) {
        JsonObject a = picture(state, r.param("comparisonData"));
        JsonObject b = picture(state, r.param("verifyData"));
        if (a == null || b == null) return Backend.fail(FAIL, "比对照片不存在");
        return sameFace(a, b) ? withMessage(Backend.ok(null), "人脸比对通过") : Backend.fail(FAIL, "人脸比对未通过，请本人重新拍照");
    }

    // ------------------------------------------------------------------ card application

    /** checkUserExist: CanApplyParam {sfzh, xm (AES)}: success when the person is known by that name. */
    static JsonElement checkUserExist(Backend.Request r, JsonObject state) {
        return person(state, field(r, "sfzh"), field(r, "xm")) == null
                ? Backend.fail(FAIL, "未查询到您的人员信息") : withMessage(Backend.ok(null), "人员信息存在");
    }

    /** The codes of a dictionary group. */
    private static boolean inDictionary(JsonObject state, String group, String code) {
        for (JsonElement e : state.getAsJsonObject("applyDictionaries").getAsJsonArray(group)) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return true;
        }
        return false;
    }

    /** getDistinctTreeByID/{parent}: the areas under it, in result (not data). */
    static JsonElement distinctTree(JsonObject state, String parent) {
        JsonObject answer = Backend.ok(null);
        answer.add("result", state.getAsJsonObject("distinctTree").get(parent));
        return answer;
    }

    private static boolean inDistrict(JsonObject state, String code) {
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("distinctTree").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                if (str(a.getAsJsonObject(), "code").equals(code)) return true;
            }
        }
        return false;
    }

    /** Whole years from birthday (yyyyMMdd) to today. */
    private static int age(String birthday) {
        int years = Integer.parseInt(today().substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
        return today().substring(4).compareTo(birthday.substring(4)) < 0 ? years - 1 : years;
    }

    /**
     * applyCard (Bearer token of a logged-in account): ApplyCardSendParam / ApplyCardSendBelow16Param
     * {sfzh, xm, mobile, phone, address, domicile, guardianName, guardianSfzh: AES; sex, nation,
     * accountProties, personStatus, mobileType, industry, profession, cardType, serviceBank: codes;
     * county: area code; birthday yyyyMMdd; photoBuzId (the processed card photo), picupId,
     * picdownId}. Refused for someone whose card is in use, one with an application in progress,
     * and for wrong or missing fields; an accepted one joins state.applications.
     */
    static JsonElement applyCard(Backend.Request r, JsonObject state) {
        if (LoginPaths.requester(r, state) == null) return Backend.fail(FAIL, "登录已失效，请重新登录");
        String sfzh = field(r, "sfzh");
        JsonObject p = person(state, sfzh, field(r, "xm"));
        if (p == null) return Backend.fail(FAIL, "身份证号与姓名不符");
        sfzh = str(p, "sfzh");
        JsonElement card = p.get("card");
        if (card != null && card.isJsonObject() && !"挂失".equals(str(card.getAsJsonObject(), "status"))) {
            return Backend.fail(FAIL, "您已持有社保卡，不能重复申领");
        }
        for (JsonElement e : state.getAsJsonArray("applications")) {
            if (str(e.getAsJsonObject(), "sfzh").equals(sfzh)) {
                return Backend.fail("105", "您有正在办理的社保卡申领业务，请查询办理进度");
            }
        }
        String birthday = r.param("birthday");
        if (birthday == null || !birthday.equals(sfzh.substring(6, 14))) return Backend.fail(FAIL, "出生日期与身份证号不符");
        JsonObject photo = picture(state, r.param("photoBuzId"));
        if (photo == null || !"101".equals(str(photo, "picType"))) return Backend.fail(FAIL, "请上传本人照片");
        if (picture(state, r.param("picupId")) == null || picture(state, r.param("picdownId")) == null) {
            return Backend.fail(FAIL, "请上传证件照片");
        }
        String mobile = field(r, "mobile");
        if (mobile == null || !mobile.trim().matches("1[3-9]\\d{9}")) return Backend.fail(FAIL, "手机号码不正确");
        if (!inDictionary(state, "CARDTYPE", r.param("cardType"))) return Backend.fail(FAIL, "请选择卡类别");
        if (!inDictionary(state, "UN_BANK", r.param("serviceBank"))) return Backend.fail(FAIL, "请选择服务银行");
        if (!inDistrict(state, r.param("county"))) return Backend.fail(FAIL, "请选择所属区县");
        String guardianName = field(r, "guardianName");
        String guardianSfzh = field(r, "guardianSfzh");
        if (age(birthday) < 16) {
            if (isBlank(guardianName) || isBlank(guardianSfzh)) return Backend.fail(FAIL, "未满16周岁须填写监护人信息");
            if (person(state, guardianSfzh, guardianName) == null) return Backend.fail(FAIL, "监护人身份证号与姓名不符");
        }
        JsonObject application = new JsonObject();
        application.addProperty("applyNo", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        application.addProperty("sfzh", sfzh);
        application.addProperty("name", str(p, "name"));
        application.addProperty("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        for (String key : new String[]{"sex", "nation", "certType", "certValidity", "accountProties", "county",
                "cardType", "serviceBank", "companyCode", "companyName", "personStatus", "mobileType", "industry",
                "profession", "photoBuzId", "picupId", "picdownId", "zipCode", "guardianIdType"}) {
            application.addProperty(key, r.param(key));
        }
        application.addProperty("mobile", mobile.trim());
        application.addProperty("address", field(r, "address"));
        application.addProperty("domicile", field(r, "domicile"));
        application.addProperty("guardianName", guardianName);
        application.addProperty("guardianSfzh", guardianSfzh);
        state.getAsJsonArray("applications").add(application);
        return withMessage(Backend.ok(null), "申领信息提交成功");
    }

    // ------------------------------------------------------------------ real-name certification

    /**
     * appAccountCert: AccountCertParam {sfzh (AES), isApp "1" passed / "0" failed, appComparePicId}:
     * records the outcome on the person's account (isApp) and answers it.
     */
    static JsonElement appAccountCert(Backend.Request r, JsonObject state) {
        JsonObject p = Backend.person(state, field(r, "sfzh"));
        if (p == null || !p.has("password")) return Backend.fail(FAIL, "账号不存在");
        String isApp = r.param("isApp");
        if ("1".equals(isApp)) {
            if (picture(state, r.param("appComparePicId")) == null) return Backend.fail(FAIL, "认证照片不存在");
            p.addProperty("isApp", "1");
            return withMessage(Backend.ok(null), "实名认证成功");
        }
        if (!"0".equals(isApp)) return Backend.fail(FAIL, "认证结果不正确");
        p.addProperty("isApp", "0");
        return withMessage(Backend.ok(null), "实名认证未通过，请本人重新认证");
    }

    // ------------------------------------------------------------------ face verification

    private static JsonObject verifyRecord(JsonObject state, String verifyId) {
        return verifyId == null ? null : object(state, "verifyRecords").getAsJsonObject(verifyId);
    }

    /** insertVerifyResult: SendCaptchaParam {channelcode}: a new verification and its verifyId. */
    static JsonElement insertVerifyResult(Backend.Request r, JsonObject state) {
        if (isBlank(r.param("channelcode"))) return Backend.fail(FAIL, "渠道编码不能为空");
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject record = new JsonObject();
        record.addProperty("status", "进行中");
        object(state, "verifyRecords").add(id, record);
        JsonObject data = new JsonObject();
        data.addProperty("verifyId", id);
        return Backend.ok(data);
    }

    /**
     * faceVerification: FaceVerificationParam {verifyId, sfzh, xm, verifyData: picId}: success when
     * the picture shows the face registered for the person (the card photo, state.cardPhotos).
     */
    static JsonElement faceVerification(Backend.Request r, JsonObject state) {
        JsonObject record = verifyRecord(state, r.param("verifyId"));
        if (record == null) return Backend.fail(FAIL, "认证编号不存在");
        JsonObject p = person(state, field(r, "sfzh"), field(r, "xm"));
        if (p == null) return Backend.fail(FAIL, "未查询到认证人信息");
        JsonObject pic = picture(state, r.param("verifyData"));
        if (pic == null) return Backend.fail(FAIL, "认证照片不存在");
        String registered = str(state.getAsJsonObject("cardPhotos"), str(p, "sfzh"));
        if (registered.isEmpty()) return Backend.fail(FAIL, "未查询到您登记的照片");
        JsonObject face = new JsonObject();
        face.addProperty("base64", registered);
        record.addProperty("sfzh", str(p, "sfzh"));
        return sameFace(pic, face) ? withMessage(Backend.ok(null), "人脸认证通过") : Backend.fail(FAIL, "人脸认证未通过，请本人重新拍照");
    }

    /** uploadLiveDetectResult: FaceVerificationParam {verifyId, verifyResult, verifyData}: recorded. */
    static JsonElement uploadLiveDetectResult(Backend.Request r, JsonObject state) {
        JsonObject record = verifyRecord(state, r.param("verifyId"));
        if (record == null) return Backend.fail(FAIL, "认证编号不存在");
        record.addProperty("liveDetectResult", r.param("verifyResult"));
        record.addProperty("liveDetectPicId", r.param("verifyData"));
        return withMessage(Backend.ok(null), "活体检测结果已上传");
    }

    /** saveVerifyResult: FaceVerificationParam {verifyId, verifyResult 01 passed / 02 failed, failReason}. */
    static JsonElement saveVerifyResult(Backend.Request r, JsonObject state) {
        JsonObject record = verifyRecord(state, r.param("verifyId"));
        if (record == null) return Backend.fail(FAIL, "认证编号不存在");
        String result = r.param("verifyResult");
        if (!"01".equals(result) && !"02".equals(result)) return Backend.fail(FAIL, "认证结果不正确");
        record.addProperty("status", "01".equals(result) ? "通过" : "未通过");
        record.addProperty("failReason", r.param("failReason"));
        return withMessage(Backend.ok(null), "认证结果已保存");
    }

    private ApplyPaths() {
    }
}

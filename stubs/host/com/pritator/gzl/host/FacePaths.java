/*
 * Backend stand-in paths of the face collection: a worker looks up a benefit recipient
 * by name and ID number (getTreatPersonInfo), whether and when the person's face was collected
 * (queryCollectInfo), and records a new collection of an uploaded photo (faceCollection; the
 * upload itself is the card application's uploadPicture, ApplyPaths).
 *
 * Data in backend-face.json: treatPersons and faceCollections, both keyed by sfzh.
 */
package com.pritator.gzl.host;

import static com.pritator.gzl.host.Backend.str;
import static com.pritator.gzl.host.Backend.isBlank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FacePaths {

    static final String FAIL = "201";

    static void register() {
        Backend.addData("/com/pritator/gzl/host/backend-face.json");
        Backend.register("/sisp/iface/treatment/getTreatPersonInfo", FacePaths::getTreatPersonInfo);
        Backend.register("/sisp/iface/treatment/queryCollectInfo", FacePaths::queryCollectInfo);
        Backend.register("/sisp/iface/face/faceCollection", FacePaths::faceCollection);
    }



    /** The benefit recipient of the request's sfzh whose name is its xm (either may come encrypted), or null. */
    private static JsonObject treatPerson(Backend.Request r, JsonObject state) {
        String sfzh = Backend.decryptOrPlain(r.param("sfzh"));
        String xm = Backend.decryptOrPlain(r.param("xm"));
        if (isBlank(sfzh) || isBlank(xm)) return null;
        JsonObject p = state.getAsJsonObject("treatPersons").getAsJsonObject(sfzh.trim().toUpperCase());
        return p != null && xm.trim().equals(str(p, "xm")) ? p : null;
    }

    /** A list answer: the page {data: [...]} in data. */
    private static JsonObject page(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("data", list);
        page.addProperty("total", list.size());
        return Backend.ok(page);
    }

    /** getTreatPersonInfo: IdNameParam {xm, sfzh}: the person and the photo on record. */
    static JsonElement getTreatPersonInfo(Backend.Request r, JsonObject state) {
        JsonObject p = treatPerson(r, state);
        if (p == null) return Backend.fail(FAIL, "未查询到该人员的待遇信息，请核对姓名和身份证号");
        JsonObject info = new JsonObject();
        info.addProperty("xm", str(p, "xm"));
        info.addProperty("sfzh", Backend.decryptOrPlain(r.param("sfzh")).trim().toUpperCase());
        info.addProperty("personPicPhoto", str(p, "personPicPhoto"));
        JsonArray list = new JsonArray();
        list.add(info);
        return page(list);
    }

    /** queryCollectInfo: FaceVerificationParam {xm, sfzh, colType}: the person's collections of that type, newest first; fails when there are none. */
    static JsonElement queryCollectInfo(Backend.Request r, JsonObject state) {
        JsonObject p = treatPerson(r, state);
        if (p == null) return Backend.fail(FAIL, "未查询到该人员的待遇信息，请核对姓名和身份证号");
        String type = r.param("colType");
        JsonArray all = state.getAsJsonObject("faceCollections").getAsJsonArray(Backend.decryptOrPlain(r.param("sfzh")).trim().toUpperCase());
        JsonArray list = new JsonArray();
        for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (str(c, "colType").equals(type)) list.add(c);
        }
        if (list.size() == 0) return Backend.fail(FAIL, "该人员尚未采集人脸信息");
        return page(list);
    }

    /**
     * faceCollection: FaceCollectionParam {xm, sfzh, colType, colBus, colChannel, colTime, colData:
     * picId}: records the collection of the uploaded picture for the person.
     */
    static JsonElement faceCollection(Backend.Request r, JsonObject state) {
        JsonObject p = treatPerson(r, state);
        if (p == null) return Backend.fail(FAIL, "未查询到该人员的待遇信息，请核对姓名和身份证号");
        String picId = r.param("colData");
        JsonObject pictures = state.getAsJsonObject("uploadedPictures");
        if (isBlank(picId) || pictures == null || !pictures.has(picId.trim())) return Backend.fail(FAIL, "采集照片不存在，请重新拍照");
        if (isBlank(r.param("colType")) || isBlank(r.param("colTime"))) return Backend.fail(FAIL, "采集类型和采集时间不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("colType", r.param("colType"));
        c.addProperty("colBus", r.param("colBus"));
        c.addProperty("colChannel", r.param("colChannel"));
        c.addProperty("colData", picId.trim());
        c.addProperty("collecttime", r.param("colTime"));
        String sfzh = Backend.decryptOrPlain(r.param("sfzh")).trim().toUpperCase();
        JsonObject collections = state.getAsJsonObject("faceCollections");
        if (!collections.has(sfzh)) collections.add(sfzh, new JsonArray());
        collections.getAsJsonArray(sfzh).add(c);
        JsonObject answer = Backend.ok(null);
        answer.addProperty("message", "人脸采集成功");
        return answer;
    }
}

/*
 * Backend stand-in paths of the app shell: the notice and information lists and their
 * detail pages, the card status on the home screen, the card number and photo, the user's messages,
 * and the carousel pictures.
 */
package com.pritator.gzl.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShellPaths {

    static void register() {
        Backend.register("/sisp/gov/notice/getNoticeList", ShellPaths::getNoticeList);
        Backend.register("/sisp/gov/notice/getGovernmentDetail", ShellPaths::getGovernmentDetail);
        Backend.register("/applycard-service/card/canApply", ShellPaths::canApply);
        Backend.register("/sisp/iface/card/cardGetMessage", ShellPaths::cardGetMessage);
        Backend.register("/sisp/iface/message/getMessageList", ShellPaths::getMessageList);
        Backend.addData("/com/pritator/gzl/host/backend-shell.json");
        for (java.util.Map.Entry<String, JsonElement> e : Backend.state().getAsJsonObject("pictures").entrySet()) {
            Backend.picture(e.getKey(), java.util.Base64.getDecoder().decode(e.getValue().getAsString()));
        }
    }

    /**
     * Body {pageno, pagesize, groupId, code}: the notices of the group (and of the code, when one
     * is given), newest first, one page of them, with the group's total count.
     */
    static JsonElement getNoticeList(Backend.Request r, JsonObject state) {
        String groupId = r.param("groupId");
        String code = r.param("code");
        int pageNo = Integer.parseInt(r.param("pageno"));
        int pageSize = Integer.parseInt(r.param("pagesize"));
        if (pageNo < 1 || pageSize < 1) {
            return Backend.fail("201", "分页参数错误");
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("groupId").getAsString().equals(groupId)
                    && (code == null || code.isEmpty() || n.get("code").getAsString().equals(code))) {
                matching.add(n);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            JsonObject n = matching.get(matching.size() - 1 - i).getAsJsonObject();
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "title", "publishTime", "picPath"}) {
                info.add(key, n.get(key));
            }
            page.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty("count", matching.size());
        return Backend.ok(data);
    }

    /** Body {id}: the notice's content as HTML headed by its title. */
    static JsonElement getGovernmentDetail(Backend.Request r, JsonObject state) {
        JsonObject notice = notice(state, r.param("id"));
        if (notice == null) {
            return Backend.fail("201", "该公告不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("contentHasTitle", "<h3>" + notice.get("title").getAsString() + "</h3>"
                + "<p>" + notice.get("publishTime").getAsString() + "</p>" + notice.get("content").getAsString());
        return Backend.ok(data);
    }

    /**
     * Body {sfzh, xm} (AES): "105" while an application is in progress, "106" when the person's
     * card is reported lost (a new card may be applied for), a refusal while the card is in use,
     * success when the person has no card.
     */
    static JsonElement canApply(Backend.Request r, JsonObject state) {
        JsonObject person = Backend.person(state, Backend.decrypt(r.param("sfzh")));
        if (person == null || !person.get("name").getAsString().equals(Backend.decrypt(r.param("xm")))) {
            return Backend.fail("201", "身份证号与姓名不符");
        }
        for (JsonElement e : state.getAsJsonArray("applications")) {
            if (e.getAsJsonObject().get("sfzh").getAsString().equals(person.get("sfzh").getAsString())) {
                return Backend.fail("105", "您有正在办理的社保卡申领业务，请查询办理进度");
            }
        }
        JsonElement card = person.get("card");
        if (card == null || card.isJsonNull()) {
            return Backend.ok(null);
        }
        if ("挂失".equals(card.getAsJsonObject().get("status").getAsString())) {
            return Backend.fail("106", "您的社保卡已挂失，可重新申领");
        }
        return Backend.fail("201", "您已持有社保卡，不能重复申领");
    }

    /** Body {sfzh, xm} (AES): the person's card number (AAZ500) and card photo (PHOTO, Base64). */
    static JsonElement cardGetMessage(Backend.Request r, JsonObject state) {
        JsonObject person = Backend.person(state, Backend.decrypt(r.param("sfzh")));
        if (person == null || person.get("card").isJsonNull()) {
            return Backend.fail("201", "未查询到社保卡信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("AAC002", person.get("sfzh").getAsString());
        data.addProperty("AAC003", person.get("name").getAsString());
        data.addProperty("AAZ500", person.getAsJsonObject("card").get("cardNo").getAsString());
        data.add("PHOTO", state.getAsJsonObject("cardPhotos").get(person.get("sfzh").getAsString()));
        return Backend.ok(data);
    }

    /** Body {sfzh, name, messageStatus}: the person's messages (all when no status is given). */
    static JsonElement getMessageList(Backend.Request r, JsonObject state) {
        JsonObject person = Backend.person(state, r.param("sfzh"));
        if (person == null) {
            return Backend.fail("201", "用户不存在");
        }
        String status = r.param("messageStatus");
        JsonArray list = new JsonArray();
        JsonElement messages = state.getAsJsonObject("messages").get(person.get("sfzh").getAsString());
        if (messages != null) {
            for (JsonElement e : messages.getAsJsonArray()) {
                if (status == null || status.isEmpty() || e.getAsJsonObject().get("messageStatus").getAsString().equals(status)) {
                    list.add(e);
                }
            }
        }
        return Backend.ok(list);
    }

    private static JsonObject notice(JsonObject state, String id) {
        for (JsonElement e : state.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private ShellPaths() {
    }
}

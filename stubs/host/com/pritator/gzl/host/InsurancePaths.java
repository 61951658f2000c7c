/*
 * The backend stand-in's insurance paths (medical, pension, work injury, maternity, service
 * outlets), for the tests and the start (not shipped with the app). Data: backend-insurance.json.
 */
package com.pritator.gzl.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class InsurancePaths {

    static final String DATA = "/com/pritator/gzl/host/backend-insurance.json";
    private static final String REST = "/sisp/iface/rest/";
    private static final String FAIL = "201";

    private InsurancePaths() {
    }

    static void register() {
        Backend.addData(DATA);
        Backend.register(REST + "getMABasicInfo", InsurancePaths::medicalBasic);
        Backend.register(REST + "getBasicInsuredInfo", InsurancePaths::basicInsured);
        Backend.register(REST + "getPersonalInsuredCertificate", InsurancePaths::certificate);
        // The person's paged records: path, record list, date field for the month range (null: none)
        records(REST + "getMADetail", "medicalConsumption", "jsrq");
        records(REST + "findExpendReimbursementList", "medicalReimbursement", null);
        records(REST + "getMIPaymentRecord", "medicalPayments", "ssq");
        records(REST + "getPersonalIndustrialInjury", "injuryAffirm", null);
        records(REST + "getEIIPaymentRecord", "injuryPayments", "ssq");
        records(REST + "getEIISettlementInfo", "injuryAccounts", "ssq");
        records(REST + "getInjuryCureReimbursementInfo", "injuryCosts", "jsDate");
        records(REST + "getAccidentsRecord", "injurySalary", "ksny");
        records(REST + "getBIPaymentRecord", "birthPayments", "ssq");
        records(REST + "getBISettlementInfo", "birthAccounts", "jsrq");
        records(REST + "getGrowthSubsidy", "birthSubsidy", "syfsDate");
        records(REST + "getBITreatmentInfo", "birthSalary", "syfssj");
        Backend.register(REST + "getThirdClassDesignatedHospitalInfo", (r, s) -> catalogue(r, s, "hospitals", "jgdj", "三级", "jgmc", null));
        Backend.register(REST + "getDesignatedHospitalInfo", (r, s) -> catalogue(r, s, "hospitals", null, null, "jgmc", null));
        Backend.register(REST + "getDrugCatalogInfo", (r, s) -> catalogue(r, s, "drugs", null, null, "zwmc", "ypbm"));
        Backend.register("/sisp/iface/elecard/getEleCardInfo", InsurancePaths::eleCardPages);
        Backend.register("/sisp/h5/insurance.html", InsurancePaths::page);
        // Shared with other areas (card outlets, register agreement): kept when already there
        shared("/sisp/iface/comm/getDistinceByParentCode", InsurancePaths::districts);
        shared("/sisp/iface/comm/getBranch", InsurancePaths::branches);
        shared("/sisp/agreement/agreement.html", (r, s) -> Backend.html(html("服务协议", "<p>社会保险网上服务协议。</p>")));
    }

    private static void shared(String path, Backend.Handler handler) {
        if (!Backend.HANDLERS.containsKey(path)) Backend.register(path, handler);
    }

    private static void records(String path, String key, String dateField) {
        Backend.register(path, (r, s) -> personRecords(r, s, key, dateField));
    }

    // ------------------------------------------------------------------ the requester

    /** The person named by sfzh (or idCard) whose name matches xm (or name) when one is sent. */
    private static JsonObject requester(Backend.Request r, JsonObject state) {
        String sfzh = r.param("sfzh") != null ? r.param("sfzh") : r.param("idCard");
        JsonObject p = Backend.person(state, sfzh);
        String xm = r.param("xm") != null ? r.param("xm") : r.param("name");
        if (p == null || (xm != null && !xm.isEmpty() && !xm.equals(p.get("name").getAsString()))) return null;
        return p;
    }

    /** The person's insurance record, with {Y} and {Y-1} in its dates made this and last year. */
    private static JsonObject record(JsonObject state, JsonObject person) {
        JsonObject all = state.getAsJsonObject("insuranceRecords");
        JsonElement e = all == null ? null : all.get(person.get("sfzh").getAsString());
        if (e == null) return new JsonObject();
        int y = Year.now().getValue();
        return JsonParser.parseString(e.toString().replace("{Y}", "" + y).replace("{Y-1}", "" + (y - 1))).getAsJsonObject();
    }

    private static JsonObject unknown() {
        return Backend.fail(FAIL, "未查询到参保人员信息，请核对姓名和身份证号");
    }

    // ------------------------------------------------------------------ handlers

    /** getMABasicInfo: the medical account balance. */
    static JsonElement medicalBasic(Backend.Request r, JsonObject state) {
        JsonObject p = requester(r, state);
        if (p == null) return unknown();
        JsonObject rec = record(state, p);
        if (!rec.has("medicalBalance")) return Backend.fail(FAIL, "未参加基本医疗保险");
        JsonObject data = new JsonObject();
        data.add("grybzhye", rec.get("medicalBalance"));
        return Backend.ok(data);
    }

    /** getBasicInsuredInfo: name, sex, nation, id from the person; status, unit and date from the record. */
    static JsonElement basicInsured(Backend.Request r, JsonObject state) {
        JsonObject p = requester(r, state);
        if (p == null) return unknown();
        JsonObject rec = record(state, p);
        if (!rec.has("insured")) return Backend.fail(FAIL, "未查询到参保信息");
        JsonObject data = rec.getAsJsonObject("insured").deepCopy();
        data.add("xm", p.get("name"));
        data.add("sex", p.get("sex"));
        data.add("nation", p.get("nation"));
        data.add("sfzh", p.get("sfzh"));
        data.add("companyName", p.get("company"));
        return Backend.ok(data);
    }

    /** getPersonalInsuredCertificate: one certificate, printed now. */
    static JsonElement certificate(Backend.Request r, JsonObject state) {
        JsonObject p = requester(r, state);
        if (p == null) return unknown();
        JsonObject rec = record(state, p);
        JsonArray list = new JsonArray();
        if (rec.has("certificate")) {
            JsonObject c = rec.getAsJsonObject("certificate").deepCopy();
            c.add("name", p.get("name"));
            c.add("gender", p.get("sex"));
            c.add("idNumber", p.get("sfzh"));
            c.add("birthDate", p.get("birthday"));
            c.add("companyName", p.get("company"));
            c.addProperty("printTime", java.time.LocalDate.now().toString());
            list.add(c);
        }
        return Backend.ok(page(list, 1, 10));
    }

    /** A person's records, newest first, within ksny..jsny when the list has a date field. */
    static JsonElement personRecords(Backend.Request r, JsonObject state, String key, String dateField) {
        JsonObject p = requester(r, state);
        if (p == null) return unknown();
        String from = month(r.param("ksny"));
        String to = month(r.param("jsny"));
        if (dateField != null && from != null && to != null && from.compareTo(to) > 0) {
            return Backend.fail(FAIL, "开始时间不能晚于结束时间");
        }
        JsonArray all = record(state, p).getAsJsonArray(key);
        List<JsonObject> rows = new ArrayList<>();
        if (all != null) {
            for (JsonElement e : all) {
                JsonObject row = e.getAsJsonObject();
                String m = dateField == null ? null : month(row.get(dateField).getAsString());
                if (m != null && ((from != null && m.compareTo(from) < 0) || (to != null && m.compareTo(to) > 0))) continue;
                rows.add(row);
            }
        }
        if (dateField != null) {
            rows.sort(Comparator.comparing((JsonObject o) -> o.get(dateField).getAsString()).reversed());
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Backend.ok(page(list, intParam(r, "pageno", 1), intParam(r, "pagesize", 10)));
    }

    /** A shared list (hospitals, drugs): optionally only where field == value, searched by name or code. */
    static JsonElement catalogue(Backend.Request r, JsonObject state, String key, String field, String value,
                                 String nameField, String codeField) {
        String name = r.param(nameField);
        String code = codeField == null ? null : r.param(codeField);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (field != null && !value.equals(o.get(field).getAsString())) continue;
            if (name != null && !name.isEmpty() && !o.get(nameField).getAsString().contains(name)) continue;
            if (code != null && !code.isEmpty() && !o.get(codeField).getAsString().startsWith(code)) continue;
            list.add(o);
        }
        return Backend.ok(page(list, intParam(r, "pageno", 1), intParam(r, "pagesize", 10)));
    }

    /** getDistinceByParentCode: the districts under areaCode. */
    static JsonElement districts(Backend.Request r, JsonObject state) {
        String parent = r.param("areaCode");
        JsonArray list = state.getAsJsonObject("districts").getAsJsonArray(parent == null ? "" : parent);
        if (list == null) return Backend.fail(FAIL, "未找到该地区的下级区域");
        return Backend.ok(list);
    }

    /** getBranch: outlets of orgCode in areaCode (empty: all), nearest first when a position is sent. */
    static JsonElement branches(Backend.Request r, JsonObject state) {
        String org = r.param("orgCode");
        String area = r.param("areaCode");
        double lng = doubleParam(r, "longitude");
        double lat = doubleParam(r, "latitude");
        boolean located = lng != 0 || lat != 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("branches")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (org != null && !org.isEmpty() && !org.equals(o.get("orgCode").getAsString())) continue;
            if (area != null && !area.isEmpty() && !area.equals(o.get("areaCode").getAsString())) continue;
            double km = located ? Backend.km(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()) : -1;
            o.addProperty("km", km);
            o.addProperty("distance", located ? String.format(Locale.ROOT, "%.1fkm", km) : "");
            rows.add(o);
        }
        if (located) rows.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
        JsonArray list = new JsonArray();
        rows.forEach(o -> {
            o.remove("km");
            list.add(o);
        });
        return Backend.ok(page(list, 1, Math.max(list.size(), 1)));
    }

    /** getEleCardInfo: the addresses of the pages ids (e.g. "6,7") for a person with a signed card. */
    static JsonElement eleCardPages(Backend.Request r, JsonObject state) {
        JsonObject p = requester(r, state);
        if (p == null) return unknown();
        // the person's bound electronic card, as the electronic-card paths keep it (state.eleCards)
        JsonElement sign = state.getAsJsonObject("eleCards").get(p.get("sfzh").getAsString());
        String signNo = r.param("signNo");
        if (sign == null || !"1".equals(sign.getAsJsonObject().get("bindStatus").getAsString())
                || signNo == null || !signNo.equals(sign.getAsJsonObject().get("signNo").getAsString())) {
            return Backend.fail(FAIL, "电子社保卡签约信息有误，请重新签发");
        }
        JsonObject pages = state.getAsJsonObject("insurancePages");
        JsonArray list = new JsonArray();
        for (String id : (r.param("ids") == null ? "" : r.param("ids")).split(",")) {
            if (!pages.has(id.trim())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("num", id.trim());
            o.addProperty("url", "http://" + r.header("Host") + "/sisp/h5/insurance.html?num=" + id.trim()
                    + "&sfzh=" + p.get("sfzh").getAsString() + "&busiSeq=" + enc(r.param("busiSeq")));
            list.add(o);
        }
        if (list.size() == 0) return Backend.fail(FAIL, "未找到对应的服务页面");
        return Backend.ok(list);
    }

    /** /sisp/h5/insurance.html?num=&sfzh=: the page's records of the person as a table. */
    static JsonElement page(Backend.Request r, JsonObject state) {
        JsonObject def = state.getAsJsonObject("insurancePages").getAsJsonObject(String.valueOf(r.query.get("num")));
        JsonObject p = Backend.person(state, r.query.get("sfzh"));
        if (def == null || p == null) return Backend.html(html("页面不存在", "<p>未找到该页面。</p>"));
        String title = def.get("title").getAsString();
        StringBuilder body = new StringBuilder("<p>" + p.get("name").getAsString() + "</p>");
        JsonArray rows = record(state, p).getAsJsonArray(def.get("records").getAsString());
        if (rows == null || rows.size() == 0) {
            body.append("<p>暂无记录</p>");
        } else {
            body.append("<table>");
            for (JsonElement e : rows) {
                body.append("<tr>");
                for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                    body.append("<td>").append(c.getValue().getAsString()).append("</td>");
                }
                body.append("</tr>");
            }
            body.append("</table>");
        }
        return Backend.html(html(title, body.toString()));
    }

    // ------------------------------------------------------------------ helpers

    /** {pageno, pagesize, count, data: the rows of page pageno} */
    private static JsonObject page(JsonArray all, int pageno, int pagesize) {
        int size = Math.max(pagesize, 1);
        int first = (Math.max(pageno, 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = first; i < Math.min(first + size, all.size()); i++) rows.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageno", Math.max(pageno, 1));
        o.addProperty("pagesize", size);
        o.addProperty("count", all.size());
        o.add("data", rows);
        return o;
    }

    /** "2024-03", "202403", "2024-03-15" → "202403"; null when blank. */
    private static String month(String date) {
        if (date == null) return null;
        String digits = date.replaceAll("\\D", "");
        return digits.length() < 6 ? null : digits.substring(0, 6);
    }

    private static int intParam(Backend.Request r, String name, int def) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static double doubleParam(Backend.Request r, String name) {
        try {
            return Double.parseDouble(r.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}

/*
 * Backend stand-in paths of jobs, training and the ID-checked queries: the dictionaries,
 * the job seeker's basic information, education and work experience, the training request, exam
 * scores, the personnel archive, recruitment information and the skill-appraisal work types.
 *
 * State (backend-jobs.json; records keyed by the person's sfzh):
 *   jobDictionaries  groupId -> [{code, name}] (getAllDictionary also reads every other
 *                    "...Dictionaries"/"dictionaries" object of the state, e.g. the card area's)
 *   jobSeekers       sfzh -> the basic information addJobInfo saved (decrypted), with its jobId
 *   jobEducations    sfzh -> [education records];  jobWorks  sfzh -> [work records]
 *   trainRequests    sfzh -> [training requests]
 *   examScores       sfzh -> [{id, title, theoryScore, skillScore, scoreTime}]
 *   talentFiles      sfzh -> {school, profession}  (name, sex and sfzh come from persons)
 *   recruitInfos     [{position, minSalary, maxSalary, name, employNumber, ...}]
 *   jobAppraisals    [{name, prim, middle, senior, technician, seniorTech, type}]
 *   notices          the employment-policy notices (groupId "noticer", code "zcpx") that
 *                    ShellPaths' getNoticeList and getGovernmentDetail serve; Backend joins this
 *                    array to the shell's "notices" when it loads the data files.
 * The job and training paths (okGoRequestManage2) carry the login token in the query (token=);
 * the registrations must be the requester's own.
 */
package com.pritator.gzl.host;

import static com.pritator.gzl.host.Backend.str;
import static com.pritator.gzl.host.Backend.isBlank;
import static com.pritator.gzl.host.Backend.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritator.gzl.base.utils.IdcardUtils;

import java.util.Map;

final class JobsPaths {

    private static final String FAIL = "201";

    static void register() {
        Backend.addData("/com/pritator/gzl/host/backend-jobs.json");
        // Registered whatever another area put there first: this one serves every area's groups
        Backend.register("/sisp/iface/comm/getAllDictionary", JobsPaths::dictionary);
        Backend.register("/applycard-service/job/addJobInfo", JobsPaths::addJobInfo);
        Backend.register("/applycard-service/job/addJobEduInfo", (r, s) -> addExperience(r, s, "jobEducations"));
        Backend.register("/applycard-service/job/addJobExperienceInfo", (r, s) -> addExperience(r, s, "jobWorks"));
        Backend.register("/applycard-service/train/register", JobsPaths::trainRegister);
        Backend.register("/applycard-service/score/getScoreInfo", JobsPaths::scores);
        Backend.register("/applycard-service/talent/getTalnetFileInfo", JobsPaths::talentFile);
        Backend.register("/applycard-service/job/queryRecruitInfo", JobsPaths::recruitInfo);
        Backend.register("/applycard-service/job/queryJobAppraisal", (r, s) -> Backend.ok(s.getAsJsonArray("jobAppraisals")));
    }

    // ------------------------------------------------------------------ helpers




    /** state[key][sfzh] as an array, created empty when absent. */
    private static JsonArray records(JsonObject state, String key, String sfzh) {
        JsonObject all = state.getAsJsonObject(key);
        if (!all.has(sfzh)) all.add(sfzh, new JsonArray());
        return all.getAsJsonArray(sfzh);
    }

    /** A page (1-based) of the list, in data {list, total, pageNum, pageSize, pages}; null for bad paging. */
    private static JsonObject page(Backend.Request r, JsonArray all) {
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(r.query.getOrDefault("pageNo", "1"));
            pageSize = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (pageNo < 1 || pageSize < 1) return null;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pageNum", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        return data;
    }

    /**
     * The person the request names in its (AES) ID field, when the login token is theirs; else
     * the refusal to answer with (a JsonObject with success false).
     */
    private static JsonObject owner(Backend.Request r, JsonObject state, String certNo) {
        JsonObject requester = LoginPaths.requester(r, state);
        if (requester == null) return Backend.fail(FAIL, "请先登录");
        String sfzh = Backend.decrypt(certNo);
        if (!IdcardUtils.validateCard(sfzh)) return Backend.fail(FAIL, "身份证号码不正确");
        if (!sfzh.trim().equalsIgnoreCase(str(requester, "sfzh"))) return Backend.fail(FAIL, "只能登记本人的信息");
        return requester;
    }

    private static boolean refused(JsonObject o) {
        return o.has("success") && !o.get("success").getAsBoolean();
    }

    /** The person of the IdNameParam {name, sfzh} (both AES), or null when they do not match. */
    private static JsonObject namedPerson(Backend.Request r, JsonObject state) {
        JsonObject p = Backend.person(state, Backend.decrypt(r.param("sfzh")));
        String name = Backend.decrypt(r.param("name"));
        return p != null && name != null && name.trim().equals(str(p, "name")) ? p : null;
    }

    // ------------------------------------------------------------------ handlers

    /** getAllDictionary: DicListParam {groupId}: the group's {code, name} items. */
    static JsonElement dictionary(Backend.Request r, JsonObject state) {
        String groupId = r.param("groupId");
        if (!isBlank(groupId)) {
            for (Map.Entry<String, JsonElement> e : state.entrySet()) {
                if (e.getKey().toLowerCase().endsWith("dictionaries") && e.getValue().isJsonObject()
                        && e.getValue().getAsJsonObject().get(groupId) instanceof JsonArray) {
                    return Backend.ok(e.getValue().getAsJsonObject().get(groupId));
                }
            }
        }
        return Backend.fail(FAIL, "未查询到字典信息");
    }

    /**
     * addJobInfo: JobInfoParam (certNo, userName, mobile, domicile AES; the rest plain codes and
     * texts): the requester's own basic information; a second registration replaces the first
     * and keeps its jobId.
     */
    static JsonElement addJobInfo(Backend.Request r, JsonObject state) {
        JsonObject p = owner(r, state, r.jsonString("certNo"));
        if (refused(p)) return p;
        String name = Backend.decrypt(r.jsonString("userName"));
        if (name == null || !name.trim().equals(str(p, "name"))) return Backend.fail(FAIL, "姓名与身份证号不一致");
        String mobile = Backend.decrypt(r.jsonString("mobile"));
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return Backend.fail(FAIL, "手机号码不正确");
        String[][] required = {{"certType", "证件类型"}, {"gend", "性别"}, {"nation", "民族"}, {"birthday", "出生日期"},
                {"highestEducation", "学历"}, {"accountProties", "户口性质"}, {"employmentStatus", "从业状态"},
                {"firEmployment", "期望职业"}, {"validBegin", "有效期开始日期"}, {"validEnd", "有效期结束日期"}};
        for (String[] f : required) {
            if (isBlank(r.jsonString(f[0]))) return Backend.fail(FAIL, f[1] + "不能为空");
        }
        if (r.jsonString("validBegin").compareTo(r.jsonString("validEnd")) > 0) {
            return Backend.fail(FAIL, "有效期开始日期不能晚于结束日期");
        }
        JsonObject seekers = state.getAsJsonObject("jobSeekers");
        String sfzh = str(p, "sfzh");
        JsonObject record = r.json.deepCopy();
        record.addProperty("certNo", sfzh);
        record.addProperty("userName", name.trim());
        record.addProperty("mobile", mobile);
        record.addProperty("domicile", Backend.decryptOrPlain(r.jsonString("domicile")));
        int jobId = seekers.has(sfzh) ? seekers.getAsJsonObject(sfzh).get("jobId").getAsInt() : 1000 + seekers.size() + 1;
        record.addProperty("jobId", jobId);
        seekers.add(sfzh, record);
        JsonObject data = new JsonObject();
        data.addProperty("jobId", jobId);
        return message(Backend.ok(data), "登记成功");
    }

    /**
     * addJobEduInfo / addJobExperienceInfo: a JSON array of EduExpBean / WorkExpBean (certNo AES,
     * months "yyyy-MM"): added to the requester's records, once the basic information is there.
     */
    static JsonElement addExperience(Backend.Request r, JsonObject state, String key) {
        JsonElement body;
        try {
            body = JsonParser.parseString(r.body);
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Backend.fail(FAIL, "登记内容不能为空");
        }
        boolean education = "jobEducations".equals(key);
        JsonArray add = new JsonArray();
        String sfzh = null;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = owner(r, state, str(item, "certNo"));
            if (refused(p)) return p;
            sfzh = str(p, "sfzh");
            if (!state.getAsJsonObject("jobSeekers").has(sfzh)) return Backend.fail(FAIL, "请先登记求职基本信息");
            String[] required = education ? new String[]{"school", "profession", "beginTime", "endTime"}
                    : new String[]{"companyName", "position", "beginTime", "endTime", "performance"};
            for (String f : required) {
                if (isBlank(str(item, f))) return Backend.fail(FAIL, "请填写完整的" + (education ? "教育" : "工作") + "经历");
            }
            if (str(item, "beginTime").compareTo(str(item, "endTime")) > 0) {
                return Backend.fail(FAIL, "开始时间不能晚于结束时间");
            }
            JsonObject record = item.deepCopy();
            record.addProperty("certNo", sfzh);
            add.add(record);
        }
        records(state, key, sfzh).addAll(add);
        return message(Backend.ok(null), education ? "教育经历登记成功" : "工作经历登记成功");
    }

    /**
     * train/register: TrainRequestParam (certNo, name, mobile AES): the requester's training
     * request; one request per training type.
     */
    static JsonElement trainRegister(Backend.Request r, JsonObject state) {
        JsonObject p = owner(r, state, r.jsonString("certNo"));
        if (refused(p)) return p;
        String name = Backend.decrypt(r.jsonString("name"));
        if (name == null || !name.trim().equals(str(p, "name"))) return Backend.fail(FAIL, "姓名与身份证号不一致");
        String mobile = Backend.decrypt(r.jsonString("mobile"));
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return Backend.fail(FAIL, "手机号码不正确");
        String trainType = r.jsonString("trainType");
        if (isBlank(trainType) || isBlank(r.jsonString("personType")) || isBlank(r.jsonString("train"))) {
            return Backend.fail(FAIL, "请填写完整的培训需求");
        }
        JsonArray mine = records(state, "trainRequests", str(p, "sfzh"));
        for (JsonElement e : mine) {
            if (trainType.trim().equals(str(e.getAsJsonObject(), "trainType"))) {
                return Backend.fail(FAIL, "您已登记过" + trainType.trim() + "的培训需求");
            }
        }
        JsonObject record = r.json.deepCopy();
        record.addProperty("certNo", str(p, "sfzh"));
        record.addProperty("name", name.trim());
        record.addProperty("mobile", mobile);
        record.addProperty("trainType", trainType.trim());
        mine.add(record);
        return message(Backend.ok(null), "培训报名成功");
    }

    /** getScoreInfo?pageNo&pageSize: IdNameParam {name, sfzh} (AES): a page of the person's scores. */
    static JsonElement scores(Backend.Request r, JsonObject state) {
        JsonObject p = namedPerson(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        JsonElement mine = state.getAsJsonObject("examScores").get(str(p, "sfzh"));
        if (mine == null || mine.getAsJsonArray().size() == 0) return Backend.fail(FAIL, "未查询到您的考试成绩");
        JsonArray all = new JsonArray();
        for (JsonElement e : mine.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("name", Backend.encrypt(str(p, "name")));
            s.addProperty("sfzh", Backend.encrypt(str(p, "sfzh")));
            all.add(s);
        }
        JsonObject data = page(r, all);
        return data == null ? Backend.fail(FAIL, "分页参数错误") : Backend.ok(data);
    }

    /** getTalnetFileInfo?pageNo&pageSize: IdNameParam {name, sfzh} (AES): the person's archive. */
    static JsonElement talentFile(Backend.Request r, JsonObject state) {
        JsonObject p = namedPerson(r, state);
        if (p == null) return Backend.fail(FAIL, "姓名与身份证号不一致");
        JsonElement file = state.getAsJsonObject("talentFiles").get(str(p, "sfzh"));
        if (file == null) return Backend.fail(FAIL, "未查询到档案信息");
        JsonObject f = file.getAsJsonObject().deepCopy();
        f.addProperty("name", Backend.encrypt(str(p, "name")));
        f.addProperty("sex", str(p, "sex"));
        f.addProperty("sfzh", Backend.encrypt(str(p, "sfzh")));
        JsonArray all = new JsonArray();
        all.add(f);
        JsonObject data = page(r, all);
        return data == null ? Backend.fail(FAIL, "分页参数错误") : Backend.ok(data);
    }

    /**
     * queryRecruitInfo?pageNo&pageSize: RecruitInfoParam {position, minSalary, maxSalary}: the
     * positions whose name holds the text, whose lowest pay is at least minSalary and whose
     * highest pay is below maxSalary (a position without pay given only passes no salary filter);
     * one page of them with the total.
     */
    static JsonElement recruitInfo(Backend.Request r, JsonObject state) {
        String position = r.param("position");
        Integer min;
        Integer max;
        try {
            min = isBlank(r.jsonString("minSalary")) ? null : Integer.valueOf(r.jsonString("minSalary").trim());
            max = isBlank(r.jsonString("maxSalary")) ? null : Integer.valueOf(r.jsonString("maxSalary").trim());
        } catch (NumberFormatException e) {
            return Backend.fail(FAIL, "薪资格式不正确");
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("recruitInfos")) {
            JsonObject job = e.getAsJsonObject();
            if (!isBlank(position) && !str(job, "position").contains(position.trim())) continue;
            if (min != null && (isBlank(str(job, "minSalary")) || job.get("minSalary").getAsInt() < min)) continue;
            if (max != null && (isBlank(str(job, "maxSalary")) || job.get("maxSalary").getAsInt() >= max)) continue;
            matching.add(job);
        }
        JsonObject data = page(r, matching);
        return data == null ? Backend.fail(FAIL, "分页参数错误") : Backend.ok(data);
    }

    private JobsPaths() {
    }
}

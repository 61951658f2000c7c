/*
 * Holds endpoint paths as public static final String constants, grouped by business area under the
 * Chinese banners. Every value is a path only, with no scheme or host, and starts with a slash.
 * Most paths sit under /sisp/iface/, OPEN_ALIPAY sits under /sisp/adapter/, and the
 * card-application ones sit under /applycard-service/. Because these are compile-time constants,
 * the values are inlined into the code that reads them, so a changed path takes effect only in
 * code compiled again against it. Constant names mix upper case and camel case and do not always
 * match the last path segment.
 */
package com.pritator.mobileintegration.common;

/**
 * @功能描述 接口路径定义
 */
public class DefsAPI {

    //-------------------------------------------------------------------------------
    // 用户登录
    //-------------------------------------------------------------------------------

    // 用户发送验证码
    public static final String SENDCAPTCHA = "/sisp/iface/account/sendCaptcha";
    // 用户校验验证码
    public static final String CHECK_CAPTCHA = "/sisp/iface/account/checkCaptcha";
    // 重置密码
    public static final String RESET_ACCOUNT_PWD = "/sisp/iface/account/resetAccountPwd";
    // 绑定账户
    public static final String REGISTER_ACCOUNT = "/sisp/iface/account/saveAccountInfo";
    // 获取账户信息
    public static final String GET_ACCOUNTINFO = "/sisp/iface/account/getAccountInfo";
    // 开通支付宝
    public static final String OPEN_ALIPAY = "/sisp/adapter/alipay/openAlipay";
    // 登录
    public static final String MAIN_SIGIN_ON = "/sisp/iface/user/checkLogin";


    //-------------------------------------------------------------------------------
    // 付款部分
    //-------------------------------------------------------------------------------
    //自助交费列表
    public static final String GET_TO_PAY_LIST = "/sisp/iface/sbjf/getToPayList";
    //生成流水号
    public static final String CREATE_FLOWNUM = "/sisp/iface/sbjf/createFlowNum";

    //意见反馈
    public static final String FEEDBACK = "/sisp/iface/sbjf/feedback";



    //-------------------------------------------------------------------------------
    // 卡相关
    //-------------------------------------------------------------------------------

    // 挂失
    public static final String SET_LOSS = "/sisp/iface/card/setLoss";
    // 挂起
    public static final String SET_HANGING = "/sisp/iface/card/setHanging";
    // 获取制卡进度
    public static final String GET_CARDPROGRESS = "/sisp/iface/card/getCardProgress";

    //--------------------------------------------------------------------------------
    // 人社相关
    //--------------------------------------------------------------------------------

    // 获取用户基础信息
    public static final String GET_BASIC_INSUREDINFO = "/sisp/iface/rest/getBasicInsuredInfo";
    // 获取用户参保相关信息
    public static final String GET_USER_CBINFO = "/sisp/iface/rest/getUserCBInfoForApp";
    // 获取用户 医保 账户金额
    public static final String GET_BALANCEOF_MIACCOUNT = "/sisp/iface/rest/getBalanceOfMIAccount";
    // 根据参保人标识，获取他的所有参保险种信息
    public static final String GET_INSURE_TYPE_LIST = "/sisp/iface/rest/getIncureTypeList";

    //--------------------------------------------------------------------------------
    // 图片
    //--------------------------------------------------------------------------------
    public static final String GET_PICTURE = "/sisp/iface/comm/getPicture";   //获取图片

    //--------------------------------------------------------------------------------
    // 社保就医
    //--------------------------------------------------------------------------------
    // 获取该人就诊的机构信息
    public static final String GET_BRANCH = "/sisp/iface/comm/getBranch";
    // 获取可预约的科室
    public static final String GET_DEPTMENT_LIST = "/sisp/iface/his/getDeptmentList";
    // 获取可预约的医生
    public static final String GET_DOCTOR_LIST = "/sisp/iface/his/getDoctorList";
    // 获取医生的出诊信息
    public static final String GET_DOCTOR_SCHEDULE = "/sisp/iface/his/getDoctorSchedule";
    // 获取可就诊的医院
    public static final String GET_ALL_ORG_INFO = "/sisp/iface/sssmbus/getAllOrgInfo";
    // 实现医院预约
    public static final String CLINIC_APPOINTS = "/sisp/iface/his/clinicAppoints";
    // 获取预约记录
    public static final String GET_HISORDER_RECORD = "/sisp/iface/his/getHisOrderRecord";
    // 取消预约
    public static final String CANCEL_HISORDER = "/sisp/iface/his/cancelHisOrder";
    // 身份验证
    public static final String COMPARE_PHOTO = "/sisp/iface/comm/comparePhoto";
    //获取个人就诊记录和处方信息
    public static final String GET_ALL_HISINFO = "/sisp/iface/his/getAllHisInfo";
    //获取医院详情
    public static final String GET_HOSPITAL_DETAIL = "/sisp/iface/his/getHospitalDetail";
    //获取科室详情
    public static final String GET_DEPTMENT_DETAIL = "/sisp/iface/his/getDeptmentDetail";
    //获取医生详情
    public static final String GET_DOCTOR_DETAIL = "/sisp/iface/his/getDoctorDetail";

    //--------------------------------------------------------------------------------
    // 就业培训
    //--------------------------------------------------------------------------------
    //专场招聘
    public static final String getJobFairList = "/sisp/iface/fairJob/getJobFairList"; // 专场招聘列表
    /**
     * Every path from here through getPositionList sits under /sisp/iface/fairJob/, so moving that
     * module means editing each of them.
     */
    public static final String getFairJobDetail = "/sisp/iface/fairJob/getFairJobDetail"; // 专场招聘详情
    public static final String getJobDetail = "/sisp/iface/fairJob/getJobDetail"; // 招工详情 职位详情
    public static final String getCoDetail = "/sisp/iface/fairJob/getCoDetail"; // 招聘详情 公司详情
    public static final String getJobCoList = "/sisp/iface/fairJob/getJobCoList"; // 招聘公司列表
    /**
     * The constant name ends in getJobList but the path ends in getJobVOList, so a search for the
     * server name will not find this constant.
     */
    public static final String getJobList = "/sisp/iface/fairJob/getJobVOList"; // 招工列表
    public static final String getCoPosList = "/sisp/iface/fairJob/getCoPosList"; // 招聘公司职位列表
    public static final String applyJob = "/sisp/iface/fairJob/applyJob"; // 申请职位
    public static final String collectJob = "/sisp/iface/fairJob/collectJob"; // 收藏职位
    public static final String getApplyJobList = "/sisp/iface/fairJob/getApplyJobList"; // 申请职位列表
    public static final String getCollectJobList = "/sisp/iface/fairJob/getCollectJobList"; // 收藏职位列表
    public static final String delCollectJob = "/sisp/iface/fairJob/delCollectJob"; // 删除收藏职位
    /**
     * Named after its path segment getCity, while its comment describes it as a search for jobs by
     * region.
     */
    public static final String getCity = "/sisp/iface/fairJob/getCity"; // 按地区查找职位
    /**
     * Ends in getPositionList like GETPOSITIONLIST further down, but sits under /fairJob/ rather
     * than /ine/. The two constant names differ only in case, so picking the wrong one calls a
     * different service.
     */
    public static final String getPositionList = "/sisp/iface/fairJob/getPositionList"; // 按关键字查找职位




    //--------------------------------------------------------------------------------
    // 职业培训
    //--------------------------------------------------------------------------------
    public static final String ADDAPPLY = "/sisp/iface/train/addApply";  //报名接口
    /**
     * The training paths sit under /sisp/iface/train/, apart from ANSWERQUESTIONS.
     */
    public static final String SELECTAPPLY = "/sisp/iface/train/selectApply";  //报名列表
    public static final String SELECT_MESSAGE_LIST = "/sisp/iface/train/selectMessageList";  //查询消息
    public static final String SELECT_MESSAGE_DETAIL = "/sisp/iface/train/selectMessageDetail";  //查询消息详情
    public static final String SELECTCONDITION = "/sisp/iface/train/selectCondition";  //查询签到条件
    /**
     * Although grouped with training, this path sits under /sisp/iface/intell/.
     */
    public static final String ANSWERQUESTIONS = "/sisp/iface/intell/answerQuestions";//答案问题
    //--------------------------------------------------------------------------------
    // 人才增值
    //--------------------------------------------------------------------------------
    public static final String GETRESUME = "/sisp/iface/resume/getResume"; // 获取所有简历信息
    /**
     * This path and the ones through updateSkillMsg sit under /sisp/iface/resume/, each named by
     * an action and a section, such as addWorkMsg or delEduMsg.
     */
    public static final String UPDATEBASICMSG = "/sisp/iface/resume/updateBasicMsg"; // 更新基础信息
    public static final String ADDWORKMSG = "/sisp/iface/resume/addWorkMsg"; // 新增工作信息
    /**
     * Apart from GETRESUME, this is the only read path in the resume group; education and
     * qualification entries have only add, update and delete paths in this class.
     */
    public static final String GETWORKMSG = "/sisp/iface/resume/getWorkMsg"; // 获取工作信息
    public static final String DELWORKMSG = "/sisp/iface/resume/delWorkMsg"; // 删除工作信息
    public static final String UPDATEWORKMSG = "/sisp/iface/resume/updateWorkMsg"; // 更新工作信息
    /**
     * Naming switches here from upper case to camel case, though the paths keep the same
     * action-plus-section pattern.
     */
    public static final String addEduMsg = "/sisp/iface/resume/addEduMsg"; // 新增教育信息
    public static final String updateEduMsg = "/sisp/iface/resume/updateEduMsg"; // 更新教育信息
    public static final String delEduMsg = "/sisp/iface/resume/delEduMsg"; // 删除教育信息
    public static final String addProMsg = "/sisp/iface/resume/addProMsg"; // 新增职业资格
    public static final String updateProMsg = "/sisp/iface/resume/updateProMsg"; // 更新职业资格
    public static final String delProMsg = "/sisp/iface/resume/delProMsg"; // 删除职业资格
    /**
     * Prizes, summary, internship and skill sections each have only an update path, unlike work,
     * education and qualification, which also have add and delete.
     */
    public static final String updatePrizesMsg = "/sisp/iface/resume/updatePrizesMsg"; // 更新获奖情况

    public static final String updateSumMsg = "/sisp/iface/resume/updateSumMsg"; // 更新自我评价
    public static final String updateExpMsg = "/sisp/iface/resume/updateExpMsg"; // 更新实习经历
    public static final String updateSkillMsg = "/sisp/iface/resume/updateSkillMsg"; // 更新语言技能
    /**
     * From here through updateIneInfo, every path sits under /sisp/iface/ine/.
     */
    public static final String GETPERSONALLIST = "/sisp/iface/ine/getPersonalList"; // 获取创业信息
    public static final String GETAREA = "/sisp/iface/ine/getArea"; // 获取创业地类型
    /**
     * Not the same endpoint as getPositionList in the job group, which sits under /fairJob/.
     */
    public static final String GETPOSITIONLIST = "/sisp/iface/ine/getPositionList"; // 获取创业职位列表
    /**
     * A separate endpoint from updateIneInfo; the two have different path segments, so they are
     * not interchangeable.
     */
    public static final String editIneInfo = "/sisp/iface/ine/editIneInfo"; // 创办流动创业门店
    public static final String PREPAREWORK = "/sisp/iface/ine/prepareWork"; // 准备工作
    /**
     * Named as the step after PREPAREWORK, though nothing in this class sets an order between the
     * two calls.
     */
    public static final String CREATEWORK = "/sisp/iface/ine/createWork"; // 开始创业
    public static final String deleteWork = "/sisp/iface/ine/deleteWork"; // 删除创业信息
    public static final String GETPERSONALRECORDLIST = "/sisp/iface/ine/getPersonalRecordList"; // 获取咨询数据
    public static final String delPersonalRecord = "/sisp/iface/ine/delPersonalRecord"; // 删除咨询数据
    public static final String getIneInfo = "/sisp/iface/ine/getIneInfo"; // 获取创业数据
    /**
     * List form of getIneInfo; the two names differ only in case and suffix.
     */
    public static final String GETINEINFOLIST = "/sisp/iface/ine/getIneInfoList"; // 获取创业数据列表
    public static final String updateIneInfo = "/sisp/iface/ine/updateIneInfo"; // 更新创业数据
    //--------------------------------------------------------------------------------
    // 人脸
    //--------------------------------------------------------------------------------
    // 人脸验证
    public static final String FACE_VERIFICATION = "/sisp/iface/face/faceVerification";
    // 上传用户人脸
    public static final String FACE_COLLECTION = "/sisp/iface/face/faceCollection";
    //--------------------------------------------------------------------------------
    // 声纹
    //--------------------------------------------------------------------------------
    // 声纹采集
    public static final String voiceCollection = "/sisp/iface/voice/voiceCollection";
    // 声纹验证
    public static final String voicePrintVerification = "/sisp/iface/voice/voicePrintVerification";
    /****************************** 以下接口来自于天翼活 *****************/
    // 上传图片
    public static final String UPLOAD_PICTURE_YTH = "/sisp/iface/comm/uploadPicture";
    // 上传用户照片
    public static final String UPLOAD_PICTURE = "/applycard-service/common/uploadPicture";
    // 申领卡服务路径前缀
    public static final String URL_CARD = "/applycard-service/card";
    /**
     * A prefix with no trailing slash, so any segment appended to it must start with "/".
     * UPLOAD_PICTURE holds this same text plus /uploadPicture as its own literal, so editing this
     * prefix does not change it.
     */
    public static final String URL_COMMMON = "/applycard-service/common";
    /**
     * The same kind of prefix; CHECK_ACCOUNT_PWD spells out this value plus /checkUserPassword as
     * a separate literal and would not follow a change here.
     */
    public static final String URL_USER = "/applycard-service/user";
    // 查询当前用户 是否有开通、减免等信息
    public static final String ISVERIFICATION = "/sisp/iface/treatment/isVerification";
    // 获取用户开通、减免的待办信息
    public static final String GET_COLLECTION = "/sisp/iface/treatment/getCollection";
    // 打开收费的详细界面
    public static final String QUERY_COLLECTINFO = "/sisp/iface/treatment/queryCollectInfo";
    // 根据密码判断 身份证所在账户 是否存在
    public static final String CHECK_ACCOUNT_PWD = "/applycard-service/user/checkUserPassword";
    // 获取当前登录用户 待遇人员信息
    public static final String GETTREATPERSONINFP = "/sisp/iface/treatment/getTreatPersonInfo";
    // 存储人脸识别的结果
    public static final String SAVE_VERIFY_RESULT = "/sisp/iface/treatment/saveVerifyResult";
    // 获取用户代办时人脸识别结果
    public static final String GET_GETVERIFY_RECORD = "/sisp/iface/treatment/getVerifyRecord";
    // 插入人脸识别结果
    public static final String INSERT_VERIFY_RESULT = "/sisp/iface/treatment/insertVerifyResult";
    // 上传活体检测结果
    public static final String UPLOAD_LIVE_DETECT_RESULT = "/sisp/iface/face/uploadLiveDetectResult";
}

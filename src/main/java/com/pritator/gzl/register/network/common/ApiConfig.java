/*
 * Holds string constants naming server request paths, grouped by feature: account, card
 * application, enterprise registration, training sign-up and title certification. It also holds
 * three keys for stored filter data. The paths fall into two route families, the /sisp ones and
 * the applycard-service ones, and several features have one path in each family. No code runs
 * here; other classes only read these values.
 */
package com.pritator.gzl.register.network.common;

public class ApiConfig {
    //TODO 账户
    public static final String USER_REGISTER = "/sisp/iface/account/registerAccount";//用户注册
    /**
     * SIGN_IN and USER_LOGIN are distinct routes under different /sisp/iface folders. They are not
     * aliases for one login call.
     */
    public static final String SIGN_IN = "/sisp/iface/user/checkLogin";//用户登录
    public static final String SEND_SMS_CODE = "/sisp/iface/account/sendCaptcha";//发送短信验证码
    public static final String USER_CARD = "/card";//获取用户卡片
    public static final String USER_LOGIN = "/sisp/iface/account/accountLogin";//登錄
    // TODO 社保卡申领
    public static final String SERVICE_BANK = "/sisp/iface/cssp/getBank";//获取经办银行
    /**
     * Card application paths often come in pairs: an applycard-service route and a /sisp/iface or
     * sisp route with the YTH suffix. Examples are OCR_IDCARD with OCR_IDCARDYTH, and UPLOAD_PIC
     * with UPLOAD_PICYTH.
     */
    public static final String CAN_APPLY = "applycard-service/card/canApply";//检测是否可申领
    public static final String OCR_IDCARD = "applycard-service/card/ocrIdCard";//OCR身份证识别,不是易替换
    public static final String OCR_IDCARDYTH = "/sisp/iface/comm/ocrIdCard";//OCR身份证识别,易替换
    public static final String PHOTO_PROCESS = "applycard-service/card/photoProcess";//photoProcess
    public static final String CHECK_CERT_VALIDITY = "applycard-service/card/checkCertValidity";//检查证件有效性
    public static final String APPLY_CARD = "/sisp/iface/cssp/applyCard";// 预申领
    public static final String APPLY_FINDDISTRICT = "applycard-service/common/findDistrict";//到区县及街道
    public static final String APPLY_GETDISTRICTTREEBYID = "sisp/core/distinct/getDistinctTreeByID";//根据父id和其节点查询城市树
    public static final String APPLY_FINDALLDICTIONARY="/applycard-service/common/findByAllDictionary";//读取所有字典
    /**
     * Holds exactly the same string as URL_GET_ALL_DICTIONARY below, so these two constants
     * address one route.
     */
    public  static  final  String APPLY_ALLDICTIONARY="/sisp/iface/comm/getAllDictionary";//读取所有字典,易替换
    public static final String APPLY_DIRECT="/applycard-service/card/applyCard";//直接申领
    public static final String  UPLOAD_PIC="applycard-service/common/uploadPicture";//直接申领,上传照片(不是易替换)
    public  static  final  String  UPLOAD_PICYTH="sisp/iface/comm/uploadPicture";//直接申领上传照片(易替换)

    public static final String APPLY_GETDICLIST = "/sisp/iface/cssp/getDicList"; //字典表
    public static final String APPLY_COMBOBOXINFO = "/sisp/iface/cssp/getComboboxInfo";  //附加信息字典表
    public static final String UPLOAD_PIC_INFO = "/sisp/iface/cssp/uploadPicInfo";  //照片下传

    //TODO 企业登记
    public static final String URL_GET_ALL_DICTIONARY = "/sisp/iface/comm/getAllDictionary"; //获取字典表

    // TODO 培训入口
    public static final String URL_TRAIN_REQUEST_REGISTER="/applycard-service/train/register";//培训报名


    //TODO  职称认定入口
    public static final String  URL_EXAM_RESULT_QUERY="/applycard-service/score/getScoreInfo";//职称认定考试查询
    public static final String URL_JOB_BASIC_INFO_REGISTER="/applycard-service/job/addJobInfo";//职能认定基础信息登记
    public static final String URL_EDU_EXPERIENCE_REGISTER="/applycard-service/job/addJobEduInfo";//学习经历登记
    public  static  final String  URL_JOB_EXPERIENCE_REGISTER="/applycard-service/job/addJobExperienceInfo";//工作经历登记
    public static  final  String URL_FILE_POSITION_QUERY="/applycard-service/talent/getTalnetFileInfo";//档案所在地查询

    /**
     * Unlike the paths above, these three are storage keys rather than routes. They are not final,
     * so any class can reassign them at runtime.
     */
    public static String FILTER_LIST_DATA = "filter_list_data";//最终请求获得筛选数据储存key
    public static String FILTER_SELECT_DATA = "filter_select_data";// 已经选择数据
    public static String FILTER_SELECT = "filter_select";// 已经选择数据key


}

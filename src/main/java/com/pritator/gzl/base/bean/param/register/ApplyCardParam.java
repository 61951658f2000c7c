/*
 * Mutable bean that carries a card application through several pages. Each step sets its fields on
 * one shared instance, the confirmation page reads the show_ texts and bitmaps, and the whole
 * object is then sent as the request body. Its fields fall into three groups: values for the
 * server, display texts, and transient photos. Nothing is validated or defaulted: every field
 * starts null and keeps whatever the last setter stored. setImagesNull drops only the photo
 * references.
 */
package com.pritator.gzl.base.bean.param.register;

import android.graphics.Bitmap;

/**
 * 社保卡申领参数：申领各步骤共用一个实例（Const.mApplyCardParam），逐步填写，
 * 最后在确认页提交；也是 CardApplyService.applyCard 的请求体。
 * Written in Java because Kotlin callers use both property and getter/setter forms.
 */
public class ApplyCardParam {

    /*
     * 提交给服务器的字段
     */
    private String sfzh;//证件号码
    /**
     * Paired with show_name. The server value and the displayed text are set separately, so a step
     * that changes one must also set the other, or the confirmation page shows stale text.
     */
    private String xm;//姓名
    private String sex;//性别
    /**
     * Code fields sit beside their label fields: sex/sexcode, nation/nationcode, guoji/guojicode,
     * accountProties/accountProtiesCode and education/educationcode. Both are sent, and nothing
     * here keeps each pair consistent.
     */
    private String sexcode;//性别代码
    private String nation;//民族
    private String nationcode;//民族代码
    /**
     * Stored as text in whatever format the step writes. show_birthday is a separate copy and is
     * not derived from it.
     */
    private String birthday;//出生日期
    private String guoji;//国籍
    /**
     * No default is assigned, so the CHN value must be stored by a caller before submitting.
     */
    private String guojicode;//国籍代码，提交时为 CHN
    /**
     * A plain string, so any letter other than A or C is stored and sent without a check.
     */
    private String certType;//证件类型：A 身份证，C 户口本
    private String certValidity;//证件有效期
    private String certIssuingOrg;//发证机关
    private String domicile;//户口地址
    private String address;//通讯地址
    /**
     * mobile and phone are separate fields. show_phone mirrors mobile and show_link_phone mirrors
     * phone, while phoneType describes phone and its text is show_phone_state.
     */
    private String mobile;//联系手机
    private String phone;//联系电话
    private String phoneType;//电话类型
    /**
     * No show_ counterpart and no format check.
     */
    private String zipCode;//邮政编码
    private String accountProties;//户口性质
    private String accountProtiesCode;//户口性质代码
    private String education;//学历
    private String educationcode;//学历代码
    /**
     * medicalInsuranceType, city, personType, applyWay and education have no show_ text, so the
     * confirmation page cannot display them from this object.
     */
    private String medicalInsuranceType;//医保类型
    private String city;//城市
    private String personStatus;//人员状态
    private String personType;//人员类别
    private String trade;//行业
    private String occupation;//职业
    private String applyWay;//申领方式
    /**
     * Its display text is show_distinctCode, which holds the district name for this code.
     */
    private String distinctCode;//区县编码
    private String cardType;//卡类别
    /**
     * Both the bank code and the bank name are sent; show_service_bank is a third copy used only
     * for display.
     */
    private String bankCode;//服务银行编码
    private String bankName;//服务银行名称
    /**
     * addrOrgCode, cardAddressShort and show_cardAddress together describe the pick-up outlet, and
     * each is set separately.
     */
    private String addrOrgCode;//网点编码
    private String cardAddressShort;//取卡地址简称
    /**
     * The employer code and name are both sent, and neither has a show_ copy.
     */
    private String companyCode;//单位编号
    private String companyName;//单位名称
    /**
     * The three ids are what the server receives for the photos. The transient bitmaps below are
     * their display copies and are not sent.
     */
    private String photoBuzId;//参保人相片id
    /**
     * picupId is the ID-card front and picdownId the back, while the bitmaps call the front
     * "right" and the back "back". Match them by side, not by name.
     */
    private String picupId;//身份证正面id
    private String picdownId;//身份证反面id
    /**
     * The guardian fields are independent of the applicant fields and stay null unless a step sets
     * them. guardianIdType is free text like certType.
     */
    private String guardianName;//监护人姓名
    private String guardianSfzh;//监护人证件号
    private String guardianIdType;//监护人证件类型
    private String guardianMobile;//监护人手机号

    /*
     * 确认页（ApplyShowActivity）显示用的文字，即各页面上选中或填写的原文
     */
    private String show_name;//姓名
    private String show_sex;//性别
    private String show_country;//国籍
    private String show_nation;//民族
    private String show_cardid;//证件号码
    private String show_birthday;//出生日期
    private String show_certType;//证件类型
    private String show_certValidity;//证件有效期
    private String show_phone;//联系手机
    private String show_domicile;//户口地址
    private String show_address;//通讯地址
    /**
     * Some show_ names differ from their server fields: show_people_state mirrors personStatus,
     * show_number_quality accountProties, show_phone_state phoneType, show_country guoji and
     * show_card_category cardType.
     */
    private String show_people_state;//人员状态
    private String show_number_quality;//户口性质
    private String show_phone_state;//电话类型
    private String show_link_phone;//联系电话
    private String show_trade;//行业
    private String show_occupation;//职业
    private String show_distinctCode;//区县
    private String show_card_category;//卡类别
    private String show_service_bank;//服务银行
    private String show_cardAddress;//取卡网点

    /*
     * 确认页显示用的图片。transient: Gson leaves them out of the request body.
     */
    private transient Bitmap show_card_back_bitmap;//身份证国徽面照片
    private transient Bitmap show_card_right_bitmap;//身份证人像面照片
    private transient Bitmap show_card_selfie_bitmap;//参保人相片

    /**
     * The accessors are plain. Getters return the stored reference, and setters overwrite it
     * without checks, so a null stored by one step erases an earlier value.
     */
    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexcode() {
        return sexcode;
    }

    public void setSexcode(String sexcode) {
        this.sexcode = sexcode;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationcode() {
        return nationcode;
    }

    public void setNationcode(String nationcode) {
        this.nationcode = nationcode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGuoji() {
        return guoji;
    }

    public void setGuoji(String guoji) {
        this.guoji = guoji;
    }

    public String getGuojicode() {
        return guojicode;
    }

    public void setGuojicode(String guojicode) {
        this.guojicode = guojicode;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertValidity() {
        return certValidity;
    }

    public void setCertValidity(String certValidity) {
        this.certValidity = certValidity;
    }

    public String getCertIssuingOrg() {
        return certIssuingOrg;
    }

    public void setCertIssuingOrg(String certIssuingOrg) {
        this.certIssuingOrg = certIssuingOrg;
    }

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAccountProties() {
        return accountProties;
    }

    public void setAccountProties(String accountProties) {
        this.accountProties = accountProties;
    }

    public String getAccountProtiesCode() {
        return accountProtiesCode;
    }

    public void setAccountProtiesCode(String accountProtiesCode) {
        this.accountProtiesCode = accountProtiesCode;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationcode() {
        return educationcode;
    }

    public void setEducationcode(String educationcode) {
        this.educationcode = educationcode;
    }

    public String getMedicalInsuranceType() {
        return medicalInsuranceType;
    }

    public void setMedicalInsuranceType(String medicalInsuranceType) {
        this.medicalInsuranceType = medicalInsuranceType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getApplyWay() {
        return applyWay;
    }

    public void setApplyWay(String applyWay) {
        this.applyWay = applyWay;
    }

    public String getDistinctCode() {
        return distinctCode;
    }

    public void setDistinctCode(String distinctCode) {
        this.distinctCode = distinctCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAddrOrgCode() {
        return addrOrgCode;
    }

    public void setAddrOrgCode(String addrOrgCode) {
        this.addrOrgCode = addrOrgCode;
    }

    public String getCardAddressShort() {
        return cardAddressShort;
    }

    public void setCardAddressShort(String cardAddressShort) {
        this.cardAddressShort = cardAddressShort;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhotoBuzId() {
        return photoBuzId;
    }

    public void setPhotoBuzId(String photoBuzId) {
        this.photoBuzId = photoBuzId;
    }

    public String getPicupId() {
        return picupId;
    }

    public void setPicupId(String picupId) {
        this.picupId = picupId;
    }

    public String getPicdownId() {
        return picdownId;
    }

    public void setPicdownId(String picdownId) {
        this.picdownId = picdownId;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianSfzh() {
        return guardianSfzh;
    }

    public void setGuardianSfzh(String guardianSfzh) {
        this.guardianSfzh = guardianSfzh;
    }

    public String getGuardianIdType() {
        return guardianIdType;
    }

    public void setGuardianIdType(String guardianIdType) {
        this.guardianIdType = guardianIdType;
    }

    public String getGuardianMobile() {
        return guardianMobile;
    }

    public void setGuardianMobile(String guardianMobile) {
        this.guardianMobile = guardianMobile;
    }

    /**
     * Kotlin sees getShow_name and setShow_name as the property show_name, the same spelling as
     * the field; the other show_ accessors map the same way.
     */
    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getShow_sex() {
        return show_sex;
    }

    public void setShow_sex(String show_sex) {
        this.show_sex = show_sex;
    }

    public String getShow_country() {
        return show_country;
    }

    public void setShow_country(String show_country) {
        this.show_country = show_country;
    }

    public String getShow_nation() {
        return show_nation;
    }

    public void setShow_nation(String show_nation) {
        this.show_nation = show_nation;
    }

    public String getShow_cardid() {
        return show_cardid;
    }

    public void setShow_cardid(String show_cardid) {
        this.show_cardid = show_cardid;
    }

    public String getShow_birthday() {
        return show_birthday;
    }

    public void setShow_birthday(String show_birthday) {
        this.show_birthday = show_birthday;
    }

    public String getShow_certType() {
        return show_certType;
    }

    public void setShow_certType(String show_certType) {
        this.show_certType = show_certType;
    }

    public String getShow_certValidity() {
        return show_certValidity;
    }

    public void setShow_certValidity(String show_certValidity) {
        this.show_certValidity = show_certValidity;
    }

    public String getShow_phone() {
        return show_phone;
    }

    public void setShow_phone(String show_phone) {
        this.show_phone = show_phone;
    }

    public String getShow_domicile() {
        return show_domicile;
    }

    public void setShow_domicile(String show_domicile) {
        this.show_domicile = show_domicile;
    }

    public String getShow_address() {
        return show_address;
    }

    public void setShow_address(String show_address) {
        this.show_address = show_address;
    }

    public String getShow_people_state() {
        return show_people_state;
    }

    public void setShow_people_state(String show_people_state) {
        this.show_people_state = show_people_state;
    }

    public String getShow_number_quality() {
        return show_number_quality;
    }

    public void setShow_number_quality(String show_number_quality) {
        this.show_number_quality = show_number_quality;
    }

    public String getShow_phone_state() {
        return show_phone_state;
    }

    public void setShow_phone_state(String show_phone_state) {
        this.show_phone_state = show_phone_state;
    }

    public String getShow_link_phone() {
        return show_link_phone;
    }

    public void setShow_link_phone(String show_link_phone) {
        this.show_link_phone = show_link_phone;
    }

    public String getShow_trade() {
        return show_trade;
    }

    public void setShow_trade(String show_trade) {
        this.show_trade = show_trade;
    }

    public String getShow_occupation() {
        return show_occupation;
    }

    public void setShow_occupation(String show_occupation) {
        this.show_occupation = show_occupation;
    }

    public String getShow_distinctCode() {
        return show_distinctCode;
    }

    public void setShow_distinctCode(String show_distinctCode) {
        this.show_distinctCode = show_distinctCode;
    }

    public String getShow_card_category() {
        return show_card_category;
    }

    public void setShow_card_category(String show_card_category) {
        this.show_card_category = show_card_category;
    }

    public String getShow_service_bank() {
        return show_service_bank;
    }

    public void setShow_service_bank(String show_service_bank) {
        this.show_service_bank = show_service_bank;
    }

    public String getShow_cardAddress() {
        return show_cardAddress;
    }

    public void setShow_cardAddress(String show_cardAddress) {
        this.show_cardAddress = show_cardAddress;
    }

    /**
     * Null before the photo step sets it or after setImagesNull, so callers must handle null.
     */
    public Bitmap getShow_card_back_bitmap() {
        return show_card_back_bitmap;
    }

    /**
     * Replaces the reference only; the previous bitmap is neither copied nor recycled.
     */
    public void setShow_card_back_bitmap(Bitmap show_card_back_bitmap) {
        this.show_card_back_bitmap = show_card_back_bitmap;
    }

    public Bitmap getShow_card_right_bitmap() {
        return show_card_right_bitmap;
    }

    public void setShow_card_right_bitmap(Bitmap show_card_right_bitmap) {
        this.show_card_right_bitmap = show_card_right_bitmap;
    }

    public Bitmap getShow_card_selfie_bitmap() {
        return show_card_selfie_bitmap;
    }

    public void setShow_card_selfie_bitmap(Bitmap show_card_selfie_bitmap) {
        this.show_card_selfie_bitmap = show_card_selfie_bitmap;
    }

    /**
     * 清除图片引用，释放内存（JinLinApp.setApplyCardParamSetImageNull）。The bitmaps are not
     * recycled here, since other holders may still show them.
     */
    public void setImagesNull() {
        // Only the three transient bitmaps are cleared. All text fields and image ids remain, so
        // the object can still be submitted afterwards.
        show_card_back_bitmap = null;
        show_card_right_bitmap = null;
        show_card_selfie_bitmap = null;
    }
}

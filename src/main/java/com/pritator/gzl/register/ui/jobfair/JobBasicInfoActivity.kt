/*
 * Drives a form where a logged-in user enters personal and job-seeking details and submits them as
 * one registration. On creation it fills the identity fields from the stored login. It then walks
 * a chain of dictionary requests through the presenter: each success callback stores one list and
 * requests the next. Tapping a picker field either loads that field's list on demand or opens
 * FilterItemActivity with it. The returned entry's code goes into the shared JobInfoParam and its
 * name is shown on screen. Saving checks every field in a fixed order, encrypts four values and
 * hands the param to the presenter, whose callback shows the outcome.
 */
package com.pritator.gzl.register.ui.jobfair

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.BaseRegexUtil
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.JobBasicInfoEntity
import com.pritator.gzl.register.bean.param.jobfair.JobInfoParam
import com.pritator.gzl.register.mvp.query.JobBasicInfoPresenter
import com.pritator.gzl.register.mvp.query.JobBasicInfoView
import com.pritator.gzl.register.network.common.ApiConfig
import com.pritator.gzl.register.ui.apply_card.FilterItemActivity
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_job_basic_info.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

/**
 * 描述:    基本信息
 *
 */
class JobBasicInfoActivity : BaseActivity(), JobBasicInfoView {
    /**
     * Created in onCreate before the first dictionary request, because every click handler and
     * callback below calls through it.
     */
    lateinit var presenter: JobBasicInfoPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_job_basic_info
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.lbl_base_info)
    }

    /**
     * Step counter for the startup dictionary chain. Values 0 to 10 index the group names in
     * onGetDictionarySuccess, -1 means the chain is finished, and null appears only before
     * onCreate sets it.
     */
    var initList: Int? = null
    var birthDay: String? = null
    var effectiveStartDate: String? = null
    var effectiveEndDate: String? = null
    /**
     * Each picker is rebuilt on every tap of its field; these fields hold the latest instance.
     */
    var startDateLimit: TimePickerView? = null
    var endDateLimit: TimePickerView? = null
    var birthDayLimit: TimePickerView? = null
    /**
     * Filled from the login record in initData; sfzh is then kept in step with the ID-number field
     * by its text watcher.
     */
    var xm: String = ""
    var sfzh: String = ""
    /**
     * Collects the codes chosen in the pickers as they come back, then the text fields in
     * saveInfo, and is sent to the presenter as one object.
     */
    var param: JobInfoParam = JobInfoParam()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = JobBasicInfoPresenter(this)
        initData()
        // The loading dialog stays up until the chain reaches the education step or a request
        // fails. Setting initList to 0 tells onGetDictionarySuccess that the first reply belongs
        // to the certificate-type list.
        showLoadingDialogCanCancelable()
        initList = 0
        presenter.getDic("CERT_TYPE")

        // Submission goes through saveInfo, which validates the form before anything is sent.
        btn_confirm_save.setOnClickListener {
            saveInfo()
        }

        //证件类型
        tv_cert_type.setOnClickListener {
            // Every picker field follows the same pattern. If its list is still empty, because the
            // chain has not reached it or stopped early, the group is requested now and groupId
            // names the target. Otherwise FilterItemActivity opens with the list, and the request
            // code is also the result code that onActivityResult checks.
            if (certTypeList == null || certTypeList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "CERT_TYPE"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                // The FILTER_SELECT value and the request code differ for each field. Both must
                // stay paired with the result-code branch that stores this field.
                i.putExtra(ApiConfig.FILTER_SELECT, 19)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, certTypeList)
                startActivityForResult(i, 280)
            }
        }
        //性别
        tv_sex.setOnClickListener {
            if (sexList == null || sexList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "SEX1"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 17)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, sexList)
                startActivityForResult(i, 278)
            }
        }
        //民族
        tv_nation.setOnClickListener {
            if (nationList == null || nationList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "PARAM_NATION"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 18)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, nationList)
                startActivityForResult(i, 279)
            }
        }
        //学历
        tv_education.setOnClickListener {
            if (educationList == null || educationList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "HIGHEST_EDUCATION"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 20)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, educationList)
                startActivityForResult(i, 281)
            }
        }
        //户口性质
        tv_account_nature.setOnClickListener {
            if (accountNatureList == null || accountNatureList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "REGNATURE"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 21)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, accountNatureList)
                startActivityForResult(i, 288)
            }
        }
        //是否失业
        tv_employed.setOnClickListener {
            if (employmentList == null || employmentList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "EMPLOYE_STATUS"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 22)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, employmentList)
                startActivityForResult(i, 289)
            }
        }
        //婚姻状况
        tv_marital_status.setOnClickListener {
            if (maritalStatusList == null || maritalStatusList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "MARIAGE_STATUS"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 23)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, maritalStatusList)
                startActivityForResult(i, 290)
            }
        }
        //健康状况
        tv_health_status.setOnClickListener {
            if (healthStatusList == null || healthStatusList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "HEALTH_STATUS"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 24)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, healthStatusList)
                startActivityForResult(i, 291)
            }
        }

        //就业方式
        tv_employment_way.setOnClickListener {
            if (employmentWayList == null || employmentWayList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "EMPLOTEMENT_MODE"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 25)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, employmentWayList)
                startActivityForResult(i, 292)
            }
        }
        //工作方式
        tv_work_way.setOnClickListener {
            if (workWayList == null || workWayList.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "WORK_TYPE"
                presenter.getDic(groupId!!)
            } else {
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 26)
                i.putExtra(ApiConfig.FILTER_LIST_DATA, workWayList)
                startActivityForResult(i, 293)
            }
        }
        //期望职业
        tv_intent_work.setOnClickListener {
            // Unlike the other lists, this one is reread from Const on every tap, so a list
            // already loaded into Const skips the request.
            intentWorkList = Const.mIntentWorkList
            if (intentWorkList == null || intentWorkList!!.size == 0) {
                showLoadingDialogCanCancelable()
                groupId = "OCCUPATION_TYPE"
                presenter.getDic(groupId!!)
            } else {
                // the filter page reads the occupation list from Const itself
                val i = Intent(this, FilterItemActivity::class.java)
                i.putExtra(ApiConfig.FILTER_SELECT, 27)
                startActivityForResult(i, 294)
            }
        }
    }

    /**
     * Routes on resultCode rather than requestCode; each value equals the request code its picker
     * was started with. A code that matches no branch changes nothing. Every matching branch
     * expects data to be present and to carry an AllDictionaryEntity.Bean under
     * FILTER_SELECT_DATA.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 278) run {
            //性别
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            // The code goes to the param for submission and the name to the view. saveInfo later
            // looks the sex code up again from the shown name, so both end up consistent.
            param.gend = index.code
            tv_sex.text = index.name
        } else if (resultCode == 279) run {
            //民族
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.nation = index.code
            tv_nation.text = index.name
        } else if (resultCode == 280) run {
            //证件类型
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.certType = index.code
            tv_cert_type.text = index.name
        } else if (resultCode == 281) run {
            //学历
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.highestEducation = index.code
            tv_education.text = index.name
        } else if (resultCode == 288) run {
            //户口性质
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.accountProties = index.code
            tv_account_nature.text = index.name
        } else if (resultCode == 289) run {
            //从业状态
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.employmentStatus = index.code
            tv_employed.text = index.name
        } else if (resultCode == 290) run {
            //婚姻状况
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.marriage = index.code
            tv_marital_status.text = index.name
        } else if (resultCode == 291) run {
            //健康状况
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.health = index.code
            tv_health_status.text = index.name
        } else if (resultCode == 292) run {
            //就业方式
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.workType = index.code
            tv_employment_way.text = index.name
        } else if (resultCode == 293) run {
            //工作方式
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.workWay = index.code
            tv_work_way.text = index.name
        } else if (resultCode == 294) run {
            //期望职业
            val index =
                data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
            param.firEmployment = index.code
            tv_intent_work.text = index.name
        }
    }

    /**
     * 初始化
     */
    private fun initData() {
        val loginInfo: UserLoginEntity.LoginBean? = LoginStatusManager.getInstance().loginInfo
        // Throws NullPointerException when there is no login record, or when it lacks an ID number
        // or account name, so this screen relies on a logged-in user.
        sfzh = loginInfo?.sfzh ?: throw NullPointerException()
        xm = loginInfo?.accountName ?: throw NullPointerException()
        tv_idcard_number.text = sfzh
        tv_name.setText(xm)
        // Sex and birthday start out derived from the login's ID number. Either can still be
        // changed later through the sex picker or the date dialog.
        tv_sex.text = JavaStringTool.getSexFromSfzh(sfzh)
        birthDay = JavaStringTool.getBirthdayFromSfzh(sfzh)
        tv_birthday.text = birthDay
        // Re-derives sex and birthday whenever the ID-number text changes, so edits to it flow
        // into the other two fields.
        tv_idcard_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sfzh = s.toString().trim()
                // sfzh follows every change, but derivation waits until at least 18 characters are
                // present. Shorter input leaves the previously derived sex and birthday in place.
                if (sfzh.length >= 18) {
                    tv_sex.text = JavaStringTool.getSexFromSfzh(sfzh)
                    birthDay = JavaStringTool.getBirthdayFromSfzh(sfzh)
                    tv_birthday.text = birthDay
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Shared bounds for the two validity-date pickers. Calendar months are zero-based, so 0 is
        // January and 11 is December. The range therefore runs from the first day of 1910 to the
        // last day of the year 100 years after the current one.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.set(1910, 0, 1)
        val year = Calendar.getInstance().get(Calendar.YEAR) + 100
        endDate.set(year, 11, 31)
        //birthday
        tv_birthday.setOnClickListener {
            // The boolean array shows the year, month and day columns and hides hour, minute and
            // second. Unlike the validity pickers, this one gets no date range. The chosen date is
            // formatted as yyyy-MM-dd, which is the text otherOriginalCheck compares against the
            // ID number.
            birthDayLimit = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
                birthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                tv_birthday.text = birthDay
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
            birthDayLimit?.show()
        }
        //valid start date
        tv_start_date.setOnClickListener {
            // Stores the picked day both in effectiveStartDate and in the view. saveInfo reads the
            // view text, not this field.
            startDateLimit = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
                effectiveStartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                tv_start_date.text = effectiveStartDate
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(startDate, endDate)
                .build()
            startDateLimit?.show()
        }
        //valid end date
        tv_end_date.setOnClickListener {
            endDateLimit = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
                effectiveEndDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                tv_end_date.text = effectiveEndDate
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(startDate, endDate)
                .build()
            endDateLimit?.show()
        }
    }

    /**
     * 数据转换存储
     */
    fun saveInfo() {
        // Validation runs first; a failed check has already shown its toast, so nothing is
        // submitted.
        if (!otherOriginalCheck()) {
            return
        }
        // Sex may have come from the ID number rather than the picker, which leaves param.gend
        // unset. Matching the shown name against sexList recovers its code. If sexList is empty or
        // no name matches, gend keeps whatever value it had.
        if (!TextUtils.isEmpty(tv_sex.text.toString().trim())) {
            for (i in sexList.indices) {
                if (sexList[i].name.equals(tv_sex.text.toString().trim())) {
                    param.gend = sexList[i].code
                }
            }
        }
        // The ID number, name, phone and domicile go through AESUtil.encrypt. Dates, wages and
        // work place are sent as plain trimmed text. Dictionary-backed fields were already stored
        // as codes in onActivityResult.
        param.certNo = AESUtil.encrypt(tv_idcard_number.text.toString().trim())
        param.userName = AESUtil.encrypt(tv_name.text.toString().trim())
        // Sent exactly as displayed: either the picker's yyyy-MM-dd text or whatever
        // getBirthdayFromSfzh produced.
        param.birthday = tv_birthday.text.toString().trim()
        param.mobile = AESUtil.encrypt(tv_phone_number.text.toString().trim())
        param.domicile = AESUtil.encrypt(tv_domicile.text.toString().trim())
        param.monthWage = tv_month_salary.text.toString().trim()
        param.yearWage = tv_year_salary.text.toString().trim()
        param.validBegin = tv_start_date.text.toString().trim()
        param.validEnd = tv_end_date.text.toString().trim()
        param.expectPlace = tv_work_place.text.toString().trim()
        // The outcome comes back through onJobBasicInfoRegisterSuccess or
        // onJobBasicInfoRegisterFailed.
        presenter.jobBasicInfoRegister(param)
    }

    override fun onJobBasicInfoRegisterSuccess(entity: JobBasicInfoEntity) {
        dismissLoadingDialog()
        // Only a successful reply closes the screen, once the dialog is confirmed. A reply that
        // reports failure shows the server message and leaves the form open, so the user can
        // correct it and save again.
        if (entity.isSuccess) {
            DialogUtils.showDialog(
                this,
                "登记成功，请填写工作经历和教育经历。",
                R.drawable.ic_success,
                getString(R.string.base_lbl_confirm),
                DialogInterface.OnClickListener { _, _ ->
                    finish()
                },
            )
        } else {
            DialogUtils.showDialog(
                this,
                entity.message,
                R.drawable.ic_failed,
                getString(R.string.base_lbl_confirm),
                DialogInterface.OnClickListener { _, _ -> },
            )
        }
    }

    /**
     * Only hides the loading dialog; no message is shown on this path.
     */
    override fun onJobBasicInfoRegisterFailed() {
        dismissLoadingDialog()
    }

    /**
     * Lists filled by onGetDictionarySuccess and passed to FilterItemActivity. Each starts empty,
     * which the click handlers treat as not yet loaded.
     */
    private var certTypeList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var sexList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var nationList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var educationList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var accountNatureList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var employmentList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var maritalStatusList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var healthStatusList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var employmentWayList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    private var workWayList: ArrayList<AllDictionaryEntity.Bean> = arrayListOf()
    /**
     * Reassigned from Const.mIntentWorkList on each tap of its field. After the occupation step
     * stores it in Const, this field and Const refer to the same list, so clearing one clears the
     * other.
     */
    private var intentWorkList: LinkedList<AllDictionaryEntity.Bean>? = LinkedList()
    /**
     * Names the group a tap asked for. It steers onGetDictionarySuccess only after the chain has
     * finished, because while the chain runs that method blanks it.
     */
    var groupId: String? = ""
    /**
     * Handles every dictionary reply, both from the startup chain and from taps. While the chain
     * runs, initList decides which list receives the data; once the chain has ended, groupId
     * decides.
     */
    override fun onGetDictionarySuccess(entity: AllDictionaryEntity) {
        // Once the chain has ended, every reply hides the loading dialog that its tap showed.
        if (initList != null && initList == -1) {
            dismissLoadingDialog()
        }
        // A reply that is unsuccessful or has null data fills nothing and requests nothing more.
        // The chain stops there, just as it does after onGetDictionaryFailed.
        if (entity.isSuccess && entity.data != null) {
            //list init array
            val initListArr = arrayOf(
                "CERT_TYPE",
                "SEX1",
                "PARAM_NATION",
                "REGNATURE",
                "HIGHEST_EDUCATION",
                "EMPLOYE_STATUS",
                "MARIAGE_STATUS",
                "HEALTH_STATUS",
                "EMPLOTEMENT_MODE",
                "WORK_TYPE",
                "OCCUPATION_TYPE"
            )
            // While the chain runs, groupId is blanked so a tap's request cannot change which list
            // a reply fills; the reply is taken for the current chain step.
            if (initList != -1) {
                groupId = ""
            }
            // Each branch matches either the chain step or the tapped group, stores the data in
            // its list and advances initList to the next step, so the index order of initListArr
            // must match these branches. For example, the first reply hits initList == 0, fills
            // certTypeList, sets initList to 1, and the loop below then requests SEX1. A tapped
            // group handled after the chain has ended also sets initList to its successor, so the
            // loop resumes requests from there.
            if (initList == 0 || groupId == "CERT_TYPE") {
                certTypeList.clear()
                certTypeList.addAll(entity.data!!)
                initList = 1
            } else if (initList == 1 || groupId == "SEX1") {
                sexList.clear()
                sexList.addAll(entity.data!!)
                initList = 2
            } else if (initList == 2 || groupId == "PARAM_NATION") {
                nationList.clear()
                nationList.addAll(entity.data!!)
                initList = 3
            } else if (initList == 3 || groupId == "REGNATURE") {
                accountNatureList.clear()
                accountNatureList.addAll(entity.data!!)
                initList = 4
            } else if (initList == 4 || groupId == "HIGHEST_EDUCATION") {
                educationList.clear()
                educationList.addAll(entity.data!!)
                initList = 5
                // The dialog shown in onCreate is hidden at this step, so the remaining lists keep
                // loading without it.
                dismissLoadingDialog()
            } else if (initList == 5 || groupId == "EMPLOYE_STATUS") {
                employmentList.clear()
                employmentList.addAll(entity.data!!)
                initList = 6
            } else if (initList == 6 || groupId == "MARIAGE_STATUS") {
                maritalStatusList.clear()
                maritalStatusList.addAll(entity.data!!)
                initList = 7
            } else if (initList == 7 || groupId == "HEALTH_STATUS") {
                healthStatusList.clear()
                healthStatusList.addAll(entity.data!!)
                initList = 8
            } else if (initList == 8 || groupId == "EMPLOTEMENT_MODE") {
                employmentWayList.clear()
                employmentWayList.addAll(entity.data!!)
                initList = 9
            } else if (initList == 9 || groupId == "WORK_TYPE") {
                workWayList.clear()
                workWayList.addAll(entity.data!!)
                // OCCUPATION_TYPE is only queued when the list shared through Const is empty,
                // because that list outlives this screen; otherwise the chain ends here.
                if (Const.mIntentWorkList.isNullOrEmpty()) {
                    initList = 10
                } else {
                    initList = -1
                }
            } else if (initList == 10 || groupId == "OCCUPATION_TYPE") {
                // Refills the list and publishes it through Const, so later taps on the occupation
                // field find it already loaded.
                intentWorkList!!.clear()
                intentWorkList!!.addAll(entity.data!!)
                Const.mIntentWorkList = intentWorkList
                initList = -1
            }
            // Requests the group name at the new initList index, continuing the chain one reply at
            // a time. With initList at -1, nothing more is requested.
            if (initList != -1) {
                for (i in initListArr.indices) {
                    if (initList != null && i == initList) {
                        groupId = initListArr[i]
                        presenter.getDic(groupId!!)
                    }
                }
            }
            // Blanked after every successful reply, so the next reply is matched only by a freshly
            // set groupId or by initList.
            groupId = ""
        }
    }

    /**
     * Only hides the dialog. No further group is requested, so a broken chain leaves the later
     * lists empty until their fields are tapped.
     */
    override fun onGetDictionaryFailed() {
        dismissLoadingDialog()
    }

    /**
     * Checks fields in screen order and stops at the first problem, showing its toast and
     * returning false. The 18-character ID check must stay ahead of the birthday comparison, whose
     * substring needs at least 14 characters.
     */
    private fun otherOriginalCheck(): Boolean {
        if (tv_cert_type.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_cert_type_hint))
            return false
        }
        if (tv_idcard_number.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_idcard_number_hint))
            return false
        }
        if (tv_idcard_number.text.toString().trim().length < 18) {
            ToastUtils.showGravityShortToast(
                this,
                getString(R.string.pls_input_correct_idcard_number)
            )
            return false
        }
        if (tv_name.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_name_hint))
            return false
        }
        if (tv_sex.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_sex_hint))
            return false
        }
        if (tv_nation.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_nation_hint))
            return false
        }
        if (tv_birthday.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_birthday_hint))
            return false
        } else {
            // The birthday text, after TimeUtil.changeOcrFormatBack, must equal the eight
            // characters at indices 6 to 13 of the trimmed ID number. Any difference rejects the
            // form with a mismatch toast.
            if (TimeUtil.changeOcrFormatBack(tv_birthday.text.toString().trim())
                    .equals(tv_idcard_number.text.toString().trim().substring(6, 14)).not()
            ) {
                ToastUtils.showGravityShortToast(this, "出生日期与身份证号码信息不一致")
                return false
            }
        }
        if (tv_education.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_education_hint))
            return false
        }
        if (tv_phone_number.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_phone_number_hint))
            return false
        } else {
            // A non-empty phone number must also pass BaseRegexUtil.isMobile before the remaining
            // fields are checked.
            if (!BaseRegexUtil.isMobile(tv_phone_number.text.toString().trim())) {
                ToastUtils.showGravityShortToast(
                    this,
                    getString(R.string.pls_input_correct_phone_number)
                )
                return false
            }
        }
        if (tv_account_nature.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_account_nature_hint))
            return false
        }
        if (tv_domicile.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_domicile_hint))
            return false
        }
        if (tv_employed.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_employed_hint))
            return false
        }
        if (tv_marital_status.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_marital_status_hint))
            return false
        }
        if (tv_health_status.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_health_status_hint))
            return false
        }
        if (tv_employment_way.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_employment_way_hint))
            return false
        }
        if (tv_month_salary.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_month_salary_hint))
            return false
        }
        if (tv_year_salary.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_year_salary_hint))
            return false
        }
        // Both wages are parsed as Int, and a monthly figure larger than the yearly one is
        // refused. For example, a month of 5000 with a year of 4000 fails, while equal values
        // pass.
        if (tv_month_salary.text.toString().trim().toInt() > tv_year_salary.text.toString().trim().toInt()) {
            ToastUtils.showGravityShortToast(this, "年工资不可小于月工资")
            return false
        }
        if (tv_work_way.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_work_way_hint))
            return false
        }
        if (tv_intent_work.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_intent_work_hint))
            return false
        }
        if (tv_start_date.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_start_date_hint))
            return false
        }
        if (tv_end_date.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_end_date_hint))
            return false
        }
        if (tv_work_place.text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_work_place_hint))
            return false
        }
        // Reached only after every check above has passed, letting saveInfo build and send the
        // param.
        return true
    }
}

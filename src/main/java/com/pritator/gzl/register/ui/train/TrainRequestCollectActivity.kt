/*
 * Collects a training-request registration form, prefilled from the logged-in account, and submits
 * it through TrainRequestRegisterPresenter. On start it fills ID number, name, sex and birthday,
 * then chains two dictionary requests (SEX1, then PERSON_TYPE) whose responses arrive in onSuccess
 * and fill the pick lists. The sex, person-type and training fields open FilterItemActivity, and
 * the choice comes back through onActivityResult, which stores its code in param and shows its
 * name in the view. saveInfo validates every field, encrypts some of them with AESUtil and sends
 * param. All four presenter callbacks hide the loading dialog that the requests showed.
 */
package com.pritator.gzl.register.ui.train

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.BaseRegexUtil
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.PickerViewUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.BaseResultListEntity
import com.pritator.gzl.register.bean.param.jobfair.TrainRequestParam
import com.pritator.gzl.register.mvp.query.TrainRequestRegisterPresenter
import com.pritator.gzl.register.mvp.query.TrainRequestRegisterView
import com.pritator.gzl.register.network.common.ApiConfig
import com.pritator.gzl.register.ui.apply_card.FilterItemActivity
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.ui.dialog.DialogUtils

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

class TrainRequestCollectActivity : MyBaseActivity(), TrainRequestRegisterView {
    /**
     * Created in onCreate before initData runs, because initData already sends the first
     * dictionary request through it.
     */
    lateinit var presenter: TrainRequestRegisterPresenter
    var xm: String = ""
    /**
     * Starts as the login value, then follows the trimmed text of the ID field through the watcher
     * set up in initData.
     */
    var sfzh: String = ""
    /**
     * Request body filled piecemeal: gender, personType and train come from onActivityResult, and
     * the remaining fields are set by saveInfo just before sending.
     */
    var param: TrainRequestParam = TrainRequestParam()
    /**
     * Filled from the SEX1 dictionary response. While it is empty, tapping the sex field
     * re-requests the list instead of opening the picker.
     */
    var sexList: LinkedList<AllDictionaryEntity.Bean>? = LinkedList()
    var peopleTypeList: LinkedList<AllDictionaryEntity.Bean>? = LinkedList()
    /**
     * Fixed two-entry list built in onCreate, with names paired to codes "1" and "0", so it needs
     * no network call.
     */
    var haveTrainList: ArrayList<AllDictionaryEntity.Bean>? = ArrayList()
    private var birthDay: String? = null
    /**
     * Tells onSuccess which list a non-startup dictionary response belongs to; it is set just
     * before each getDic call.
     */
    var groupId: String? = ""
    /**
     * Equals 1 only during the startup chain, where the first response fills sexList and triggers
     * the PERSON_TYPE request. It is reset to 0 after that step or on failure, so later responses
     * are routed by groupId.
     */
    var initList: Int? = 0

    private fun initData() {
        val loginEntity = LoginStatusManager.getInstance().loginInfo
        sfzh = loginEntity?.sfzh!!
        xm = loginEntity?.accountName!!
        findViewById<ClearEditText>(R.id.tv_idcard_number).setText(sfzh)
        findViewById<ClearEditText>(R.id.tv_name).setText(xm)
        findViewById<TextView>(R.id.tv_sex).text = JavaStringTool.getSexFromSfzh(sfzh)
        birthDay = JavaStringTool.getBirthdayFromSfzh(sfzh)
        findViewById<TextView>(R.id.tv_birthday).text = birthDay

        findViewById<ClearEditText>(R.id.tv_idcard_number).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                sfzh = s.toString().trim()
                // Once the text reaches 18 or more characters, sex and birthday are recomputed.
                // param.gender is cleared so a previously picked gender code cannot outlive the
                // new ID; saveInfo then rebuilds the code from the displayed sex text.
                if (sfzh.length >= 18) {
                    param.gender = ""
                    findViewById<TextView>(R.id.tv_sex).text = JavaStringTool.getSexFromSfzh(sfzh)
                    birthDay = JavaStringTool.getBirthdayFromSfzh(sfzh)
                    findViewById<TextView>(R.id.tv_birthday).text = birthDay
                }
            }
        })
        findViewById<TextView>(R.id.tv_birthday).setOnClickListener {
            // The picker is built once on the first tap and reused. Its range runs from January 1
            // (month index 0) of the current year minus 110 up to now; in year Y, for example, it
            // starts at Y−110-01-01.
            if (birthDayLimit == null) {
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()
                startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 110, 0, 1)
                birthDayLimit = PickerViewUtils.createTimePickerView(
                    this@TrainRequestCollectActivity,
                    TimePickerView.OnTimeSelectListener { date, v ->
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        birthDay = format.format(date)
                        findViewById<TextView>(R.id.tv_birthday).text = birthDay!!.split("-")[0] + "-" + birthDay!!.split("-")[1] + "-" + birthDay!!.split("-")[2]
                    }, startDate, endDate, true, true, true, false, false, false
                )
            }
            // Preselects the current birthday. Calendar months are zero-based, so an MM part of 05
            // becomes month index 4; with no birthday yet, today is preselected.
            if (birthDay != null) {
                val dates = birthDay!!.split("-")
                val date = Calendar.getInstance()
                date.set(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]) - 1, Integer.valueOf(dates[2]))
                birthDayLimit!!.setDate(date)
            } else {
                birthDayLimit!!.setDate(Calendar.getInstance())
            }
            birthDayLimit!!.show()
        }

        // Starts the startup chain: the flag set to 1 makes onSuccess treat this SEX1 response as
        // the first of two.
        showLoadingDialogCanCancelable()
        initList = 1
        presenter.getDic("SEX1")
    }

    private var birthDayLimit: TimePickerView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_register_train_request_register
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getString(R.string.jobfair_train_request_query))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TrainRequestRegisterPresenter(this)
        initData()
        findViewById<Button>(R.id.btn_confirm_save).setOnClickListener {
            saveInfo()
        }
        findViewById<TextView>(R.id.tv_sex).setOnClickListener {
            if (sexList != null && sexList!!.size != 0) {
                val intent = Intent(this@TrainRequestCollectActivity, FilterItemActivity::class.java)
                // 278 is the value onActivityResult matches to write the gender code.
                intent.putExtra(ApiConfig.FILTER_SELECT, 17)
                intent.putExtra(ApiConfig.FILTER_LIST_DATA, sexList as Serializable)
                startActivityForResult(intent, 278)
            } else {
                // No list yet, so SEX1 is fetched again. The response only refills sexList, and
                // the user must tap again to pick.
                showLoadingDialogCanCancelable()
                groupId = "SEX1"
                presenter.getDic(groupId!!)
            }
        }
        findViewById<TextView>(R.id.tv_person_type).setOnClickListener {
            if (peopleTypeList != null && peopleTypeList!!.size != 0) {
                val intent = Intent(this@TrainRequestCollectActivity, FilterItemActivity::class.java)
                intent.putExtra(ApiConfig.FILTER_SELECT, 15)
                intent.putExtra(ApiConfig.FILTER_LIST_DATA, peopleTypeList as Serializable)
                startActivityForResult(intent, 276)
            } else {
                showLoadingDialogCanCancelable()
                groupId = "PERSON_TYPE"
                presenter.getDic(groupId!!)
            }
        }
        // Training choices are built locally; the loop relies on names and ids having the same
        // length.
        val names = arrayOf("是", "否")
        val ids = arrayOf("1", "0")
        for (i in names.indices) {
            val bean = AllDictionaryEntity.Bean()
            bean.name = names[i]
            bean.code = ids[i]
            haveTrainList?.add(bean)
        }
        findViewById<TextView>(R.id.tv_have_training).setOnClickListener {
            if (haveTrainList != null && haveTrainList!!.size != 0) {
                val intent = Intent(this@TrainRequestCollectActivity, FilterItemActivity::class.java)
                intent.putExtra(ApiConfig.FILTER_SELECT, 16)
                intent.putExtra(ApiConfig.FILTER_LIST_DATA, haveTrainList as Serializable)
                startActivityForResult(intent, 277)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch reads the chosen Bean from FILTER_SELECT_DATA, stores its code in param and
        // shows its name. Any other value leaves the form unchanged. For the three matched values,
        // data must be present.
        when (resultCode) {
            277 -> {
                val select = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
                param.train = select.code
                findViewById<TextView>(R.id.tv_have_training).text = select.name
            }
            276 -> {
                val select = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
                param.personType = select.code
                findViewById<TextView>(R.id.tv_person_type).text = select.name
            }
            278 -> {
                val select = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as AllDictionaryEntity.Bean
                param.gender = select.code
                findViewById<TextView>(R.id.tv_sex).text = select.name
            }
        }
    }

    fun saveInfo() {
        // Stops at the first failing check, which has already shown its toast, so nothing is sent.
        if (!otherOriginalCheck()) {
            return
        }
        // An empty gender means no pick was made or the ID changed. The displayed sex text is
        // matched against the names in sexList; if the list is empty or no name matches, gender
        // keeps its current value.
        if (TextUtils.isEmpty(param.gender)) {
            for (i in sexList!!.indices) {
                if (sexList!![i].name.equals(findViewById<TextView>(R.id.tv_sex).text.toString().trim())) {
                    param.gender = sexList!![i].code
                }
            }
        }

        // ID number, name and mobile pass through AESUtil.encrypt, while birthday, age and
        // trainType are sent as plain text.
        param.certNo = AESUtil.encrypt(findViewById<ClearEditText>(R.id.tv_idcard_number).text.toString().trim())
        param.name = AESUtil.encrypt(findViewById<ClearEditText>(R.id.tv_name).text.toString().trim())
        param.birthday = findViewById<TextView>(R.id.tv_birthday).text.toString().trim()
        // Age is derived from the same trimmed birthday text that otherOriginalCheck has already
        // compared with the ID number.
        param.age = TimeUtil.getAge(param.birthday)

                param.mobile = AESUtil.encrypt(findViewById<ClearEditText>(R.id.tv_phone_number).text.toString().trim())
        param.trainType = findViewById<ClearEditText>(R.id.tv_willing_work_type).text.toString().trim()

        // The loading dialog is shown after dispatch; whichever callback answers dismisses it.
        presenter.trainRequestRegister(param)
        showLoadingDialogCanCancelable()
    }

    /**
     * 培训需求登记成功 回调
     */
    override fun onTrainRequestRegisterSuccess(entity: BaseResultListEntity) {
        // Dismissed first, whatever the outcome.
        dismissLoadingDialog()
        // On success, confirming closes the activity. On failure, only the dialog closes, and the
        // form keeps its input for a retry.
        if (entity.isSuccess) {
            //成功弹框
            DialogUtils.showDialog(
                this, entity.message,
                R.drawable.ic_success, getString(R.string.base_lbl_confirm),
                DialogInterface.OnClickListener { dialog, which ->
                    finish()
                }
            )
        } else {
            //失败弹框
            DialogUtils.showDialog(
                this, entity.message,
                R.drawable.ic_failed, getString(R.string.base_lbl_confirm),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * 培训需求登记 失败 回调
     */
    override fun onTrainRequestRegisterFailed() {
        // No message is shown here; only the loading dialog is removed.
        dismissLoadingDialog()
    }

    override fun onSuccess(entity: AllDictionaryEntity) {
        dismissLoadingDialog()
        // Responses that fail isSuccess or carry null data are ignored. The lists keep their old
        // content and initList keeps its value, so a later successful response is still handled as
        // the first step of the startup chain.
        if (entity.isSuccess && entity.data != null) {
            // Checked before groupId, so groupId is ignored during startup. groupId is set to
            // PERSON_TYPE before the second request, so that response lands in the peopleTypeList
            // branch.
            if (initList != null && initList == 1) {
                sexList!!.clear()
                sexList!!.addAll(entity.data as List<AllDictionaryEntity.Bean>)
                groupId = "PERSON_TYPE"
                presenter.getDic(groupId!!)
                initList = 0
            } else if (groupId.equals("SEX1")) {
                sexList!!.clear()
                sexList!!.addAll(entity.data as List<AllDictionaryEntity.Bean>)
            } else if (groupId.equals("PERSON_TYPE")) {
                peopleTypeList!!.clear()
                peopleTypeList!!.addAll(entity.data as List<AllDictionaryEntity.Bean>)
            }
        }
    }

    override fun onFailed() {
        dismissLoadingDialog()
        // Reset so a later response is routed by groupId instead of restarting the chain.
        initList = 0
    }

    /**
     * 其他条件的校验
     */
    private fun otherOriginalCheck(): Boolean {
        // Checks run in form order and return false at the first problem, after showing that
        // field's hint toast.
        if (findViewById<ClearEditText>(R.id.tv_idcard_number).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_idcard_number_hint));
            return false;
        }

        // Requiring at least 18 characters also guarantees that substring(6, 14) below cannot run
        // past the end.
        if (findViewById<ClearEditText>(R.id.tv_idcard_number).text.toString().trim().length < 18) {
            ToastUtils.showGravityShortToast(this, getString(R.string.pls_input_correct_idcard_number));
            return false;
        }


        if (findViewById<ClearEditText>(R.id.tv_name).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_name_hint));
            return false;
        }
        if (findViewById<TextView>(R.id.tv_sex).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_sex_hint));
            return false;
        }

        if (findViewById<TextView>(R.id.tv_birthday).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_birthday_hint));
            return false;
        }
        // The birthday text, converted by TimeUtil.changeOcrFormatBack, must equal the eight ID
        // characters at indices 6 to 13. A mismatch shows a toast and blocks saving.
        val birthFromQRCodeTmp = TimeUtil.changeOcrFormatBack(
            findViewById<TextView>(R.id.tv_birthday).text.toString().trim()
        )
        val birthFromSfzhTmp = findViewById<ClearEditText>(R.id.tv_idcard_number).text.toString().trim().substring(6, 14)
        if (!birthFromQRCodeTmp.equals(birthFromSfzhTmp)) {
            ToastUtils.showGravityShortToast(this, "出生日期与身份证号码信息不一致")
            return false
        }
        if (findViewById<ClearEditText>(R.id.tv_phone_number).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_phone_number_hint));
            return false;
        }
        // A non-empty phone number must also pass BaseRegexUtil.isMobile.
        if (!BaseRegexUtil.isMobile(findViewById<ClearEditText>(R.id.tv_phone_number).text.toString().trim())) {
            ToastUtils.showGravityShortToast(this, getString(R.string.pls_input_correct_phone_number));
            return false;
        }
        if (findViewById<TextView>(R.id.tv_person_type).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_person_type_hint));
            return false;
        }
        if (findViewById<TextView>(R.id.tv_have_training).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_have_training_hint));
            return false;
        }
        if (findViewById<ClearEditText>(R.id.tv_willing_work_type).text.toString().trim().isEmpty()) {
            ToastUtils.showGravityShortToast(this, getString(R.string.lbl_willing_work_type_hint));
            return false;
        }
        // Reached only when every field has passed.
        return true
    }
}

/*
 * Runs the first step of a card application form: it fills the form from the shared
 * ApplyCardParam, lets the user pick sex, ethnic group and household type from server dictionary
 * lists, and checks every field when Next is tapped. At startup onCreate starts a chain of three
 * dictionary requests through ApplyCardNationPresenter, and onSuccess uses initList to route each
 * reply to the right list and to fire the next request. A picker opens FilterItemActivity only
 * once its list is filled, and onActivityResult writes the chosen name and code back into mParam.
 * After local validation, onClick runs checkCanApply, canApplyResult, checkCertValidity,
 * checkResult and nextSetp in that order, and each step runs only when the one before it succeeds.
 */
package com.pritator.gzl.register.ui.apply

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.BaseRegexUtil
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.utils.TimeMyUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity.Bean
import com.pritator.gzl.register.bean.param.CheckCardValidityParam
import com.pritator.gzl.register.bean.param.IdNameParam
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.mvp.ApplyCardNationPresenter
import com.pritator.gzl.register.mvp.IApplyNationView
import com.pritator.gzl.register.network.common.ApiConfig
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.apply_card.FilterItemActivity
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.ui.dialog.DialogUtils
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Only the Next button is registered with this activity as its click listener, so onClick always
 * means "submit". IApplyNationView receives the dictionary replies through onSuccess and onFailed.
 */
class ApplyOneActivity2 : MyBaseActivity(), View.OnClickListener, IApplyNationView {
    override fun getLayoutId(): Int {
        return R.layout.activity_register_card_apply_one2
    }

    var tv_apply_birth: TextView? = null   //出生日期
    /**
     * End of the ID validity period. The start is shown in tv_apply_validthru_qs.
     */
    var tv_apply_validthru: TextView? = null
    var tv_apply_validthru_qs: TextView? = null
    private var tv_card_type: TextView? = null    //审批卡种

    private var tv_apply_idcardno: TextView? = null   //身份证号码
    private var tv_apply_nation: TextView? = null      //民族
    private var tv_apply_sex: TextView? = null  //性别
    /**
     * Shows mParam.guoji. It is one of the fields that onClick requires to be non-empty before
     * submitting.
     */
    private var tv_apply_state: TextView? = null
    private var tv_apply_name: TextView? = null
    private var tv_apply_address: TextView? = null   //地址
    /**
     * Filled from the stored user mobile preference, not from mParam.
     */
    private var tv_apply_phone: ClearEditText? = null   //手机号码
    private var tv_apply_postal: ClearEditText? = null  //通讯地址
    /**
     * Shown only when the computed age is under 16. onClick then requires the guardian name and
     * guardian ID.
     */
    var layout_guardian: LinearLayout? = null
    private var tv_apply_guardianname: ClearEditText? = null   //监护人姓名
    private var tv_apply_guardiansfzh: ClearEditText? = null   //监护人证件号码
    private var tv_apply_guardian_cardtype: TextView? = null   //监护人证件类型
    private var tv_apply_guardianrelation: ClearEditText? = null//监护人关系
    private var tv_apply_education: TextView? = null  //文化程度
    private var tv_apply_account_character: TextView? = null//户口属性

    var mTimePvEntryLimit: TimePickerView? = null //有效期起
    var mTimePvEntryLimit2: TimePickerView? = null //有效期止
    var birthDayLimit: TimePickerView? = null //出生日期
    /**
     * Assigned the object held in Const.mApplyCardParam, not a copy, so every write through mParam
     * changes that shared object for later screens.
     */
    var mParam: ApplyCardParam? = null

    private lateinit var presenter: ApplyCardNationPresenter
    /**
     * Progress of the startup dictionary chain: null before onCreate, 1 while the sex list is
     * awaited, 2 for the ethnic list, 4 for the household list, and 0 once the chain has ended by
     * success or failure. The tap handlers fetch a missing list on demand only when this is 0.
     */
    private var initList: Int? = null
    /**
     * Filled by onSuccess, passed to FilterItemActivity as Serializable, and searched by name in
     * onClick to resolve codes. Each list stays empty if its request fails.
     */
    private var genderList: ArrayList<Bean>? = ArrayList()
    private var nationList: ArrayList<Bean>? = ArrayList()
    private var educationList: ArrayList<Bean>? = ArrayList()
    private var accountCharacterList: ArrayList<Bean>? = ArrayList()

    private val dialogListener = DialogInterface.OnClickListener { _, _ -> showToast("onClick()") }

    //有效期
    var educationLimit_qi: String? = ""
    /**
     * Along with educationLimit_qi above, holds a validity bound as yyyy-MM-dd, as "长期", or as
     * today. onClick compares a bound with nowdate only when it is longer than 6 characters, so
     * "长期" skips the date check.
     */
    var educationLimit: String? = ""
    /**
     * Built in onCreate without zero padding: a month of 3 gives "3", not "03".
     */
    private var nowdate = ""
    /**
     * Taken from mParam.birthday when it splits into three parts, otherwise today. It drives the
     * age check and the ID-number match in nextSetp.
     */
    var birthDay: String? = ""   //出生日期
    private var str_gender: String? = "" //性别
    private var str_nationcode: String? = "" //民族
    private var str_education: String? = ""//文化
    private var str_accountCharacter: String? = ""//户口
    private var name = JinLinApp.accountName
    private var numberText = JinLinApp.sfzh
    /**
     * Set only by the tap handlers before an on-demand fetch. It tells onSuccess which list a
     * reply outside the chain belongs to.
     */
    private var groupId: String? = ""

    /**
     * Delegated to Preference with the key "user_mobile" and the default "".
     */
    private var shareUserMobile: String by Preference("user_mobile", "")
    var flagnext = false

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("信息填写")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParam = Const.mApplyCardParam
        // init must run before showContent, because showContent dereferences the bound views with
        // !!.
        init()
        showContent()
        findViewById<Button>(R.id.btn_apply_one_next).setOnClickListener(this)
        // presenter is lateinit, so it must be created before any tap handler or the startup
        // request at the end of onCreate can use it.
        presenter = ApplyCardNationPresenter(this)
        tv_apply_sex?.setOnClickListener {
            // When the list is empty and the startup loading has ended, a tap loads it but does not
            // open the picker. The user has to tap again after onSuccess fills the list.
            if (genderList != null && genderList!!.size > 0) {
                val intent = Intent(this, FilterItemActivity::class.java)
                intent.putExtra(ApiConfig.FILTER_SELECT, 10)
                intent.putExtra(ApiConfig.FILTER_LIST_DATA, genderList as Serializable)
                startActivityForResult(intent, 265)
            } else if (initList == 0) {
                showLoadingDialog()
                groupId = "SEX1"
                presenter.getNation(groupId!!)
            }

        }
        // Same pattern as the sex picker, using the ethnic list and group id PARAM_NATION.
        tv_apply_nation?.setOnClickListener {
            if (nationList != null && nationList!!.size > 0) {
                val intent = Intent(this, FilterItemActivity::class.java)
                intent.putExtra(ApiConfig.FILTER_SELECT, 11)
                intent.putExtra(ApiConfig.FILTER_LIST_DATA, nationList as Serializable)
                startActivityForResult(intent, 272)
            } else if (initList == 0) {
                showLoadingDialog()
                groupId = "PARAM_NATION"
                presenter.getNation(groupId!!)
            }
        }
        // Same pattern for the household type list, using group id REGNATURE.
        tv_apply_account_character?.setOnClickListener {

            if (accountCharacterList != null && accountCharacterList!!.size > 0) {
                val intent = Intent(this, FilterItemActivity::class.java)
                intent.putExtra(ApiConfig.FILTER_SELECT, 6)
                intent.putExtra(ApiConfig.FILTER_LIST_DATA, accountCharacterList as Serializable)
                startActivityForResult(intent, 261)
            } else if (initList == 0) {
                showLoadingDialog()
                groupId = "REGNATURE"
                presenter.getNation(groupId!!)
            }
        }


        // Calendar.MONTH is zero-based, hence the +1.
        nowdate = Calendar.getInstance().get(Calendar.YEAR).toString() + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        //有效期   开始时间和结束时间
        val certEnd = mParam?.certValidity?.split("-")?.getOrNull(1) ?: ""
        // certValidity is split on "-" as start-end. A missing part becomes "", which falls
        // through to today below.
        val certStart = mParam?.certValidity?.split("-")?.getOrNull(0) ?: ""

        // An 8-character part is read as yyyyMMdd and reformatted to yyyy-MM-dd. "长期" is kept as
        // it is, and any other value defaults to today.
        if (certStart.length == 8) {
            val year = certStart.substring(0, 4)
            val month = certStart.substring(4, 6)
            val day = certStart.substring(6, 8)
            educationLimit_qi = "$year-$month-$day"
            Log.d("日期", educationLimit_qi + "")
        } else if (certStart == "长期") {
            educationLimit_qi = "长期"
        } else {
            educationLimit_qi = nowdate
            Log.d("日期2", educationLimit_qi + "")

        }

        if (certEnd.length == 8) {
            val year = certEnd.substring(0, 4)
            val month = certEnd.substring(4, 6)
            val day = certEnd.substring(6, 8)
            educationLimit = "$year-$month-$day"
            Log.d("日期", educationLimit + "")
        } else if (certEnd == "长期") {
            educationLimit = "长期"
            // When the end is "长期", the end-date view is disabled, so its click listener does not
            // open a picker.
            tv_apply_validthru?.isEnabled = false
        } else {
            educationLimit = nowdate
            Log.d("日期2", educationLimit + "")

        }

        //出生日期
        var list: List<String>? = null
        try {
            // When birthday is null, the !! throws and the exception is swallowed. list then stays
            // null, and birthDay falls back to today.
            list = mParam?.birthday!!.split("-")
        } catch (e: Exception) {
        }

        // Only a value with exactly three dash-separated parts is kept. An 8-digit value without
        // dashes splits into one part and gives today.
        if (list?.size == 3) {
            birthDay = list[0] + "-" + list[1] + "-" + list[2]
            Log.d("日期3", birthDay + "")
        } else {
            birthDay = nowdate
            Log.d("日期4", birthDay + "")
        }
        tv_apply_validthru_qs?.setOnClickListener(EducationLimitClickListener(this))
        tv_apply_validthru?.setOnClickListener(ValidThruClickListener(this))

        //年龄
        if (TimeUtil.getAge(birthDay) < 16) {
            // Marks the applicant as a minor for the guardian checks in onClick and reveals the
            // guardian section.
            Const.IS_ADULT = false
            layout_guardian!!.visibility = View.VISIBLE
        }
        tv_apply_birth!!.setOnClickListener(BirthDayClickListener(this))
        // Set before the first request so that onSuccess treats the first reply as the sex list
        // and continues the chain from there.
        initList = 1;
        presenter.getNation("SEX1")
    }


    /**
     * The branches match on resultCode, not requestCode, so a selection is applied only when
     * FilterItemActivity returns 265, 272 or 261 as its result code. The ethnic branch stores both
     * name and code in mParam. The sex and household branches store only the name there, and
     * onClick later resolves their codes by name lookup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 265) {
            // data!! assumes that an Intent always comes back with a matching result code.
            val bean = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as Bean
            str_gender = bean.code
            mParam?.sex = bean.name
            tv_apply_sex!!.text = bean.name
            Log.d("性别code", str_gender + "")
        } else if (resultCode == 272) {
            val bean = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as Bean
            str_nationcode = bean.code
            mParam?.nation = bean.name
            mParam?.nationcode = bean.code
            tv_apply_nation!!.text = bean.name
            Log.d("民族code", str_nationcode + "")
        } else if (resultCode == 261) {
            val bean = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as Bean
            str_accountCharacter = bean.code
            mParam?.accountProties = bean.name
            tv_apply_account_character!!.text = bean.name
            Log.d("户口性质code", str_accountCharacter + "")
        }
    }

    /**
     * Binds every view used elsewhere. Both ID-number fields also get a watcher that turns a
     * lowercase x into X.
     */
    private fun init() {

        tv_apply_birth = findViewById(R.id.tv_apply_birth)   //出生日期
        tv_apply_idcardno = findViewById(R.id.tv_apply_idcardno)    //身份证号码
        tv_apply_name = findViewById(R.id.tv_apply_name) //姓名
        tv_apply_nation = findViewById(R.id.tv_apply_nation)  //民族
        tv_apply_sex = findViewById(R.id.tv_apply_sex) //性别
        tv_apply_validthru = findViewById(R.id.tv_apply_validthru)    //有效期
        tv_apply_validthru_qs = findViewById(R.id.tv_apply_validthru_qs)    //有效期
        tv_apply_address = findViewById(R.id.tv_apply_address)   //地址
        tv_apply_state = findViewById(R.id.tv_apply_state)   //国籍
        tv_apply_phone = findViewById(R.id.tv_apply_phone)//电话
        tv_apply_postal = findViewById(R.id.tv_apply_postal)//通讯地址
        tv_card_type = findViewById(R.id.tv_card_type)//审批卡种
        tv_apply_education = findViewById(R.id.tv_apply_education)//文化程度
        tv_apply_account_character = findViewById(R.id.tv_apply_account_character)//户口性质
        layout_guardian = findViewById(R.id.layout_guardian)//监护人
        tv_apply_guardianname = findViewById(R.id.tv_apply_guardianname)//监护人姓名
        tv_apply_guardiansfzh = findViewById(R.id.tv_apply_guardiansfzh)//监护人证件号码
        tv_apply_guardian_cardtype = findViewById(R.id.tv_apply_guardian_cardtype)//监护人证件类型
        tv_apply_guardianrelation = findViewById(R.id.tv_apply_guardianrelation)//监护人关系
        tv_apply_idcardno!!.clearFocus()
        tv_apply_name!!.clearFocus()
        //证件号中的小写x转为大写X
        tv_apply_idcardno!!.addTextChangedListener(object : TextWatcher{
            // Setting the text calls this watcher again, but the second pass finds no "x" and
            // stops. For example, "abcx" becomes "abcX" and is not changed further.
            override fun afterTextChanged(s: Editable?) {
                 var s1=s.toString()
                if (s1.contains("x")){
                    s1=s1.replace("x","X")
                    tv_apply_idcardno!!.text = Editable.Factory.getInstance().newEditable(s1)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tv_apply_guardiansfzh!!.addTextChangedListener(object : TextWatcher{
            // Same uppercase rule as the applicant ID field, applied to the guardian ID field.
            override fun afterTextChanged(s: Editable?) {
                var s1=s.toString()
                if (s1.contains("x")){
                    s1=s1.replace("x","X")
                    tv_apply_guardiansfzh!!.text = Editable.Factory.getInstance().newEditable(s1)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }


    /**
     * Copies mParam into the views and does nothing when mParam is null. It also normalises
     * certValidity and the ethnic name inside mParam.
     */
    private fun showContent() {
        if (mParam != null) {

            tv_apply_birth!!.text = TimeUtil.changeOcrFormat(mParam?.birthday) ?: ""
            tv_apply_idcardno!!.text = mParam?.sfzh ?: ""
            tv_apply_name!!.text = mParam?.xm ?: ""
            tv_apply_nation!!.text = mParam?.nation ?: ""
            tv_apply_sex!!.text = mParam?.sex ?: ""
            tv_apply_phone!!.setText(shareUserMobile)
            // The validity views are filled only when certValidity has at least a start and an end
            // part. Otherwise the end view is cleared.
            if (mParam?.certValidity != null && mParam?.certValidity!!.split("-").size > 1) {

                val certStartTime = mParam?.certValidity!!.split("-")[0]
                val certEndTiem = mParam?.certValidity!!.split("-")[1]
                Log.e("certValidity", mParam?.certValidity)
                // A part longer than 6 characters is cut by position into year, month and day.
                // Shorter values such as "长期" are shown unchanged.
                if (certStartTime.length > 6) {
                    val year = certStartTime.substring(0, 4)
                    val month = certStartTime.substring(4, 6)
                    val day = certStartTime.substring(6, 8)
                    tv_apply_validthru_qs!!.text = "$year-$month-$day"
                } else {
                    tv_apply_validthru_qs!!.text = certStartTime
                }

                if (certEndTiem.length > 6) {
                    val year = certEndTiem.substring(0, 4)
                    val month = certEndTiem.substring(4, 6)
                    val day = certEndTiem.substring(6, 8)
                    tv_apply_validthru!!.text = "$year-$month-$day"
                } else {
                    tv_apply_validthru!!.text = certEndTiem
                }
                // Keeps only the first two dash-separated parts, so "a-b-c" becomes "a-b".
                // checkCertValidity later reads part [1].
                mParam?.certValidity =
                    mParam?.certValidity!!.split("-")[0] + "-" + mParam?.certValidity!!.split("-")[1]

            } else {
                tv_apply_validthru!!.text = ""

            }
            tv_apply_address!!.text = mParam?.domicile ?: ""
            tv_apply_state!!.text = mParam?.guoji ?: ""

            // Appends "族" when it is missing, so the name shown and the name later looked up in
            // nationList by onClick both carry the suffix.
            if (!TextUtils.isEmpty(mParam?.nation) && !mParam?.nation!!.contains("族")) {
                mParam?.nation = mParam?.nation + "族"
                tv_apply_nation!!.text = mParam?.nation ?: ""
            }

        }

    }

    /**
     * First resolves the sex, ethnic and household codes by matching mParam names against the
     * lists. If a list is empty, the code in mParam is left unchanged, and with duplicate names
     * the last match wins. Then each check runs in order, and the first failure shows a toast and
     * returns. Last, the show_* fields are filled and the server checks begin.
     */
    override fun onClick(v: View?) {
        if (!TextUtils.isEmpty(mParam?.sex)) {
            for (i in genderList!!.indices) {
                if (genderList!!.get(i).name == mParam?.sex) {
                    mParam?.sexcode = genderList!!.get(i).code
                    str_gender = mParam?.sexcode
                }
            }
        }
        if (!TextUtils.isEmpty(mParam?.nation)) {
            for (i in nationList!!.indices) {
                if (nationList!!.get(i).name == mParam?.nation) {
                    mParam?.nationcode = nationList!!.get(i).code
                    str_nationcode = mParam?.nationcode
                }
            }
        }
        if (!TextUtils.isEmpty(mParam?.accountProties)) {
            for (i in accountCharacterList!!.indices) {
                if (accountCharacterList!!.get(i).name == mParam?.accountProties) {
                    mParam?.accountProtiesCode = accountCharacterList!!.get(i).code
                    str_accountCharacter = mParam?.accountProtiesCode
                }
            }
        }

        //地址赋值
        mParam?.domicile = tv_apply_address!!.text.toString().trim()
        // The str_* values are refreshed from mParam so that they reflect the codes resolved
        // above.
        str_gender = mParam?.sexcode
        str_nationcode = mParam?.nationcode
        str_education = mParam?.educationcode
        str_accountCharacter = mParam?.accountProtiesCode
        val certValidity = mParam?.certValidity
        val birthday = mParam?.birthday
        Log.d("code性别", str_gender + "")
        Log.d("code民族", str_nationcode + "")
        Log.d("code有效期", certValidity + "--educationLimit--" + educationLimit)
        Log.d("code出生日期", birthday + "")


        //查询文本框是否有空
        if (tv_apply_idcardno!!.text.toString().trim().isEmpty()) {
            showToast("请填写身份证号码")
            return
        }
        // Rejects only numbers shorter than 18 characters. Longer input passes this check.
        if (tv_apply_idcardno!!.text.length < 18) {
                ToastUtils.showGravityShortToast(this, "请输入正确的身份证号码")
                return
        }
        if (tv_apply_name!!.text.toString().trim().isEmpty()) {
            showToast("请填写姓名")
            return
        }
        if (TextUtils.isEmpty(tv_apply_sex!!.text.toString().trim())) {
            ToastUtils.showGravityShortToast(this, "请选择性别")
            return
        }
        if (TextUtils.isEmpty(tv_apply_nation!!.text.toString().trim())) {
            ToastUtils.showGravityShortToast(this, "请选择民族")
            return
        }
        // Reads certValidity from mParam, not from the validity views.
        if (TextUtils.isEmpty(certValidity)) {
            ToastUtils.showGravityShortToast(this, "请选择身份证有效期")
            return
        }
        if (educationLimit_qi!!.length > 6 && TimeMyUtils.compareData(educationLimit_qi, nowdate)) {
            ToastUtils.showGravityShortToast(this, "身份证有效期起必须小于当前时间")
            return
        }

        if (educationLimit!!.length > 6 && !TimeMyUtils.compareData(educationLimit, nowdate)) {
            ToastUtils.showGravityShortToast(this, "身份证有效期止必须大于当前时间")
            return
        }
        // The birthday checks use mParam.birthday, which must parse strictly as yyyy-MM-dd.
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showGravityShortToast(this, "请选择出生日期")
            return
        }else{
            if (TimeMyUtils.compareData(birthday, nowdate)) {
                ToastUtils.showGravityShortToast(this, "出生日期必须小于当前时间")
                return
            }else{
                if (!isValidDate(birthday, "yyyy-MM-dd")) {
                    ToastUtils.showGravityShortToast(this, "请检查出生日期格式")
                    return
                }
            }
        }

        //验证手机号码是否为空
        if (TextUtils.isEmpty(tv_apply_phone!!.text!!.toString().trim())) {
            ToastUtils.showGravityShortToast(this, "请输入手机号码")
            return
        }
        // Only the guardian name and guardian ID are required for a minor. The guardian card type
        // and relation are not checked.
        if (!Const.IS_ADULT) {
            if (tv_apply_guardianname!!.text.toString().trim().isEmpty()) {
                showToast("请填写监护人姓名")
                return
            }
            if (tv_apply_guardiansfzh!!.text.toString().trim().isEmpty()) {
                showToast("请填写监护人证件号")
                return
            }
        }
        if (TextUtils.isEmpty(tv_apply_address!!.text.toString().trim())) {
            ToastUtils.showGravityShortToast(this, "请输入户口地址")
            return
        }
        // A combined check over the fields that are filled from the scanned ID. It also catches an
        // empty nationality or empty validity views, which no earlier check covers.
        if (TextUtils.isEmpty(tv_apply_birth!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_idcardno!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_name!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_nation!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_sex!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_state!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_validthru!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_validthru_qs!!.text.toString().trim())
            || TextUtils.isEmpty(tv_apply_address!!.text.toString().trim())
        ) {
            showToast("身份证信息缺失，请重新拍照识别")
            return
        }
        if (tv_apply_address!!.text.toString().trim().isEmpty()) {
            showToast("请填写您的地址信息")
            return
        }

        if (tv_apply_postal!!.text.toString().trim().isEmpty()) {
            showToast("请填写您的通讯地址")
            return
        }


        //显示证件内容
        mParam!!.show_name = tv_apply_name!!.text.toString().trim()
        mParam!!.show_sex = tv_apply_sex!!.text.toString().trim()
        mParam!!.show_country = tv_apply_state!!.text.toString().trim()
        mParam!!.show_nation = tv_apply_nation!!.text.toString().trim()
        mParam!!.show_cardid = tv_apply_idcardno!!.text.toString().trim()
        mParam!!.show_birthday = tv_apply_birth!!.text.toString().trim()
        // The displayed validity joins the start and end texts with "到", for example "长期" at the
        // end gives "start到长期".
        mParam!!.show_certValidity =
            tv_apply_validthru_qs!!.text.toString().trim() + "到" + tv_apply_validthru!!.text.toString().trim()
        mParam!!.show_phone = tv_apply_phone!!.text.toString().trim()
        mParam!!.show_domicile = tv_apply_address!!.text.toString().trim()
        mParam!!.show_address = tv_apply_postal!!.text.toString().trim()
        mParam!!.show_certType = tv_card_type!!.text.toString().trim()
        val idcardno = tv_apply_idcardno!!.text.toString().trim()
        val name = tv_apply_name!!.text.toString().trim()
        // Only the ID number and name are sent for the eligibility check. They are encrypted
        // inside checkCanApply.
        checkCanApply(idcardno, name)

    }


    /**
     * A null reply shows the network-error dialog. A success or status "106" goes on to the
     * validity check. Status "105" shows the server message in a dialog whose two buttons do
     * nothing, so the flow stops there. Any other status shows the server message, or a default
     * string when that message is empty.
     */
    private fun canApplyResult(bean: Any?) {
        if (bean == null) {
            DialogUtils.showDialog(this, R.string.register_tip_network_error, null)
            return
        }
        val result = bean as ReplyBaseResultBean<*>
        if (result.isSuccess || result.statusCode == "106") {
            checkCertValidity()
        } else if (result.statusCode == "105") {
            com.pritator.gzl.base.dialog.DialogUtils.showDialog(this, "", resources.getColor(R.color.c_btn_click),
                    "\n${result.message}", R.string.base_lbl_card_progress_query, R.string.base_lbl_cancel,
                    DialogInterface.OnClickListener { _, _ -> }, DialogInterface.OnClickListener { _, _ -> })
        } else {
            val msg = if (TextUtils.isEmpty(result.message)) getString(R.string.tip_no_can_apply) else result.message
            failedDialog(msg ?: "")
        }
    }

    /**
     * Both values are encrypted with AESUtil before sending, and the channel code is fixed to
     * "App". A transport error is shown through failedDialog using the Throwable's toString.
     */
    private fun checkCanApply(idcardno: String, name: String) {
        val param = IdNameParam()
        param.sfzh = AESUtil.encrypt(idcardno)
        param.xm = AESUtil.encrypt(name)
        param.channelcode = "App"
        CardApplyRequestImpl.getInstance().canApply(param, ProgressSubscriber(this,
                object : SubscriberResultListener<ReplyBaseResultBean<Any>> {
                    override fun onNext(bean: ReplyBaseResultBean<Any>) {
                        canApplyResult(bean)
                    }

                    override fun onErr(e: Throwable?) {
                        failedDialog(e?.toString() ?: "")
                    }
                }))
    }


    /**
     * Sends only the part after the first dash, so "A-B" sends "B". A reply reaches checkResult,
     * and an error reaches failedDialog.
     */
    private fun checkCertValidity() {
        val param = CheckCardValidityParam()

        param.certValidity = mParam?.certValidity!!.split("-")[1]

        CardApplyRequestImpl.getInstance().checkCertValidity(param, ProgressSubscriber(this,
                object : SubscriberResultListener<ReplyBaseResultBean<Any>> {
                    override fun onNext(bean: ReplyBaseResultBean<Any>) {
                        checkResult(bean)
                    }

                    override fun onErr(e: Throwable?) {
                        failedDialog(e?.toString() ?: "")
                    }

                }))
    }

    /**
     * On success it copies the address field into mParam.domicile again before nextSetp. A failure
     * shows the server message, or a default string when that message is empty.
     */
    private fun checkResult(bean: Any?) {
        if (bean == null) {
            DialogUtils.showDialog(this, R.string.register_tip_network_error, null)
            return
        }
        val result = bean as ReplyBaseResultBean<*>
        if (result.isSuccess) {
            mParam?.domicile = tv_apply_address!!.text.toString().trim()
            nextSetp()
        } else {
            val msg = if (TextUtils.isEmpty(result.message)) getString(R.string.tip_no_check_cert_validity) else result.message
            failedDialog(msg ?: "")
        }
    }


    /**
     * When JinLinApp.istype is 2, the phone must pass BaseRegexUtil.isMobile, and the edited form
     * values are then copied into mParam. The birth date must then match the ID number before the
     * photo step opens.
     */
    private fun nextSetp() {
        val istype = JinLinApp.istype
        var msg = "请核对您的所有信息,"
        if (istype == 2) {
            if (BaseRegexUtil.isMobile(tv_apply_phone!!.text!!.toString().trim())) {
                mParam?.xm = tv_apply_name!!.text!!.toString().trim()
                mParam?.sfzh = tv_apply_idcardno!!.text!!.toString().trim()
                mParam?.mobile = tv_apply_phone!!.text!!.toString().trim()
                mParam?.address = tv_apply_postal!!.text!!.toString().trim()
                mParam?.guardianName = tv_apply_guardianname!!.text!!.toString().trim()
                mParam?.guardianSfzh = tv_apply_guardiansfzh!!.text!!.toString().trim()
                mParam?.guardianMobile = tv_apply_guardian_cardtype!!.text!!.toString().trim()
                // The guardian ID type is fixed here and is not taken from any view.
                mParam?.guardianIdType = "户口本"
                mParam?.birthday = tv_apply_birth!!.text!!.toString().trim()
                mParam?.certValidity = mParam?.certValidity

                msg = "请核对您的所有信息," + "\n身份证号码：" + mParam?.sfzh + "\n姓名：" + mParam?.xm + "\n性别：" + mParam?.sex + ",民族：" + mParam?.nation + "\n户口地址：" + mParam?.address + "\n"

            } else {
                ToastUtils.showGravityShortToast(this, "请输入正确的手机号码")
                return
            }
        }



        msg += "确认无误后点击“下一步”"

        // birthDay, set in onCreate as yyyy-MM-dd, is reformatted to yyyyMMdd and must equal
        // sfzh.substring(6, 14), the characters at positions 7 to 14 of the ID number. When istype
        // is not 2, mParam.sfzh is not refreshed from the field here.
        val startTime = TimeUtil.string2Date("yyyy-MM-dd", birthDay)
        val birthday_idNumber = TimeUtil.date2String("yyyyMMdd", startTime)
        val getSfzh = mParam?.sfzh!!.substring(6, 14)

        if (birthday_idNumber != getSfzh) {
            ToastUtils.showGravityShortToast(this, "出生日期与身份证不匹配!")
            return
        }


        // All collected data travels onward through the shared mParam, not through Intent extras.
        myStartActivity(PhotoStandardActivity::class.java)


    }
    //合法日期验证
    fun isValidDate(value: String?, format: String): Boolean {
        // Non-lenient parsing rejects out-of-range values such as month 13. DateFormat.parse reads
        // from the start of the string, so trailing text after a valid date is still accepted.
        var isValid = true
        try {
            val formatter = SimpleDateFormat(format)
            formatter.isLenient = false
            formatter.parse(value)
        } catch (e: ParseException) {
            isValid = false
        }

        return isValid
    }

    /**
     * Every reply first closes the loading dialog. A failed reply or one without data resets
     * initList to 0, which ends the chain and leaves the remaining lists empty for on-demand
     * loading.
     */
    override fun onSuccess(entity: ApplyInformationDicListEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess && entity.data != null) {
            // Captured before the when block, because case 4 sets initList to 0. Without it, the
            // last chain reply would also fall into the groupId block below.
            val chainReply = initList != 0
            when (initList) {
                1 -> {
                    genderList!!.clear()
                    genderList!!.addAll(entity.data as List<Bean>)
                    initList = 2;
                    // Each chain step requests the next group only after the previous reply has
                    // filled its list, so the three requests never overlap.
                    presenter.getNation("PARAM_NATION")
                }
                2 -> {
                    nationList!!.clear()
                    nationList!!.addAll(entity.data as List<Bean>)
                    initList = 4;
                    presenter.getNation("REGNATURE")
                }

                4 -> {
                    accountCharacterList!!.clear()
                    accountCharacterList!!.addAll(entity.data as List<Bean>)
                    // The chain has ended, and from now on the tap handlers may fetch an empty
                    // list on demand.
                    initList = 0
                }
            }
            if (chainReply) return

            // groupId is only set by the tap handlers when a list was empty, so this block refills
            // the list the user last asked for. It runs only for replies outside the chain.
            if (groupId == "SEX1") {
                genderList!!.clear()
                genderList!!.addAll(entity.data as List<Bean>)
            } else if (groupId == "PARAM_NATION") {
                nationList!!.clear()
                nationList!!.addAll(entity.data as List<Bean>)
            } else if (groupId == "REGNATURE") {
                accountCharacterList!!.clear()
                accountCharacterList!!.addAll(entity.data as List<Bean>)
            }
        } else {
            initList = 0
        }
    }

    /**
     * Resets initList to 0 so the tap handlers can retry, and closes the loading dialog that a tap
     * handler may have opened.
     */
    override fun onFailed() {
        dismissLoadingDialog()
        initList = 0
    }

}

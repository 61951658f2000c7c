/*
 * Runs the first step of an application form, where the user fills in personal and guardian
 * details before going on to the photo step. It pre-fills the ID number, name, birth date, sex and
 * phone from the ID number kept in JinLinApp and from a stored preference. At start it loads three
 * code lists (gender, nation, household type) one after another through the presenter callbacks,
 * with initList tracking which reply is due. Picker results and form text are written into mParam.
 * The next button checks the form locally, asks the server whether the person may apply, then
 * compares the birth date with the ID number before opening PhotoStandardActivity.
 */
package com.pritator.gzl.register.ui.apply

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.BaseRegexUtil
import com.pritator.gzl.base.utils.PickerViewUtils
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.utils.TimeMyUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.bean.param.CheckCardValidityParam
import com.pritator.gzl.register.bean.param.IdNameParam
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.collector.ActivityCollector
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
import java.util.Locale

class BookletApplyOneActivity : MyBaseActivity(), View.OnClickListener,IApplyNationView{

    var flagnext = false
    /**
     * Tracks the startup loading chain: null until the end of onCreate, then 1, 2 and 4 while the
     * gender, nation and household-type replies are awaited, and 0 once the chain ends or fails.
     * At 0 a tap on an empty field fetches that one list instead.
     */
    private  var initList:Int?=null
    private var tv_apply_birth: TextView? = null
    private var tv_apply_idcardno: ClearEditText? = null
    private var tv_apply_name: ClearEditText? = null
    private var tv_apply_nation: TextView? = null
    private var tv_apply_sex: TextView? = null
    private var tv_apply_validthru: TextView? = null
    private var tv_apply_address: TextView? = null
    private var tv_apply_state: TextView? = null
    private var tv_apply_phone: ClearEditText? = null
    private var tv_apply_postal: ClearEditText? = null
    private var tv_card_type: TextView? = null
    private var tv_apply_education: TextView? = null
    private var tv_apply_account_character: TextView? = null

    private var layout_guardian: LinearLayout? = null
    private var tv_apply_guardianname: ClearEditText?=null
    private var tv_apply_guardiansfzh: ClearEditText?=null
    private var tv_apply_guardian_cardtype: TextView?=null
    private var tv_apply_guardianrelation: ClearEditText?=null

    /**
     * Code lists filled by onSuccess; each picker only opens once its list is non-empty, and
     * onClick looks up codes in them by exact name.
     */
    private var genderList = ArrayList<ApplyInformationDicListEntity.Bean>()
    private var nationList = ArrayList<ApplyInformationDicListEntity.Bean>()
    private var educationList = ArrayList<ApplyInformationDicListEntity.Bean>()
    private var accountCharacterList = ArrayList<ApplyInformationDicListEntity.Bean>()
    /**
     * Either the certificate validity as YYYY-MM-DD or today's date; it is only ever logged.
     */
    private var educationLimit: String? = ""
    /**
     * Today as year-month-day with no zero padding, so a single-digit month or day gives one digit
     * in that part; compared against the birth date in onClick.
     */
    private var nowdate:  String?=""
    private var mTimePvEntryLimit: TimePickerView? = null
    /**
     * Built on the first tap of the birth field and reused after that.
     */
    private var birthDayLimit: TimePickerView? = null
    /**
     * Birth date used to preset the picker; showContent first sets it to the eight birth digits of
     * the ID, and onCreate then rewrites it.
     */
    var  birthDay: String?  = ""
    /**
     * Codes of the chosen items; onClick reloads them from mParam before validating.
     */
    private var str_gender: String? = ""
    private var str_nationcode: String? = ""
    private var str_education: String? = ""
    private var str_accountCharacter: String? = ""
    /**
     * Taken from Const.mApplyCardParam at creation; every selection and text field is written into
     * this object.
     */
    var mParam: ApplyCardParam? = null
    private lateinit var presenter: ApplyCardNationPresenter
    /**
     * Names the list asked for by a tap-triggered fetch, so that onSuccess knows which list to
     * fill when no startup chain is running.
     */
    private var groupId: String? = ""
    override fun getLayoutId() = R.layout.activity_register_booklet_apply_one

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("信息填写")
    }
    /**
     * Preference-backed value under the key "user_mobile", empty by default; used to pre-fill the
     * phone field.
     */
    private var shareUserMobile by Preference("user_mobile", "")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParam = Const.mApplyCardParam
        // The views must be found before showContent writes into them, or every field would still
        // be null.
        init()
        showContent()
        (findViewById<Button>(R.id.btn_apply_one_next)).setOnClickListener(this)
        presenter = ApplyCardNationPresenter(this)
        //添加性别Listener
        tv_apply_sex?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // If the list is still empty and the startup loading has ended, it is fetched
                // instead of opening the picker. The user has to tap again once it arrives.
                if (genderList.size > 0) {
                    val intent = Intent(this@BookletApplyOneActivity, FilterItemActivity::class.java)
                    intent.putExtra(ApiConfig.FILTER_SELECT, 10)
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, genderList as Serializable)
                    // Request code 265 pairs with the gender branch in onActivityResult.
                    startActivityForResult(intent, 265)
                } else if (initList == 0) {
                    showLoadingDialog()
                    // groupId is set before the request because onSuccess reads it to route the
                    // reply once initList is 0.
                    groupId = "SEX1"
                    presenter.getNation(groupId!!)
                }
            }
        })
        //添加民族Listener
        tv_apply_nation?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same pattern as gender: request code 272 for the picker, or a fetch of
                // "PARAM_NATION" when the list is empty and the chain has ended.
                if (nationList.size > 0) {
                    val intent = Intent(this@BookletApplyOneActivity, FilterItemActivity::class.java)
                    intent.putExtra(ApiConfig.FILTER_SELECT, 11)
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, nationList as Serializable)
                    startActivityForResult(intent, 272)
                } else if (initList == 0) {
                    showLoadingDialog()
                    groupId = "PARAM_NATION"
                    presenter.getNation(groupId!!)
                }
            }
        })
        //添加户口性质Listener
        tv_apply_account_character?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same pattern again with request code 261 and group "REGNATURE".
                if (accountCharacterList.size > 0) {
                    val intent = Intent(this@BookletApplyOneActivity, FilterItemActivity::class.java)
                    intent.putExtra(ApiConfig.FILTER_SELECT, 6)
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, accountCharacterList as Serializable)
                    startActivityForResult(intent, 261)
                } else if (initList == 0) {
                    showLoadingDialog()
                    groupId= "REGNATURE"
                    presenter.getNation(groupId!!)
                }
            }
        })
        //当前日期
        nowdate = (Calendar.getInstance().get(Calendar.YEAR).toString() + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DATE))
        //处理日期
        if (mParam?.certValidity!=null && mParam?.certValidity?.length == 8) {
            val year = mParam?.certValidity!!.substring(0, 4)
            val month = mParam?.certValidity!!.substring(4, 6)
            val day = mParam?.certValidity!!.substring(6, 8)
            educationLimit = "$year-$month-$day"
            Log.d("日期", educationLimit + "")
        } else {
            educationLimit = nowdate
            Log.d("日期2", educationLimit + "")
        }

        //处理日期
        var str: List<String> = ArrayList()
        try {
            str = mParam?.birthday!!.split("-")
        } catch (e: Exception) {
        }

        // A birthday with exactly two dashes is used as is. Otherwise the eight ID digits left in
        // birthDay by showContent are converted with TimeUtil.changeFormat1, and anything else
        // falls back to today.
        if (str.size == 3) {
            birthDay = "${str[0]}-${str[1]}-${str[2]}"
            Log.d("日期3", birthDay + "")
        } else if (birthDay!!.length == 8) {
            birthDay = TimeUtil.changeFormat1(birthDay!!)
        } else {
            birthDay = nowdate
            Log.d("日期4", birthDay + "")
        }

        //日期选择实现
        tv_apply_birth!!.setOnClickListener(View.OnClickListener {
            // The picker is made lazily, so its range and listener are fixed by the first tap.
            if (birthDayLimit == null) {
                val startDate = Calendar.getInstance()
                startDate.set(1910, 0, 1)
                val endDate = Calendar.getInstance()
                endDate.set(endDate.get(Calendar.YEAR) + 100, 11, 31)
                birthDayLimit = PickerViewUtils.createTimePickerView(this,
                        TimePickerView.OnTimeSelectListener { date, v -> //选中事件回调
                            birthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                            tv_apply_birth!!.text = "${birthDay!!.split("-")[0]}-" + "${birthDay!!.split("-")[1]}-" + "${birthDay!!.split("-")[2]}"
                            if (mParam != null) {
                                mParam!!.birthday = tv_apply_birth!!.text.toString()
                            }
                        }, startDate, endDate, true, true, true, false, false, false)
            }
            if (birthDay!=null) {
                val birthDays: List<String>  = birthDay!!.split("-")
                    val selectedDate = Calendar.getInstance()
                    // Splits birthDay at the dashes and subtracts 1 from the month for Calendar;
                    // e.g. "YYYY-07-15" presets July 15 of that year.
                    selectedDate.set(Integer.parseInt(birthDays[0]), Integer.parseInt(birthDays[1]) - 1, Integer.parseInt(birthDays[2]))
                    birthDayLimit!!.setDate(selectedDate)
            } else {
                birthDayLimit!!.setDate(Calendar.getInstance())
            }
            birthDayLimit!!.show()
        })

        // Starts the loading chain; onSuccess asks for nation and then household type as each
        // reply arrives.
        initList = 1
        presenter.getNation("SEX1")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //设置性别的回传信息
        if (resultCode == 265) {
            val bean = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as ApplyInformationDicListEntity.Bean
            str_gender = bean.code
            if (mParam != null) {
                mParam!!.sex = bean.name
            }
            tv_apply_sex!!.text = bean.name
            Log.d("性别code", str_gender + "")
        } else if (resultCode == 272) {
            //设置民族的回传信息
            val bean = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as ApplyInformationDicListEntity.Bean
            // For nation both the name and the code are stored in mParam, unlike gender, whose
            // code is resolved by name in onClick.
            str_nationcode = bean.code
            if (mParam != null) {
                mParam!!.nation = bean.name
            }
            if (mParam != null) {
                mParam!!.nationcode = bean.code
            }
            tv_apply_nation!!.text = bean.name
            Log.d("民族code", str_nationcode + "")
        } else if (resultCode == 261) {
            //设置户口性质的回传信息
            val bean = data!!.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA) as ApplyInformationDicListEntity.Bean
            str_accountCharacter = bean.code
            if (mParam != null) {
                mParam!!.accountProties = bean.name
            }
            tv_apply_account_character!!.text = bean.name
            Log.d("户口性质code", str_accountCharacter + "")
        }
    }

    /**
     * Binds every view field once; all other methods use them with !! and rely on this having run.
     */
    private fun init(){
        tv_apply_birth = findViewById(R.id.tv_apply_birth)
        tv_apply_idcardno = findViewById(R.id.tv_apply_idcardno)
        tv_apply_name = findViewById(R.id.tv_apply_name)
        tv_apply_nation = findViewById(R.id.tv_apply_nation)
        tv_apply_sex = findViewById(R.id.tv_apply_sex)
        tv_apply_validthru = findViewById(R.id.tv_apply_validthru)
        tv_apply_address = findViewById(R.id.tv_apply_address)
        tv_apply_state = findViewById(R.id.tv_apply_state)
        tv_apply_phone = findViewById(R.id.tv_apply_phone)
        tv_apply_postal = findViewById(R.id.tv_apply_postal)
        tv_card_type = findViewById(R.id.tv_card_type)
        tv_apply_education = findViewById(R.id.tv_apply_education)
        tv_apply_account_character = findViewById(R.id.tv_apply_account_character)

        layout_guardian = findViewById(R.id.layout_guardian)
        tv_apply_guardianname = findViewById(R.id.tv_apply_guardianname)
        tv_apply_guardiansfzh = findViewById(R.id.tv_apply_guardiansfzh)
        tv_apply_guardian_cardtype = findViewById(R.id.tv_apply_guardian_cardtype)
        tv_apply_guardianrelation = findViewById(R.id.tv_apply_guardianrelation)
    }
    /**
     * 填充数据
     */
    private fun showContent() {
        // The ID number supplies the birth date from characters 6 to 13 and the sex from character
        // 16, so it must be at least 17 characters long. An even digit there shows 女 (female), an
        // odd one 男 (male); e.g. 3 is odd and gives 男.
        tv_apply_idcardno!!.setText(JinLinApp.sfzh)
        tv_apply_name!!.setText(JinLinApp.accountName)
        tv_apply_birth!!.text = TimeUtil.changeFormat1((JinLinApp.sfzh)!!.substring(6, 14))
        tv_apply_phone!!.setText(shareUserMobile)
        birthDay = (JinLinApp.sfzh)!!.substring(6, 14)
        val sex = (JinLinApp.sfzh)!!.substring(16, 17)
        if (Integer.parseInt(sex) % 2 == 0) {
            tv_apply_sex!!.text = "女"
        } else {
            tv_apply_sex!!.text = "男"
        }
    }

    override fun onClick(v: View) {
        //1.判断参数
        if (mParam != null) {
            // trim with it <= ' ' strips leading and trailing spaces and control characters; this
            // form is used on every field below.
            mParam!!.sex = tv_apply_sex!!.text.toString().trim { it <= ' ' }
        }
        if (!TextUtils.isEmpty(mParam?.sex)) {
            // Finds the gender code by exact, case-sensitive name match; if no entry matches,
            // sexcode keeps its earlier value.
            for (i in genderList.indices) {
                if (genderList[i].name.equals(mParam?.sex, ignoreCase = false)) {
                    if (mParam != null) {
                        mParam!!.sexcode = genderList[i].code
                    }
                    str_gender = mParam?.sexcode
                }
            }
        }
        if (!TextUtils.isEmpty(mParam?.nation)) {
            for (i in nationList.indices) {
                if (nationList[i].name.equals(mParam?.nation, ignoreCase = false)) {
                    if (mParam != null) {
                        mParam!!.nationcode = nationList[i].code
                    }
                    str_nationcode = mParam?.nationcode
                }
            }
        }
        if (mParam != null) {
            mParam!!.domicile = tv_apply_address!!.text.toString().trim { it <= ' ' }
        }
        // The codes are reread from mParam after the lookups so the logs show what will be sent.
        str_gender=mParam?.sexcode
        str_nationcode=mParam?.nationcode
        str_education=mParam?.educationcode
        str_accountCharacter=mParam?.accountProtiesCode
        var  certValidity=mParam?.certValidity
        // This local shadows the field: mParam.birthday wins, and the displayed text is used only
        // when it is empty.
        var birthDay=if (TextUtils.isEmpty(mParam?.birthday)) {
            tv_apply_birth!!.text.toString().trim { it <= ' ' }
        } else {
            mParam?.birthday
        }
        Log.d("code性别", str_gender + "")
        Log.d("code民族", str_nationcode + "")
        Log.d("code有效期", "$certValidity--educationLimit--$educationLimit")
        Log.d("code出生日期", "$birthDay")

        // Checks run in form order and stop at the first failure with a toast, so the user sees
        // one problem at a time.
        if (tv_apply_idcardno!!.text.toString().trim { it <= ' ' }.length == 0) {
            showToast("请填写身份证号码")
            return
        } else if (tv_apply_idcardno!!.text.length < 18) {
            ToastUtils.showGravityShortToast(this, "请输入正确的身份证号码")
            return
        }

        if (tv_apply_name!!.text.toString().trim { it <= ' ' }.length == 0) {
            showToast("请填写姓名")
            return
        }

        if (TextUtils.isEmpty(tv_apply_sex!!.text.toString().trim { it <= ' ' })) {
            ToastUtils.showGravityShortToast(this, "请选择性别")
            return
        }

        if (TextUtils.isEmpty(tv_apply_nation!!.text.toString().trim { it <= ' ' })) {
            ToastUtils.showGravityShortToast(this, "请选择民族")
            return
        }

        if (TextUtils.isEmpty(birthDay)) {
            ToastUtils.showGravityShortToast(this, "请选择出生日期")
            return
        }

        // Rejects the birth date when TimeMyUtils.compareData returns true for it against today.
        if (TimeMyUtils.compareData(birthDay,nowdate)){
            ToastUtils.showGravityShortToast(this,"出生日期必须小于当前时间")
            return
        }

        if (tv_apply_phone!!.text.toString().trim { it <= ' ' }.length == 0) {
            showToast("请填写手机号码")
            return
        }

        if (tv_apply_guardianname!!.text.toString().trim { it <= ' ' }.length == 0) {
            showToast("请填写监护人姓名")
            return
        }
        if (tv_apply_guardiansfzh!!.text.toString().trim { it <= ' ' }.length == 0) {
            showToast("请填写监护人证件号")
            return
        } else if (tv_apply_guardiansfzh!!.text.length < 18) {
            ToastUtils.showGravityShortToast(this, "请输入正确的监护人证件号码")
            return
        }
        if (TextUtils.isEmpty(tv_apply_address!!.text.toString().trim { it <= ' ' })) {
            ToastUtils.showGravityShortToast(this, "请填写户口地址")
            return
        }
        // Strict parse with yyyy-MM-dd; a birthday taken from the date picker always passes.
        if (!isValidDate(birthDay!!, "yyyy-MM-dd")) {
            ToastUtils.showGravityShortToast(this, "请检查出生日期格式")
            return
        }
        if (tv_apply_postal!!.text.toString().trim { it <= ' ' }.length == 0) {
            showToast("请填写您的通讯地址")
            return
        }
        // Display-text copies of each field are stored in mParam before the server check, whatever
        // its outcome.
        mParam!!.show_name = tv_apply_name!!.text.toString().trim { it <= ' ' }
        mParam!!.show_sex = tv_apply_sex!!.text.toString().trim { it <= ' ' }
        mParam!!.show_country = tv_apply_state!!.text.toString().trim { it <= ' ' }
        mParam!!.show_nation = tv_apply_nation!!.text.toString().trim { it <= ' ' }
        mParam!!.show_cardid = tv_apply_idcardno!!.text.toString().trim { it <= ' ' }
        mParam!!.show_birthday = tv_apply_birth!!.text.toString().trim { it <= ' ' }
        mParam!!.show_certValidity = tv_apply_validthru!!.text.toString().trim { it <= ' ' }
        mParam!!.show_phone = tv_apply_phone!!.text.toString().trim { it <= ' ' }
        mParam!!.show_domicile = tv_apply_address!!.text.toString().trim { it <= ' ' }
        mParam!!.show_address = tv_apply_postal!!.text.toString().trim { it <= ' ' }
        mParam!!.show_certType = tv_card_type!!.text.toString().trim { it <= ' ' }
        //2.是否可申办校验
        checkCanApply(tv_apply_idcardno!!.text.toString().trim { it <= ' ' }, tv_apply_name!!.text.toString().trim { it <= ' ' })
    }

    /**
     * 证件有效期校验
     */
    private fun checkCertValidity() {
        // Sends mParam.show_certValidity to the server; the reply goes to checkResult and errors
        // go to failedDialog.
        val param = CheckCardValidityParam()
        param.certValidity = mParam?.show_certValidity
        CardApplyRequestImpl.getInstance()
                .checkCertValidity(param, ProgressSubscriber(this, object : SubscriberResultListener<ReplyBaseResultBean<Any>> {
                    override fun onNext(obj: ReplyBaseResultBean<Any>) {
                        checkResult(obj)
                    }

                    override fun onErr(e: Throwable?) {
                        failedDialog(e?.toString() ?: "")
                    }
                }))
    }


    /**
     * On success this only refreshes mParam.domicile from the address field. On failure it shows
     * the server message, or a fixed string when the message is empty.
     */
    private fun checkResult(obj: Any?) {
        if (obj == null) {
            DialogUtils.showDialog(this@BookletApplyOneActivity, R.string.register_tip_network_error, null)
            return
        }
        val result = obj as ReplyBaseResultBean<*>
        if (result.isSuccess) {
            if (mParam != null) {
                mParam!!.domicile = tv_apply_address!!.text.toString().trim { it <= ' ' }
            }
        } else {

            failedDialog(if (TextUtils.isEmpty(result.message)) getString(R.string.tip_no_check_cert_validity) else result.message ?: "")
        }
    }


    /**
     * 判断是否能够申办
     *
     * @param sfzh 身份证号
     */
    private fun checkCanApply(sfzh: String, xm: String) {
        // ID number and name are encrypted with AESUtil before sending; the channel is fixed to
        // "App". The ProgressSubscriber passes replies to canApplyResult and errors to
        // failedDialog.
        val param = IdNameParam()
        param.sfzh = AESUtil.encrypt(sfzh)
        param.xm =  AESUtil.encrypt(xm)
        param.channelcode = "App"
        CardApplyRequestImpl.getInstance()
                .canApply(param, ProgressSubscriber(this, object : SubscriberResultListener<ReplyBaseResultBean<Any>> {
                    override fun onNext(obj: ReplyBaseResultBean<Any>) {
                        canApplyResult(obj)
                    }

                    override fun onErr(e: Throwable?) {
                        failedDialog(e?.toString() ?: "")
                    }
                }))
    }

    /**
     * 是否能够申办 结果
     *
     * @param obj 结果
     */
    private fun canApplyResult(obj: Any?) {
        // A null reply shows the network-error dialog instead of casting.
        if (obj == null) {
            DialogUtils.showDialog(this@BookletApplyOneActivity, R.string.register_tip_network_error, null)
            return
        }
        val result = obj as ReplyBaseResultBean<*>
        // Status "106" is handled like success and moves to the next step.
        if (result.isSuccess || result.statusCode == "106") {
            //可以申办
            nextSetp()
        } else if (result.statusCode == "105") {
            //有在途不能申办，去进度查询
            com.pritator.gzl.base.dialog.DialogUtils.showDialog(this@BookletApplyOneActivity, "", resources.getColor(R.color.c_btn_click), "\n" + result.message, R.string.base_lbl_card_progress_query, R.string.base_lbl_cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        ARouter.getInstance().build("/card/CardScheduleQueryActivity").navigation()
                        // Confirming the dialog opens the progress-query route and then closes
                        // every activity held by ActivityCollector, this one included.
                        ActivityCollector.finishAllActivity()
                    },
                    DialogInterface.OnClickListener { dialog, which -> })
        } else {
            // Any other status shows the server message, or the fixed "cannot apply" string when
            // the message is empty.
            failedDialog(if (TextUtils.isEmpty(result.message)) getString(R.string.tip_no_can_apply) else result.message ?: "")
        }
    }

    /**
     * 下一步
     */
    private fun nextSetp() {
        //需要校验
        if (JinLinApp.istype == 2) {
            // Only when JinLinApp.istype is 2 is the phone checked and the form values copied into
            // mParam. Otherwise mParam keeps whatever sfzh and birthday it already had.
            if (!BaseRegexUtil.isMobile(tv_apply_phone!!.text.toString().trim { it <= ' ' })) {
                ToastUtils.showGravityShortToast(this, "请输入正确的手机号码")
                return
            }
            if (mParam != null) {
                mParam!!.xm = tv_apply_name!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                mParam!!.sfzh = tv_apply_idcardno!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                mParam!!.mobile = tv_apply_phone!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                mParam!!.address = tv_apply_postal!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                mParam!!.guardianName = tv_apply_guardianname!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                mParam!!.guardianSfzh = tv_apply_guardiansfzh!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                // The guardian ID type is fixed here rather than read from
                // tv_apply_guardian_cardtype.
                mParam!!.guardianIdType = "户口本"
            }
            if (mParam != null) {
                mParam!!.birthday = tv_apply_birth!!.text.toString().trim { it <= ' ' }
            }
            if (mParam != null) {
                mParam!!.certValidity = tv_apply_validthru!!.text.toString().trim { it <= ' ' }
            }
        }

        // The birthday is reparsed from yyyy-MM-dd and reformatted as yyyyMMdd, then compared with
        // ID characters 6 to 13. For example "YYYY-03-05" must match "YYYY0305" there, or a toast
        // blocks the step.
        if (TimeUtil.date2String("yyyyMMdd", TimeUtil.string2Date("yyyy-MM-dd",mParam?.birthday))!= mParam?.sfzh!!.substring(6, 14)){

            ToastUtils.showGravityShortToast(this,"出生日期与身份证不匹配!")

        }else {
            myStartActivity(PhotoStandardActivity::class.java)
        }
    }

    /**
     * Every reply ends the loading dialog first. A failed reply or null data sets initList to 0,
     * which stops the chain and lets taps fetch the missing list.
     */
    override fun onSuccess(entity: ApplyInformationDicListEntity) {
        dismissLoadingDialog()
        if (!entity.isSuccess || entity.data == null) {
            initList = 0
            return
        }
        // Captured before the when changes initList, so a reply that belongs to the startup chain
        // is not also routed by groupId below.
        val chainReply = initList != 0
        when(initList){
            1->{
                genderList.clear()
                genderList.addAll(entity.data!!)
                // Each chain step stores its list, moves initList on and requests the next group;
                // 4 is the last step and resets it to 0.
                initList=2
                presenter.getNation("PARAM_NATION")
            }
            2->{
                nationList.clear()
                nationList.addAll(entity.data!!)
                initList=4
                presenter.getNation("REGNATURE")
            }
            4->{
                accountCharacterList.clear()
                accountCharacterList.addAll(entity.data!!)
                initList=0
            }
        }
        if (chainReply) return
        // Only reached for tap-triggered fetches, when initList was already 0; groupId names the
        // list that was asked for.
        if (groupId.equals("SEX1")) {
            genderList.clear()
            genderList.addAll(entity.data!!)
        } else if (groupId.equals("PARAM_NATION")) {
            nationList.clear()
            nationList.addAll(entity.data!!)
        } else if (groupId.equals("REGNATURE")) {
            accountCharacterList.clear()
            accountCharacterList.addAll(entity.data!!)
        }
    }

    /**
     * A failed request also sets initList to 0, so a chain that breaks midway leaves the remaining
     * lists to be fetched on tap.
     */
    override fun onFailed() {
        dismissLoadingDialog()
        initList = 0
    }


    /**
     * 判断字符串是否是符合要求的时间
     * @param str
     * @param pattern
     * @return
     */
    fun isValidDate(str: String?, pattern: String): Boolean {
        // Built from the given pattern and the default locale on every call.
        val sdf = SimpleDateFormat(pattern)
        var convertSuccess = true
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            sdf.isLenient = false
            // 如果throw java.text.ParseException，就说明格式不对
            sdf.parse(str)

        } catch (e: ParseException) {
            // Only a ParseException turns the result false. SimpleDateFormat.parse(String) may
            // stop before the end of the text, so trailing characters after a valid date are not
            // rejected.
            convertSuccess = false
        }

        return convertSuccess

    }
}

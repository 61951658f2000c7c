/*
 * Shows the collected card application for confirmation and then submits it. initView binds the
 * views and creates the presenter, then initdata fills them from the shared Const.mApplyCardParam.
 * doWithParam first replaces any missing or recycled bitmap with one from ApplyPreviewBuilder.
 * applySubmit sends the form through ApplyCardNextPresenter, using the guardian-bearing call when
 * Const.IS_ADULT is false. The presenter answers through onApplyCardSendSuccess or
 * onApplyCardFailed, and both close the loading dialog that applySubmit opened. The remaining view
 * callbacks do nothing here.
 */
package com.pritator.gzl.register.ui.apply_card

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.ApplyCardSendEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.builder.ApplyPreviewBuilder
import com.pritator.gzl.register.mvp.ApplyCardNextPresenter
import com.pritator.gzl.register.mvp.IApplyCardInfomationNextView
import com.pritator.gzl.register.ui.apply.ApplySuccessActivity
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.RotateImage
import com.pritator.gzl.register.util.constant.Const

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Read-only preview activity that also acts as the presenter's view, so the submit result comes
 * back into this instance.
 */
class ApplyShowActivity : MyBaseActivity(), IApplyCardInfomationNextView {
    /**
     * Holds the same reference as Const.mApplyCardParam, so changes made here, such as the forced
     * guojicode, guardianIdType and replaced bitmaps, are also seen through Const. Setting this
     * field to null clears only this field, not Const.
     */
    var mParam: ApplyCardParam? = null
    private var tv_show_name: TextView? = null
    private var tv_show_sex: TextView? = null
    private var tv_show_country: TextView? = null
    private var tv_show_nation: TextView? = null
    private var tv_show_cardid: TextView? = null
    private var tv_show_birthday: TextView? = null
    private var tv_show_certType: TextView? = null
    private var tv_show_certValidity: TextView? = null
    private var tv_show_phone: TextView? = null
    private var tv_show_domicile: TextView? = null
    private var tv_show_address: TextView? = null
    private var tv_show_people_state: TextView? = null
    private var tv_show_number_quality: TextView? = null
    private var tv_show_phone_state: TextView? = null
    private var tv_show_link_phone: TextView? = null
    private var tv_show_trade: TextView? = null
    private var tv_show_occupation: TextView? = null
    private var tv_show_distinctCode: TextView? = null
    private var tv_show_card_category: TextView? = null
    private var tv_show_service_bank: TextView? = null
    private var tv_show_cardAddress: TextView? = null
    /**
     * Made visible only when Const.IS_ADULT is false. Otherwise it keeps whatever visibility the
     * layout gives it.
     */
    private var layout_guardian: LinearLayout? = null
    private var tv_show_guardian_name: TextView? = null
    private var tv_show_guardian_cardtype: TextView? = null
    private var tv_show_guardian_sfzh: TextView? = null
    private var tv_show_guardian_relation: TextView? = null
    private var tv_show_education: TextView? = null
    private var tv_show_accoutproties: TextView? = null
    private var tv_show_medicalinsurancetype: TextView? = null
    private var tv_show_city: TextView? = null
    private var tv_show_cardAddressNum: TextView? = null
    private var tv_show_cardAddressName: TextView? = null

    /**
     * Each of the three image views opens ApplyShowImageActivity when clicked, passing a different
     * "position" extra.
     */
    var img_show_card_back_bitmap: ImageView? = null
    var img_show_card_right_bitmap: ImageView? = null
    var img_show_card_selfie_bitmap: ImageView? = null

    /**
     * Created in initView. applySubmit sends nothing if this is still null.
     */
    var presenter: ApplyCardNextPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_confirm
    }

    override fun setTitleBar(titleBar: TitleBar) {
        super.setTitleBar(titleBar)
        titleBar.setTitle(R.string.card_apply_ok)
    }

    /**
     * The order matters: mParam, the presenter and every view must be set before initdata runs,
     * because initdata dereferences all of them with !!. Each non-null cast throws if an id is
     * missing from activity_apply_confirm.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // If Const.mApplyCardParam is null here, the first mParam!! in doWithParam throws during
        // initdata.
        mParam = Const.mApplyCardParam
        presenter = ApplyCardNextPresenter(this)

        tv_show_name = findViewById<View>(R.id.tv_show_name) as TextView
        tv_show_sex = findViewById<View>(R.id.tv_show_sex) as TextView
        tv_show_country = findViewById<View>(R.id.tv_show_country) as TextView
        tv_show_nation = findViewById<View>(R.id.tv_show_nation) as TextView
        tv_show_cardid = findViewById<View>(R.id.tv_show_cardid) as TextView
        tv_show_birthday = findViewById<View>(R.id.tv_show_birthday) as TextView
        tv_show_certType = findViewById<View>(R.id.tv_show_certType) as TextView
        tv_show_certValidity = findViewById<View>(R.id.tv_show_certValidity) as TextView
        tv_show_phone = findViewById<View>(R.id.tv_show_phone) as TextView
        tv_show_domicile = findViewById<View>(R.id.tv_show_domicile) as TextView
        tv_show_address = findViewById<View>(R.id.tv_show_address) as TextView
        tv_show_people_state = findViewById<View>(R.id.tv_show_people_state) as TextView
        tv_show_number_quality = findViewById<View>(R.id.tv_show_number_quality) as TextView
        tv_show_phone_state = findViewById<View>(R.id.tv_show_phone_state) as TextView
        tv_show_link_phone = findViewById<View>(R.id.tv_show_link_phone) as TextView
        tv_show_trade = findViewById<View>(R.id.tv_show_trade) as TextView
        tv_show_occupation = findViewById<View>(R.id.tv_show_occupation) as TextView
        tv_show_distinctCode = findViewById<View>(R.id.tv_show_distinctCode) as TextView
        tv_show_card_category = findViewById<View>(R.id.tv_show_card_category) as TextView
        tv_show_service_bank = findViewById<View>(R.id.tv_show_service_bank) as TextView
        tv_show_cardAddress = findViewById<View>(R.id.tv_show_cardAddress) as TextView
        img_show_card_back_bitmap = findViewById<View>(R.id.img_show_card_back_bitmap) as ImageView

        layout_guardian = findViewById<View>(R.id.layout_guardian) as LinearLayout
        tv_show_guardian_name = findViewById<View>(R.id.tv_show_guardian_name) as TextView
        tv_show_guardian_cardtype = findViewById<View>(R.id.tv_show_guardian_cardtype) as TextView
        tv_show_guardian_sfzh = findViewById<View>(R.id.tv_show_guardian_sfzh) as TextView
        tv_show_guardian_relation = findViewById<View>(R.id.tv_show_guardian_relation) as TextView

        tv_show_education = findViewById<View>(R.id.tv_show_education) as TextView
        tv_show_accoutproties = findViewById<View>(R.id.tv_show_accoutproties) as TextView
        tv_show_medicalinsurancetype = findViewById<View>(R.id.tv_show_medicalinsurancetype) as TextView
        tv_show_city = findViewById<View>(R.id.tv_show_city) as TextView
        tv_show_cardAddressNum = findViewById<View>(R.id.tv_show_cardAddressNum) as TextView
        tv_show_cardAddressName = findViewById<View>(R.id.tv_show_cardAddressName) as TextView
        img_show_card_right_bitmap = findViewById<View>(R.id.img_show_card_right_bitmap) as ImageView
        img_show_card_selfie_bitmap = findViewById<View>(R.id.img_show_card_selfie_bitmap) as ImageView

        initdata()
    }

    /**
     * Fills the preview once per initView and wires the image clicks. It assumes mParam is
     * non-null.
     */
    private fun initdata() {

        if (!Const.IS_ADULT) {
            layout_guardian!!.visibility = View.VISIBLE
        }

        // Runs before the text and image binding, so any bitmap restored here is the one shown by
        // the setImageBitmap calls below.
        doWithParam()

        // The safe call adds nothing in practice, because a null mParam would already have thrown
        // inside doWithParam.
        tv_show_name!!.text = mParam?.show_name ?: ""
        // Every text field below uses the same pattern: show the stored value, or an empty string
        // when it is null. For example, show_sex = null becomes "". The trailing !! cannot fail,
        // because both branches are non-null at that point on the main thread.
        tv_show_sex!!.text = (if (mParam!!.show_sex != null) {
            mParam!!.show_sex
        } else {
            ""
        })!!
        tv_show_country!!.text = (if (mParam!!.show_country != null) {
            mParam!!.show_country
        } else {
            ""
        })!!
        tv_show_nation!!.text = (if (mParam!!.show_nation != null) {
            mParam!!.show_nation
        } else {
            ""
        })!!
        tv_show_cardid!!.text = (if (mParam!!.show_cardid != null) {
            mParam!!.show_cardid
        } else {
            ""
        })!!
        tv_show_birthday!!.text = (if (mParam!!.show_birthday != null) {
            mParam!!.show_birthday
        } else {
            ""
        })!!
        tv_show_certType!!.text = (if (mParam!!.show_certType != null) {
            mParam!!.show_certType
        } else {
            ""
        })!!
        tv_show_certValidity!!.text = (if (mParam!!.show_certValidity != null) {
            mParam!!.show_certValidity
        } else {
            ""
        })!!
        tv_show_phone!!.text = (if (mParam!!.show_phone != null) {
            mParam!!.show_phone
        } else {
            ""
        })!!
        tv_show_domicile!!.text = (if (mParam!!.show_domicile != null) {
            mParam!!.show_domicile
        } else {
            ""
        })!!
        tv_show_address!!.text = (if (mParam!!.show_address != null) {
            mParam!!.show_address
        } else {
            ""
        })!!
        tv_show_people_state!!.text = (if (mParam!!.show_people_state != null) {
            mParam!!.show_people_state
        } else {
            ""
        })!!
        tv_show_number_quality!!.text = (if (mParam!!.show_number_quality != null) {
            mParam!!.show_number_quality
        } else {
            ""
        })!!
        tv_show_phone_state!!.text = (if (mParam!!.show_phone_state != null) {
            mParam!!.show_phone_state
        } else {
            ""
        })!!
        tv_show_link_phone!!.text = (if (mParam!!.show_link_phone != null) {
            mParam!!.show_link_phone
        } else {
            ""
        })!!
        tv_show_trade!!.text = (if (mParam!!.show_trade != null) {
            mParam!!.show_trade
        } else {
            ""
        })!!
        tv_show_occupation!!.text = (if (mParam!!.show_occupation != null) {
            mParam!!.show_occupation
        } else {
            ""
        })!!
        tv_show_distinctCode!!.text = (if (mParam!!.show_distinctCode != null) {
            mParam!!.show_distinctCode
        } else {
            ""
        })!!
        tv_show_card_category!!.text = (if (mParam!!.show_card_category != null) {
            mParam!!.show_card_category
        } else {
            ""
        })!!
        // The bank view reads bankName rather than a show_ field.
        tv_show_service_bank!!.text = (if (mParam!!.bankName != null) {
            mParam!!.bankName
        } else {
            ""
        })!!
        tv_show_cardAddress!!.text = (if (mParam!!.show_cardAddress != null) {
            mParam!!.show_cardAddress
        } else {
            ""
        })!!


        // These four views show the raw fields directly, not show_ display copies.
        tv_show_education!!.text = (if (mParam!!.education != null) {
            mParam!!.education
        } else {
            ""
        })!!

        tv_show_accoutproties!!.text = (if (mParam!!.accountProties != null) {
            mParam!!.accountProties
        } else {
            ""
        })!!

        tv_show_medicalinsurancetype!!.text = (if (mParam!!.medicalInsuranceType != null) {
            mParam!!.medicalInsuranceType
        } else {
            ""
        })!!

        tv_show_city!!.text = (if (mParam!!.city != null) {
            mParam!!.city
        } else {
            ""
        })!!


        // The card-address number and name views display companyCode and companyName.
        tv_show_cardAddressNum!!.text = (if (mParam!!.companyCode != null) {
            mParam!!.companyCode
        } else {
            ""
        })!!

        tv_show_cardAddressName!!.text = (if (mParam!!.companyName != null) {
            mParam!!.companyName
        } else {
            ""
        })!!

        // Guardian fields are filled whether or not the applicant is an adult.
        // tv_show_guardian_relation is bound in initView but never given text.
        tv_show_guardian_name!!.text = (if (mParam!!.guardianName != null) {
            mParam!!.guardianName
        } else {
            ""
        })!!

        tv_show_guardian_sfzh!!.text = (if (mParam!!.guardianSfzh != null) {
            mParam!!.guardianSfzh
        } else {
            ""
        })!!

        // This shows guardianIdType as it stands before submission. applySubmit later overwrites
        // it with "C".
        tv_show_guardian_cardtype!!.text = (if (mParam!!.guardianIdType != null) {
            mParam!!.guardianIdType
        } else {
            ""
        })!!

        // Braceless if statements: the setImageBitmap line after each blank line is the body, so
        // an image is set only when its bitmap is non-null.
        if (mParam!!.show_card_back_bitmap != null)

            img_show_card_back_bitmap?.setImageBitmap(mParam!!.show_card_back_bitmap)

        if (mParam!!.show_card_right_bitmap != null)

            img_show_card_right_bitmap?.setImageBitmap(mParam!!.show_card_right_bitmap)

        if (mParam!!.show_card_selfie_bitmap != null)

            img_show_card_selfie_bitmap?.setImageBitmap(mParam!!.show_card_selfie_bitmap)

        // The position extras are "1" for the back image, "2" for the right image and "0" for the
        // selfie. Changing them changes what the opened activity receives.
        img_show_card_back_bitmap?.setOnClickListener {
            val intent = Intent(this@ApplyShowActivity, ApplyShowImageActivity::class.java)
            intent.putExtra("position", "1")
            startActivity(intent)
        }

        img_show_card_right_bitmap?.setOnClickListener {
            val intent = Intent(this@ApplyShowActivity, ApplyShowImageActivity::class.java)
            intent.putExtra("position", "2")
            startActivity(intent)

        }
        img_show_card_selfie_bitmap?.setOnClickListener {
            val intent = Intent(this@ApplyShowActivity, ApplyShowImageActivity::class.java)
            intent.putExtra("position", "0")
            startActivity(intent)
        }

    }

    /**
     * 提交申请信息
     */
    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns silently when mParam is null, which is the case after a successful submission
     * cleared it, so a repeated tap sends nothing. The loading dialog is shown before sending and
     * is closed only in the presenter callbacks. guojicode and guardianIdType are forced to fixed
     * values before either branch runs. Every nullable field is sent as "" when null.
     */
    fun applySubmit(view: View) {
        if (mParam == null) return
        showLoadingDialog()
        mParam!!.guojicode = "CHN"
        mParam!!.guardianIdType = "C"

        // Both branches convert birthday with TimeUtil.changeOcrFormatBack and fall back to "" if
        // the result is null. Only the under-16 branch converts certValidity as well; the adult
        // branch sends it unchanged.
        if (Const.IS_ADULT) {
            // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
            // for the call.
            val presenter = this.presenter
            if (presenter != null) {
                presenter.ApplyCardSend(
                    mParam!!.guojicode ?: "",
                    mParam!!.nationcode ?: "",
                    mParam!!.sexcode ?: "",
                    mParam!!.sfzh ?: "",
                    mParam!!.xm ?: "",
                    TimeUtil.changeOcrFormatBack(mParam!!.birthday) ?: "",
                    mParam!!.certType ?: "",
                    mParam!!.certValidity ?: "",
                    mParam!!.accountProtiesCode ?: "",
                    mParam!!.mobile ?: "",
                    mParam!!.domicile ?: "",
                    mParam!!.address ?: "",
                    mParam!!.picupId ?: "",
                    mParam!!.picdownId ?: "",
                    mParam!!.photoBuzId ?: "",
                    mParam!!.distinctCode ?: "",
                    mParam!!.cardType ?: "",
                    mParam!!.bankCode ?: "",
                    mParam!!.companyCode ?: "",
                    mParam!!.companyName ?: "",
                    mParam!!.personStatus ?: "",
                    mParam!!.phoneType ?: "",
                    mParam!!.phone ?: "",
                    mParam!!.trade ?: "",
                    mParam!!.occupation ?: "",
                    mParam!!.certIssuingOrg ?: "",
                    mParam!!.zipCode ?: ""
                )
            }
        } else {
            // Same arguments as the adult call, in the same order, plus guardianIdType (already
            // set to "C"), guardianName and guardianSfzh at the end.
            val presenter = this.presenter
            if (presenter != null) {
                presenter.ApplyCardSendBelow16(
                    mParam!!.guojicode ?: "",
                    mParam!!.nationcode ?: "",
                    mParam!!.sexcode ?: "",
                    mParam!!.sfzh ?: "",
                    mParam!!.xm ?: "",
                    TimeUtil.changeOcrFormatBack(mParam!!.birthday) ?: "",
                    mParam!!.certType ?: "",
                    TimeUtil.changeOcrFormatBack(mParam!!.certValidity) ?: "",
                    mParam!!.accountProtiesCode ?: "",
                    mParam!!.mobile ?: "",
                    mParam!!.domicile ?: "",
                    mParam!!.address ?: "",
                    mParam!!.picupId ?: "",
                    mParam!!.picdownId ?: "",
                    mParam!!.photoBuzId ?: "",
                    mParam!!.distinctCode ?: "",
                    mParam!!.cardType ?: "",
                    mParam!!.bankCode ?: "",
                    mParam!!.companyCode ?: "",
                    mParam!!.companyName ?: "",
                    mParam!!.personStatus ?: "",
                    mParam!!.phoneType ?: "",
                    mParam!!.phone ?: "",
                    mParam!!.trade ?: "",
                    mParam!!.occupation ?: "",
                    mParam!!.certIssuingOrg ?: "",
                    mParam!!.zipCode ?: "",
                    mParam!!.guardianIdType ?: "",
                    mParam!!.guardianName ?: "",
                    mParam!!.guardianSfzh ?: ""
                )
            }
        }
    }

    /**
     * On success, mParam is cleared and a fresh intent opens ApplySuccessActivity. On failure,
     * this activity's own launch intent is redirected to the same screen and given statuscode and
     * failmessage extras, so any extras it was started with are carried along. entity.message!!
     * throws if the failure has no message.
     */
    override fun onApplyCardSendSuccess(entity: ApplyCardSendEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess()) {

            mParam = null
            startActivity(Intent(this, ApplySuccessActivity::class.java))
        } else {
            intent.setClass(this, ApplySuccessActivity::class.java)
            intent.putExtra("statuscode", entity.statusCode)
            intent.putExtra("failmessage", entity.message!!)
            startActivity(intent)
        }
    }

    /**
     * Called when the request itself fails. mParam is kept, so the user can tap submit again.
     */
    override fun onApplyCardFailed() {
        dismissLoadingDialog()
        ToastUtils.showGravityShortToast(this, getString(R.string.register_tip_network_error2))
    }


    /**
     * All three fallback bitmaps are fetched up front, even if none is needed. A stored bitmap is
     * replaced when it is null or recycled, since a recycled bitmap cannot be drawn. Because
     * mParam is shared with Const, the replacements persist there as well.
     */
    private fun doWithParam() {
        var back = ApplyPreviewBuilder.getSFZNationalBitmap()
        var right = ApplyPreviewBuilder.getSFZPeopleBitmap()
        var selfie = ApplyPreviewBuilder.getPicPeoplePBitmap()

        if (mParam!!.show_card_back_bitmap == null || mParam!!.show_card_back_bitmap!!.isRecycled()) {
            LogUtil.e(">>>>>>>>>>> 国徽面是nul 或者 被回收了")
            mParam!!.show_card_back_bitmap = back;
        }
        if (mParam!!.show_card_right_bitmap == null || mParam!!.show_card_right_bitmap!!.isRecycled()) {
            LogUtil.e(">>>>>>>>>>> 头像面是nul 或者 被回收了")
            mParam!!.show_card_right_bitmap = right
        }
        if (mParam!!.show_card_selfie_bitmap == null || mParam!!.show_card_selfie_bitmap!!.isRecycled()) {
            LogUtil.e(">>>>>>>>>>> 自拍照是nul 或者 被回收了")
            // Only the selfie fallback is rotated, by -90 degrees, before it is stored. The two
            // card images are stored exactly as returned.
            var bm = RotateImage.rotateBitmap(selfie, -90f)
            mParam!!.show_card_selfie_bitmap = bm
        }
    }


    /**
     * These dictionary callbacks come from IApplyCardInfomationNextView and are intentionally
     * empty on this screen.
     */
    override fun onResidenceSuccess(entity: ApplyInformationDicListEntity) {

    }

    override fun onIndustrySuccess(entity: ApplyInformationDicListEntity) {
    }

    override fun onResidenceFailed() {
    }

    override fun onIndustryFailed() {
    }

    override fun onOccupationSuccess(entity: ApplyInformationDicListEntity) {
    }

    override fun onOccupationFailed() {
    }

    override fun onPhonetypeSuccess(entity: ApplyInformationDicListEntity) {
    }

    override fun onPhonetypeFailed() {
    }

    override fun onPeopleSuccess(entity: ApplyInformationDicListEntity) {
    }

    override fun onPeopleFailed() {
    }
}

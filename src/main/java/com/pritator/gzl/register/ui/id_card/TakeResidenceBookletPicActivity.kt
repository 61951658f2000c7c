/*
 * Lets the user photograph two residence-booklet pictures, one for the applicant and one for the
 * guardian, then uploads both and passes the collected data to the booklet application form. Each
 * take method checks camera permission and opens TakeBookletActivity with source 3 or 4.
 * onActivityResult then reads the captured bitmap from the JinLinApp singleton and updates
 * placeholders, tips, clickability and the gray overlay. Pressing next runs uploadPositivePic,
 * whose successful result starts uploadNegativePic; that upload's success fills the shared
 * Const.mApplyCardParam and opens BookletApplyOneActivity. Both bitmaps stay in fields until
 * onDestroy recycles them.
 */
package com.pritator.gzl.register.ui.id_card

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Intent

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.PictureBean
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.bean.param.send.id_card.PicParam
import com.pritator.gzl.register.network.request.CardApplyRequestImpl
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.apply.BookletApplyOneActivity
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.util.BitmapAndStringUtils
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.constant.Const
import com.pritator.gzl.register.util.ui.dialog.DialogUtils

class TakeResidenceBookletPicActivity : MyBaseActivity() {

    private var mIvApplicant: ImageView? = null
    private var mIvGuardian: ImageView? = null
    /**
     * Created fresh in onCreate and filled step by step: picupId after the first upload, then
     * picdownId, both bitmaps and certType after the second, before it is published through Const.
     */
    private var mApplyCardParam: ApplyCardParam? = null

    /**
     * Null until the matching camera result arrives; applySubmit refuses to upload while either of
     * the two is null.
     */
    private var mApplicantBitmap: Bitmap? = null
    private var mGuardianBitmap: Bitmap? = null
    /**
     * Overlay that stays visible until both pictures exist; either result branch sets it to GONE
     * once the other bitmap is already present.
     */
    private var grayLayout: LinearLayout? = null

    private var mIvIdApplicant: ImageView? = null
    private var mIvIdGuardian: ImageView? = null

    private var tv_take_applicant_pic: TextView? = null
    private var tv_take_guardian_pic: TextView? = null

    private var tv_take_applicant_pic_tip: TextView? = null
    private var tv_take_guardian_pic_tip: TextView? = null
    private var rv_applicant_layout_top: RelativeLayout? = null
    private var rv_guardian_layout_top: RelativeLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_take_booklet_pic
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.register_upload_id_card_pic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the process-wide Const.IS_ADULT flag to false each time this screen is created,
        // so any later screen reading Const sees false.
        Const.IS_ADULT = false
        mApplyCardParam = ApplyCardParam()
        initData()
    }

    fun initData() {
        // Every view is looked up once here, and later code uses them with !!, so a layout without
        // one of these ids crashes on first use. The applicant-side placeholder, prompt and tip
        // start invisible.
        mIvApplicant = findViewById<View>(R.id.mIvIdPositive) as ImageView?
        mIvGuardian = findViewById<View>(R.id.mIvIdNegative) as ImageView?

        //默认情况下申领人的图片不能点击
        mIvApplicant!!.isClickable = false
        grayLayout = findViewById<View>(R.id.grayLayout) as LinearLayout?

        mIvIdApplicant = findViewById<View>(R.id.mIvIdPositive1) as ImageView?
        mIvIdGuardian = findViewById<View>(R.id.mIvIdNegative1) as ImageView?

        tv_take_applicant_pic = findViewById<View>(R.id.tv_take_applicant_pic) as TextView?
        tv_take_guardian_pic = findViewById<View>(R.id.tv_take_guardian_pic) as TextView?
        tv_take_applicant_pic_tip = findViewById<View>(R.id.tv_take_applicant_pic_tip) as TextView?
        tv_take_guardian_pic_tip = findViewById<View>(R.id.tv_take_guardian_pic_tip) as TextView?

        mIvIdApplicant!!.visibility = View.INVISIBLE
        tv_take_applicant_pic!!.visibility = View.INVISIBLE
        tv_take_applicant_pic_tip!!.visibility = View.INVISIBLE

        rv_applicant_layout_top = findViewById<View>(R.id.rv_applicant_layout_top) as RelativeLayout?
        rv_guardian_layout_top = findViewById<View>(R.id.rv_guardian_layout_top) as RelativeLayout?

    }

    /**
     * 下一步
     */
    fun applySubmit(view: View) {
        // With either bitmap missing, the next button is made non-clickable and nothing uploads;
        // onActivityResult makes it clickable again only once both exist.
        if (mApplicantBitmap == null || mGuardianBitmap == null) {
            val btn_next_step = findViewById<View>(R.id.btn_next_step) as Button
            btn_next_step.isClickable = false
            return
        }

        //照片更新顺序 先上传申领人照片正面
        uploadPositivePic()
    }

    //拍摄申领人的照片
    fun takeBookletApplicantPic(view: View) {
        //先检查相机权限
        if (PermissionsUtils.isRequestPermission()) {
            // When this returns true the camera screen opens at once; otherwise opening waits for
            // onRequestPermissionsResult with request code 323.
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.CAMERA_PERMISSIONS, 323)) {
                startActivityResult(3)
            }
        } else {
            startActivityResult(3)
        }
    }

    //拍摄监护人的照片
    fun takeBookletGuardianPic(view: View) {
        //先检查相机权限
        if (PermissionsUtils.isRequestPermission()) {
            // Same pattern as the applicant capture, but with request code 324 so the permission
            // callback can tell the two apart.
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.CAMERA_PERMISSIONS, 324)) {
                startActivityResult(4)
            }
        } else {
            startActivityResult(4)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionsUtils.requestPermissionResult(this, permissions, grantResults)) {
            // Request codes 323 and 324 map back to sources 3 and 4, so a grant resumes whichever
            // capture the user asked for; if requestPermissionResult returns false, nothing opens.
            if (requestCode == 323) {
                startActivityResult(3)
            } else if (requestCode == 324) {
                startActivityResult(4)
            }
        }
    }

    /**
     * Every capture uses request code 1. onActivityResult tells the two sides apart only by result
     * code, treating 3 as the applicant and 4 as the guardian, the same values passed here as
     * take_id_source.
     */
    private fun startActivityResult(takeIdSource: Int) {
        val intent = Intent(this, TakeBookletActivity::class.java)
        intent.putExtra("take_id_source", takeIdSource)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code skip this block and go only to the superclass.
        if (requestCode == 1) {
            Log.e("onActivityResult", "" + resultCode.toString())
            if (resultCode == 3) {
                // The bitmap is read from the app singleton, not from the Intent data. If it is
                // null, the image view keeps its old content, but the applicant placeholders are
                // still hidden.
                mApplicantBitmap = JinLinApp.getInstance().getInsertPicture()
                if (mApplicantBitmap != null) {
                    mIvApplicant!!.visibility = View.VISIBLE
                    mIvApplicant!!.setImageBitmap(mApplicantBitmap)
                    LogUtil.e("TAG", "---------------- mIvApplicant ------------------")
                }
                mIvIdApplicant!!.visibility = View.INVISIBLE
                tv_take_applicant_pic!!.visibility = View.INVISIBLE
                tv_take_applicant_pic_tip!!.visibility = View.INVISIBLE

                // The gray overlay is hidden, and next made clickable again, only once both bitmaps
                // exist; until then the other side's placeholder and tips are shown.
                if (mGuardianBitmap != null) {
                    grayLayout!!.visibility = View.GONE
                    findViewById<View>(R.id.btn_next_step).isClickable = true
                } else {
                    mIvIdGuardian!!.visibility = View.VISIBLE
                    tv_take_guardian_pic!!.visibility = View.VISIBLE
                    tv_take_guardian_pic_tip!!.visibility = View.VISIBLE
                }
                //拍摄完申领人照片之后，监护人照片可以点击
                mIvGuardian!!.isClickable = true

            } else if (resultCode == 4) {
                // Read from the same singleton as the applicant picture. A null result leaves
                // mGuardianBitmap null, so the next button stays disabled.
                mGuardianBitmap = JinLinApp.getInstance().getInsertPicture()
                if (mGuardianBitmap != null) {
                    mIvGuardian!!.setImageBitmap(mGuardianBitmap)
                    //拍摄完监护人照片之后，不可以再次点击拍照
                    mIvGuardian!!.isClickable = false
                    LogUtil.e("TAG", "---------------- mIvGuardian ------------------")
                }
                mIvIdGuardian!!.visibility = View.INVISIBLE
                // GONE here, unlike INVISIBLE in the applicant branch, so the guardian texts also
                // give up their layout space.
                tv_take_guardian_pic!!.visibility = View.GONE
                tv_take_guardian_pic_tip!!.visibility = View.GONE

                if (mApplicantBitmap != null) {
                    grayLayout!!.visibility = View.GONE
                    findViewById<View>(R.id.btn_next_step).isClickable = true
                    //拍摄完申领人照片之后，可以点击拍摄监护人照片
                    mIvGuardian!!.isClickable = true
                } else {
                    // The guardian picture arrived first, so the applicant view is hidden and its
                    // prompts are shown to ask for the missing picture.
                    mIvApplicant!!.visibility = View.INVISIBLE
                    mIvIdApplicant!!.visibility = View.VISIBLE
                    tv_take_applicant_pic!!.visibility = View.VISIBLE
                    tv_take_applicant_pic_tip!!.visibility = View.VISIBLE
                }
                mIvApplicant!!.isClickable = true
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 上传申领人的照片
     */
    private fun uploadPositivePic() {
        // First step of the two-step upload chain. The bitmap is Base64-encoded by
        // BitmapAndStringUtils and sent with type 103; the second upload starts only from this
        // request's result handler.
        val param = PicParam()
        param.picType = "103"//103|正面
        Log.e("picType", "103")
        param.picBase64 = BitmapAndStringUtils.convertIconToString(mGuardianBitmap)
        CardApplyRequestImpl.getInstance()
                .uploadPic(param, ProgressSubscriber(false, "正在上传申领人信息，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
                    override fun onNext(resultBean: ReplyBaseResultBean<PictureBean>) {
                        this@TakeResidenceBookletPicActivity.managePositivePicResult(resultBean)
                    }

                    override fun onErr(throwable: Throwable?) {
                        // A transport error shows the throwable's text, or an empty string when it
                        // is null, and the chain stops without starting the second upload.
                        failedDialog(throwable?.toString() ?: "")
                    }

                }))
    }

    /**
     * 数据返回，开始上传下一张图片
     */
    private fun managePositivePicResult(o: Any?) {
        // A null result counts as a network error. On success with data, picupId is stored and the
        // second upload starts. Success with null data ends with no dialog and no further upload.
        // A failure shows the server message, or the generic upload-failed string when that
        // message is empty.
        if (o == null) {
            DialogUtils.showDialog(this, R.string.register_tip_network_error, null)
            return
        }
        val resultBean = o as ReplyBaseResultBean<*>
        if (resultBean.isSuccess) {
            val picBean = resultBean.data as PictureBean?
            LogUtil.e("TAG", "-------------- 申领人 resultBean --------------")
            LogUtil.e("TAG", resultBean.toString())
            LogUtil.e("TAG", picBean?.picId ?: "")
            if (picBean != null) {
                mApplyCardParam!!.picupId = picBean.picId
                //申领人照片申请通过后，上传监护人照片
                uploadNegativePic()
            }
        } else {
            failedDialog(if (TextUtils.isEmpty(resultBean.message))
                getString(R.string.tip_pic_upload_failed)
            else
                resultBean.message ?: "")
        }
    }

    /**
     * 上传监护人照片
     */
    private fun uploadNegativePic() {
        // Reached only from managePositivePicResult after picupId has been set, so the two uploads
        // never run at the same time.
        val param = PicParam()
        param.picType = "104"//104|反面
        Log.e("picType", "104")
        param.picBase64 = BitmapAndStringUtils.convertIconToString(mApplicantBitmap)

        CardApplyRequestImpl.getInstance()
                .uploadPic(param, ProgressSubscriber(true, "正在上传监护人信息，请稍候", this, object : SubscriberResultListener<ReplyBaseResultBean<PictureBean>> {
                    override fun onNext(resultBean: ReplyBaseResultBean<PictureBean>) {
                        this@TakeResidenceBookletPicActivity.manageNegativePicResult(resultBean)
                    }

                    override fun onErr(throwable: Throwable?) {
                        // As with the first upload, a transport error ends the flow with a dialog.
                        // picupId stays set, so pressing next again repeats both uploads.
                        failedDialog(throwable?.toString() ?: "")
                    }

                }))
    }

    /**
     * 监护人照片处理结果
     */
    fun manageNegativePicResult(o: Any?) {
        // Handles results the same way as managePositivePicResult. Here success with data
        // completes the param instead of starting another request.
        if (o == null) {
            DialogUtils.showDialog(this, R.string.register_tip_network_error, null)
            return
        }
        val resultBean = o as ReplyBaseResultBean<*>
        if (resultBean.isSuccess) {
            val picBean = resultBean.data as PictureBean?
            LogUtil.e("TAG", "-------------- 监护人 picBean --------------")
            LogUtil.e("TAG", resultBean.toString())
            LogUtil.e("TAG", "--------------    --------------")
            LogUtil.e("TAG", picBean?.picId ?: "")
            if (picBean != null) {
                mApplyCardParam!!.picdownId = picBean.picId
                //保存申领人和监护人的照片
                mApplyCardParam!!.show_card_right_bitmap = mGuardianBitmap
                mApplyCardParam!!.show_card_back_bitmap = mApplicantBitmap
                mApplyCardParam!!.certType = "C"//设置证件类型，申领户口本为C

                // BookletApplyOneActivity receives the param through the shared Const field, not
                // through the Intent. This screen does not call finish here.
                Const.mApplyCardParam = mApplyCardParam!!
                startActivity(Intent(this, BookletApplyOneActivity::class.java))
            }
        } else {
            failedDialog(if (TextUtils.isEmpty(resultBean.message))
                getString(R.string.tip_pic_upload_failed)
            else
                resultBean.message ?: "")
        }
    }

    override fun onDestroy() {
        // Each bitmap is recycled only if it is non-null and not already recycled, and the field
        // is cleared afterwards. The param may still hold references to the same bitmap objects.
        if (mGuardianBitmap != null) {
            if (!mGuardianBitmap!!.isRecycled) {
                mGuardianBitmap!!.recycle()
                mGuardianBitmap = null
            }
        }

        if (mApplicantBitmap != null) {
            if (!mApplicantBitmap!!.isRecycled) {
                mApplicantBitmap!!.recycle()
                mApplicantBitmap = null
            }
        }
        super.onDestroy()
    }
}

/*
 * Shows one file record for the xm and sfzh values, fetched once in onCreate through
 * GetFilePresenter. The presenter answers through onFilePositionQuerySuccess, which fills the
 * detail views from the first record or shows a not-found message. It can also answer through
 * onFilePositionQueryFailed, which only shows a toast. There is no loading dialog and no retry.
 */
package com.pritator.gzl.convenience_service.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.GetFileEntity
import com.pritator.gzl.register.mvp.query.GetFilePresenter
import com.pritator.gzl.register.mvp.query.GetFileView

class FilePositionQueryActivity : BaseActivity(), GetFileView {
    var presenter: GetFilePresenter? = null
    @Autowired(name = "xm")
    @JvmField
    var xm: String = ""
    @Autowired(name = "sfzh")
    @JvmField
    var sfzh: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_person_file
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.convenience_service_person_file)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call lets the layout omit the back button; when it is present, it goes to the
        // main screen and closes this one.
        findViewById<Button>(R.id.btn_back)?.setOnClickListener {
            ARouter.getInstance().build("/app/MainActivity").greenChannel().navigation()
            finish()
        }

        presenter = GetFilePresenter(this)
        presenter?.getFilePosition(xm, sfzh)
    }


    override fun onFilePositionQuerySuccess(entity: GetFileEntity) {
        // Only an empty list fails here: a null list passes, since null != true, and then data
        // below is null.
        if (entity.isSuccess && entity.data != null && entity.data?.list?.isEmpty() != true) {
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE

            // Only the first record is shown; any others are ignored.
            val data = entity.data?.list?.get(0)
            // The name and sfzh arrive encrypted and are decrypted with AESUtil, then passed
            // through JavaStringTool before display.
            findViewById<TextView>(R.id.tvName).text = JavaStringTool.replaceName(AESUtil.decrypt(data?.name))
            findViewById<TextView>(R.id.tvSex).text = data?.sex
            findViewById<TextView>(R.id.tvIdcard).text = JavaStringTool.replaceIdNum(AESUtil.decrypt(data?.sfzh))
            findViewById<TextView>(R.id.tvSchool).text = data?.school
            findViewById<TextView>(R.id.tvMajor).text = data?.profession
            //存档机构
            findViewById<TextView>(R.id.tvFileAgency).text = "示例档案机构"
            //存档地址
            findViewById<TextView>(R.id.tvFileAddr).text = "示例省示例市示例路1号"
            //联系方式
            findViewById<TextView>(R.id.tvPhoneNum).text = "0000-0000000"

        } else {
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_data).text = "没有在系统中查询到您的档案"

        }
    }

    /**
     * The content and empty views keep whatever visibility the layout gave them.
     */
    override fun onFilePositionQueryFailed() {
        ToastUtils.showGravityLongToast(this, getString(R.string.base_request_error))
    }
}

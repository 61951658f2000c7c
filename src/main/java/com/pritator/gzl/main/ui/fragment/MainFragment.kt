/*
 * Builds the main screen and picks its top area by login state. On activity creation it makes a
 * CardApplyPresenter, puts a logged-in or not-logged-in child fragment into fl_main_login_status,
 * and sets click handlers on the entry views. When a user is logged in, it reads the cached user
 * bean, shows a cancellable loading dialog and asks the presenter for CanApply; the presenter
 * answers through the ICardApplyView callbacks. onSuccess and onFail both close the loading
 * dialog, and onSuccess then shows a two-button dialog for two specific status codes.
 */
package com.pritator.gzl.main.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.base.BaseFragment
import com.pritator.gzl.base.dialog.DialogUtils
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.card.bean.CanApplyEntity
import com.pritator.gzl.card.mvp.CardApplyPresenter
import com.pritator.gzl.card.mvp.ICardApplyView
import com.pritator.gzl.login.bean.UserLoginEntity
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.main.R

class MainFragment : BaseFragment(), ICardApplyView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * Set in onActivityCreated; while it is null, the safe call in changeState skips the request.
     */
    private var presenter: CardApplyPresenter? = null

    override fun onResume() {
        super.onResume()

    }

    /**
     * Replaces the child fragment on every call, so calling it again after the login state changes
     * swaps the top area; commitAllowingStateLoss lets the commit run even after the state has
     * been saved.
     */
    fun changeState() {
        if (LoginStatusManager.getInstance().isLogin()) {
            childFragmentManager.beginTransaction().replace(R.id.fl_main_login_status, MainLoginFragment()).commitAllowingStateLoss()
            // Reads the object serialized under the key "user_info" and keeps it in loginBean for
            // the request below.
            loginBean = (DataCache2LocalFileHelper.loadSerializedObject(context, "user_info") as UserLoginEntity.LoginBean)
            showLoadingDialogCanCancelable()
            // The loading dialog shown above stays open until onSuccess or onFail dismisses it.
            presenter?.CanApply(loginBean?.sfzh!!, loginBean?.userName!!)
        } else {
            childFragmentManager.beginTransaction().replace(R.id.fl_main_login_status, MainNotLoginFragment()).commitAllowingStateLoss()
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must exist before changeState runs, or the CanApply request would be
        // skipped.
        presenter = CardApplyPresenter(this)
        changeState()
        // viewQRCodePay, llLeft and llRight all show the same base_tip_functional_development
        // toast.
        requireView().findViewById<LinearLayout>(R.id.viewQRCodePay).setOnClickListener {
            ToastUtils.showGravityShortToast(JinLinApp.context!!, JinLinApp.context!!.getString(R.string.base_tip_functional_development))
        }
        requireView().findViewById<LinearLayout>(R.id.llLeft).setOnClickListener {
            ToastUtils.showGravityShortToast(JinLinApp.context!!, JinLinApp.context!!.getString(R.string.base_tip_functional_development))
        }
        requireView().findViewById<LinearLayout>(R.id.llRight).setOnClickListener {
            ToastUtils.showGravityShortToast(JinLinApp.context!!, JinLinApp.context!!.getString(R.string.base_tip_functional_development))
        }
        // Opens the operation guide list through ARouter with a titleName extra; greenChannel
        // skips ARouter's interceptors for this jump.
        requireView().findViewById<ImageView>(R.id.ivOperationGuide).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ARouter.getInstance()
                        .build("/user/OperationGuideListActivity")
                        .withString("titleName", getString(R.string.lbl_operation_guide))
                        .greenChannel()
                        .navigation()
            }
        })
    }

    interface ChatBackListener {
        fun jump2fragment(position: Int)
    }

    /**
     * Filled only by changeState when logged in; supplies sfzh and userName for CanApply.
     */
    private var loginBean: UserLoginEntity.LoginBean? = null


    /**
     * Picks a dialog by statusCode: "106" offers a button that routes to
     * /card/TransparentActivity, and "105" offers one that routes to
     * /card/CardScheduleQueryActivity. Any other code, such as "200", only dismisses the loading
     * dialog. Both dialogs have an empty title, a message prefixed with a newline, and a color
     * taken from the register module's resources.
     */
    override fun onSuccess(entity: CanApplyEntity) {
        dismissLoadingDialog()
        if (entity.statusCode == "106") {
            DialogUtils.showDialog(context, "", resources.getColor(com.pritator.gzl.register.R.color.c_btn_click), "\n" + entity.message, R.string.base_lbl_apply_card_again, R.string.base_lbl_cancel, DialogInterface.OnClickListener { dialogInterface, i ->
                ARouter.getInstance()
                        .build("/card/TransparentActivity")
                        .navigation()
                // The dialog closes after the navigation call, and the cancel button only closes
                // it.
                dialogInterface.dismiss()
            }, DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
            })
        } else if (entity.statusCode == "105") {
            DialogUtils.showDialog(context, "", resources.getColor(com.pritator.gzl.register.R.color.c_btn_click), "\n" + entity.message, R.string.base_lbl_card_progress_query, R.string.base_lbl_cancel, DialogInterface.OnClickListener { dialogInterface, i ->
                ARouter.getInstance()
                        .build("/card/CardScheduleQueryActivity")
                        .navigation()
                dialogInterface.dismiss()
            }, DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
            })
        }
    }

    /**
     * The failure code is ignored; closing the loading dialog is the only reaction.
     */
    override fun onFail(what: Int) {
        dismissLoadingDialog()
    }

    /**
     * The Exist and Process callbacks have empty bodies, so those presenter results change nothing
     * on this screen.
     */
    override fun onExistSuccess(entity: CanApplyEntity) {

    }

    override fun onExistFail(what: Int) {

    }

    override fun onProcessSuccess(entity: CanApplyEntity) {

    }

    override fun onProcessFail(what: Int) {

    }
}

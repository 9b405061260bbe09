/*
 * Shows the on/off screen for the age mode held by AgeDataModel and sends each action to
 * ValraNixPwdManageAct, which it starts for a result under its own request code. On any successful
 * result, onActivityResult refreshes the labels. A successful close verification also posts an
 * IntHolder(0) reset event and returns RESULT_OK to the caller. Each refresh reads the mode and
 * the stored password afresh from AgeDataModel and ValraNixPassword. While the mode is not the
 * default one, the system back press is ignored.
 */
package com.rallerel.oversea.me.ui.kid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bus.AppEventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.me.jumper.ValraNixReporter
import com.rallerel.oversea.me.ui.MeBaseActivity
import app.holder2.IntHolder
import valranix.ValraNixPassword
import res.R
import app.me.viewmodel.ValraNixViewModel

/**
 * 青少年模式设置界面
 */
@Route(path = "/mgtv/ValraNixActivity")
class ValraNixActivity : MeBaseActivity() {

    companion object {

        /**
         * Each password page gets its own code so onActivityResult can tell which one returned;
         * only REQUEST_CLOSE_VERIFY also ends this screen.
         */
        private const val REQUEST_SET_PWD = 1001
        private const val REQUEST_CLOSE_VERIFY = 1002
        private const val REQUEST_OPEN_VERIFY = 1003
        private const val REQUEST_MODIFY_PWD = 1004

        /**
         * Started for a result, so the caller receives RESULT_OK through finishWithResult after a
         * successful close verification.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, ValraNixActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private var titleGroup: View? = null

    private lateinit var mIvBack: ImageView

    private lateinit var mTvValraNixStatus: TextView

    private lateinit var mTvSwitch: TextView

    private lateinit var mModifyPwd: TextView

    /**
     * Created lazily on first use, in onInitializeData, through ViewModelProvider scoped to this
     * activity.
     */
    private val viewModel: ValraNixViewModel by lazy {
        createViewModel()
    }

    /**
     * 青少年模式状态
     */
    private var ageMode = AgeDataModel.getInstance().ageMode

    override fun obtainLayoutResourceId(): Int = R.layout.activity_kids_mode

    /**
     * The views and click handlers are bound before updateView, which needs every lateinit view
     * assigned.
     */
    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        Log.d(TAG, "onInitializeUI, ageMode:$ageMode, hasPwd:${!ValraNixPassword.getPassword().isNullOrBlank()}")
        titleGroup = findViewById(R.id.titleGroup)
        mIvBack = findViewById(R.id.ivBack)
        mTvValraNixStatus = findViewById(R.id.tvKidModeStatus)
        mTvSwitch = findViewById(R.id.tvSwitch)
        mModifyPwd = findViewById(R.id.tvChangePwd)
        mIvBack.setOnClickListener { onBackClick(it) }
        mTvSwitch.setOnClickListener { onSwitchClick(it) }
        mModifyPwd.setOnClickListener { onModifyPwdClick(it) }
        updateView()
    }

    private fun createViewModel(): ValraNixViewModel {
        return ViewModelProvider(this).get(ValraNixViewModel::class.java)
    }

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)
        viewModel.logTest()

    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSwitchClick(view: View) {
        toggleValraNix()
        // The report goes out just after the password page is launched, so it carries the mode
        // from before any change made there.
        ValraNixReporter.reportChildModeEvent(AgeDataModel.getInstance().isDefaultMode)
    }

    private fun onModifyPwdClick(view: View) {
        changePassword()
        ValraNixReporter.reportChildModeClosed()
    }

    /**
     * Sets a nullable view to VISIBLE or GONE; the optional block runs only when the view is made
     * visible.
     */
    @Suppress("REDUNDANT_NULLABLE")
    private fun <T : View?> applyVisibility(
        view: T,
        visible: Boolean,
        block: ((T) -> Unit)? = null
    ) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            block?.invoke(view!!)
        }
    }

    /**
     * 修改密码
     */
    private fun changePassword() {
        Log.d(TAG, "changePwd")
        ValraNixPwdManageAct.startPage(this, ValraNixPwdType.MODIFY, REQUEST_MODIFY_PWD)
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The change-password entry is hidden while no password is stored, so a blank stored password
     * gives GONE.
     */
    private fun setModifyPwdVisible(view: View?, passwordEmpty: Boolean) {
        applyVisibility(view, !passwordEmpty)
    }

    /**
     * 青少年模式开关
     */
    private fun toggleValraNix() {
        // Re-read here because the mode may have changed since the field was set. In
        // AGE_MODE_TEENY the switch asks for close verification; otherwise it asks the user to set
        // a password if none is stored, or to verify the stored one.
        ageMode = AgeDataModel.getInstance().ageMode
        Log.d(
            TAG,
            "kidModeSwitch，${ageMode}, hasPwd:${!ValraNixPassword.getPassword().isNullOrBlank()}"
        )
        if (ageMode == AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY) {
            ValraNixPwdManageAct.startPage(
                this,
                ValraNixPwdType.CLOSE_VERITY,
                REQUEST_CLOSE_VERIFY
            )
        } else {
            val pwd = ValraNixPassword.getPassword()
            Log.d(TAG, "current hasPwd:${!pwd.isNullOrBlank()}")
            if (pwd.isNullOrBlank()) {
                ValraNixPwdManageAct.startPage(this, ValraNixPwdType.SET, REQUEST_SET_PWD)
            } else {
                ValraNixPwdManageAct.startPage(
                    this,
                    ValraNixPwdType.OPEN_VERIFY,
                    REQUEST_OPEN_VERIFY
                )
            }
        }

    }

    private fun postResetEvent() {
        // Posts IntHolder(0) on the AppEventBus for listeners of that holder type once the mode
        // has been closed.
        AppEventBus.of(IntHolder::class.java).post(IntHolder(0))
    }

    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed, ${AgeDataModel.getInstance().ageMode}")
        // Back is passed on only in the default mode; otherwise the press is dropped and the
        // screen stays open.
        if (AgeDataModel.getInstance().isDefaultMode) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view reports "0" for the default mode and "1" otherwise.
        ValraNixReporter.valraNixPagePv(if (AgeDataModel.getInstance().isDefaultMode) "0" else "1")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy, ${AgeDataModel.getInstance().ageMode}")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CLOSE_VERIFY -> {
                    // Refreshes the labels, posts the reset event, then finishes with RESULT_OK so
                    // the launcher learns the close verification succeeded.
                    updateView()
                    postResetEvent()
                    finishWithResult()
                }
                REQUEST_SET_PWD, REQUEST_OPEN_VERIFY, REQUEST_MODIFY_PWD -> updateView()
            }
        }
    }

    private fun updateView() {
        val isDefaultMode = AgeDataModel.getInstance().isDefaultMode
        Log.d(TAG, "updateView, isDefaultMode:$isDefaultMode")
        // The title group and both texts follow isDefaultMode; for example, the default mode shows
        // the title group, the close-status text and the switch label.
        applyVisibility(titleGroup, isDefaultMode)
        setModifyPwdVisible(mModifyPwd, ValraNixPassword.getPassword().isNullOrBlank())
        if (isDefaultMode) {
            mTvValraNixStatus.text = getString(R.string.me_kids_mode_close_status)
            mTvSwitch.text = getString(R.string.me_kids_mode_switch)
        } else {
            mTvValraNixStatus.text = getString(R.string.me_kids_mode_open_status)
            mTvSwitch.text = getString(R.string.me_kids_mode_pwd_close_verify)
        }
    }
}

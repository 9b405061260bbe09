/*
 * Runs a four-box PIN screen that sets, verifies or changes the ValraNix password and switches the
 * age mode held by AgeDataModel. onInitializeUI reads the page type and result flag from the
 * intent. It then gives each box a text watcher and a delete-key listener and shows the title for
 * that type. Each confirm press reads the boxes through getInputPwd and moves through stages kept
 * in originPwd, newPwd and confirmPwd, which refreshTitleAndHint, reportPageEvent and
 * onBackPressed also read. A successful step stores the password or mode, shows a toast and closes
 * through finishWithResult.
 */
package com.rallerel.oversea.me.ui.kid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.me.jumper.ValraNixReporter
import com.rallerel.oversea.me.ui.MeBaseActivity
import hook.ImgoContextManager
import valranix.ValraNixPassword
import res.AppResources
import app.util.MirrorUtils
import app.util7.ToastUtils

/**
 * 儿童锁：“锁”，设置密码、修改密码
 */
class ValraNixPwdManageAct : MeBaseActivity() {

    /**
     * All views are bound in onInitializeUI; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var confirmView: TextView
    private lateinit var inputResultView: TextView
    private lateinit var pwdEdit1: EditText
    private lateinit var pwdEdit2: EditText
    private lateinit var pwdEdit3: EditText
    private lateinit var pwdEdit4: EditText

    /**
     * When true, the boxes are focused and read in reverse order, from pwdEdit4 to pwdEdit1. It is
     * set once from MirrorUtils.isRtl in onInitializeUI.
     */
    private var fourDigitMode: Boolean = false

    /**
     * Stage fields: an empty string means that stage has not been entered yet. The prompt, the
     * reported stage and the back behaviour all branch on which of them are empty.
     */
    private var originPwd = ""
    private var newPwd = ""
    private var confirmPwd = ""

    /**
     * Read from the intent; finishWithResult sets RESULT_OK before closing only when this is true.
     */
    private var requestForResult = false
    /**
     * Stays SET until onInitializeUI reads PAGE_TYPE_KEY from the intent.
     */
    private var pageType : ValraNixPwdType = ValraNixPwdType.SET

    /**
     * Every successful path ends here: enableValraNix, modifyPwd and the matching branch of
     * switchValraNix.
     */
    private fun finishWithResult() {
        if (requestForResult) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        confirmView.isEnabled = enabled
    }

    /**
     * Handles one confirm press; the branch depends on pageType and on which stage fields are
     * already filled. For SET, the first press stores newPwd and the second compares against it. A
     * mismatch clears the boxes and shows the error text, but newPwd stays set, so the next press
     * is again compared with the first entry.
     */
    private fun onConfirmClick() {
        // Confirm is enabled only while the joined input is at least four characters long, so
        // curPwd has at least four here.
        val curPwd = getInputPwd()
        Log.d(TAG, "输入密码长度:${curPwd.length}")
        when(pageType) {
            ValraNixPwdType.SET -> {
                // 当前是设置界面
                if (TextUtils.isEmpty(newPwd)) {
                    newPwd = curPwd
                    clearAllInputs()
                    refreshTitleAndHint()
                } else {
                    confirmPwd = curPwd
                    if (newPwd != confirmPwd) {
                        clearAllInputs()
                        refreshTitleAndHint()
                        inputResultView.text = getString(AppResources.StringRes2.me_kids_mode_pwd_input_error_tip)
                    } else {
                        // 密码设置完成
                        enableValraNix(newPwd)
                    }
                }
            }
            // Both verify types check the input against the stored password in switchValraNix and
            // differ only in the state they switch to.
            ValraNixPwdType.OPEN_VERIFY -> {
                Log.d(TAG, "open verify")
                switchValraNix(true)
            }
            ValraNixPwdType.CLOSE_VERITY -> {
                Log.d(TAG, "close verify")
                switchValraNix(false)
            }
            ValraNixPwdType.MODIFY -> {
                // 修改密码
                Log.d(TAG, "modify pwd")
                // The old password is checked as soon as it is entered. verifyOriginPwd empties
                // originPwd on a mismatch, so the next press is again treated as the old password.
                // It runs before refreshTitleAndHint so the prompt matches the outcome.
                if (TextUtils.isEmpty(originPwd)) {
                    // 首先需要输入原始密码
                    originPwd = curPwd
                    verifyOriginPwd()
                    refreshTitleAndHint()
                    clearAllInputs()
                } else {
                    // 检测新的密码
                    if (newPwd.isEmpty()) {
                        // 是第一遍输入新密码
                        newPwd = curPwd
                        clearAllInputs()
                        refreshTitleAndHint()
                    } else {
                        // 是第二遍输入新密码
                        confirmPwd = curPwd
                        // On a mismatch newPwd is kept, so the following press is compared against
                        // the same first entry.
                        if (newPwd != confirmPwd) {
                            inputResultView.text = getString(AppResources.StringRes2.me_kids_mode_pwd_input_error_tip)
                            clearAllInputs()
                        } else {
                            // 密码校验成功
                            modifyPwd(curPwd)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the current boxes with the stored password. On a match it shows the open or closed
     * toast, sets AGE_MODE_TEENY when open is true or AGE_MODE_DEFAULT otherwise, then closes. On
     * a mismatch it shows the error text and clears the boxes so the user can retry.
     */
    private fun switchValraNix(open: Boolean) {
        val savedPwd = ValraNixPassword.getPassword()
        val inputPwd = getInputPwd()
        Log.d(TAG, "switchValraNix, open:$open")
        // The error text is set only in the mismatch case; on a match the result view is set to
        // GONE.
        inputResultView.setViewVisibleIf(savedPwd != inputPwd) {
            text = getString(AppResources.StringRes2.me_kids_mode_pwd_input_error_tip)
        }
        if (savedPwd != inputPwd) {
            clearAllInputs()
        } else {
            // 密码校验通过，开启或关闭儿童模式
            ToastUtils.showBottomResourceToast(if(open) {
                AppResources.StringRes2.me_kids_mode_switch
            } else {
                AppResources.StringRes2.me_kids_mode_closed_tip
            })
            AgeDataModel.getInstance().setAgeModeState(if (open) {
                AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY
            } else {
                AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT
            })
            finishWithResult()
        }
    }

    /**
     * Reached only after both SET entries match. It stores the password and switches the mode to
     * AGE_MODE_TEENY in the same step, so setting a password also turns the mode on.
     */
    private fun enableValraNix(pwd: String) {
        ValraNixPassword.setPassword(pwd)
        AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY)
        ToastUtils.showBottomResourceToast(AppResources.StringRes2.me_kids_mode_switch)
        finishWithResult()
    }

    /**
     * Stores the new password but leaves the age mode as it was.
     */
    private fun modifyPwd(pwd: String) {
        ValraNixPassword.setPassword(pwd)
        ToastUtils.showBottomResourceToast(AppResources.StringRes2.me_kids_mode_modify_pwd_success)
        finishWithResult()
    }

    /**
     * The title depends only on pageType, but the subtitle also depends on the stage fields. Call
     * this after any of those fields change.
     */
    private fun refreshTitleAndHint() {
        titleView.setText(when(pageType) {
            ValraNixPwdType.SET -> AppResources.StringRes2.me_kids_mode_pwd_setting
            ValraNixPwdType.OPEN_VERIFY -> AppResources.StringRes2.me_kids_mode_pwd_open_verify
            ValraNixPwdType.CLOSE_VERITY -> AppResources.StringRes2.me_kids_mode_pwd_close_verify
            ValraNixPwdType.MODIFY -> AppResources.StringRes2.me_kids_mode_modify_pwd
        })
        // For SET, an empty newPwd asks for the first entry and a filled one asks for the repeat.
        // MODIFY has three prompts, chosen first by originPwd and then by newPwd.
        val hintRes = when(pageType) {
            ValraNixPwdType.SET -> if (newPwd.isEmpty()) {
                AppResources.StringRes2.me_kids_mode_pwd_input_hint
            } else {
                AppResources.StringRes2.me_kids_mode_pwd_input_hint_again
            }
            ValraNixPwdType.OPEN_VERIFY -> AppResources.StringRes2.me_kids_mode_pwd_input_hint
            ValraNixPwdType.CLOSE_VERITY -> AppResources.StringRes2.me_kids_mode_pwd_verify_hint
            ValraNixPwdType.MODIFY -> if (originPwd.isEmpty()) {
                AppResources.StringRes2.me_kids_mode_input_origin_pwd
            } else if (newPwd.isEmpty()) {
                AppResources.StringRes2.me_kids_mode_input_new_pwd
            } else {
                AppResources.StringRes2.me_kids_mode_pwd_input_hint_again
            }
        }
        subTitleView.setText(hintRes)
    }

    /**
     * Called only from onResume, so it reports the stage the screen is in when it becomes visible,
     * not every stage change.
     */
    private fun reportPageEvent() {
        val pageName = when(pageType) {
            ValraNixPwdType.SET -> "user_setPassword"
            ValraNixPwdType.OPEN_VERIFY -> "user_enterChildMode"
            ValraNixPwdType.CLOSE_VERITY -> "user_exitChildMode"
            ValraNixPwdType.MODIFY -> "user_enterChildMode"
        }
        // Stage value for the report. For MODIFY it is 0 before the old password is accepted, 1
        // while the first new entry is awaited and 2 while the repeat is awaited. For example,
        // after a correct old password and one new entry it sends "2".
        val reportParam = when(pageType) {
            ValraNixPwdType.SET -> if (newPwd.isEmpty()) "0" else "1"
            ValraNixPwdType.OPEN_VERIFY -> ""
            ValraNixPwdType.CLOSE_VERITY -> "1"
            ValraNixPwdType.MODIFY -> {
                if (originPwd.isEmpty()) {
                    "0"
                } else if (newPwd.isEmpty()) {
                    "1"
                } else {
                    "2"
                }
            }
        }

        ValraNixReporter.reportPv2(pageName, reportParam)
    }

    /**
     * Emptying originPwd on failure returns the MODIFY flow to the old-password stage. Emptying
     * the result text on success removes an earlier error.
     */
    private fun verifyOriginPwd() {
        if (originPwd != ValraNixPassword.getPassword()) {
            originPwd = ""
            inputResultView.text = getString(AppResources.StringRes2.me_kids_mode_pwd_input_error_tip)
        } else {
            Log.d(TAG, "校验通过")
            inputResultView.text = ""
        }
    }

    /**
     * Joins the four boxes in entry order. In fourDigitMode typing starts at pwdEdit4, so reading
     * pwdEdit4 first keeps the digits in the order typed. For example, typing 1,2,3,4 gives "1234"
     * in either mode.
     */
    private fun getInputPwd(): String {
        return if (fourDigitMode) {
            pwdEdit4.text.toString() + pwdEdit3.text.toString() + pwdEdit2.text.toString() + pwdEdit1.text.toString()
        } else {
            pwdEdit1.text.toString() + pwdEdit2.text.toString() + pwdEdit3.text.toString() + pwdEdit4.text.toString()
        }
    }

    /**
     * Moves focus to the next box in entry order once a box gets text; index is the box number, 1
     * to 4. requestFocus is posted rather than called directly, so the focus change runs after the
     * current text change has returned.
     */
    private inner class PwdTextWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!fourDigitMode) {
                when(index) {
                    1 -> {
                        if (pwdEdit1.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit1.post {
                                pwdEdit2.requestFocus()
                            }
                        }
                    }

                    2 -> {
                        if (pwdEdit2.text.isNullOrEmpty()) {

                        } else {
                            pwdEdit2.post {
                                pwdEdit3.requestFocus()
                            }
                        }
                    }
                    3 -> {
                        if (pwdEdit3.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit3.post {
                                pwdEdit4.requestFocus()
                            }
                        }
                    }

                    // On the last box, focus is posted to pwdEdit1 and then, 50 ms later, back to
                    // pwdEdit4, so focus ends on the box just filled.
                    4 -> {
                        if (pwdEdit4.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit1.postFocus()
                            pwdEdit4.postDelayed({
                                pwdEdit4.postFocus()
                            }, 50)
                        }
                    }
                }
            } else {
                when(index) {
                    4 -> {
                        if (pwdEdit4.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit4.post {
                                pwdEdit3.requestFocus()
                            }
                        }
                    }
                    3 -> {
                        if (pwdEdit3.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit3.post {
                                pwdEdit2.requestFocus()
                            }
                        }
                    }
                    2 -> {
                        if (pwdEdit2.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit2.post {
                                pwdEdit1.requestFocus()
                            }
                        }
                    }
                    // In fourDigitMode pwdEdit1 is the last box in entry order, so it gets the
                    // same focus sequence that pwdEdit4 gets otherwise.
                    1 -> {
                        if (pwdEdit1.text.isNullOrEmpty()) {
                        } else {
                            pwdEdit4.postFocus()
                            pwdEdit1.postDelayed({
                                pwdEdit1.postFocus()
                            }, 50)
                        }
                    }
                }
            }
        }

        /**
         * Runs after every edit in any box, including the setText("") calls in clearAllInputs, so
         * clearing the boxes also disables confirm.
         */
        override fun afterTextChanged(s: Editable) {
            setConfirmEnabled(getInputPwd().length >= 4)
            inputResultView.setViewVisible(getInputPwd().isNotEmpty())
        }
    }

    private fun View?.setViewVisible(visible: Boolean) {
        this.setViewVisibleIf(!visible)
    }

    /**
     * Sets the receiver to VISIBLE or GONE and runs action on it only when visible is true.
     */
    private fun <T : View> T?.setViewVisibleIf(visible: Boolean, action: ((T.() -> Unit))? = null) {
        this?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (visible) {
            action?.invoke(this!!)
        }
    }

    override fun onInitializeUI(savedInstanceState: Bundle?) {
        super.onInitializeUI(savedInstanceState)
        titleView = findViewById(AppResources.IdRes2.tvTitle)
        subTitleView = findViewById(AppResources.IdRes2.subTitle)
        confirmView = findViewById(AppResources.IdRes2.tvConfirm)
        inputResultView = findViewById(AppResources.IdRes2.inputResult)
        pwdEdit1 = findViewById(AppResources.IdRes2.editPwd1)
        pwdEdit2 = findViewById(AppResources.IdRes2.editPwd2)
        pwdEdit3 = findViewById(AppResources.IdRes2.editPwd3)
        pwdEdit4 = findViewById(AppResources.IdRes2.editPwd4)
        // Must be set before the listeners and the first focus call below, since all of them
        // branch on it.
        fourDigitMode = MirrorUtils.isRtl(this)

        pwdEdit1.addTextChangedListener(PwdTextWatcher(1))
        pwdEdit2.addTextChangedListener(PwdTextWatcher(2))
        pwdEdit3.addTextChangedListener(PwdTextWatcher(3))
        pwdEdit4.addTextChangedListener(PwdTextWatcher(4))

        pwdEdit1.setOnKeyListener(PwdKeyListener(1))
        pwdEdit2.setOnKeyListener(PwdKeyListener(2))
        pwdEdit3.setOnKeyListener(PwdKeyListener(3))
        pwdEdit4.setOnKeyListener(PwdKeyListener(4))

        // Focus starts on the first box in entry order.
        if (fourDigitMode) {
            pwdEdit4
        } else {
            pwdEdit1
        }.postFocus()

        // A missing extra, or one that is not a ValraNixPwdType, falls back to SET.
        intent?.run {
            pageType = getSerializableExtra(PAGE_TYPE_KEY) as? ValraNixPwdType ?: ValraNixPwdType.SET
            requestForResult = getBooleanExtra(REQUEST_FOR_RESULT_KEY, false)
        }

        Log.d(TAG, "onInitializeUI: mPageType = $pageType, mRequestForResult = $requestForResult")

        // Reads pageType, so it must run after the intent extras are parsed.
        refreshTitleAndHint()
        confirmView.setOnClickListener { onConfirmClick() }
        // The on-screen back button goes through onBackPressed, so it steps back through stages
        // just like the system back key.
        findViewById<View>(AppResources.IdRes2.ivBack).setOnClickListener { onBackPressed() }
        // Starts from empty boxes, with focus on the first box in entry order.
        clearAllInputs()
    }

    /**
     * 清除所有输入
     */
    private fun clearAllInputs() {
        pwdEdit1.setText("")
        pwdEdit2.setText("")
        pwdEdit3.setText("")
        pwdEdit4.setText("")
        if (fourDigitMode) {
            pwdEdit4
        } else {
            pwdEdit1
        }.postFocus()
    }

    override fun onResume() {
        super.onResume()
        // Logs only whether a password exists, never its value.
        Log.d(TAG, "当前密码已设置:${!ValraNixPassword.getPassword().isNullOrEmpty()}")
        // Runs on every resume, including a return from another screen, so one visit can report
        // more than once.
        reportPageEvent()
    }

    /**
     * Back steps out one stage before leaving the screen. It drops newPwd first, then originPwd,
     * and closes only when both are empty. confirmPwd and the error text are reset in every case.
     */
    override fun onBackPressed() {
        confirmPwd = ""
        inputResultView.text = ""
        if (newPwd.isNotEmpty()) {
            // 清除新密码
            newPwd = ""
            clearAllInputs()
            refreshTitleAndHint()
        } else if (originPwd.isNotEmpty()) {
            // 清除原始密码
            originPwd = ""
            clearAllInputs()
            refreshTitleAndHint()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * On the delete key, an empty box moves focus to the previous box in entry order and clears
     * it. The first box in entry order just clears itself. The listener returns false, so the
     * EditText still handles the key itself.
     */
    private inner class PwdKeyListener(private val index: Int) : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (!fourDigitMode) {
                    when(index) {
                        1 -> {
                            pwdEdit1.requestFocus()
                            pwdEdit1.setText("")
                        }
                        2 -> {
                            if (pwdEdit2.text.isNullOrEmpty()) {
                                pwdEdit1.requestFocus()
                                post {
                                    pwdEdit1.setText("")
                                }
                            }
                        }
                        3 -> {
                            if (pwdEdit3.text.isNullOrEmpty()) {
                                pwdEdit2.requestFocus()
                                post {
                                    pwdEdit2.setText("")
                                }
                            }
                        }
                        4 -> {
                            if (pwdEdit4.text.isNullOrEmpty()) {
                                pwdEdit3.requestFocus()
                                post {
                                    pwdEdit3.setText("")
                                }
                            }
                        }
                    }
                } else {
                    when(index) {
                        4 -> {
                            pwdEdit4.requestFocus()
                            pwdEdit4.setText("")
                        }

                        3 -> {
                            if (pwdEdit3.text.isNullOrEmpty()) {
                                pwdEdit4.requestFocus()
                                post {
                                    pwdEdit4.setText("")
                                }
                            }
                        }

                        2 -> {
                            if (pwdEdit2.text.isNullOrEmpty()) {
                                pwdEdit3.requestFocus()
                                post {
                                    pwdEdit3.setText("")
                                }
                            }
                        }

                        1 -> {
                            if (pwdEdit1.text.isNullOrEmpty()) {
                                pwdEdit2.requestFocus()
                                post {
                                    pwdEdit2.setText("")
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Defers requestFocus to the view's message queue, so it runs after the current event has been
     * handled.
     */
    private fun View.postFocus() {
        post {
            requestFocus()
        }
    }

    override fun obtainLayoutResourceId(): Int {
        return AppResources.LayoutRes2.activity_kids_mode_pwd_manager
    }

    companion object {

        /**
         * 页面类型
         */
        const val PAGE_TYPE_KEY = "key_page_type"

        /**
         * 是否需要传递结果
         */
        const val REQUEST_FOR_RESULT_KEY = "request_for_result"

        /**
         * 拉起密码管理页面
         */
        fun startPage(context: Activity, type: ValraNixPwdType, requestCode: Int, forResult: Boolean = true) {
            // The page type is passed as a Serializable extra and read back in onInitializeUI with
            // getSerializableExtra.
            val intent = Intent(context, ValraNixPwdManageAct::class.java).apply {
                putExtra(PAGE_TYPE_KEY, type)
                putExtra(REQUEST_FOR_RESULT_KEY, forResult)
            }
            // With forResult true, the caller gets the screen through startActivityForResult and
            // receives RESULT_OK on success. Otherwise requestCode is not used.
            if (forResult) {
                context.startActivityForResult(intent, requestCode)
            } else {
                ImgoContextManager.startActivity2(intent)
                context.startActivity(intent)
            }
        }
    }
}

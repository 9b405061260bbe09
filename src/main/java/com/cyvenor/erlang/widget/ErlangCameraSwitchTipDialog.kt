/*
 * Shows a full-screen, transparent tip dialog that closes when the user taps its content, taps
 * outside it or presses back. The style is set in onCreate. The window is configured from
 * onCreateView once the dialog exists. Both the dismiss() and onCancel() paths then notify the
 * optional DismissCallback.
 */
package com.cyvenor.erlang.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cyvenor.aop.RunCatching
import app.core.AppContext
import app.extensions.runSafely
import permissionfactory.PermissionManagerFactory
import resources.AppResources
import app.style.DialogStyler

/**
 * 摄像头使用提醒弹窗
 */
class ErlangCameraSwitchTipDialog(private val mDismissCallback: DismissCallback? = null) : DialogFragment() {

    /**
     * Invoked from this class's dismiss() and onCancel() overrides, after the dialog is closed. A
     * dialog that the fragment manager recreates has none.
     */
    interface DismissCallback {
        fun dismiss()
    }

    /**
     * Makes the window transparent, with no padding, and makes it fill the screen. This is called
     * from onCreateView; if the dialog does not exist yet, the safe call skips the window setup.
     */
    fun configWindow() {
        runSafely {
            dialog?.window?.apply {
                setBackgroundDrawableResource(AppResources.Color2.transparent)
                decorView.setPadding(0, 0, 0, 0)
                val wlp = attributes
                wlp.gravity = Gravity.CENTER
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = wlp
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val dialogStyler = PermissionManagerFactory.create(AppContext.getContext(), 3) as DialogStyler
                dialogStyler.setFullscreen(dialog, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key closes the dialog, and onCancel reports it.
        isCancelable = true
        // With STYLE_NO_FRAME there is no dialog frame, so the inflated layout is all that shows.
        setStyle(STYLE_NO_FRAME, AppResources.StyleIds.MGTransparentDialog)
    }

    @RunCatching
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A touch outside the content also cancels, and this goes through onCancel.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val root =
                LayoutInflater.from(context).inflate(AppResources.LayoutIds.erlang_click_camera_tip_dialog_layout, container, false)
        // A tap anywhere on the root view closes the dialog through the dismiss() override below.
        root.setOnClickListener { v: View? -> dismiss() }
        configWindow()
        return root
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss(), so the callback sees the dialog already dismissing.
        mDismissCallback?.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mDismissCallback?.dismiss()
    }

    companion object {
        const val TAG = "ErlangCameraSwitchTipDialog"

        /**
         * Returns the same string as TAG.
         */
        val tag: String
            get() = TAG
    }
}

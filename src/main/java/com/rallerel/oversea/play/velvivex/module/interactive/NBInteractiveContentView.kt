/*
 * Shows interactive content for one cube resource. putData chooses content by jumpType and places
 * a web fragment in the container through the supplied FragmentManager. changeMode stores a mode,
 * and handleChange then shows or hides the switch prompts based on the resource's playType and
 * that mode. Each of the three constructors inflates the same binding, wires tvPortChange and
 * ivChange to ClickCallback.onPrimaryClick plus a report, and sets the root background.
 * setFragmentManager must be called before content can appear, and currentFragment tracks the
 * single fragment this view has placed.
 */
package com.rallerel.oversea.play.velvivex.module.interactive

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.AppContext
import app.model2.CubeResource
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.StringIds
import app.res.ResourceIds.ViewIds
import app.webview2.ModeChangeListener
import app.webview2.WebViewCallbackAdapter
import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout
import com.rallerel.oversea.play.databinding.NbViewInteractiveContentBinding
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.rallerel.oversea.xweb.XWebViewFragment
import com.cyvenor.aop.RunCatching

class NBInteractiveContentView : SkinnableConstraintLayout, ModeChangeListener {

    /**
     * Null until setFragmentManager is called; every transaction below runs inside
     * fragmentManager?.apply, so with no manager nothing is added or removed and currentFragment
     * is left unchanged.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * The fragment this view last placed in fl_interactive_container. showFragment sets it after
     * the replace, and hideFragment clears it only when it removes that same instance.
     */
    private var currentFragment: Fragment? = null
    private var cubeResource: CubeResource? = null
    private var currentUrl: String? = null
    private var clickCallback: ClickCallback? = null
    /**
     * -1 means no mode has arrived yet, and handleChange returns early while it holds -1.
     */
    private var mode: Int? = -1

    private var binding: NbViewInteractiveContentBinding? = null

    constructor(context: Context) : super(context) {
        binding =
            NbViewInteractiveContentBinding.inflate(LayoutInflater.from(context), this, true)
        // Both switch controls share this handling: the callback fires first, and the report is
        // sent only once a cubeResource has been set, carrying its businessId.
        binding?.tvPortChange?.setOnClickListener {
            clickCallback?.onPrimaryClick()
            cubeResource?.apply {
                NBCommonReporter.reportEventAsync(
                    "pfc",
                    "415",
                    BaseEventLob().appendLobParams("gameid", businessId.toString())
                )

            }
        }
        binding?.ivChange?.setOnClickListener {
            clickCallback?.onPrimaryClick()
            cubeResource?.apply {
                NBCommonReporter.reportEventAsync(
                    "pfc",
                    "415",
                    BaseEventLob().appendLobParams("gameid", businessId.toString())
                )

            }
        }
        binding?.root?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ColorIds.color_17161D
            )
        )
    }


    @RunCatching
    override fun changeMode(mode: Int) {
        // Stored before handleChange runs because handleChange reads the field, not the argument.
        this.mode = mode
        handleChange()
    }

    @RunCatching
    fun putData(cubeResource: CubeResource) {
        this.cubeResource = cubeResource
        // jumpType 1 loads a web fragment and 2 goes to showMiniApp. Any other value returns
        // before handleChange, so cubeResource is already replaced but the prompt visibility stays
        // as it was.
        when (cubeResource.jumpType) {
            1 -> {//webView
                showWebFrag(cubeResource.jumpUrl)
            }
            2 -> {//miniProgram
                showMiniApp(cubeResource.jumpUrl)
            }
            else -> {
                return
            }
        }
        // Runs after the content switch so the prompts match the new resource's playType under the
        // current mode; it has no effect until changeMode has been called.
        handleChange()
    }


    @RunCatching
    private fun showWebFrag(url: String?) {
        // A null or empty url leaves the shown fragment and currentFragment untouched.
        if (TextUtils.isEmpty(url)) return
        hideFragment(currentFragment)
        currentUrl = null
        val f = XWebViewFragment()
        // The fragment reads its url and three boolean options from these arguments; all three
        // options are set to true.
        f.arguments = Bundle().apply {
            putString("url", url)
            putBoolean("half_webfragment", true)
            putBoolean("force_hide_titlebar", true)
            putBoolean("webview_transparent", true)
        }
        f.setH5Callback(object : WebViewCallbackAdapter() {
            // When the page closes itself, the owner is told through onClosed and the shown
            // fragment is removed, which also clears currentFragment.
            override fun onCloseH5() {
                super.onCloseH5()
                clickCallback?.onClosed()
                hideFragment(currentFragment)
            }
        })
        showFragment(f)
    }

    @RunCatching
    private fun hideFragment(f: Fragment?) {
        // Only attached, visible fragments are removed. A fragment that was committed but is not
        // yet visible is skipped, and currentFragment keeps pointing to it.
        if (f != null && !f.isDetached && f.isVisible) {
            fragmentManager?.apply {
                beginTransaction().apply {
                    remove(f)
                    // commitAllowingStateLoss lets the removal run even after the host has saved
                    // its state, but the change may then be lost on restore.
                    commitAllowingStateLoss()
                }
                if (f == currentFragment) {
                    currentFragment = null
                }
            }
        }
    }


    @RunCatching
    private fun showFragment(f: Fragment) {
        fragmentManager?.apply {
            // replace would also drop the old fragment, but calling hideFragment first also clears
            // currentFragment when the old one is visible.
            if (currentFragment != null) hideFragment(currentFragment)

            beginTransaction().apply {
                replace(ViewIds.fl_interactive_container, f)
                commitAllowingStateLoss()
            }
            // Set only inside the manager block, so without a manager the old reference remains.
            currentFragment = f
        }
    }

    @RunCatching
    private fun showMiniApp(url: String?) {
    }

    fun release() {

    }

    /**
     * onPrimaryClick fires from either switch control before its report; onClosed fires when the
     * web page asks to close.
     */
    interface ClickCallback {

        fun onPrimaryClick()

        fun onClosed()

    }

    @RunCatching
    private fun handleChange() {
        if (mode == -1) {
            return
        }
        // Example: playType 1 with mode 3 shows groupChangePort with the land description, and
        // playType 2 with mode 1 shows it with the other description. playType 3 hides that group
        // and shows ivChangeGroup unless mode is 2. A null resource or any other playType changes
        // nothing.
        when (cubeResource?.playType) {
            1 -> {
                if (mode == 3) {
                    binding?.tvPortDesc?.text =
                        AppContext.getContext().resources.getString(StringIds.interactive_play_desc_land)
                    binding?.groupChangePort?.isVisible = true
                } else {
                    binding?.groupChangePort?.isVisible = false
                }
                binding?.ivChangeGroup?.isVisible = false
            }
            2 -> {
                if (mode == 1) {
                    binding?.tvPortDesc?.text =
                        AppContext.getContext().resources.getString(StringIds.interactive_play_desc)
                    binding?.groupChangePort?.isVisible = true
                } else {
                    binding?.groupChangePort?.isVisible = false
                }
                binding?.ivChangeGroup?.isVisible = false
            }
            3 -> {
                // With mode 1 or 3 ivChangeGroup is visible; with mode 2 it is hidden.
                binding?.ivChangeGroup?.isVisible = mode != 2
                binding?.groupChangePort?.isVisible = false
            }
            else -> {
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            NbViewInteractiveContentBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.tvPortChange?.setOnClickListener {
            clickCallback?.onPrimaryClick()
            cubeResource?.apply {
                NBCommonReporter.reportEventAsync(
                    "pfc",
                    "415",
                    BaseEventLob().appendLobParams("gameid", businessId.toString())
                )

            }
        }
        binding?.ivChange?.setOnClickListener {
            clickCallback?.onPrimaryClick()
            cubeResource?.apply {
                NBCommonReporter.reportEventAsync(
                    "pfc",
                    "415",
                    BaseEventLob().appendLobParams("gameid", businessId.toString())
                )

            }
        }
        binding?.root?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ColorIds.color_17161D
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            NbViewInteractiveContentBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.tvPortChange?.setOnClickListener {
            clickCallback?.onPrimaryClick()
            cubeResource?.apply {
                NBCommonReporter.reportEventAsync(
                    "pfc",
                    "415",
                    BaseEventLob().appendLobParams("gameid", businessId.toString())
                )

            }
        }
        binding?.ivChange?.setOnClickListener {
            clickCallback?.onPrimaryClick()
            cubeResource?.apply {
                NBCommonReporter.reportEventAsync(
                    "pfc",
                    "415",
                    BaseEventLob().appendLobParams("gameid", businessId.toString())
                )

            }
        }
        binding?.root?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ColorIds.color_17161D
            )
        )
    }

    fun setClick(click: ClickCallback) {
        this.clickCallback = click
    }

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }
}

/*
 * Manages two fragments in the host's fragment manager: the gift panel and the gift-package panel.
 * Each panel is cached in a field, created on first use, added under a fixed tag and shown with a
 * slide animation. A back press hides one visible panel, checking the gift panel before the
 * package panel. The remove and dismiss methods detach both panels from the fragment manager. On
 * construction the launcher registers itself as a back-press consumer when the host activity is a
 * BackPressedHost, and public entry points wrap their work in runSafely or runSafelyNullable.
 */
package com.rallerel.oversea.live.erlang.gift

import android.app.Activity
import android.view.View
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity
import com.cyvenor.aop.RunCatching
import app.extensions.runSafely
import app.extensions.runSafelyNullable
import backpress.BackPressedHost
import ui.host.FragmentHost
import s8.R

/**
 * 礼物面板的门面层,统一管理礼物 / 礼物包面板的生命周期。
 *
 * 调用入口：
 * - 打开面板：[openGiftPanel] / [showGiftPackage]
 * - 返回键：[handleBackPress]
 * - 移除面板：[removeGiftFragment] / [dismissGifts]
 */
internal class ErlangGiftLauncher(
    private val giftHostContext: FragmentHost,
) {

    /**
     * removeGiftFragment sets this to null, so the next openGiftPanel creates a new instance.
     * Outside code can only read it.
     */
    var giftFragment: ErlangLiveGiftFragment? = null
        private set

    /**
     * removeGiftPackageFragment leaves this field set. doShowGiftBtnClick then re-adds the kept
     * instance, because it is no longer added.
     */
    private var packageFragment: ErlangGiftPackageFragment? = null

    init {
        // Registration happens once, at construction. If the activity is null or not a
        // BackPressedHost, back presses never reach handleBackPress.
        val host = getHostActivity() as? BackPressedHost
        host?.registerBackPressedConsumer { handleBackPress() }
    }

    @RunCatching
    private fun doLoginPreCheck(action: () -> Unit) {
        // 目前未做登录检查，直接执行
        action.invoke()
    }

    /**
     * 关闭本 Activity 里所有礼物相关面板
     */
    fun dismissGifts() {
        runSafely { removeAllGiftFragments() }
    }

    /**
     * 处理返回键按下事件
     *
     * @return true 表示已处理，接受该返回事件；false 表示可继续向父层级传递
     */
    fun handleBackPress(): Boolean {
        // A null result counts as unhandled, so the back event passes on to the parent.
        return runSafelyNullable { hideVisiblePanel() } ?: false
    }

    /**
     * 隐藏当前可见的一个面板（先礼物面板，后礼物包面板）
     *
     * @return true 表示有面板被隐藏，false 表示当前无显示的礼物面板
     */
    private fun hideVisiblePanel(): Boolean {
        // Only one panel is hidden per press. For example, with both panels showing, the first
        // back press hides the gift panel and the second hides the package panel.
        val giftFm = giftFragment
        if (giftFm != null && giftFm.isShow()) {
            hideGiftFragment()
            return true
        }

        val packageFm = packageFragment
        if (packageFm != null && packageFm.isShow()) {
            packageFm.hideSelf(true)
            return true
        }

        return false
    }

    /**
     * 移除本 Activity 托管的礼物面板
     */
    @RunCatching
    fun removeGiftFragment() {
        val fm = giftHostContext.fragmentManager
        // The lookup by tag also finds an instance that this field does not hold. The field is
        // cleared whether or not anything was found.
        val existed = fm.findFragmentByTag("com.cyvenor.ui.liveroom.detail.fragment.LiveGiftFragment")
        if (existed is ErlangLiveGiftFragment) {
            // commitNowAllowingStateLoss runs synchronously, so the fragment is gone when this
            // returns.
            fm.beginTransaction()
                .remove(existed)
                .commitNowAllowingStateLoss()
        }
        giftFragment = null
    }

    /**
     * 移除礼物包面板实例
     */
    @RunCatching
    private fun removeGiftPackageFragment() {
        val fm = giftHostContext.fragmentManager
        val existed = fm.findFragmentByTag("ErlangGiftPackageFragment")
        if (existed is ErlangGiftPackageFragment) {
            fm.beginTransaction()
                .remove(existed)
                .commitNowAllowingStateLoss()
        }
    }


    fun openGiftPanel() {
        //常规的礼物面板
        doLoginPreCheck {
            doGiftBtnClick()
        }
    }

    fun showGiftPackage(
        data: List<ErlangMgNightLiveGiftEntity.UserListBean>,
        activityId: String?,
        cameraId: String?
    ) {
        //礼物包面板
        runSafely {
            doShowGiftBtnClick(data, activityId, cameraId)
        }
    }


    /**显示礼物面板
     */
    private fun doGiftBtnClick() {
        val layoutId = giftHostContext.layoutResId
        val contentRoot = giftHostContext.rootView
        // The content root is made visible before the panel is added into it.
        if (contentRoot.visibility == View.GONE) {
            contentRoot.visibility = View.VISIBLE
        }

        val fm = giftHostContext.fragmentManager
        val trans = fm.beginTransaction()

        // There are three cases. With no cached instance, a new one is created and added. With a
        // cached instance that is not added and no fragment under the tag, it is re-added.
        // Otherwise it is only shown.
        if (giftFragment == null) {
            giftFragment = ErlangLiveGiftFragment.newInstance()
            giftFragment?.let {
                trans.add(layoutId, it, "com.cyvenor.ui.liveroom.detail.fragment.LiveGiftFragment")
            }
        } else if (giftFragment?.isAdded != true && fm.findFragmentByTag("com.cyvenor.ui.liveroom.detail.fragment.LiveGiftFragment") == null) {
            giftFragment?.let { trans.add(layoutId, it, "com.cyvenor.ui.liveroom.detail.fragment.LiveGiftFragment") }
        }

        // FragmentTransaction applies custom animations only to operations queued after this call,
        // so the slide covers the show but not the add above.
        trans.setCustomAnimations(
            R.anim.fragment_slide_in_bottom,
            R.anim.fragment_slide_out_up
        )

        // The transaction is committed only here, together with the show.
        giftFragment?.let { trans.show(it).commitNowAllowingStateLoss() }
    }

    /**隐藏礼物面板
     */
    fun hideGiftFragment() {
        val fm = giftHostContext.fragmentManager
        // The fragment is hidden, not removed, so it stays added and can be shown again.
        if (giftFragment != null && giftFragment!!.isShow()) {
            fm.beginTransaction()
                .hide(giftFragment!!)
                .commitNowAllowingStateLoss()
        }
    }

    /**显示礼物包面板
     */
    private fun doShowGiftBtnClick(
        userList: List<ErlangMgNightLiveGiftEntity.UserListBean>,
        activityId: String?,
        cameraId: String?
    ) {
        if (packageFragment == null) {
            // Null ids become empty strings. The instance is created only once, so only the first
            // call's ids reach create.
            packageFragment = ErlangGiftPackageFragment.create(activityId ?: "", cameraId ?: "")
        }
        // Star data is set on every call, even when the instance is reused.
        packageFragment?.setStarData(userList)
        val trans = giftHostContext.fragmentManager.beginTransaction()
        trans.setCustomAnimations(
            R.anim.fragment_slide_in_bottom,
            R.anim.fragment_slide_out_up
        )
        val pkgFragment = packageFragment
        // The package panel goes into hostId, while the gift panel uses layoutResId.
        if (pkgFragment != null && !pkgFragment.isAdded) {
            trans.add(
                giftHostContext.hostId,
                pkgFragment,
                "ErlangGiftPackageFragment"
            )
        }
        // The commit happens only when the panel is not visible. For an already visible panel the
        // transaction is never committed, and the only change is the new star data.
        if (pkgFragment != null && !pkgFragment.isVisible) {
            trans.show(pkgFragment).commitNowAllowingStateLoss()
        }
    }

    /**
     * 移除本 Activity 里所有礼物相关面板。
     */
    private fun removeAllGiftFragments() {
        // The gift panel is removed first, then the package panel, each committed immediately.
        removeGiftFragment()
        removeGiftPackageFragment()
    }

    fun getHostActivity(): Activity? {
        // This may be null, in which case init skips the back-press registration.
        return giftHostContext.activity
    }
}

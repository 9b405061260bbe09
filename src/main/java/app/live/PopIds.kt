/*
 * String constants naming the live-stream pop elements, grouped as landscape buttons,
 * portrait-screen controls, and tab, camera list and container. The values sit in a companion
 * object as compile-time constants, so callers read them as PopIds.cameraPop without creating an
 * instance and can use them wherever a constant expression is required.
 */
package app.live

/**
 * 直播弹窗 Pop Id 常量。
 */
class PopIds {

    companion object {

        const val emptyPop          = ""                       // 空 id

        // ── 横屏按钮 ─────────────────────────────────────────────────

        const val cameraPop         = "c_livecamerapop"        // 摄像头按钮
        const val backPop           = "c_livescreenbackpop"    // 返回按钮
        const val closePop          = "c_livescreenclosepop"   // 关闭按钮
        const val switchDevicePop   = "c_livescreenswitchdevicepop" // 切换设备按钮

        // ── 竖屏 ─────────────────────────────────────────────────────

        const val moreMenuPop       = "c_livevertscrmorepop"       // 竖屏"更多"菜单
        const val cameraVertPop     = "c_livevertscrcamerapop"     // 竖屏摄像头按钮
        const val bottomVertPop     = "c_livevertscrbottomop"      // 竖屏底部按钮区
        const val cornerMarkerPop   = "c_livecornermarkerpop"      // 角标按钮
        const val projectionPop     = "c_livevertscrprojectionpop" // 投屏按钮

        // ── Tab 与摄像头列表 ──────────────────────────────────────────

        const val tabPop            = "c_livetabpop"            // Tab
        const val cameraListPop     = "c_livecameralistpop"     // 摄像头列表
        const val containerPop      = "c_livecontainerpop"      // 直播容器
    }
}

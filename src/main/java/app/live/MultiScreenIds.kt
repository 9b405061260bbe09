package app.live

/**
 * 多屏直播 Pop Id 常量。
 */
class MultiScreenIds {

    /**
     * Const value, so it is inlined into callers at compile time and changing it needs them
     * rebuilt.
     */
    companion object {
        /**
         * 多分屏列表 id。
         */
        const val multiScreenList = "live_multiScreenList"
    }
}

package tab

/**
 * Whether the main page's tabs are live, and how many times the gatekeeper has switched them
 * since: the main activity counts each switch it makes for an outside jump and clears the state
 * when it is destroyed.
 */
class TabSwitchState {

    companion object {
        @Volatile
        private var live: Boolean = false

        @Volatile
        private var switchCount: Int = 0

        /** A tab or channel was switched: the tabs are live. */
        fun notifyChanged() {
            live = true
            switchCount++
        }

        @JvmStatic
        fun setActive(active: Boolean) {
            live = active
            if (!active) {
                switchCount = 0
            }
        }
    }
}

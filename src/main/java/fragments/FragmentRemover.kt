package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Removes the fragments that a page's fragment manager brought back from saved state (written from
 * the erlang live room, which builds its fragments anew), all but the one to keep.
 */
object FragmentRemover {
    @JvmStatic
    fun removeAll(activity: FragmentActivity, keep: Fragment?) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it !== keep }.forEach { transaction.remove(it) }
        transaction.commitNowAllowingStateLoss()
    }
}

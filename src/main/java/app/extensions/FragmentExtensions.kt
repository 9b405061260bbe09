package app.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * FragmentExtensions
 *
 * Fragment-related extension functions with reified generics.
 */
const val TAG = "FragmentExtensions"

/**
 * Adds a fragment to FragmentManager only if not already present.
 * Uses a transaction builder for customization.
 *
 * @param containerId View container ID for fragment
 * @param creator Lambda to create fragment instance
 * @param transaction TransactionBuilder lambda for FragmentTransaction.
 */
inline fun <reified T : Fragment> FragmentManager.addFragmentIfAbsent(
    containerId: Int = android.R.id.content,
    creator: () -> T,
    transaction: FragmentTransaction.() -> FragmentTransaction
) {
    // The class's full name is both the fragment tag and the back-stack entry name, so these
    // helpers keep at most one fragment per class and can pop its entry by that name.
    val tag = T::class.java.name
    // A fragment already under this tag means nothing is created or committed and the creator
    // lambda is never called. A fragment of another type under the same tag does not block the
    // add.
    if (findFragmentByTag(tag) is T) return
    // The transaction lambda runs before add, so animations or other settings it makes apply to
    // this add. It must return the transaction to keep the chain going.
    beginTransaction()
        .transaction()
        .add(containerId, creator(), tag)
        .addToBackStack(tag)
        .commitAllowingStateLoss()
    // This runs the commit at once, so the new fragment can be found by its tag right away. A
    // second call made straight after sees it and returns.
    executePendingTransactions()
}

/**
 * Adds a fragment with default transactions and custom configuration using commitAllowingStateLoss
 *
 * @param containerId View container ID for fragment
 * @param creator Lambda to create fragment instance
 * @param transaction TransactionBuilder lambda for FragmentTransaction.
 */
inline fun <reified T : Fragment> FragmentManager.addFragmentNowAllowingStateLoss(
    containerId: Int = android.R.id.content,
    creator: () -> T,
    transaction: FragmentTransaction.() -> FragmentTransaction
) {
    // Pending transactions run first, so a fragment added by an earlier asynchronous commit is
    // found by the tag check below and not added twice.
    executePendingTransactions()
    val tag = T::class.java.name
    if (findFragmentByTag(tag) is T) return
    beginTransaction()
        .transaction()
        .add(containerId, creator(), tag)
        .addToBackStack(tag)
        .commitAllowingStateLoss()
    executePendingTransactions()
}

/**
 * Adds a fragment with default transactions and custom configuration synchronously.
 *
 * @param containerId View container ID for fragment
 * @param creator Lambda to create fragment instance
 * @param transaction TransactionBuilder lambda for FragmentTransaction.
 */
inline fun <reified T : Fragment> FragmentManager.addFragmentNow(
    containerId: Int = android.R.id.content,
    creator: () -> T,
    transaction: FragmentTransaction.() -> FragmentTransaction
) {
    // Pending transactions run first, so the tag check sees fragments from earlier asynchronous
    // commits.
    executePendingTransactions()
    val tag = T::class.java.name
    if (findFragmentByTag(tag) is T) return
    beginTransaction()
        .transaction()
        .add(containerId, creator(), tag)
        .addToBackStack(tag)
        .commit()
    executePendingTransactions()
}

/**
 * Adds a fragment with default transactions and custom configuration asynchronously.
 * Executes pending transactions immediately after commit.
 *
 * @param containerId View container ID for fragment
 * @param creator Lambda to create fragment instance
 * @param transaction TransactionBuilder lambda for FragmentTransaction.
 */
inline fun <reified T : Fragment> FragmentManager.addFragmentAsync(
    containerId: Int = android.R.id.content,
    creator: () -> T,
    transaction: FragmentTransaction.() -> FragmentTransaction
) {
    val tag = T::class.java.name
    if (findFragmentByTag(tag) is T) return
    beginTransaction()
        .transaction()
        .add(containerId, creator(), tag)
        .addToBackStack(tag)
        .commit()
    // This makes the commit take effect before returning, despite the asynchronous commit above.
    executePendingTransactions()
}

/**
 * Replaces the container content with a fragment of type [T] unless one is already present.
 */
inline fun <reified T : Fragment> FragmentManager.replaceFragmentIfAbsent(
    containerId: Int = android.R.id.content,
    creator: () -> T
) {
    val tag = T::class.java.name
    // replace removes every fragment in the container and adds no back-stack entry, so back
    // navigation cannot restore what was there.
    if (findFragmentByTag(tag) is T) return
    beginTransaction()
        .replace(containerId, creator(), tag)
        .commitAllowingStateLoss()
}

/**
 * Start activity of type [T] from Fragment context, null-safe.
 *
 */
inline fun <reified T : Any> Fragment.startTargetActivity() {
    // The context is null when the fragment is not attached. Nothing is started then, and no error
    // is raised.
    context?.let {
        val intent = Intent(it, T::class.java)
        startActivity(intent)
    }
}

/**
 * Start activity of type [T] from Fragment context with Bundle data, null-safe.
 */
inline fun <reified T : Any> Fragment.startTargetActivityWithBundle(bundle: Bundle) {
    context?.let {
        val intent = Intent(it, T::class.java)
        // The bundle goes in as activity start options, not as intent extras.
        startActivity(intent, bundle)
    }
}

/**
 * Start activity of type [T] with Intent customization lambda.
 *
 */
inline fun <reified T : Any> Fragment.startTargetActivityWithIntent(intentBuilder: Intent.() -> Unit) {
    context?.let {
        // The builder runs after the target class is set, so it can add extras and flags. If it
        // changes the component, the launch goes to the new target.
        val intent = Intent(it, T::class.java).apply(intentBuilder)
        startActivity(intent)
    }
}

/**
 * Start activity of type [T] for result from Fragment context
 */
inline fun <reified T : Any> Fragment.startTargetActivityForResult(code: Int) {
    context?.let {
        val intent = Intent(it, T::class.java)
        startActivityForResult(intent, code)
    }
}

/**
 * Start activity of type [T] for result with Intent customization from Fragment context
 */
inline fun <reified T : Any> Fragment.startTargetActivityForResultWithIntent(code: Int, intentBuilder: Intent.() -> Unit) {
    context?.let {
        val intent = Intent(it, T::class.java).apply(intentBuilder)
        startActivityForResult(intent, code)
    }
}

package player.message2

import com.cyvenor.mgfp.beacon.BeaconBuilder
import java.util.WeakHashMap

/**
 * Named flags marked on a page message instance (its copy starts without them), as the message
 * interceptors mark a message they forwarded and the copy they posted.
 */
object MessageFlags {
    private val flags = WeakHashMap<BeaconBuilder, MutableSet<String>>()

    @JvmStatic
    fun has(message: BeaconBuilder, flag: String): Boolean = synchronized(flags) {
        flags[message]?.contains(flag) == true
    }

    @JvmStatic
    fun set(message: BeaconBuilder, flag: String) {
        synchronized(flags) { flags.getOrPut(message) { HashSet() }.add(flag) }
    }
}

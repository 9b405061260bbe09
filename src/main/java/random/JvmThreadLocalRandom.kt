/*
 * A Kotlin Random that fetches the calling thread's ThreadLocalRandom on every call, so one shared
 * instance still gives each thread its own generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * [Random] implementation that delegates to the current thread's [ThreadLocalRandom].
 */
internal class JvmThreadLocalRandom : AbstractPlatformRandom() {
    override val impl: Random get() = ThreadLocalRandom.current()
    /**
     * The bounded overloads call ThreadLocalRandom's range methods directly, and these throw
     * IllegalArgumentException when the bound is not positive or until is not above from.
     */
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}

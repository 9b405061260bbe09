/*
 * Converts between Kotlin and Java instants by copying the epoch seconds and the nanosecond part,
 * so no precision is lost.
 */
package app.time

import java.time.Instant
import kotlin.time.ExperimentalTime

@SinceKotlin("2.1")
@ExperimentalTime
fun kotlin.time.Instant.toJavaInstant(): Instant {
    return Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
}

@SinceKotlin("2.1")
@ExperimentalTime
fun java.time.Instant.toKotlinInstant(): kotlin.time.Instant {
    return kotlin.time.Instant.fromEpochSeconds(epochSecond, nano)
}

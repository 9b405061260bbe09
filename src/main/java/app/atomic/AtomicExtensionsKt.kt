/*
 * Adds a compare-and-exchange call to each java.util.concurrent atomic type by looping over get
 * and compareAndSet, so the caller gets back the value it saw and not just a success flag. Each
 * function returns expectedValue when it stored newValue, and otherwise returns the differing
 * current value and leaves the atomic unchanged. Comparing the result with expectedValue therefore
 * tells which case happened. The loop repeats only when the read matched but compareAndSet lost a
 * race with another thread.
 */
package app.atomic

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

@SinceKotlin("2.1")
fun AtomicInteger.compareAndExchangeInt(expectedValue: Int, newValue: Int): Int {
    // Example: the value is 5 and expectedValue is 5 with newValue 7, so the call returns 5 and
    // the value becomes 7. If expectedValue were 3, the call would return 5 and the value would
    // stay 5.
    while (true) {
        val current: Int = this.get()
        if (expectedValue != current) {
            return current
        }
        // A failure here means another thread wrote between the get and this call, so the loop
        // rereads the value instead of reporting a stale one.
        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@SinceKotlin("2.1")
fun AtomicIntegerArray.compareAndExchangeIntElement(index: Int, expectedValue: Int, newValue: Int): Int {
    while (true) {
        // An index outside the array makes get throw IndexOutOfBoundsException before any
        // comparison is made.
        val current: Int = this.get(index)
        if (expectedValue != current) {
            return current
        }
        if (compareAndSet(index, expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@SinceKotlin("2.1")
fun AtomicLong.compareAndExchangeLong(expectedValue: Long, newValue: Long): Long {
    while (true) {
        val current: Long = this.get()
        if (expectedValue != current) {
            return current
        }
        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@SinceKotlin("2.1")
fun AtomicLongArray.compareAndExchangeLongElement(index: Int, expectedValue: Long, newValue: Long): Long {
    while (true) {
        val current: Long = this.get(index)
        if (expectedValue != current) {
            return current
        }
        if (compareAndSet(index, expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@SinceKotlin("2.1")
fun <T> AtomicReference<T>.compareAndExchangeRef(expectedValue: T, newValue: T): T {
    while (true) {
        val current: T = this.get()
        // The check uses identity, not equals, to match compareAndSet on references. An equal but
        // distinct object counts as a mismatch and is returned as the current value.
        if (expectedValue !== current) {
            return current
        }
        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@SinceKotlin("2.1")
fun <T> AtomicReferenceArray<T>.compareAndExchangeRefElement(index: Int, expectedValue: T, newValue: T): T {
    while (true) {
        val current: T = this.get(index)
        if (expectedValue !== current) {
            return current
        }
        if (compareAndSet(index, expectedValue, newValue)) {
            return expectedValue
        }
    }
}

@SinceKotlin("2.1")
fun AtomicBoolean.compareAndExchangeBoolean(expectedValue: Boolean, newValue: Boolean): Boolean {
    while (true) {
        val current: Boolean = this.get()
        // With only two possible values, a mismatch always returns the negation of expectedValue.
        if (expectedValue != current) {
            return current
        }
        if (compareAndSet(expectedValue, newValue)) {
            return expectedValue
        }
    }
}

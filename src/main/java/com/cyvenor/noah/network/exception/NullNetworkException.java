/*
 * Checked exception with no message, cause or fields; only its type carries meaning.
 */
package com.cyvenor.noah.network.exception;

public class NullNetworkException extends Exception {
}

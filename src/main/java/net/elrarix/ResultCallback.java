/*
 * Receives one Result2 outcome carrying data of type T.
 */
package net.elrarix;

public interface ResultCallback<T> {
    void onResult(Result2<T> result);
}

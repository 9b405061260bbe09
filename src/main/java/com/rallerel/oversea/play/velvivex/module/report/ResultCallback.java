/*
 * Callback that receives a result of type T together with an int.
 */
package com.rallerel.oversea.play.velvivex.module.report;

public interface ResultCallback<T> {
    void onResult(T t, int i);
}

/*
 * Declares an empty class whose type parameter is bounded by Throwable.
 */
package com.cyvenor.noah.pro_framework.service.rxclient;

public class RxErrorHolder <T extends Throwable> {

}

/*
 * Declares an empty abstract base class whose type parameter must extend RxEmitter.
 */
package com.cyvenor.noah.pro_framework.service.rxclient;

import rxbase.RxEmitter;

public abstract class BasePublisher<T extends RxEmitter> {


}

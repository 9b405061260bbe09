/*
 * Declares a subclass of BasePublisher, used as a raw type, with no members.
 */
package com.cyvenor.noah.pro_framework.service.rxclient;

public class RxPublisher extends BasePublisher {

}

/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.cyvenor.noah.pro_framework.service.rxclient;

public class RxClientHolder {
}

/*
 * Empty subclass; every lifecycle call goes to MgtvDActivity's handling.
 */
package com.rallerel.oversea.push.keepalive;

public class XubinActivity extends MgtvDActivity {
}

/*
 * Final class with no members, so it holds no state and offers no behaviour.
 */
package com.rallerel.oversea.ralnotix.utils;

public final class EmptyHolder {

}

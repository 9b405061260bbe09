/*
 * Open base that adds a mutable integer state, -1 by default, to SessionUuid.
 */
package com.rallerel.oversea.lansaza.external.data

open class BaseStateData(var state: Int = -1) : SessionUuid()

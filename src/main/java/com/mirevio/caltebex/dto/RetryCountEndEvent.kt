/*
 * JSON-capable event that carries only the id of one video.
 */
package com.mirevio.caltebex.dto

import com.mg.mgdc.interfaces.JsonInterface

class RetryCountEndEvent(val videoId: String) : JsonInterface

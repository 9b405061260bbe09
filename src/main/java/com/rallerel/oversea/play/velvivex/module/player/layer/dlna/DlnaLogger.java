/*
 * Sends DLNA debug messages to Logger.log_d under the DLNALogger tag.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna;

import logging.Logger;

public class DlnaLogger {
	public static void log(String message) {
		Logger.log_d("00", "DLNALogger", message);
	}
}

/*
 * Runnable that reads the file at the given path line by line and writes each line to the error
 * log under the LocalM3U8Error tag.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.log.ImgoLog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class PlayerData$17 implements Runnable {
	final String filePath;

	final PlayerData playerData;


	PlayerData$17(PlayerData playerData, String filePath) {
		this.playerData = playerData;
		this.filePath = filePath;
	}
	
	@Override
	@WithTryCatchRuntime
	public void run() {
		File file = new File(this.filePath);
		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String line = null;
			while ((line = br.readLine()) != null) {
				ImgoLog.error("00", "LocalM3U8Error", line);
			}
			br.close();
			fr.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}

/*
 * A Runnable that reads the file at path line by line and writes each line to the debug log under
 * the LocalM3U8Error tag.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.log.LogReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class PlayerLayer$5 implements Runnable {
    public final PlayerLayer playerLayer;
    public final String path;

    public PlayerLayer$5(PlayerLayer playerLayer, String path) {
        this.playerLayer = playerLayer;
        this.path = path;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        File file = new File(path);
        String myreadline;
        // Any read failure, including a missing file, is only printed as a stack trace, and lines
        // already logged stay logged.
        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            // Each line is logged as a separate entry, and an empty file logs nothing.
            while ((myreadline = br.readLine()) != null) {
                LogReporter.logDebug("00", "LocalM3U8Error", myreadline);
            }
            br.close();
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

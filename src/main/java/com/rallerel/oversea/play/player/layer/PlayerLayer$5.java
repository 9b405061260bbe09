/*
 * Writes a text file, named by path, to the player log line by line on whatever thread runs this
 * Runnable. run hands its body to LibTryCatchRuntimeAspect along with a join point built from the
 * static part set at class load. run_aroundBody0 does the reading and tags each line with
 * "LocalM3U8Error".
 */
package com.rallerel.oversea.play.player.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import logging.PlayerLog;
import org.aspectj.lang.JoinPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class PlayerLayer$5 implements Runnable {
    public static JoinPoint.StaticPart runJp;
    /**
     * Path of the file to dump, supplied by the PlayerLayer that creates this task.
     */
    public final String path;
    public final PlayerLayer layer;

    static {
        // Sets runJp before any call to run, since run passes it to makeJoinPoint.
        initStaticParts();
    }

    public PlayerLayer$5(PlayerLayer this$0, String str) {
        this.layer = this$0;
        this.path = str;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            LibTryCatchRuntimeAspect.aspectOf()
                    .excuteWithTryCatch(new M3u8LogClosure(new Object[]{this, JoinPointFactory.makeJoinPoint(runJp, this, this)})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect lets through, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Builds the static join point part of the woven run method.
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PlayerLayer.java", PlayerLayer$5.class);
        runJp = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "run", "com.rallerel.oversea.play.player.layer.PlayerLayer$5", "", "", "", "void"), 2347);
    }

    public static final void run_aroundBody0(PlayerLayer$5 playerLayer_5_this,
                                             JoinPoint joinPoint) {
        File file = new File(playerLayer_5_this.path);
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader buffReader = new BufferedReader(fileReader);
            // Reads until readLine returns null at end of file, then closes both readers and
            // returns; an empty file logs nothing.
            while (true) {
                String currentLine = buffReader.readLine();
                if (currentLine != null) {
                    PlayerLog.log("00", "LocalM3U8Error", currentLine);
                } else {
                    buffReader.close();
                    fileReader.close();
                    return;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file only prints a stack trace, and run still returns
            // normally.
            e.printStackTrace();
        }
    }

    // Rethrows a checked throwable from the aspect without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable pass through without a throws clause.
        throw (T) thrown;
    }
}

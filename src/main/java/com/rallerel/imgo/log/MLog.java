package com.rallerel.imgo.log;

import app.util7.Logger2;

/**
 * Module logging. The static calls take a module code first ("0", "30", "260" ...), which is put
 * in front of the tag so one module's lines can be filtered. The named channels ({@link #Logger},
 * {@link #Download} ...) log under their own name. Everything prints only while
 * {@link Logger2} is enabled.
 */
public final class MLog {

    /** General channel. */
    public static final Channel Logger = new Channel("Logger");
    /** Download module (download manager and tasks). */
    public static final Channel Download = new Channel("Download");
    /** Download manager start-up and list state. */
    public static final Channel Downloader = new Channel("Downloader");
    /** Errors worth keeping apart from the ordinary output. */
    public static final Channel ErrorLog = new Channel("ErrorLog");
    /** Debug-only output; callers check {@link Channel#isEnabled()} before doing costly work. */
    public static final Channel Debug = new Channel("Debug");

    private MLog() {
    }

    public static boolean isOn() {
        return Logger2.enabled;
    }

    public static void d(String module, String tag, String msg) {
        Logger2.debug(tag(module, tag), msg);
    }

    public static void i(String module, String tag, String msg) {
        Logger2.info(tag(module, tag), msg);
    }

    public static void e(String module, String tag, String msg) {
        Logger2.error(tag(module, tag), msg);
    }

    private static String tag(String module, String tag) {
        return "[" + module + "]" + tag;
    }

    /**
     * One named output; its lines are tagged "name/tag".
     */
    public static final class Channel {

        private final String name;

        Channel(String name) {
            this.name = name;
        }

        public boolean isEnabled() {
            return Logger2.enabled;
        }

        public void trace(String tag, String msg) {
            Logger2.verbose(name + "/" + tag, msg);
        }

        public void debug(String tag, String msg) {
            Logger2.debug(name + "/" + tag, msg);
        }

        /**
         * Same level as {@link #debug}.
         */
        public void log(String tag, String msg) {
            Logger2.debug(name + "/" + tag, msg);
        }

        /**
         * Same level as {@link #info}.
         */
        public void print(String tag, String msg) {
            Logger2.info(name + "/" + tag, msg);
        }

        public void info(String tag, String msg) {
            Logger2.info(name + "/" + tag, msg);
        }

        public void error(String tag, String msg) {
            Logger2.error(name + "/" + tag, msg);
        }
    }
}

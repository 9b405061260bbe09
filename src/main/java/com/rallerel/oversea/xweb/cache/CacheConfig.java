/*
 * Holds the extension lists and the default lifetime that decide which web resources get cached
 * and for how long. Two static default sets are shared by every instance, and each instance copies
 * them into its own sets when it is created, so later edits to an instance never touch the
 * defaults. The static-extension check consults both the default set and the instance set. An
 * extension added to the defaults therefore counts for every instance, while removing one from the
 * defaults leaves copies already taken unchanged.
 */
package com.rallerel.oversea.xweb.cache;

import android.text.TextUtils;

import java.util.HashSet;

public class CacheConfig {
        /**
         * Shared by every instance and consulted directly by isStaticExtension on each check.
         */
        public static HashSet defaultStaticExtensions = new HashSet() {
            {
                add("js");
                add("ico");
                add("css");
                add("png");
                add("jpg");
                add("jpeg");
                add("gif");
                add("bmp");
                add("ttf");
                add("woff");
                add("woff2");
                add("otf");
                add("eot");
                add("svg");
                add("xml");
                add("swf");
                add("txt");
                add("text");
                add("conf");
                add("webp");
            }
        };
        public static HashSet defaultMediaExtensions = new HashSet() {
            {
                add("mp4");
                add("mp3");
                add("ogg");
                add("avi");
                add("wmv");
                add("flv");
                add("rmvb");
                add("3gp");
            }
        };
        /**
         * Copies taken at construction; changing the defaults afterwards does not alter these
         * sets.
         */
        public HashSet mediaExtensions = new HashSet(defaultMediaExtensions);
        public HashSet staticExtensions = new HashSet(defaultStaticExtensions);
        /**
         * Lifetime in seconds: FileCache adds it to the current Unix time in seconds, so 86400
         * gives one day.
         */
        public int cacheMaxAge = 86400;

        /**
         * Normalizes before storing: every dot is removed, then the text is lowercased and
         * trimmed, so ".PNG " becomes "png". Null or empty input is ignored.
         */
        public static void addExtension(HashSet hashSet, String str) {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            hashSet.add(str.replace(".", "").toLowerCase().trim());
        }

        public static void addDefaultStaticExtension(String str) {
            addExtension(defaultStaticExtensions, str);
        }

        public static void removeExtension(HashSet hashSet, String str) {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            hashSet.remove(str.replace(".", "").toLowerCase().trim());
        }

        public static void removeDefaultStaticExtension(String str) {
            removeExtension(defaultStaticExtensions, str);
        }

        public void addStaticExtension(String str) {
            addExtension(this.staticExtensions, str);
        }

        /**
         * A match in either set is enough, so clearing the instance set still leaves the defaults
         * matching. Input is lowercased and trimmed but its dots are kept, so the caller passes
         * "png" rather than ".png".
         */
        public boolean isStaticExtension(String str) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            String trim = str.toLowerCase().trim();
            if (defaultStaticExtensions.contains(trim)) {
                return true;
            }
            return this.staticExtensions.contains(trim);
        }

        /**
         * Same effect as clearStaticExtensions: the instance set is emptied, and the defaults
         * still match through isStaticExtension.
         */
        public void resetStaticExtensions() {
            clearStaticExtensions();
        }

        public void clearStaticExtensions() {
            this.staticExtensions.clear();
        }

        public int getCacheMaxAge() {
            return this.cacheMaxAge;
        }

        /**
         * Substring match on the lowercased input, so "shtml" or "xhtml" also count.
         */
        public boolean isHtmlExtension(String str) {
            if (!TextUtils.isEmpty(str) && (str.toLowerCase().contains("html") || str.toLowerCase().contains("htm"))) {
                return true;
            }
            return false;
        }

        /**
         * The default set is checked with the input exactly as given, and the instance set with it
         * lowercased and trimmed.
         */
        public boolean isMediaExtension(String str) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            if (defaultMediaExtensions.contains(str)) {
                return true;
            }
            return this.mediaExtensions.contains(str.toLowerCase().trim());
        }

        public void removeStaticExtension(String str) {
            removeExtension(this.staticExtensions, str);
        }

        public void setCacheMaxAge(int cacheMaxAge) {
            this.cacheMaxAge = cacheMaxAge;
        }
    }

/*
 * Holds a nested VideoInfo in the public field v, which carries two public int ids, id and hid,
 * both 0 by default.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class ParamsInfo implements JsonInterface {

    public VideoInfo v;

    public static class VideoInfo implements JsonInterface {
        public int id;
        public int hid;
    }
}

/*
 * Supplies a danmaku parser whose parse step returns a new, empty Danmakus collection, so it loads
 * no items from any data source.
 */
package com.rallerel.oversea.live.scene.barrage;

import androidx.annotation.NonNull;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DefaultDanmakuFactory extends BaseDanmakuParser {

    @NonNull
    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}

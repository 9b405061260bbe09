package com.rallerel.oversea.live.scene.barrage;

import androidx.annotation.NonNull;

import danmakuandroid.DefaultBarrageViewResult;
import danmakumodel.BarrageViewResult;
import danmakuparser.BaseDanmakuParser;

/**
 * parse() builds a fresh, non-null DefaultBarrageViewResult on every call and reads no data.
 */
public class DefaultDanmakuFactory extends BaseDanmakuParser {

    @NonNull
    @Override
    public BarrageViewResult parse() {
        return new DefaultBarrageViewResult();
    }
}

/*
 * Turns a lob into a map: toMap makes a fresh ArrayMap, lets the subclass fill it through
 * appendLobParams, and returns it.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.ILob;

import java.util.Map;

public abstract class BaseCvLob implements ILob {

    public abstract void appendLobParams(@NonNull Map<String, String> lobMap);

    @Override
    public Map<String, String> toMap() {
        // A new map is made on each call, so two toMap results never share entries.
        Map<String, String> map = new ArrayMap<>();
        this.appendLobParams(map);
        return map;
    }

}

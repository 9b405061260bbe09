/*
 * PV parameters for the report sent when the page becomes visible: the base parameters plus the
 * fragment's scene if non-empty, read when the map is built.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.PvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Map;

/**
 * 页面可见时的PV上报参数
 */
class VideoClipVisiblePvLob extends PvLob {
    public final VideoClipFragment fragment;

    public VideoClipVisiblePvLob(VideoClipFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        super.appendLobParams(lobMap);
        // An empty scene adds no key at all rather than an empty value.
        if (!TextUtils.isEmpty(VideoClipFragment.getScene(fragment))) {
            lobMap.put("scene", VideoClipFragment.getScene(fragment));
        }
    }
}

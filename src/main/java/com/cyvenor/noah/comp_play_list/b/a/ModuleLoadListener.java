/*
 * Callbacks for a loaded or refreshed module, a batch of videos with its count, and a failure.
 */
package com.cyvenor.noah.comp_play_list.b.a;

import com.cyvenor.noah.datalib.ProductionModule;
import com.cyvenor.noah.datalib.media.VideoInfo;

import java.util.List;

public interface ModuleLoadListener {
    void onModuleLoaded(ProductionModule module);
    void onVideosLoaded(int count, List<VideoInfo> list);
    void onModuleRefreshed(ProductionModule module);
    void onError(Throwable e);
}

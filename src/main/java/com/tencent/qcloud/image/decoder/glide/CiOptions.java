/*
 * Holds two Glide boolean request options, both defaulting to false; as memory options they are
 * not part of the disk cache key.
 */
package com.tencent.qcloud.image.decoder.glide;

import com.bumptech.glide.load.Option;

public class CiOptions {

    /**
     * 是否禁用动图播放
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.tencent.ci.glide.animated.DisableAnimation", false);
    /**
     * 仅播放一次
     */
    public static final Option<Boolean> LOOP_ONCE =
            Option.memory("com.tencent.ci.glide.animated.LoopOnce", false);

}

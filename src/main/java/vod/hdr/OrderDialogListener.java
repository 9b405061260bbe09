package vod.hdr;

import androidx.annotation.Nullable;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

/**
 * The HDR order dialog as its presenter feeds it: the HDR entry data that a request for a source
 * brought, with that source.
 */
public interface OrderDialogListener {
    void setEntity(@Nullable HdrEntity.Data data, @Nullable String identification);
}

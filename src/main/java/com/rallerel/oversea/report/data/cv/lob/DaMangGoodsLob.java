/*
 * Reports a goods-item click with vid and goodsid, both put even when null; it extends the empty
 * CvLob and skips super, which would add nothing anyway.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 商品信息item点击 CvLob
 */
public class DaMangGoodsLob extends CvLob {

    /**
     * 视频id
     */
    public String vid;

    /**
     * 商品id
     */
    public String goodsid;
    private static final long serialVersionUID = 993045158851360089L;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid",vid);
        lobMap.put("goodsid",goodsid);
    }
}

/*
 * A concrete lob whose appendLobParams adds nothing, so toMap returns an empty map; DaMangGoodsLob
 * and LiveCvLob override it.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class CvLob extends BaseCvLob {

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {

    }
}

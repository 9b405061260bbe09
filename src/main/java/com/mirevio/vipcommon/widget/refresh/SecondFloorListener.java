/*
 * Callback run when a pull-down on the two-level header begins.
 */
package com.mirevio.vipcommon.widget.refresh;

import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public interface SecondFloorListener {
    void onPullDownStart(TwoLevelHeader twoLevelHeader, int floorHeightPx);
}

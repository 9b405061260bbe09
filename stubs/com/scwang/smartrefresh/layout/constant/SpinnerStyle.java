/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while it is pulled out. */
public enum SpinnerStyle {
    /** Moves with the content, sliding in from the edge. */
    Translate,
    /** Stays at the edge and is stretched to the pulled-out height. */
    Scale,
    /** Stays still behind the content, which slides away to uncover it. */
    FixedBehind,
    /** Stays still in front of the content. */
    FixedFront,
    /** Fills the whole layout behind the content. */
    MatchLayout
}

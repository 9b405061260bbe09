/*
 * Single-method callback interface that hands a CommentModule to its implementer.
 */
package com.cyvenor.noah.compc_play.comment2;

import com.cyvenor.noah.datalib.CommentModule;

public interface CommentCallback {
    void onComment(CommentModule module);
}

/*
 * Stand-in for com.like.OnLikeListener (the LikeButton library, which no registry this build
 * reaches serves).
 */
package com.like;

/** Told when the user turns a {@link LikeButton} on or off. */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}

/*
 * Single no-argument callback; implementers react inside onClose, which returns nothing.
 */
package app.vote;

/**
 * 投票关闭时的回调接口
 */
public interface VoteCloseListener {
    void onClose();
}

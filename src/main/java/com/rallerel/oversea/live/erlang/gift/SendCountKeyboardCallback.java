package com.rallerel.oversea.live.erlang.gift;

/**
 * The send-count keyboard: when it closes after a confirm, its number becomes the send count
 * (getValueFromDialog gives -1 when it was closed without one).
 */
public class SendCountKeyboardCallback implements ErlangSoftKeyboardDialog.VisibilityListener {
    public final ErlangLiveGiftFragment fragment;

    public SendCountKeyboardCallback(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogVisible(boolean visible) {
        ErlangSoftKeyboardDialog dialog = ErlangLiveGiftFragment.getSoftKeyboardDialogOf(fragment);
        if (visible || dialog == null || fragment.sendCountText == null) {
            return;
        }
        try {
            int value = dialog.getValueFromDialog();
            if (value > 0) {
                fragment.sendCountText.setText(String.valueOf(value));
            }
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}

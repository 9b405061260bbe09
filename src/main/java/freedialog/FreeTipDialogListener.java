package freedialog;

/**
 * Callbacks for FreeTipDialog's two buttons.
 */
public interface FreeTipDialogListener {

    /**
     * The left button (cancel, or download over Wi-Fi only).
     */
    void onCancelClick();

    /**
     * The right button (confirm, or go to the traffic download setting).
     */
    void onConfirmClick();
}

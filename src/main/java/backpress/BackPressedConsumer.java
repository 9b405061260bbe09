package backpress;

/**
 * A part of a page that may take a back press before its host does.
 */
public interface BackPressedConsumer {
    /** @return true when the press was taken and the host must not handle it */
    boolean handleBackPressed();
}

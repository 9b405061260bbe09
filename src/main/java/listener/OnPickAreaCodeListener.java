package listener;

/**
 * Hears a tap on the area code of a phone number field: the page opens the area code picker.
 */
public interface OnPickAreaCodeListener {

    void onPickAreaCode();
}

package pickerlistener;

/**
 * Told when a picker view closes; the argument is the picker.
 */
public interface PickerDismissListener {
    void onDismiss(Object o);
}

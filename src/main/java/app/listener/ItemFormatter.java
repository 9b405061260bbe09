package app.listener;

/**
 * Formats the items of one picker wheel (PickerBuilder.setOnItemFormatter keeps it with the wheel's
 * level); the pickers in the program set none, so their wheels show each item's own text.
 */
public interface ItemFormatter {
}

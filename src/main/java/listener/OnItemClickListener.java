package listener;

/**
 * Told when a page of a banner is tapped, with the position of its item in the banner's list.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}

/*
 * Receives the adapter position and the item when an icon row is tapped.
 */
package app.appicon;

import app.model.DexUtil;

public interface AppIconSelectListener {
    void onIconSelected(int pos, DexUtil data);
}

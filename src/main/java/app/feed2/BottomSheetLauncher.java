package app.feed2;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Opens a {@link BottomSheetMenu} of the given rows, closed with the context's lifecycle when the
 * context has one.
 */
public final class BottomSheetLauncher {

    private BottomSheetLauncher() {
    }

    public static void show(Context context, List<BottomSheetMenu.MenuItem> items) {
        LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        new BottomSheetMenu(context, owner, items).show();
    }
}

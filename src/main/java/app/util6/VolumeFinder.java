package app.util6;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the mounted storage volumes through StorageManager. Before Android 11 a volume's path
 * comes from StorageVolume's hidden getPath, read by reflection.
 */
public class VolumeFinder {

    private final Context context;

    public VolumeFinder(Context context) {
        this.context = context;
    }

    /** The volumes, each with its path and whether it is removable; null without a StorageManager. */
    public List<GetDataSourceTypeRunnable> find() throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }
        List<GetDataSourceTypeRunnable> result = new ArrayList<>();
        for (StorageVolume sv : sm.getStorageVolumes()) {
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File dir = sv.getDirectory();
                path = dir == null ? null : dir.getAbsolutePath();
            } else {
                Method getPath = StorageVolume.class.getMethod("getPath");
                path = (String) getPath.invoke(sv);
            }
            if (path == null) {
                continue;
            }
            GetDataSourceTypeRunnable volume = new GetDataSourceTypeRunnable();
            volume.path = path;
            volume.external = sv.isRemovable();
            result.add(volume);
        }
        return result;
    }
}

package floatwindow;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The windows the app has open, as the platform's window manager holds them: their root views
 * and, index for index, their layout params. Read by reflection; both lists are empty when the
 * platform does not expose them.
 */
public final class AdExtension {

    private AdExtension() {
    }

    public static List<View> getWindowViews() {
        return readList("mViews");
    }

    public static List<WindowManager.LayoutParams> getWindowLayoutParams() {
        return readList("mParams");
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    @SuppressWarnings("unchecked")
    private static <T> List<T> readList(String fieldName) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Field field = global.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(instance);
            if (value instanceof List) {
                return new ArrayList<>((List<T>) value);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not available on this platform
        }
        return new ArrayList<>();
    }
}

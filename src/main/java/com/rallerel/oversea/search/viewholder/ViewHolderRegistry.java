/*
 * Process-wide registry that maps each holder class's module type string to an entry holding a
 * sequential int view type and a layout id, and builds RecyclerView holders from that int. A class
 * must be registered before createHolder sees its type. An unknown type, or a class that fails
 * inflation or reflection, yields a NeverViewHolder with an optional cause.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import app.search.model.ViewTypeEntry;

public class ViewHolderRegistry {
    public static final String TAG_ENGINE = "SRVHEngine";
    public static final ViewHolderRegistry INSTANCE = new ViewHolderRegistry();

    public static ViewHolderRegistry getInstance() {
        return INSTANCE;
    }

    public final Map<String, ViewTypeEntry> modules = new HashMap<>();
    /**
     * Holds the last assigned view type. The first registered module gets 1, so 0 and -1 never
     * name a module.
     */
    public int typeCounter = 0;

    public BaseViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewTypeEntry entry = findModuleByType(viewType);
        // An unregistered type gives a placeholder with a null cause.
        if (entry == null) {
            return createNeverHolder(inflater, parent, null);
        }

        try {
            View itemView = inflater.inflate(entry.layoutResId, parent, false);
            // The class needs a public constructor that takes a single View.
            BaseViewHolder holder = entry.viewHolderClass.getConstructor(View.class).newInstance(itemView);
            holder.setTypeOfModule(entry.title);
            return holder;
        } catch (Exception e) {
            return createNeverHolder(inflater, parent,
                    entry.viewHolderClass.getSimpleName() + "不符合规范");
        }
    }

    public final BaseViewHolder createNeverHolder(LayoutInflater inflater, @NonNull ViewGroup parent, String cause) {
        View never = inflater.inflate(
                NeverViewHolder.layoutId(), parent, false);
        NeverViewHolder holder = new NeverViewHolder(never);
        holder.cause = cause;
        return holder;
    }

    public final ViewTypeEntry findModuleByType(int targetType) {
        // A linear scan over all entries. Types are unique because each comes from ++typeCounter.
        for (Map.Entry<String, ViewTypeEntry> entry : modules.entrySet()) {
            ViewTypeEntry module = entry.getValue();
            if (module.type == targetType) {
                return module;
            }
        }
        return null;
    }

    public int getTypeOf(String moduleId) {
        ViewTypeEntry module = modules.get(moduleId);
        // Returns -1 for a module id that was never registered.
        return module != null ? module.type : -1;
    }

    // 通过反射读取实现类的静态 moduleType() 与 layoutId()
    public void registerModule(Class<? extends BaseViewHolder> clazz) {
        try {
            String moduleType = (String) clazz.getMethod("moduleType").invoke(null);
            if (moduleType != null) {
                // For a duplicate module type, the first class is kept and the counter does not
                // advance.
                ViewTypeEntry entry = modules.get(moduleType);
                if (entry == null) {
                    Integer layoutResId = (Integer) clazz.getMethod("layoutId").invoke(null);
                    // These throws only reach the catch below. A class with no moduleType or
                    // layoutId method, or one that returns null, is skipped without error.
                    if (layoutResId == null) {
                        throw new IllegalAccessException("layoutId()");
                    }
                    entry = new ViewTypeEntry(moduleType, clazz, ++typeCounter, layoutResId);
                    modules.put(moduleType, entry);
                }
            } else {
                throw new IllegalAccessException("moduleType()");
            }
        } catch (NoSuchMethodException | IllegalAccessException |
                InvocationTargetException ignored) {
        }
    }
}

/*
 * Generic factory that builds a non-null T from its Class object.
 */
package app.util3;

import androidx.annotation.NonNull;

public interface ViewModelFactory<T> {
    @NonNull
    T create(@NonNull final Class<T> userManager);
}

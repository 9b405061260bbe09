/*
 * Contract for a named key-value store of typed entries. Each getter takes a non-null key and a
 * fallback of the same type. Each put takes a value that may be null, boxed for primitive types.
 * remove deletes one entry and clear deletes all of them.
 */
package app.prefs2;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrefsStore {
   void clear();

   boolean getBoolean(@NotNull String key, boolean defaultValue);

   @Nullable
   byte[] getBytes(@NotNull String key, @Nullable byte[] defaultValue);

   double getDouble(@NotNull String key, double defaultValue);

   float getFloat(@NotNull String key, float defaultValue);

   int getInt(@NotNull String key, int defaultValue);

   long getLong(@NotNull String key, long defaultValue);

   @Nullable
   String getString(@NotNull String key, @Nullable String defaultValue);

   @Nullable
   Set<String> getStringSet(@NotNull String key, @Nullable Set<String> defaultValue);

   @NotNull
   String getName();

   /**
    * Unlike the getters, whose fallbacks are primitives, the put methods take boxed values, so a
    * caller may pass null; what a stored null means depends on the implementation.
    */
   void putBoolean2(@NotNull String key, @Nullable Boolean value);

   void putBytes(@NotNull String key, @Nullable byte[] value);

   void putDouble(@NotNull String key, @Nullable Double value);

   void putFloat2(@NotNull String key, @Nullable Float value);

   void putInt2(@NotNull String key, @Nullable Integer value);

   void putLong2(@NotNull String key, @Nullable Long value);

   void putString2(@NotNull String key, @Nullable String value);

   void putStringSet2(@NotNull String key, @Nullable Set<String> value);

   void remove(@NotNull String key);
}

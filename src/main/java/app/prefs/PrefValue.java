/*
 * Stores one typed value as a string under a single SharedPreferences key, converting it with the
 * given Serializer. get and set go through the provider's get, edit and commit, while clear
 * removes the key and commits on the editor directly.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class PrefValue<T> implements Preference<T> {

    public final PrefsProvider provider;
    public final Serializer<T> serializer;
    public final String        key;

    public PrefValue(PrefsProvider provider, Serializer<T> serializer, String key) {
        this.provider = provider;
        this.serializer = serializer;
        this.key = key;
    }

    @Override
    public T get() {
        SharedPreferences preferences = provider.get();
        // A missing key gives null, which is passed on to deserialize, so the serializer decides
        // what an absent value becomes.
        return serializer.deserialize(preferences.getString(key, null));
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void set(T data) {
        SharedPreferences.Editor editor = provider.edit();
        provider.commit(editor.putString(key, serializer.serialize(data)));
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void clear() {
        // Uses Editor.commit, which writes synchronously, instead of the provider.commit that set
        // uses.
        provider.edit().remove(key).commit();
    }
}

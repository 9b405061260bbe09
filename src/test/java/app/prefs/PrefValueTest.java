package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A preference value kept in the app's SharedPreferences through its serializer. */
@RunWith(RobolectricTestRunner.class)
public class PrefValueTest {

    private static final Serializer<Integer> INTS = new Serializer<Integer>() {
        @Override
        public Integer deserialize(String replicated) {
            return replicated == null ? null : Integer.valueOf(replicated);
        }

        @Override
        public String serialize(Integer value) {
            return String.valueOf(value);
        }
    };

    @Test
    public void storesReadsAndClearsAValue() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsProvider provider = new SharedPrefsProvider(context, "settings");
        PrefValue<Integer> volume = new PrefValue<>(provider, INTS, "volume");

        assertNull(volume.get());
        volume.set(7);
        assertEquals(Integer.valueOf(7), volume.get());
        assertEquals("7", context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("volume", null));
        volume.clear();
        assertNull(volume.get());
    }
}

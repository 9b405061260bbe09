/*
 * Static factories for eight kinds of typed preference value: boolean, bytes, double, float, int,
 * long, string and string set. Each xValue method forwards unchanged to newXValue, and only
 * newXValue calls the matching constructor, so both names build a new object from the same
 * arguments. Each $default companion takes the same arguments plus an int mask. Bit 1 of the mask
 * replaces the name with null, and bit 2 replaces the fallback with false, zero or null. It then
 * calls its plain counterpart.
 */
package app.prefs2;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrefsValues {
   /**
    * Forwards to newBooleanValue with no change; a null name is accepted here, and its meaning is
    * up to BooleanValue.
    */
   @NotNull
   public static final BooleanValue booleanValue(@Nullable String name, boolean defaultValue) {
      return newBooleanValue(name, defaultValue);
   }

   /**
    * Example: booleanValue$default("k", true, 2, null) keeps "k" but resets the fallback, giving
    * booleanValue("k", false). Mask 3 also drops the name, giving booleanValue(null, false), and
    * mask 0 passes both arguments through.
    */
   public static BooleanValue booleanValue$default(String name, boolean defaultValue, int mask, Object marker) {
      // Bit 1 (value 1) marks the name as omitted; mask bits other than 1 and 2 change nothing
      // here.
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      // Bit 2 (value 2) marks the fallback as omitted; the two checks are independent, so either,
      // both or neither may apply.
      if ((mask & 2) != 0) {
         defaultValue = false;
      }

      return booleanValue(name, defaultValue);
   }

   /**
    * Forwards like booleanValue; the array is handed on as given, and a null fallback is allowed.
    */
   @NotNull
   public static final BytesValue bytesValue(@Nullable String name, @Nullable byte[] defaultValue) {
      return newBytesValue(name, defaultValue);
   }

   /**
    * With bit 2 set, the fallback becomes a null array, not a zero-length one.
    */
   public static BytesValue bytesValue$default(String name, byte[] defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = (byte[])null;
      }

      return bytesValue(name, defaultValue);
   }

   @NotNull
   public static final DoubleValue doubleValue(@Nullable String name, double defaultValue) {
      return newDoubleValue(name, defaultValue);
   }

   /**
    * An omitted double fallback becomes 0.0; for example, mask 2 with 3.5 gives doubleValue(name,
    * 0.0).
    */
   public static DoubleValue doubleValue$default(String name, double defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0.0D;
      }

      return doubleValue(name, defaultValue);
   }

   @NotNull
   public static final FloatValue floatValue(@Nullable String name, float defaultValue) {
      return newFloatValue(name, defaultValue);
   }

   /**
    * Same mask rules, with 0.0F as the omitted float fallback.
    */
   public static FloatValue floatValue$default(String name, float defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0.0F;
      }

      return floatValue(name, defaultValue);
   }

   @NotNull
   public static final IntValue intValue(@Nullable String name, int defaultValue) {
      return newIntValue(name, defaultValue);
   }

   /**
    * An omitted int fallback is 0, so intValue$default("n", 7, 2, null) yields intValue("n", 0).
    */
   public static IntValue intValue$default(String name, int defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0;
      }

      return intValue(name, defaultValue);
   }

   @NotNull
   public static final LongValue longValue(@Nullable String name, long defaultValue) {
      return newLongValue(name, defaultValue);
   }

   /**
    * An omitted long fallback becomes 0L.
    */
   public static LongValue longValue$default(String name, long defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0L;
      }

      return longValue(name, defaultValue);
   }

   @NotNull
   public static final StringValue stringValue(@Nullable String name, @Nullable String defaultValue) {
      return newStringValue(name, defaultValue);
   }

   /**
    * An omitted string fallback becomes null.
    */
   public static StringValue stringValue$default(String name, String defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = (String)null;
      }

      return stringValue(name, defaultValue);
   }

   @NotNull
   public static final StringSetValue stringSetValue(@Nullable String name, @Nullable Set<String> defaultValue) {
      return newStringSetValue(name, defaultValue);
   }

   /**
    * The set parameter is raw; after the mask checks it is passed, without a check, to the
    * Set<String> overload.
    */
   public static StringSetValue stringSetValue$default(String name, Set defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = (Set)null;
      }

      return stringSetValue(name, defaultValue);
   }

   /**
    * The newXValue methods are where the objects are built; each call returns a new BooleanValue.
    */
   @NotNull
   public static final BooleanValue newBooleanValue(@Nullable String name, boolean defaultValue) {
      return new BooleanValue(name, defaultValue);
   }

   /**
    * Same bits and resets as booleanValue$default, but this calls newBooleanValue directly and
    * skips the forwarding step.
    */
   public static BooleanValue newBooleanValue$default(String name, boolean defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = false;
      }

      return newBooleanValue(name, defaultValue);
   }

   @NotNull
   public static final BytesValue newBytesValue(@Nullable String name, @Nullable byte[] defaultValue) {
      return new BytesValue(name, defaultValue);
   }

   /**
    * Bit 2 gives a null array here as well.
    */
   public static BytesValue newBytesValue$default(String name, byte[] defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = (byte[])null;
      }

      return newBytesValue(name, defaultValue);
   }

   @NotNull
   public static final DoubleValue newDoubleValue(@Nullable String name, double defaultValue) {
      return new DoubleValue(name, defaultValue);
   }

   public static DoubleValue newDoubleValue$default(String name, double defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0.0D;
      }

      return newDoubleValue(name, defaultValue);
   }

   @NotNull
   public static final FloatValue newFloatValue(@Nullable String name, float defaultValue) {
      return new FloatValue(name, defaultValue);
   }

   public static FloatValue newFloatValue$default(String name, float defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0.0F;
      }

      return newFloatValue(name, defaultValue);
   }

   @NotNull
   public static final IntValue newIntValue(@Nullable String name, int defaultValue) {
      return new IntValue(name, defaultValue);
   }

   /**
    * An omitted int fallback becomes 0, as in intValue$default.
    */
   public static IntValue newIntValue$default(String name, int defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0;
      }

      return newIntValue(name, defaultValue);
   }

   @NotNull
   public static final LongValue newLongValue(@Nullable String name, long defaultValue) {
      return new LongValue(name, defaultValue);
   }

   public static LongValue newLongValue$default(String name, long defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = 0L;
      }

      return newLongValue(name, defaultValue);
   }

   @NotNull
   public static final StringValue newStringValue(@Nullable String name, @Nullable String defaultValue) {
      return new StringValue(name, defaultValue);
   }

   public static StringValue newStringValue$default(String name, String defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = (String)null;
      }

      return newStringValue(name, defaultValue);
   }

   /**
    * Builds a StringSetValue from the set as passed; a null set is allowed as the fallback.
    */
   @NotNull
   public static final StringSetValue newStringSetValue(@Nullable String name, @Nullable Set<String> defaultValue) {
      return new StringSetValue(name, defaultValue);
   }

   /**
    * Last of the mask helpers: mask 1 drops the name, mask 2 drops the set, and mask 3 drops both.
    */
   public static StringSetValue newStringSetValue$default(String name, Set defaultValue, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = (String)null;
      }

      if ((mask & 2) != 0) {
         defaultValue = (Set)null;
      }

      return newStringSetValue(name, defaultValue);
   }
}

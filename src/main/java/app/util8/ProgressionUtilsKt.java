package app.util8;

import kotlin.PublishedApi;

public final class ProgressionUtilsKt {

   // Difference of the remainders of a and b, reduced into [0, modulus).
   public static final int diffMod(int a, int b, int modulus) {
      return mod(mod(a, modulus) - mod(b, modulus), modulus);
   }

   // Remainder of a divided by b, shifted into [0, b).
   public static final int mod(int a, int b) {
      int result = a % b;
      if (result < 0) {
         // Java % keeps the dividend's sign, e.g. -7 % 3 is -1, shifted here to 2.
         result += b;
      }
      return result;
   }

   /**
    * Long counterpart of diffMod.
    */
   public static final long diffModLong(long a, long b, long modulus) {
      return modLong(modLong(a, modulus) - modLong(b, modulus), modulus);
   }

   // Last value reached when stepping from start towards end; a zero step is rejected.
   @PublishedApi
   public static final int getProgressionLastElement(int start, int end, int step) {
      if (step > 0) {
         // start 1, end 10, step 4: diffMod(10,1,4)=1, giving 9. If start ≥ end, end is returned
         // unchanged.
         return (start < end) ? end - diffMod(end, start, step) : end;
      } else if (step < 0) {
         // start 10, end 1, step -4: diffMod(10,1,4)=1, giving 2, as in 10, 6, 2.
         return (start > end) ? end + diffMod(start, end, -step) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   @PublishedApi
   public static final long getProgressionLastElementLong(long start, long end, long step) {
      if (step > 0) {
         return (start < end) ? end - diffModLong(end, start, step) : end;
      } else if (step < 0) {
         return (start > end) ? end + diffModLong(start, end, -step) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   public static final long modLong(long a, long b) {
      long result = a % b;
      if (result < 0) {
         result += b;
      }
      return result;
   }
}

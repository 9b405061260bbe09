/*
 * Finds the last value an unsigned progression actually reaches when stepping from start toward
 * end, with int or long bits compared as unsigned. For a positive step the result is end minus
 * ((end − start) mod step), and for a negative step it is end plus ((start − end) mod −step). The
 * remainders are taken separately, so the full values are never subtracted. If start is already
 * past end in the step's direction, end is returned unchanged, and a zero step throws.
 */
package app.util8;

import kotlin.SinceKotlin;
import kotlin.PublishedApi;

public final class UnsignedProgressionUtilsKt {

   @PublishedApi
   @SinceKotlin(version = "1.3")
   public static final long getProgressionLastElementUnsignedLong(long start, long end, long step) {
      if (step > 0) {
         return Long.compareUnsigned(start, end) < 0 ? (end - diffModUnsignedLong(end, start, (step))) : end;
      } else if (step < 0) {
         return Long.compareUnsigned(start, end) > 0 ? (end + diffModUnsignedLong(start, end, (-step))) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   // Difference of the unsigned remainders of a and b, wrapped back into the modulus range.
   public static final int diffModUnsigned(int a, int b, int modulus) {
      int ra = Integer.remainderUnsigned(a, modulus);
      int rb = Integer.remainderUnsigned(b, modulus);
      int cmp = Integer.compareUnsigned(ra, rb);
      int result = (ra - rb);
      // If ra is below rb, the raw difference has wrapped, and adding modulus brings it back into
      // range. Example: a=10, b=3, modulus=4 gives ra=2 and rb=3, so 2−3+4 = 3.
      return cmp < 0 ? (result + modulus) : result;
   }

   // Last value reached when stepping from start towards end with unsigned comparison; a zero step is rejected.
   @PublishedApi
   @SinceKotlin(version = "1.3")
   public static final int getProgressionLastElementUnsigned(int start, int end, int step) {
      if (step > 0) {
         // Example: start=3, end=10, step=4 gives 10 − diffModUnsigned(10, 3, 4) = 10 − 3 = 7,
         // matching 3, 7.
         return Integer.compareUnsigned(start, end) < 0 ? (end - diffModUnsigned(end, start, (step))) : end;
      } else if (step < 0) {
         return Integer.compareUnsigned(start, end) > 0 ? (end + diffModUnsigned(start, end, (-step))) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   public static final long diffModUnsignedLong(long a, long b, long modulus) {
      long ra = Long.remainderUnsigned(a, modulus);
      long rb = Long.remainderUnsigned(b, modulus);
      int cmp = Long.compareUnsigned(ra, rb);
      long result = (ra - rb);
      return cmp < 0 ? (result + modulus) : result;
   }
}

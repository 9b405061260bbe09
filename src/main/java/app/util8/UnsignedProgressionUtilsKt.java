package app.util8;

import kotlin.SinceKotlin;
import kotlin.u1_2;
import kotlin.y0_2;
import kotlin.y1_2;

public final class UnsignedProgressionUtilsKt {

   @y0_2
   @SinceKotlin(version = "1.3")
   public static final long getProgressionLastElementUnsignedLong(long start, long end, long step) {
      // The step's sign is tested as signed, while start and end are compared as unsigned.
      if (step > 0) {
         return Long.compareUnsigned(start, end) < 0 ? y1_2.j(end - diffModUnsignedLong(end, start, y1_2.j(step))) : end;
      } else if (step < 0) {
         // A negative step walks downward, so its magnitude serves as the modulus.
         return Long.compareUnsigned(start, end) > 0 ? y1_2.j(end + diffModUnsignedLong(start, end, y1_2.j(-step))) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   // Difference of the unsigned remainders of a and b, wrapped back into the modulus range.
   public static final int diffModUnsigned(int a, int b, int modulus) {
      // Negative ints count as large unsigned values here, e.g. -1 as 4294967295.
      int ra = Integer.remainderUnsigned(a, modulus);
      int rb = Integer.remainderUnsigned(b, modulus);
      // When ra is below rb unsigned, modulus is added back, e.g. 1 − 3 + 5 = 3.
      int cmp = Integer.compareUnsigned(ra, rb);
      int result = u1_2.j(ra - rb);
      return cmp < 0 ? u1_2.j(result + modulus) : result;
   }

   // Last value reached when stepping from start towards end with unsigned comparison; a zero step is rejected.
   @y0_2
   @SinceKotlin(version = "1.3")
   public static final int getProgressionLastElementUnsigned(int start, int end, int step) {
      // Without the unsigned comparison, start 1 and end -1 (unsigned max) would be treated as
      // already past the end.
      if (step > 0) {
         return Integer.compareUnsigned(start, end) < 0 ? u1_2.j(end - diffModUnsigned(end, start, u1_2.j(step))) : end;
      } else if (step < 0) {
         return Integer.compareUnsigned(start, end) > 0 ? u1_2.j(end + diffModUnsigned(start, end, u1_2.j(-step))) : end;
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   /**
    * Long counterpart of diffModUnsigned, with the same add-back when ra is below rb.
    */
   public static final long diffModUnsignedLong(long a, long b, long modulus) {
      long ra = Long.remainderUnsigned(a, modulus);
      long rb = Long.remainderUnsigned(b, modulus);
      int cmp = Long.compareUnsigned(ra, rb);
      long result = y1_2.j(ra - rb);
      return cmp < 0 ? y1_2.j(result + modulus) : result;
   }
}

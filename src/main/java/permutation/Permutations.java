/*
 * Each call returns a new array of seven fixed integers.
 */
package permutation;

public class Permutations {

    public static int[] order() {
        return new int[]{4,8,1,0,2,6,3};
    }

}

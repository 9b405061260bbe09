/*
 * Two int constants, 1 and 2, shared by anything that implements or reads this interface.
 */
package app.ads4;

public interface AdTypeConstants {
    int TYPE_ONE = 1;

    int TYPE_TWO = 2;
}

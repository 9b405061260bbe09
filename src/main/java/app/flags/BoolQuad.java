/*
 * Plain holder of four boolean flags, each false until assigned.
 */
package app.flags;

public class BoolQuad {
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
    public boolean flagFour;
}

/*
 * Plain holder of four int values, each zero until assigned.
 */
package app.flags;

public class IntQuad {
    public int valueOne;
    public int valueTwo;
    public int valueThree;
    public int valueFour;
}

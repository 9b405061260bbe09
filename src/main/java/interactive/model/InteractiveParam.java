/*
 * A named value holder for interactive events. Each constructor fills one value slot, except the
 * int one, which fills two. Every other field keeps its default of false, 0 or null, and nothing
 * records which slot holds the value.
 */
package interactive.model;

public class InteractiveParam {
    public boolean boolValue;
    public String name;
    public String stringValue;
    public float floatValue;
    public int intValue;
    public long longValue;
    public boolean[] booleanArray;
    public String[] stringArray;
    public int[] intArray;
    public long[] longArray;
    public Object objectValue;
    public Object[] objectArray;

    public InteractiveParam(String name,boolean values) {
        this.name = name;
        boolValue = values;
    }

    public InteractiveParam(String name,String values) {
        this.name = name;
        stringValue = values;
    }

    public InteractiveParam(String name,float values) {
        this.name = name;
        floatValue = values;
    }

    /**
     * The only constructor that sets two values, an int and a String.
     */
    public InteractiveParam(String name,int values,String str) {
        this.name = name;
        this.intValue = values;
        this.stringValue = str;
    }

    /**
     * A bare int argument picks this long overload over the float one. For example, new
     * InteractiveParam("n", 5) sets longValue to 5 and leaves intValue at 0.
     */
    public InteractiveParam(String name,long values) {
        this.name = name;
        longValue = values;
    }

    /**
     * A literal null as the second argument is ambiguous between the String, String[] and Object
     * constructors, so it needs a cast.
     */
    public InteractiveParam(String name,String[] values) {
        this.name = name;
        this.stringArray = values;
    }

    public InteractiveParam(String name,Object values) {
        this.name = name;
        this.objectValue = values;
    }

    public InteractiveParam(String name) {
        this.name = name;
    }

}

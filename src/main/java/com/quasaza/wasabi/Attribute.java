/*
 * Holds a named value that is either a leaf object or an array of child Attributes, which forms a
 * tree that can be searched one level down by name and printed recursively.
 */
package com.quasaza.wasabi;

public final class Attribute
{
	public Attribute(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}
	
	public Attribute getChildByName(String name)
	{
		try {
			// If the value is not an Attribute array, the cast throws and the lookup returns null.
			// Only direct children are searched, and the first match wins.
			Attribute[] children = (Attribute[])this.value;
			for (int i=0; i<children.length; i++) {
				if (name.equals(children[i].name))
					return children[i];
			}
		}
		catch(ClassCastException e) {
		}
		return null;
	}
	
	public String getName() { return name; }
	
	public Object getValue() { return value; }
	
	public String toString()
	{
		String result = "{name:" + this.name + ", value:";
		// A child array prints as a bracketed, comma-separated list of each child's own form, for
		// example {name:a, value:[{name:b, value:1}]}.
		if (this.value instanceof Attribute[]) {
			result += "[";
			Attribute[] children = (Attribute[])this.value;
			for (int i=0; i<children.length; i++) {
				if (i != 0)
					result += ", ";
				result += children[i].toString();
			}
			result += "]";
		}
		else
			result += this.value.toString();
		result += "}";
		return result;
	}
	
	private String name;
	private Object value;
}

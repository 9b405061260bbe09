/*
 * True for any non-null string with at least one character, including whitespace only.
 */
package app.files;

public class StringUtils2 {
	public static boolean hasText(String value) {
		return value != null && value.isEmpty() == false;
	}
}

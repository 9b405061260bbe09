/*
 * Lets callers ask an implementer whether the app is on its home page.
 */
package drag;

public interface HomeStateProvider {
	/**
	 * 是否在首页
	 */
	boolean isAtHome();
}

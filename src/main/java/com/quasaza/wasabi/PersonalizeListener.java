/*
 * Callback that receives an integer error code when personalization completes.
 */
package com.quasaza.wasabi;

public interface PersonalizeListener
{
	public void onPersonalizeCompleted(int error);
}

/*
 * Callback that receives an integer error code when token processing completes.
 */
package com.quasaza.wasabi;

public interface ProcessTokenListener
{
	public void onProcessTokenCompleted(int error);
}

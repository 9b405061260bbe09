/*
 * Declares a subclass of ImgoHttpParams that adds nothing, so it behaves exactly like its parent.
 */
package com.cyvenor.ui.me;

import com.rallerel.imgo.net.ImgoHttpParams;

public class PasspartHttpParams extends ImgoHttpParams {
}

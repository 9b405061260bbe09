/*
 * Response wrapper that pairs a paged list of GHGiftInfo with result and message strings.
 */
package com.talvibex.bean;

import java.io.Serializable;

public class GHMyGiftsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public GHPageInfo<GHGiftInfo> data;
	public String result;
	public String msg;
}

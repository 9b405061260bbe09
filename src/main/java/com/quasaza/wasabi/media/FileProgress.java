/*
 * Read-only snapshot of how many bytes of a file are available out of its total size, plus a set
 * of flag bits.
 */
package com.quasaza.wasabi.media;

public class FileProgress {	
	
	/**
	 * Bit 0 of flags; test it with (flags & FLAG_PROGRESS_CAN_START) != 0.
	 */
	public static final int FLAG_PROGRESS_CAN_START = (1 << 0);

	private int flags;
	private long available;
	private long totalSize;
	
	public FileProgress(int flags, long available, long totalSize) {
		this.flags = flags;
		this.available = available;
		this.totalSize= totalSize;
	}
	
	public long getAvailable() {
		return available;
	}
	
	public int getFlags() {
		return flags;
	}
	
	public long getTotalSize() {
		return totalSize;
	}
	
}

/*
 * Wraps a native decrypter for media segments reached through handle. It is created from a path
 * and a Type, configured with init using an InitData subclass, and used by decrypt. destroy() ends
 * it. Each call forwards the handle to the jni MediaSegmentDecrypter class, and checkResult turns
 * a failing result code into ErrorCodeException. Out values come back through one-element arrays.
 */
package com.quasaza.wasabi.media;

import com.quasaza.wasabi.ErrorCodeException;

public class MediaSegmentDecrypter {
	
	public enum Type {
		HLS,
		MP4_CENC
	}
	
	public static class InitData {
	}

	public static class HlsInitData extends InitData {
		public String ext_x_key_line;
		public int segment_number;
	}
	
	public static class Mp4CencInitData extends InitData {
		public int track_id;
		public byte[] init_segment;
	}
	
	/**
	 * Used only by cloneDecrypter to build an instance without creating a new native object; the
	 * handle is assigned afterwards.
	 */
	private MediaSegmentDecrypter() {
	}
	
	private long handle;
	
	public MediaSegmentDecrypter(final String path, final Type type) throws ErrorCodeException {
		long[] h = new long[1];
		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaSegmentDecrypter.create(path, type, h));
		
		handle = h[0];
	}
	
	/**
	 * Asks the native side to clone this decrypter and wraps the returned handle in a new
	 * instance.
	 */
	public MediaSegmentDecrypter cloneDecrypter() throws ErrorCodeException {

		long[] h = new long[1];		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaSegmentDecrypter.cloneDecrypter(handle, h));
		
		MediaSegmentDecrypter clone = new MediaSegmentDecrypter();
		clone.handle = h[0];
		
		return clone;
	}
	
	public void destroy() throws ErrorCodeException {
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaSegmentDecrypter.destroy(handle));
		handle = 0;
	}
	
	public int decrypt(final byte[] encryptedData, final byte[] output) throws ErrorCodeException {
		
		// Decrypts whole arrays; a null array is passed with size 0 instead of failing here on
		// .length.
		return decrypt(encryptedData, 0, (encryptedData == null ? 0 : encryptedData.length), output, 0, (output == null ? 0 : output.length));
	}
	
	public int decrypt(final byte[] encryptedData, final int encryptedDataOffset, final int encryptedDataSize, 
			byte[] output, final int outputOffset, final int outputSize) throws ErrorCodeException {
		
		int[] o = new int[1];
		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaSegmentDecrypter.decrypt(handle, encryptedData, encryptedDataOffset, encryptedDataSize, 
															output, outputOffset, outputSize, o));
		
		// Returns the count the native decrypt stored in o[0].
		return o[0];
	}	

	public void init(final InitData encryptedData) throws ErrorCodeException {
		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaSegmentDecrypter.init(handle, encryptedData));
	}
}

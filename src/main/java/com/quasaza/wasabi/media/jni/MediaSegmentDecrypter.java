/*
 * Native entry points to create, initialize, clone, use and destroy a segment decrypter, each
 * returning an int. create and cloneDecrypter take long[] slots for handles, and decrypt has an
 * int[] length slot for a second result.
 */
package com.quasaza.wasabi.media.jni;

/**
 * Native bindings for the media segment decrypter.
 */
public class MediaSegmentDecrypter
{
    public static native int create(String id, com.quasaza.wasabi.media.MediaSegmentDecrypter.Type type, long[] handle);

    public static native int init(long handle, com.quasaza.wasabi.media.MediaSegmentDecrypter.InitData initData);

    public static native int decrypt(long handle,
									 byte[] inBuffer,
									 int inLength, 
									 int inEncodingOverheadLength, 
									 byte[] outBuffer,
									 int outOffset,
									 int outLength,
									 int[] length);

    public static native int destroy(long handle);
    
    public static native int cloneDecrypter(long handle, long[] cloneHandle);

}

/*
 * Encrypts and decrypts byte arrays as 32-bit words under a 16-byte key. Wrappers accept string
 * keys or text, convert through UTF-8 and Base64, and turn most failures into null. Encryption
 * packs the bytes little-endian into ints, appends the byte count as one more word, scrambles the
 * words in place over 6 + 52/n rounds and unpacks them. Decryption runs the rounds backwards and
 * trims the output using that trailing count.
 */
package app.util7;

import android.util.Base64;

public final class XxteaCipher
{

	/**
	 * This value is added to the running sum once per round. Because it is odd, its multiples wrap
	 * to zero only after 2^32 steps, which lets decryptWords count rounds down by the sum alone.
	 */
	public static final int DELTA = 0x9E3779B9;

	@SuppressWarnings("MagicConstant")
	public static int mix( int sum, int y, int z, int p, int e, int[] key )
	{
		// By operator precedence the key index is (p & 3) ^ e, which is always 0..3, so the key
		// must hold four ints; padKey guarantees this.
		return ( ( z >>> 5 ^ y << 2 ) + ( y >>> 3 ^ z << 4 ) ) ^ ( ( sum ^ y ) + ( key[p & 3 ^ e] ^ z ) );
	}

	public static final byte[] decryptWithStringKey( byte[] cipherBytes, String key )
	{
		try
		{
			return decrypt( cipherBytes, key.getBytes( "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final byte[] decrypt( byte[] cipherBytes, byte[] keyBytes )
	{
		if( cipherBytes.length == 0 )
		{
			return cipherBytes;
		}

		// The ciphertext is unpacked without adding a count word, because the count is already
		// inside the encrypted words; toBytes with the check flag reads it back.
		int[] v = toInts( cipherBytes, false );
		int[] k = toInts( padKey( keyBytes ), false );

		return toBytes( decryptWords( v, k ), true );
	}

	public static int[] decryptWords( int[] v, int[] k )
	{
		final int length = v.length;
		final int max = length - 1;

		if( max < 1 )
		{
			return v;
		}

		int z;
		int p;
		int y = v[0];
		// Decryption starts from the sum that encryption reached in its last round. For 3 words
		// that is (6 + 17) * DELTA = 23 * DELTA.
		int sum = ( 6 + 52 / length ) * DELTA;
		int e;

		while( sum != 0 )
		{
			e = sum >>> 2 & 3;

			// Words are restored from the last one down to index 1. Each uses y, its right
			// neighbour already restored, and z, its left neighbour not yet restored. The loop
			// leaves p at 0 for the step below.
			for( p = max; p > 0; p-- )
			{
				z = v[p - 1];
				y = v[p] -= mix( sum, y, z, p, e, k );
			}

			z = v[max];
			// Word 0 was the first word changed in each encryption round, so it is undone last,
			// using the last word as it stood before that round.
			y = v[0] -= mix( sum, y, z, p, e, k );
			sum -= DELTA;
		}

		return v;
	}

	public static final byte[] decryptBase64WithStringKey( String cipherTextBase64, String key )
	{
		// Unlike the string-returning wrappers, this method does not catch Base64 decoding errors.
		final byte[] cipherBytes = Base64.decode( cipherTextBase64, Base64.DEFAULT );

		return decryptWithStringKey( cipherBytes, key );
	}

	public static final byte[] decryptBase64( String cipherTextBase64, byte[] keyBytes )
	{
		final byte[] cipherBytes = Base64.decode( cipherTextBase64, Base64.DEFAULT );

		return decrypt( cipherBytes, keyBytes );
	}

	public static final String decryptBase64ToStringWithStringKey( String cipherTextBase64, String key )
	{
		try
		{
			final byte[] cipherBytes = Base64.decode( cipherTextBase64, Base64.DEFAULT );

			byte[] decryptedBytes = XxteaCipher.decryptWithStringKey( cipherBytes, key );

			return ( decryptedBytes == null ? null : new String( decryptedBytes, "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final String decryptBase64ToString( String cipherTextBase64, byte[] keyBytes )
	{
		try
		{
			final byte[] cipherBytes = Base64.decode( cipherTextBase64, Base64.DEFAULT );

			byte[] decryptedBytes = XxteaCipher.decrypt( cipherBytes, keyBytes );

			return ( decryptedBytes == null ? null : new String( decryptedBytes, "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final String decryptToStringWithStringKey( byte[] cipherBytes, String key )
	{
		try
		{
			byte[] decryptedBytes = XxteaCipher.decryptWithStringKey( cipherBytes, key );

			return ( decryptedBytes == null ? null : new String( decryptedBytes, "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final String decryptToString( byte[] cipherBytes, byte[] keyBytes )
	{
		try
		{
			byte[] decryptedBytes = XxteaCipher.decrypt( cipherBytes, keyBytes );

			return ( decryptedBytes == null ? null : new String( decryptedBytes, "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final byte[] encryptStringWithStringKey( String clearText, String key )
	{
		try
		{
			return encrypt( clearText.getBytes( "UTF-8" ), key.getBytes( "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final byte[] encryptString( String clearText, byte[] keyBytes )
	{
		try
		{
			return encrypt( clearText.getBytes( "UTF-8" ), keyBytes );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	public static final byte[] encryptWithStringKey( byte[] clearBytes, String key )
	{
		try
		{
			return encrypt( clearBytes, key.getBytes( "UTF-8" ) );
		}
		catch( Exception ignored )
		{
			return null;
		}
	}

	@SuppressWarnings("WeakerAccess")
	public static final byte[] encrypt( byte[] clearBytes, byte[] keyBytes )
	{
		if( clearBytes.length == 0 )
		{
			return clearBytes;
		}

		// The appended count word means any non-empty input yields at least two words and is
		// always scrambled. For example, 5 bytes become 2 data words plus 1 count word.
		int[] v = toInts( clearBytes, true );
		int[] k = toInts( padKey( keyBytes ), false );

		return toBytes( encryptWords( v, k ), false );
	}

	@SuppressWarnings("MagicConstant")
	public static int[] encryptWords( int[] v, int[] k )
	{
		final int length = v.length;
		final int max = length - 1;

		if( max < 1 )
		{
			return v;
		}

		int z;
		int p;
		int y;
		int sum;
		int e;
		int rounds;

		// Fewer words get more rounds: 3 words give 6 + 52/3 = 23 rounds, and 53 or more words
		// give 6.
		rounds = 6 + 52 / length;
		// z starts as the last word because the first update wraps around to it. After that, z
		// carries the word that was just updated.
		z = v[max];
		sum = 0;

		while( rounds-- > 0 )
		{
			sum += DELTA;
			e = sum >>> 2 & 3;

			for( p = 0; p < max; p++ )
			{
				y = v[p + 1];
				z = v[p] += mix( sum, y, z, p, e, k );
			}

			// After the loop p equals max, so the last word is mixed with word 0, already updated
			// this round, as its right neighbour.
			y = v[0];
			z = v[max] += mix( sum, y, z, p, e, k );
		}

		return v;
	}

	public static final String encryptStringBase64WithStringKey( String clearText, String key )
	{
		final byte[] encryptedBytes = encryptStringWithStringKey( clearText, key );

		return ( encryptedBytes == null ? null : Base64.encodeToString( encryptedBytes, Base64.DEFAULT ) );
	}

	public static final String encryptStringBase64( String clearText, byte[] keyBytes )
	{
		final byte[] encryptedBytes = encryptString( clearText, keyBytes );

		return ( encryptedBytes == null ? null : Base64.encodeToString( encryptedBytes, Base64.DEFAULT ) );
	}

	public static final String encryptBase64WithStringKey( byte[] clearBytes, String key )
	{
		final byte[] encryptedBytes = encryptWithStringKey( clearBytes, key );

		return ( encryptedBytes == null ? null : Base64.encodeToString( encryptedBytes, Base64.DEFAULT ) );
	}

	public static final String encryptBase64( byte[] clearBytes, byte[] keyBytes )
	{
		final byte[] encryptedBytes = encrypt( clearBytes, keyBytes );

		return ( encryptedBytes == null ? null : Base64.encodeToString( encryptedBytes, Base64.DEFAULT ) );
	}

	public static byte[] padKey( byte[] keyBytes )
	{
		// A 5-byte key gets 11 zero bytes appended, a 20-byte key keeps its first 16 bytes, and an
		// exact 16-byte key is returned as the same array.
		if( keyBytes.length == 16 )
		{
			return keyBytes;
		}
		else
		{
			byte[] paddedKeyBytes = new byte[16];

			if( keyBytes.length < 16 )
			{
				System.arraycopy( keyBytes, 0, paddedKeyBytes, 0, keyBytes.length );
			}
			else
			{
				System.arraycopy( keyBytes, 0, paddedKeyBytes, 0, 16 );
			}

			return paddedKeyBytes;
		}
	}

	public static byte[] toBytes( int[] v, boolean doLengthCheck )
	{
		final int length = v.length;
		int n = length << 2;

		if( doLengthCheck )
		{
			// The last word holds the byte count and must fall within the final data word, between
			// 4w-7 and 4w-4 for w words; otherwise the result is null. For 3 words, a count of 5
			// to 8 passes and becomes the output length.
			final int m = v[length - 1];

			n -= 4;

			if( m < n - 3 || m > n )
			{
				return null;
			}

			n = m;
		}

		byte[] bytes = new byte[n];

		for( int i = 0; i < n; i++ )
		{
			bytes[i] = (byte) ( v[i >>> 2] >>> ( ( i & 3 ) << 3 ) );
		}

		return bytes;
	}

	public static int[] toInts( byte[] keyBytes, boolean appendLength )
	{
		int length;

		if( ( keyBytes.length & 3 ) == 0 )
		{
			length = ( keyBytes.length >>> 2 );
		}
		else
		{
			length = ( keyBytes.length >>> 2 ) + 1;
		}

		int[] ints;

		if( appendLength )
		{
			ints = new int[length + 1];
			ints[length] = keyBytes.length;
		}
		else
		{
			ints = new int[length];
		}

		for( int i = 0, length2 = keyBytes.length; i < length2; i++ )
		{
			// & 0xff stops negative bytes from sign-extending into the higher bytes, so unused
			// bytes of the last word stay zero.
			ints[i >>> 2] |= ( keyBytes[i] & 0xff ) << ( ( i & 3 ) << 3 );
		}

		return ints;
	}

}

package util.crypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * This class provides standard UNIX MD5 crypt functionality.
 */
public class Md5Crypt
{
    public static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    public static final String CRYPT_ALPHABET = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Returns a byte value as an integer of value betwen 0-255.
     */
    public static final int unsignedByte(byte b)
    {
        return b & 0xff;
    }

    public static final void wipe(byte[] ary)
    {
        for (int i = 0; i < ary.length; ++i)
        {
            ary[i] = 0x00;
        }
    }

    /**
     * Generates an MD5 Unix password with a random salt.  The salt will be 8 characters long.
     */
    public static final String cryptWithRandomSalt(String password)
    {
        StringBuffer salt = new StringBuffer();
        Random rand = new SecureRandom();
        while (salt.length() < 8)
        {
            int index = (int) (rand.nextFloat() * ALPHANUMERIC.length());
            salt.append(ALPHANUMERIC.substring(index, index + 1));
        }

        return cryptWithSalt(password, salt.toString());
    }

    /**
     * Generates an MD5 Unix password hash with the specified salt.  The salt will be truncated to 8 characters
     * if it is any longer.
     */
    public static final String cryptWithSalt(String password, String salt)
    {
        return md5Crypt(password, salt, "$1$");
    }

    /**
     * This method actually generates a md5 password hash with the supplies plaintext password, salt, and md5 prefix.
     * @param password the plaintext password that will be hashed
     * @param salt the salt value which will be used in the hash generation process.
     * @param prefix the MD5 id prefix.  The standard UNIX MD5 prefix is "$1$".
     * @return the MD5-Crypt-hashed password
     */
    public static final String md5Crypt(String password, String salt, final String prefix)
    {
        final MessageDigest ctx;
        MessageDigest ctx1;
        try
        {
            ctx = MessageDigest.getInstance("md5");
            ctx1 = MessageDigest.getInstance("md5");
        }
        catch (NoSuchAlgorithmException e)
        {
            System.err.println(e);
            return null;
        }
        byte[] finalState;
        // Refine the Salt first
        // If it starts with the magic string, then skip that
        if (salt.startsWith(prefix))
            salt = salt.substring(prefix.length());
        // It stops at the first '$', max 8 chars
        if (salt.indexOf('$') != -1)
            salt = salt.substring(0, salt.indexOf('$'));
        if (salt.length() > 8)
            salt = salt.substring(0, 8);

        ctx.update(password.getBytes());       // The password first
        ctx.update(prefix.getBytes());         // Then our magic string
        ctx.update(salt.getBytes());           // Then the raw salt
        // Then just as many characters of the MD5(pw,salt,pw)
        ctx1.update(password.getBytes());
        ctx1.update(salt.getBytes());
        ctx1.update(password.getBytes());
        finalState = ctx1.digest();
        for (int pl = password.getBytes().length; pl > 0; pl -= 16)
        {
            ctx.update(finalState, 0, pl > 16 ? 16 : pl);
        }
        // For every 1 bit in the password length the first (zeroed) byte is added,
        // for every 0 bit the first byte of the password
        wipe(finalState);   // Clear out the buffer
        for (int j = password.getBytes().length; j != 0; j >>>= 1) {
            if ((j & 1) != 0) {
                ctx.update(finalState, 0, 1);
            } else {
                ctx.update(password.getBytes(), 0, 1);
            }
        }
        // The output string is prefix + salt + '$' + encoded finalState
        //
        // Now make 1000 permutations of $finalState, the password and the salt
        finalState = ctx.digest();

        for(int encryptIterationCount = 0; encryptIterationCount < 1000; encryptIterationCount++) {
            try {
                ctx1 = MessageDigest.getInstance("md5");
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
            final int rem = encryptIterationCount & 1;

            if (rem != 0) {
                ctx1.update(password.getBytes());
            } else {
                ctx1.update(finalState, 0, 16);
            }

            if (encryptIterationCount % 3 != 0) {
                ctx1.update(salt.getBytes());
            }

            if (encryptIterationCount % 7 != 0) {
                ctx1.update(password.getBytes());
            }

            if (rem != 0) {
                ctx1.update(finalState, 0, 16);
            } else {
                ctx1.update(password.getBytes());
            }

            finalState = ctx1.digest();
        }

        StringBuffer buffer = new StringBuffer()
            .append(prefix)
            .append(salt)
            .append("$")
            // Now some ugly bit fiddling to produce 22 radix-64 chars ...
            .append(
                toCrypt64(unsignedByte(finalState[0]) << 16 | unsignedByte(finalState[6]) << 8 | unsignedByte(finalState[12]), 4))
            .append(
                toCrypt64(unsignedByte(finalState[1]) << 16 | unsignedByte(finalState[7]) << 8 | unsignedByte(finalState[13]), 4))
            .append(
                toCrypt64(unsignedByte(finalState[2]) << 16 | unsignedByte(finalState[8]) << 8 | unsignedByte(finalState[14]), 4))
            .append(
                toCrypt64(unsignedByte(finalState[3]) << 16 | unsignedByte(finalState[9]) << 8 | unsignedByte(finalState[15]), 4))
            .append(
                toCrypt64(unsignedByte(finalState[4]) << 16 | unsignedByte(finalState[10]) << 8 | unsignedByte(finalState[5]), 4))
            .append(
                toCrypt64(unsignedByte(finalState[11]), 2));
        // Don't leave anything around in vm they could use.
        wipe(finalState);
        return buffer.toString();
    }

    public static boolean matches(String clear, String encoded) 
    {
        return matchesChars(clear.toCharArray(), encoded);
    }

    /**
     * Validates a plaintext password up against an encoded crypt password
     */
    public static  boolean matchesChars(char[] clearTextPassword, String  encodedPassword) 
    {
        boolean result = false;
        String[] encodedPasswordBlocks = encodedPassword.split("\\$");
        if(encodedPasswordBlocks.length == 4) {
            char[] encodedPasswardValue = encodedPassword.toCharArray();

            char[] salted = md5Crypt(new String(clearTextPassword), encodedPasswordBlocks[2], "$" + encodedPasswordBlocks[1] + "$").toCharArray();

            if (encodedPasswardValue == null || salted == null) {
                return encodedPasswardValue == salted;
            }
            if (encodedPasswardValue.length != salted.length) {
                result = false;
            } else {
                int diff = 0;
                for (int i = 0; i < encodedPasswardValue.length; i++) {
                    diff |= encodedPasswardValue[i] ^ salted[i];
                }
                result = diff == 0;
            }
        }
        return result;
    }

    /**
     * Converts a number to a string containing numChars radix-64 digits according to the crypt laught
     * 
     * @param value Value to convert
     * @param numChars Number of chars from the crypt alphabit that value is to be converted to which starting from the least significant
     * @return The converted numChars of the value
     */

    public static final String toCrypt64(long value, int numChars)
    {
        StringBuffer out = new StringBuffer();
        while (--numChars >= 0)
        {
            out.append(CRYPT_ALPHABET.charAt((int) (value & 0x3fL)));
            value >>>= 6;
        }
        return out.toString();
    }
}

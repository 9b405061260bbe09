package codec;

/**
 * A Base64 Encoder/Decoder.
 */
public class Base642 {
    
    /**
     * Platform line separator, read once at class load; encodeChunked puts it after every line.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static char[] ENCODE_TABLE = new char[64];
    public static byte[] DECODE_TABLE;
    
    static {
        // Fills the 64-entry alphabet in order A-Z (0-25), a-z (26-51), 0-9 (52-61), '+' (62), '/'
        // (63), so an index is the sextet value.
        char c = 'A';
        char d = 0;
        while (c <= 'Z') {
            ENCODE_TABLE[d++] = c++;
        }
        c = 'a';
        while (c <= 'z') {
            ENCODE_TABLE[d++] = c++;
        }
        c = '0';
        while (c <= '9') {
            ENCODE_TABLE[d++] = c++;
        }
        ENCODE_TABLE[d++] = '+';
        ENCODE_TABLE[d++] = '/';
        
        // Covers only chars 0-127. Any char not in the alphabet, including '=', maps to -1.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
        }
    }
    
    public static byte[] decodeString(String string) {
        return decode(string.toCharArray());
    }
    
    public static byte[] decode(char[] input) {
        return decodeChars(input, 0, input.length);
    }
    
    /**
     * Decode the given character array to raw bytes.
     * 
     * @param input character data which we want to decode
     * @param offset the index in "input" of the first character we wish to read
     * @param length the number of input characters (starting from offset) to process
     * @return the decoded output, as a byte array
     */
    public static byte[] decodeChars(char[] input, int offset, int length) {
        // Checked before trailing '=' is stripped, so padded input must still come in whole groups
        // of 4.
        if (length % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        
        // count back from the end of the stream for equals ('=') characters.
        while (length > 0 && input[offset + length - 1] == '=') {
            length--;
        }
        
        // each input character represents 6 bits of data, so the output is 3/4 of the input length
        int outputLength = (length * 3) / 4;
        // Worked sizes: "TWFu" gives 4 chars and 3 bytes; "TWE=" gives 3 chars and 9/4 = 2 bytes;
        // "TQ==" gives 2 chars and 6/4 = 1 byte.
        byte[] out = new byte[outputLength];
        
        final int fin = offset + length;
        
        int o = 0;
        int b1, b2, b3, b4;
        while (offset < fin) {
            b1 = input[offset];
            if (offset + 2 < fin) {
                b2 = input[offset + 1];
                b3 = input[offset + 2];
                offset += 3;
            } else {
                b2 = input[offset + 1];
                // A missing third char is filled with 'A', which decodes to 0, so it adds only
                // zero bits.
                b3 = 'A'; // == 0 (because 'A' is 0 in that set)
                offset += 2;
            }
            if (offset < fin) {
                b4 = input[offset];
                offset++;
            } else {
                b4 = 'A'; // == 0
            }
            
            // Needed before the table lookup, since DECODE_TABLE has only 128 entries. A char is
            // unsigned, so no negative check is needed.
            if (b1 > 127 || b2 > 127 || b3 > 127 || b4 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            
            byte t1 = DECODE_TABLE[b1];
            byte t2 = DECODE_TABLE[b2];
            byte t3 = DECODE_TABLE[b3];
            byte t4 = DECODE_TABLE[b4];
            // Rejects any char outside the alphabet, including an '=' that is not at the end.
            if (t1 < 0 || t2 < 0 || t3 < 0 || t4 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            
            // Worked example: "TWFu" gives sextets 19, 22, 5, 46. The bytes are 19<<2|22>>>4 = 77,
            // (22&15)<<4|5>>>2 = 97, and (5&3)<<6|46 = 110.
            int i1 = (t2 & 0x0f) << 4 | (t3 >>> 2);
            int i2 = ((t3 & 0x3) << 6) | (t4);
            
            // The (byte) cast keeps the low 8 bits and drops the high bits of t1<<2.
            out[o++] = (byte) ((t1 << 2) | (t2 >>> 4));
            // Bytes built only from 'A' fill are dropped by checking them against outputLength.
            if (o < outputLength) {
                out[o++] = (byte) i1;
            }
            if (o < outputLength) {
                out[o++] = (byte) i2;
            }
        }
        
        return out;
    }
    
    /**
     * Decodes Base64 encoded data from a String, ignoring any whitespace characters which may be in it.
     * 
     * @param encodedString a String that may or may not contain whitespace characters, which represents Base64 encoded
     *            data. Non-whitespace characters should all be valid Base64 characters.
     * @return a <code>byte[]</code> of the decoded data
     */
    public static byte[] decodeIgnoringWhitespace(String encodedString) {
        // input character array
        char[] input = new char[encodedString.length()];
        // Only space, CR, LF and tab are removed. Any other whitespace stays and is rejected as
        // illegal. Only the first i chars of input are decoded.
        int i = 0;
        for (int j = 0; j < encodedString.length(); j++) {
            char ch = encodedString.charAt(j);
            if (ch != ' ' && ch != '\r' && ch != '\n' && ch != '\t') {
                input[i++] = ch;
            }
        }
        return decodeChars(input, 0, i);
    }
    
    /**
     * Decode the given Base64-encoded text.
     * 
     * @param input a String containing character data which is to be decoded.
     * @return the decoded output, as a String (this assumes the input data is encoded from a String originally).
     */
    public static String decodeToString(String input) {
        // Uses the platform default charset.
        return new String(decodeString(input));
    }
    
    public static char[] encodeToChars(byte[] data) {
        return encodeRange(data, 0, data.length);
    }
    
    /**
     * Perform Base64 encoding on the given range of given byte array.
     * 
     * The output will <em>not</em> be split into multiple lines.
     * 
     * @param data the raw input data which is to be encoded
     * @param length the number of bytes (starting from the beginning of the array) to process
     * @return the result of the encoding, as an array of characters
     */
    public static char[] encodeToCharsLimit(byte[] data, int length) {
        return encodeRange(data, 0, length);
    }
    
    /**
     * Perform Base64 encoding on the given range of given byte array.
     * 
     * The output is not split into lines.
     * 
     * @param data the raw input data which is to be encoded
     * @param offset the offset into the input which is to be read
     * @param length the number of bytes (starting from "offset") to process
     * @return the result of the encoding, as an array of <code>char</code>s
     */
    public static char[] encodeRange(byte[] data, int offset, int length) {
        // Worked sizes: 1 byte gives dataLength (4+2)/3 = 2, so "xx=="; 2 bytes give 10/3 = 3, so
        // "xxx="; 3 bytes give 14/3 = 4 and no padding.
        int dataLength = ((length * 4) + 2) / 3; // number of output characters without padding
        int outLen = ((length + 2) / 3) * 4; // round up to wrap whole 3-byte block
        
        char[] encodedOutput = new char[outLen];
        
        int inPos = offset;
        int outPos = 0;
        int fin = offset + length;
        
        while (inPos < fin) {
            // The & 0xff makes each byte unsigned, so the right shifts below bring in no sign
            // bits.
            int b0 = data[inPos++] & 0xff;
            // Bytes past the end count as 0. Their sextets become '=' below.
            int b1 = (inPos < fin) ? data[inPos++] & 0xff : 0;
            int b2 = (inPos < fin) ? data[inPos++] & 0xff : 0;
            
            int sextet1 = (b0 >>> 2);
            int sextet2 = ((b0 & 0x03) << 4) | (b1 >>> 4);
            int sextet3 = ((b1 & 0x0f) << 2) | (b2 >>> 6);
            int sextet4 = b2 & 0x3f;
            
            encodedOutput[outPos++] = ENCODE_TABLE[sextet1];
            encodedOutput[outPos++] = ENCODE_TABLE[sextet2];
            // Only the last group can reach dataLength, so padding appears only at the end.
            encodedOutput[outPos] = (outPos < dataLength) ? ENCODE_TABLE[sextet3] : '=';
            outPos++;
            encodedOutput[outPos] = (outPos < dataLength) ? ENCODE_TABLE[sextet4] : '=';
            outPos++;
            
        }
        
        return encodedOutput;
    }
    
    /**
     * Encodes the given data to Base64, split into lines of at most 76 characters.
     * 
     * @param data the raw input data, which is to be encoded
     * @return the result of the encoding, as a String
     */
    public static String encodeChunked(byte[] data) {
        return encodeChunkedWith(data, 0, data.length, 76, LINE_SEPARATOR);
    }
    
    /**
     * Encodes the given data to Base64, split into lines.
     * 
     * @param data the raw input data, which is to be encoded
     * @param offset the offset into the byte array to read data from.
     * @param length the number of bytes to read, starting from the offset
     * @param maxPerLine maximum number of Base64 characters per line
     * @param separator the char sequence to put after each line
     * @return the result of the encoding, as a String
     */
    public static String encodeChunkedWith(byte[] data, int offset, int length, int maxPerLine, String separator) {
        // Bytes per line. 76 chars give 57 bytes, which is 19 groups of 3 and exactly 76 chars.
        // Rounded down to whole groups of 3 bytes. Throws if maxPerLine is below 4.
        int linePerBlock = (maxPerLine / 4) * 3;
        if (linePerBlock <= 0) {
            throw new IllegalArgumentException();
        }
        
        // number of sections to split the data into.
        int linesRequired = (length + linePerBlock - 1) / linePerBlock;
        
        // number of Base64 characters that will be generated, not counting line separators
        int baseEncodedLength = ((length + 2) / 3) * 4;
        
        // start with space to hold all the pure Base64-encoded data, then add a bit more
        // to leave room for line separators
        StringBuilder sb = new StringBuilder(baseEncodedLength + (linesRequired * separator.length()));
        
        // Each line is encoded on its own, and the separator also follows the last line. Empty
        // data gives "".
        for (int l = 0; l < length;) {
            int blockLen = Math.min(length - l, linePerBlock);
            char[] encoded = encodeRange(data, offset + l, blockLen);
            sb.append(encoded);
            sb.append(separator);
            l += blockLen;
        }
        
        return sb.toString();
    }
    
    /**
     * Encodes the given String to a Base64-encoded String.
     * 
     * @param string the String we wish to Base64-encode. This is assumed to use the default platform charset.
     * @return the result of the encoding, as a String.
     */
    public static String encodeString(String string) {
        // getBytes uses the platform default charset.
        return new String(encodeToChars(string.getBytes()));
    }
    
}

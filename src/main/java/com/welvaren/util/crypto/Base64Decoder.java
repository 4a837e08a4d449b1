package com.welvaren.util.crypto;

/**
 * Strict decoder for the standard Base64 alphabet with '=' padding. Malformed input makes decode
 * return null instead of throwing.
 */
public final class Base64Decoder
{
    /** Mapping table from 6-bit values to Base64 characters. */
    private static final char[] encodeTable = new char[64];

    /** Mapping table from Base64 characters to 6-bit values. */
    private static final byte[] decodeTable = new byte[128];

    static {
        /*
         * Fill the array with -1 for each character we don't use in our decoding alphabet.
         */
        for (int i = 0; i < 128; ++i) {
            // -1 marks characters outside the alphabet, and isBase64Char depends on it. The table
            // covers only codes 0-127, so wider chars must be filtered out before indexing.
            decodeTable[i] = -1;
        }

        /*
         * Build reverse mapping table for A-Z.
         */
        for (int i = 'Z'; i >= 'A'; --i) {
            // Maps 'A'..'Z' to 0..25, so 'C' gives 2.
            decodeTable[i] = (byte) (i - 'A');
        }

        /*
         * Build reverse mapping table for a-z.
         */
        for (int i = 'z'; i >= 'a'; --i) {
            // Maps 'a'..'z' to 26..51.
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        /*
         * Build reverse mapping table for digits 0-9.
         */
        for (int i = '9'; i >= '0'; --i) {
            // Maps '0'..'9' to 52..61.
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        /*
         * Build reverse mapping table for '+' and '/'.
         */
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        /*
         * Build forward mapping table for A-Z.
         */
        for (int i = 0; i <= 25; ++i) {
            encodeTable[i] = (char) ('A' + i);
        }

        /*
         * Build forward mapping table for a-z.
         */
        for (int i = 26, k = 0; i <= 51; ++i, ++k) {
            encodeTable[i] = (char) ('a' + k);
        }

        /*
         * Build forward mapping table for digits.
         */
        for (int i = 52, k = 0; i <= 61; ++i, ++k) {
            encodeTable[i] = (char) ('0' + k);
        }

        /*
         * Build forward mapping table for '+' and '/'.
         */
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Removes all whitespace from the character array and compresses valid bytes to start at the beginning of the array.
     * 
     * @param chars
     *            the character array to be modified
     * @return the number of valid characters remaining in the array
     */
    private static int removeWhitespace(char[] chars) {
        // Compacts in place by overwriting the front of the array. Entries past newSize are stale
        // and must be ignored. A null array gives 0.
        int newSize = 0;
        if (chars != null) {
            for (char c : chars) {
                if (!isWhitespace(c)) {
                    chars[newSize++] = c;
                }
            }
        }
        return newSize;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    /**
     * Space, CR, LF and tab are dropped wherever they appear. The rest must be a whole number of
     * 4-char groups, or the result is null. Null input gives null, and empty or whitespace-only
     * input gives an empty array.
     */
    public static byte[] decode(String str)
    {
        byte[] buffer = null;

        if (str != null) {
            char[] in = str.toCharArray();

            int inSize = removeWhitespace(in);
            // Unpadded input whose length is not a multiple of 4 falls through here with buffer
            // still null.
            if ((inSize % 4) == 0) {
                int groups = inSize / 4;
                if (groups == 0) {
                    buffer = new byte[0];
                } else {
                    int pos = 0; // position in char array
                    int output = 0; // index into output array
                    // Sized for 3 bytes per group and trimmed below if the last group is padded.
                    // For example, 8 chars make 2 groups and 6 bytes.
                    byte[] tmp = new byte[groups * 3];

                    /*
                     * Process each group of 4 characters (except the last group) into 3 bytes. Before doing anything else,
                     * strictly validate the characters to make sure they fall in the Base64 alphabet.
                     */
                    for (int group = 0; group < (groups - 1); ++group) {
                        // '=' fails isBase64Char, so padding anywhere before the last group is
                        // rejected.
                        char c0 = in[pos++];
                        if (!isBase64Char(c0)) {
                            return null;
                        }
                        
                        char c1 = in[pos++];
                        if (!isBase64Char(c1)) {
                            return null;
                        }
                        
                        char c2 = in[pos++];
                        if (!isBase64Char(c2)) {
                            return null;
                        }
                        
                        char c3 = in[pos++];
                        if (!isBase64Char(c3)) {
                            return null;
                        }

                        byte o0 = decodeTable[c0];
                        byte o1 = decodeTable[c1];
                        byte o2 = decodeTable[c2];
                        byte o3 = decodeTable[c3];

                        // The byte casts drop bits shifted past 8. "TWFu" gives 19,22,5,46, which
                        // decode to 0x4D 0x61 0x6E ("Man").
                        tmp[output++] = (byte) ((o0 << 2) | (o1 >> 4));
                        tmp[output++] = (byte) (((o1 & 0xf) << 4) | ((o2 >> 2) & 0xf));
                        tmp[output++] = (byte) ((o2 << 6) | (o3));
                    }

                    /*
                     * Handle the last group of 4 characters, which may or may not be padded.
                     */
                    char c0 = in[pos++];
                    if (!isBase64Char(c0)) {
                        return null;
                    }
                    char c1 = in[pos++];
                    if (!isBase64Char(c1)) {
                        return null;
                    }
                    // The first two characters of the last group must be Base64.
                    byte o0 = decodeTable[c0];
                    byte o1 = decodeTable[c1];

                    // These two are not checked here. The branches below accept only alphabet
                    // chars or '=' in a valid pattern, and "=A" ends in the final else.
                    c0 = in[pos++];
                    c1 = in[pos++];
                    if (isBase64Char(c0) && isBase64Char(c1)) {
                        // No padding.
                        byte o2 = decodeTable[c0];
                        byte o3 = decodeTable[c1];

                        tmp[output++] = (byte) ((o0 << 2) | (o1 >> 4));
                        tmp[output++] = (byte) (((o1 & 0xf) << 4) | ((o2 >> 2) & 0xf));
                        tmp[output++] = (byte) ((o2 << 6) | (o3));
                        buffer = tmp;
                    } else if (isPadding(c0) && isPadding(c1)) {
                        // Two bytes of padding.
                        // The last digit MUST be a zero.
                        if (((o1 & 0xf) != 0)) {
                            return null;
                        }
                        // Two '=' carry 12 bits for 8 output bits, so nonzero leftover bits in o1
                        // are rejected rather than dropped. "TQ==" gives one byte, 0x4D.
                        buffer = new byte[(groups - 1) * 3 + 1];
                        System.arraycopy(tmp, 0, buffer, 0, (groups - 1) * 3);
                        // output equals (groups - 1) * 3 here, the count written by the loop.
                        buffer[output] = (byte) ((o0 << 2) | (o1 >> 4));
                    } else if (!isPadding(c0) && isPadding(c1)) {
                        // One byte of padding.
                        // Last two digits MUST be zero.
                        byte o2 = decodeTable[c0];
                        // One '=' carries 18 bits for 16 output bits, so the low 2 bits of o2 must
                        // be zero. "TWE=" gives "Ma".
                        if (((o2 & 3) != 0)) {
                            return null;
                        }
                        // Full groups give 3 bytes each, plus 2 from the padded group.
                        buffer = new byte[(groups - 1) * 3 + 2];
                        System.arraycopy(tmp, 0, buffer, 0, (groups - 1) * 3);
                        buffer[output++] = (byte) ((o0 << 2) | (o1 >> 4));
                        buffer[output] = (byte) (((o1 & 0xf) << 4) | ((o2 >> 2) & 0xf));
                    } else {
                        // An invalid block of four at the end of the array.
                        return null;
                    }
                }
            }
        }
        return buffer;
    }

    /**
     * Returns {@code true} if {@code c} is the padding character {@code '='}.
     */
    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * Returns {@code true} if {@code c} is in the Base64 alphabet.
     */
    private static boolean isBase64Char(char c) {
        // Keeps the index inside the 128-entry table.
        if (c >= 128) {
            return false;
        }
        return decodeTable[c] != -1;
    }
}

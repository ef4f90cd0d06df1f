/*
 * Converts between byte arrays and Base64 text with the + and / alphabet and = padding. decode
 * turns each four-character group into up to three bytes, and encode turns each three-byte group
 * into four characters, padding a short final group.
 */
package pao.reports;

import java.io.ByteArrayOutputStream;

class Base64 {
    public static byte[] decode(String value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Input length must be a multiple of four, since each step reads four characters; an empty
        // string yields an empty array.
        for (int i = 0; i < value.length(); i += 4) {
            char a = charconv(value.charAt(i));
            char b = charconv(value.charAt(i + 1));
            char c = charconv(value.charAt(i + 2));
            char d = charconv(value.charAt(i + 3));
    
            // write keeps only the low eight bits, so shifted-out high bits drop away; for TQ==
            // this byte is (19<<2)+(16>>4) = 77.
            stream.write((a << 2) + (b >> 4));
            // padding characters carry no data bytes
            if (value.charAt(i + 2) != '=') {
                stream.write((b << 4) + (c >> 2));
            }
            if (value.charAt(i + 3) != '=') {
                stream.write((c << 6) + d);
            }
        }

        return stream.toByteArray();
    }
    
    /**
     * The = sign and any character outside the alphabet both map to 0.
     */
    private static char charconv(char c) {
        if (c >= 'A' && c <= 'Z') {
            return (char)(c - 'A');
        }
        if (c >= 'a' && c <= 'z') {
            return (char)(c - 'a' + 26);
        }
        if (c >= '0' && c <= '9') {
            return (char)(c - '0' + 52);
        }
        if (c == '+') {
            return (char)62;
        }
        if (c == '/') {
            return (char)63;
        }
        if (c == '=') {
            return (char)0;
        }
        return (char)0;
    }
    
    public static String encode(byte[] values) {
        StringBuffer	sb	= new StringBuffer();
    
        for (int i = 0; i < values.length; i += 3) {
            // Masking with 0xff stops sign extension of negative bytes; bytes 77, 97, 110 encode
            // as TWFu.
            sb.append(convtobase((byte)((values[i] & 0xff) >> 2)));
            // A lone final byte fills two characters plus ==, so byte 77 alone gives TQ==.
            if (i + 1 >= values.length) {
                sb.append(convtobase((byte)((values[i] & 3) << 4 )));
                sb.append("==" );
                break;
            }
            sb.append(convtobase((byte)(((values[i] & 3) << 4) + ((values[i +1] & 0xff) >> 4 ))));
            if (i + 2 >= values.length) {
                sb.append(convtobase((byte)((values[i + 1] & 15) << 2 )));
                sb.append("=");
                break;
            }
            sb.append(convtobase((byte)(((values[i + 1] & 15) << 2) + ((values[i +2] & 0xff) >> 6 ))));
            sb.append(convtobase((byte)(values[i + 2] & 63 )));
        }
        
        return sb.toString();
    }

    private static char convtobase(byte c) {
        if (c <= 25) {
            return (char)(c + 65);
        }
        if (c >= 26 && c <= 51 ) {
            return (char)(c - 26 + 97);
        }
        if (c >= 52 && c <= 61 ) {
            return (char)(c - 52 + 48);
        }
        if (c == 62 ) {
            return '+';
        }
        if (c == 63 ) {
            return '/';
        }
        return '=';
    }
}

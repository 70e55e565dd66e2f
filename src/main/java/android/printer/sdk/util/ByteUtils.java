/*
 * Static helpers that convert between hex text and bytes, join arrays, and pack an int into four
 * little-endian bytes.
 */
package android.printer.sdk.util;

/**
 * 字节数组工具。
 */
public class ByteUtils {

    /** 十六进制文本转字节，两个字符一个字节，奇数长度时最后一个字符不计 */
    public static byte[] HexString2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Integer.parseInt throws NumberFormatException on any non-hex pair. For example,
            // "1B4" gives the single byte 0x1B, because its odd last character is dropped.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** 字节转大写十六进制文本，不带分隔符 */
    public static String BytesToHexString2(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF keeps negative bytes to two digits: (byte) -1 prints as "FF", not
            // a sign-extended value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** 拼接两个数组，a 在前 */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * Same result as concat, with a as the leading part.
     */
    public static byte[] addBytes(byte[] a, byte[] b) {
        return concat(a, b);
    }

    /** int 转 4 字节，小端 */
    public static byte[] little_intToByte(int value) {
        // 0x01020304 becomes {04, 03, 02, 01}; the casts drop the higher bits of each shift.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}

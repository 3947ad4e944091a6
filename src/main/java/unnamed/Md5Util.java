/*
 * Computes an MD5 digest of a string and renders it as lowercase hex, two characters per byte.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * MD5相关工具类
 */
public class Md5Util {

    // 用来将字节转换成 16 进制表示的字符
    private static final String hexDigits[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d",
            "e", "f"};

    private static String toHexString(byte b[]) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHex(byte b) {
        // Bytes are signed, so adding 256 to negatives maps them to 0..255; e.g. -1 becomes 255,
        // giving d1 15 and d2 15, so "ff".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 计算 MD5 摘要，返回十六进制字符串
     */
    public static String MD5Encode(String origin, String charsetName) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding.
            if (charsetName == null || "".equals(charsetName))
                resultString = toHexString(md.digest(resultString.getBytes()));
            else
                resultString = toHexString(md.digest(resultString.getBytes(charsetName)));
        } catch (Exception ex) {
            // Any exception, such as an unknown charset name, makes the result null.
            resultString = null;
        }
        return resultString;
    }
}

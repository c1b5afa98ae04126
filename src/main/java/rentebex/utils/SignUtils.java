/*
 * Builds a request signature: parameters sorted by name are joined as k=v pairs, the secret is
 * appended as "key=", and the result is hashed with MD5 into 32 lowercase hex characters.
 */
package rentebex.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
    /**
     * 签名：按键名排序的 k=v 以&连接（值为null的键不参与），末尾加 &key=密钥，取MD5小写十六进制。
     */
    public static String getSign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys, so the signature does not depend on the caller's
        // map order; for {b=2, a=1, c=null} with key k the signed text is "a=1&b=2&key=k".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                // Values are appended through their toString, so both sides of the exchange must
                // format numbers the same way to get the same signature.
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte keep leading zeros, so the output is always 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}

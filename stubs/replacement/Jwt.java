// Stand-in server for the outside services the app calls, used by the app's start command and by the
// tests: HS256 JSON Web Tokens, made and checked the way the app's java-jwt calls make them.
package replacement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jwt {

    /** The secret PlaybackProgressRepository signs its user-event tokens with. */
    static final String SECRET = "YOUR_JWT_SECRET";

    private Jwt() {
    }

    static String sign(JsonObject claims, String secret) {
        String header = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        String signingInput = header + "." + payload;
        return signingInput + "." + base64(hmac(secret, signingInput));
    }

    /** The claims of a token signed with this secret and not expired, else null. */
    static JsonObject verify(String token, String secret) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        byte[] expected = hmac(secret, parts[0] + "." + parts[1]);
        try {
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
            return claims;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Lower-case hex HMAC-SHA256, as AnalyticsRepository.hashSessions writes it. */
    static String hmacHex(String key, String message) {
        StringBuilder hex = new StringBuilder();
        for (byte b : hmac(key, message)) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static byte[] hmac(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}

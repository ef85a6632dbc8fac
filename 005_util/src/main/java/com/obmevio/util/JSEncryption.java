package com.obmevio.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts text encrypted with AES under a key made from a key string.<p>
 *
 * The key is the first 16 bytes of the SHA-256 digest of the key string's UTF-8 bytes; the cipher
 * is AES/ECB/PKCS5Padding, and the encrypted text is its Base64 form, with no white space.
 */
public class JSEncryption {

    private final SecretKeySpec keySpec;

    public JSEncryption(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            keySpec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (java.security.NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @param text Base64 text of the encrypted bytes.
     * @return the decrypted text.
     * @throws Exception if the text is not Base64 or does not decrypt under this key.
     */
    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}

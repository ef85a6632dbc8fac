/*
 * Writes license files in plain and encoded form to a temporary folder and checks the expiry and
 * warning dates that LicenseFileReader reads back. It also checks that a wrong key and a malformed
 * Encoded line each raise an IOException whose message names the problem.
 */
package com.obmevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseFileReaderTest {

    private static final String KEY = "a test key of this test";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This mirrors JSEncryption's decryption in reverse. The key is the first 16 bytes of SHA-256
     * over KEY's UTF-8 bytes, the cipher is AES/ECB/PKCS5Padding, and the output is Base64.
     */
    private static String encrypt(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private File write(boolean encoded, String... entries) throws IOException {
        // The header has a title line, a written-at line and an "Encoded = true/false" line. Entry
        // lines follow, then "# End".
        StringBuilder sb = new StringBuilder("# JSLicense file\n# Written at 2024-01-02 13:14:15\n# Encoded = " + encoded + "\n");
        for (String e : entries) {
            sb.append(e).append('\n');
        }
        sb.append("# End\n");
        File f = tmp.newFile();
        Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void readsPlainAndEncodedFilesAndRejectsMalformedLines() throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LicenseFileReader plain = new LicenseFileReader(KEY);
        // A plain entry is a quoted name followed by E= for the expiry and W= for the warning,
        // each as date and time.
        plain.readFile(write(false, "\"ALPHA\" E=2030-05-06 12:30:00 W=2030-04-06 18:00:01"));
        assertEquals(sdf.parse("2030-05-06 12:30:00"), plain.getExpiryDate("ALPHA"));
        assertEquals(sdf.parse("2030-04-06 18:00:01"), plain.getWarningDate("ALPHA"));
        // A name not in the file gives null rather than an exception.
        assertNull(plain.getExpiryDate("OTHER"));

        LicenseFileReader enc = new LicenseFileReader(KEY);
        // In an encoded entry the name stays in clear text and only the date fields are encrypted.
        enc.readFile(write(true, "\"BETA\" " + encrypt("E=2031-01-01 23:00:00 W=2030-12-01 00:00:00")));
        assertEquals(sdf.parse("2031-01-01 23:00:00"), enc.getExpiryDate("BETA"));
        assertEquals(sdf.parse("2030-12-01 00:00:00"), enc.getWarningDate("BETA"));

        try {
            // The same text read under a different key must fail with an IOException mentioning
            // decrypting.
            new LicenseFileReader("another key").readFile(write(true, "\"BETA\" " + encrypt("E=2031-01-01 23:00:00 W=2030-12-01 00:00:00")));
            fail("wrong key decrypted");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("decrypting"));
        }
        try {
            // "maybe" is neither true nor false, and the error message must quote it.
            new LicenseFileReader(KEY).readFile(new ByteArrayInputStream(
                    "# JSLicense file\n# Written at 2024-01-02 13:14:15\n# Encoded = maybe\n".getBytes(StandardCharsets.UTF_8)));
            fail("malformed stream read");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("maybe"));
        }
    }
}

package com.obmevio.util;

import com.obmevio.lang.JSStringBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class to decode, report on the license file.<p>
 *
 */
public class LicenseFileReader {

    JSEncryption jse;
    File f;
    boolean encoded;
    Date fileWrittenDate;
    SimpleDateFormat sdf;
    ArrayList<Entry> entries;

    public LicenseFileReader(String key) {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        jse = new JSEncryption(key);
        entries = new ArrayList<Entry>();
    }

    /**
     * Read license file from an InputStream.
     *
     * @param is Input stream reference.
     *
     * @exception IOException if the license data cannot be read or parsed.
     */
    public void readFile(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        read(br);
    }

    /**
     * Read license file from a File.
     *
     * @param f File reference.
     *
     * @exception IOException if the license file cannot be read or parsed.
     */
    public void readFile(File f) throws IOException {
        this.f = f;
        BufferedReader br = new BufferedReader(new FileReader(f));
        read(br);
    }

    /**
     * The real worker method to read the file with a 'buffered reader'.<p>
     *
     * From either an inputStream or file.<p>
     *
     * @param br BufferedReader pointing at the first line of the file.
     *
     * @throws java.io.IOException If the data cannot be read or is not in
     * the expected format.<p>
     *
     */
    public void read(BufferedReader br) throws IOException {

        String line = br.readLine();
        int status = 0, index, lineNo = 1;
        Entry entry;

        while (line != null) {

            switch (status) {
                case 0:
                    // Expect initial comment line
                    if (line.startsWith("# JSLicense file")) {
                        status = 1;
                        break;
                    } else {
                        throw new IOException("Expected '# JSLicense file...' in line no "
                                + lineNo + ", file '" + source() + "'");
                    }
                case 1:
                    // Expect old date comment
                    if (line.startsWith("# Written at")) {
                        // Extract rest of line as date
                        line = line.substring(12).trim();
                        try {
                            fileWrittenDate = sdf.parse(line);
                            status = 2;
                            break;
                        } catch (ParseException ex) {
                            throw new IOException(
                                    "Error parsing date '" + line + "', line no "
                                    + lineNo + ", file '" + source() + "'");
                        }
                    } else {
                        throw new IOException("Expected '# Written at' in line no "
                                + lineNo + ", file '" + source() + "'");
                    }
                case 2:
                    // Expect 'Encoded ='
                    if (line.startsWith("# Encoded =")) {
                        line = line.substring(11).trim();
                        if (line.equals("true")) {
                            encoded = true;
                        } else if (line.equals("false")) {
                            encoded = false;
                        } else {
                            throw new IOException("Error parsing boolean '" + line + "', in line no "
                                    + lineNo + ", file '" + source() + "'");
                        }
                        // Got what we were looking for, so go 'on line'
                        status = 3;
                        break;
                    } else {
                        throw new IOException(
                                "Expected '# Encoded = ...' in line no "
                                + lineNo + ", file '" + source() + "'");
                    }
                case 3:
                    // Every line up to the '# End' line is a module entry
                    if (line.startsWith("# End")) {
                        // Got it, finish up early
                        br.close();
                        return;
                    }
                    // Extract entries
                    //  "SIOFE" E=2012-10-14 02:02:02 W=2012-08-14 02:02:02
                    // Object 'Entry' for clarity.
                    // Strip off the first character, the opening quote
                    line = line.substring(1);
                    entry = new Entry();

                    // Parse name
                    index = line.indexOf('\"');
                    entry.module = line.substring(0, index);
                    // strip off parsed entry name, closing quote and the following character
                    line = line.substring(index + 2).trim();

                    // Decrypt if required
                    if (encoded) {
                        try {
                            line = jse.decrypt(line);
                        } catch (Exception ex) {
                            throw new IOException("Problem decrypting line no "
                                    + lineNo + ", file '" + source() + "'");
                        }
                    }
                    // unencoded, so can look for 'E=' etc
                    if (!line.startsWith("E=")) {
                        throw new IOException("Expected 'E=' in line no "
                                + lineNo + ", file '" + source() + "'");
                    }
                    // grab expiry date
                    index = line.indexOf("W=");
                    // Basic test for valid data availability
                    if (index <= 0) {
                        throw new IOException("Expected 'W=' in line no "
                                + lineNo + ", file '" + source() + "'");
                    }
                    try {
                        entry.expiry = sdf.parse(line.substring(2, index).trim());
                    } catch (ParseException ex) {
                        throw new IOException("Expected an expiry date '"
                                + line.substring(2, index).trim() + "' in line no " + lineNo
                                + ", file '" + source() + "'");
                    }
                    // strip off the expiry part and 'W='
                    line = line.substring(index + 2).trim();
                    try {
                        entry.warning = sdf.parse(line);
                    } catch (ParseException ex) {
                        throw new IOException("Expected a warning date '"
                                + line + "' in line no " + lineNo
                                + ", file '" + source() + "'");
                    }
                    // Entry seems to be OK, so keep it for later use
                    entries.add(entry);
                    break;

                default:
                    throw new IOException(
                            "Lost the plot reading '" + line + "', in line no "
                            + lineNo + ", file '" + source() + "'");
            }
            line = br.readLine();
            lineNo++;
        }
        
    }

    /**
     * The file read, for messages; a stream has no path.
     */
    private String source() {
        return f == null ? "(input stream)" : f.getAbsolutePath();
    }

    public Date getWarningDate(String module) {
        for (Entry entry : entries) {
            if (entry.module.equals(module)) {
                return entry.warning;
            }
        }
        return null;
    }

    public Date getExpiryDate(String module) {
        for (Entry entry : entries) {
            if (entry.module.equals(module)) {
                return entry.expiry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        JSStringBuffer sb = new JSStringBuffer();

        if (f == null) {
            sb.appendln(this.getClass().getName() + " instance, no file read.");
        } else {
            sb.appendln(this.getClass().getName() + " instance:");

            sb.appendln(" Data from " + (encoded ? "encoded" : "unencoded")
                    + " file '" + source() + "'" + ", written: " + fileWrittenDate);

            for (Entry e : entries) {
                sb.appendln("  " + e.toString());
            }
        }

        return sb.toString();
    }

    /**
     * One module's expiry and warning dates.<p>
     */
    private class Entry {

        String module;
        Date expiry, warning;

        /**
         * just print what we've got, without any pretty printing.
         */
        @Override
        public String toString() {
            return "Module '" + module + "'"
                    + ", expiry: " + expiry
                    + ", warning: " + warning;
        }
    }  // End of inner class Entry

    public static void main(String[] args) throws IOException {

        LicenseFileReader lfr = new LicenseFileReader("LICENSE_KEY_PLACEHOLDER");

        System.out.println("lfr=");
        System.out.println(lfr);
        System.out.println();
        File f = new File("V:\\user\\JSNetBeans\\com\\obmevio\\CourseMaterial"
                + "\\src\\com\\jegsav\\resources\\license.txt");
        lfr.readFile(f);
        System.out.println("'" + f.getAbsolutePath() + "' read.");
        System.out.println("lfr=");
        System.out.println(lfr);
        System.out.println();
        System.out.println("Expiry date for 'SIOFE' = "
                + lfr.getExpiryDate("SIOFE"));
        System.out.println("Warning date for 'STFM' = "
                + lfr.getWarningDate("STFM"));
        System.out.println("Expiry date for 'xxxx' = "
                + lfr.getExpiryDate("xxxx"));

        f = new File("V:\\user\\JSNetBeans\\com\\obmevio\\CourseMaterial"
                + "\\src\\com\\jegsav\\resources\\license.jsl");
        lfr.readFile(f);
        System.out.println("'" + f.getAbsolutePath() + "' read.");
        System.out.println("lfr=");
        System.out.println(lfr);
        System.out.println();
        System.out.println("Expiry date for 'SIOFE' = "
                + lfr.getExpiryDate("SIOFE"));
        System.out.println("Warning date for 'STFM' = "
                + lfr.getWarningDate("STFM"));
        System.out.println("Expiry date for 'xxxx' = "
                + lfr.getExpiryDate("xxxx"));

    }
}

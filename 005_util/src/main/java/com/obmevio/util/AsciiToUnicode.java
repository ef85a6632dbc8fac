package com.obmevio.util;

/**
 * Class used to substitute character entity references for characters from 128 to 255.
 */
public class AsciiToUnicode {
    /**
     * The table must keep exactly 128 entries, one for each char from 128 to 255, indexed by the
     * char minus 128. The first 32 entries map to "_".
     */
    private static String[] codes = { "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", 
                                      "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_",
                                      "&#x00A0;", "&#x0104;", "&#x0105;", "&#x0141;", "&#x20AC;", "&#x00AB;", "&#x0160;",
                                      "&#x00A7;", "&#x0161;", "&#x00A9;", "&#x0218;", "&#x201E;", "&#x0179;", "&#x00AD;",
                                      "&#x017A;", "&#x017B;", "&#x00B0;", "&#x00B1;", "&#x010C;", "&#x0142;", "&#x017D;", 
                                      "&#x201D;", "&#x00B6;", "&#x00B7;", "&#x017E;", "&#x010D;", "&#x0219;", "&#x00BB;", 
                                      "&#x0152;", "&#x0153;", "&#x0178;", "&#x017C;", "&#x00C0;", "&#x00C1;", "&#x00C2;", 
                                      "&#x0102;", "&#x00C4;", "&#x0106;", "&#x00C6;", "&#x00C7;", "&#x00C8;", "&#x00C9;", 
                                      "&#x00CA;", "&#x00CB;", "&#x00CC;", "&#x00CD;", "&#x00CE;", "&#x00CF;", "&#x0110;", 
                                      "&#x0143;", "&#x00D2;", "&#x00D3;", "&#x00D4;", "&#x0150;", "&#x00D6;", "&#x015A;", 
                                      "&#x0170;", "&#x00D9;", "&#x00DA;", "&#x00DB;", "&#x00DC;", "&#x0118;", "&#x021A;", 
                                      "&#x00DF;", "&#x00E0;", "&#x00E1;", "&#x00E2;", "&#x0103;", "&#x00E4;", "&#x0107;", 
                                      "&#x00E6;", "&#x00E7;", "&#x00E8;", "&#x00E9;", "&#x00EA;", "&#x00EB;", "&#x00EC;", 
                                      "&#x00ED;", "&#x00EE;", "&#x00EF;", "&#x0111;", "&#x0144;", "&#x00F2;", "&#x00F3;", 
                                      "&#x00F4;", "&#x0151;", "&#x00F6;", "&#x015B;", "&#x0171;", "&#x00F9;", "&#x00FA;", 
                                      "&#x00FB;", "&#x00FC;", "&#x0119;", "&#x021B;", "&#x00FF;" };
    /**
     * Gets the character entity reference of the character.
     * @param chr the character to substitute.
     * @return equivalent character entity reference if the character lies
     * between 128 and 255, otherwise the character itself as a string.
     */
    public static String getCharacterReference(char chr) {
        // This range check keeps the index within 0..127. For example, char 200 ('È') reads
        // codes[72], which is "&#x00C8;".
        if(chr > 127 && chr < 256) {
            return codes[chr-128];
        }
        // Chars below 128 or above 255 are returned unchanged as a one-character string.
        char[] cc = new char[1];
        cc[0] = chr;
        return new String(cc);
    }
    /**
     * Substitutes characters in a string with their character entity references.
     * @param text the string in which to substitute characters.
     * @return the string with the characters substituted.
     */
    public static String substituteCharacterReferences(String text) {
        // An empty text gives "". A null text throws NullPointerException from length().
        StringBuffer sb = new StringBuffer();
        for(int i=0 ; i<text.length() ; i++) {
            sb.append(getCharacterReference(text.charAt(i)));
        }
        return sb.toString();
    }
    /**
     * Main routine for testing purposes.
     * @param args unsupported.
     */
    public static void main(String[] args) {
        String text = "The cat sat on the mat.";
        System.out.println(text);
        // Every 'a' becomes a char inside the table range, so the third printed line shows entity
        // references in their place.
        text = text.replace('a', 'È');
        System.out.println(text);
        text = substituteCharacterReferences(text);
        System.out.println(text);
        
    }

}

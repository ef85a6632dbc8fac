/*
 * Checks byte, time and date formatting, and word, tag and CSV parsing. It covers TextTable CSV
 * reading, writing, sorting and column layout, then wrapping, character references, array
 * resizing, tree deletion, and waitReturn returning at end of input.
 */
package com.obmevio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Formatting, parsing, text tables, wrapping, arrays, deleting and stepping. */
public class TextAndFormatsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void formatsSizesTimesAndDates() {
        // 12 345 678 / 1 000 000 = 12.35, shown as 12.3MB, so a megabyte here is 10^6 bytes. Below
        // 1000 the plain byte count is kept.
        assertEquals("12.3MB", Formatting.formatBytes(12_345_678));
        assertEquals("999B", Formatting.formatBytes(999));
        // 90 061 000 ms is 90 061 s, and 90 061 / 86 400 = 1.042 days, shown as 1.04Days. 2500 ms
        // is 2.50Secs.
        assertEquals("1.04Days", Formatting.formatTime(90_061_000));
        assertEquals("2.50Secs", Formatting.formatTime(2500));
        // 90 000 ms is 1.5 minutes; 250 ms stays in milliseconds.
        assertEquals("1.5m", JSTime.simpleTimeString(90_000));
        assertEquals("250ms", JSTime.simpleTimeString(250));
        // Excel day 25570 is 2 January 1970
        assertEquals(new Date(86_400_000L), JSTime.getDateFromExcelDate(25570));
        // Excel day 0 gives null rather than a date.
        assertNull(JSTime.getDateFromExcelDate(0));
        GregorianCalendar gc = JSTime.makeUTGregorianCalendar(new Date(1_234_567_890_123L));
        assertEquals(1_234_567_890_123L, gc.getTimeInMillis());
        // Hour 23 is expected for this instant, so the calendar must be in UT.
        assertEquals(23, gc.get(GregorianCalendar.HOUR_OF_DAY));
        assertEquals("3.142", DecimalFormat.dp3.format(Math.PI));
    }

    @Test
    public void parsesWordsTagsAndCsvWords() {
        // The quoted word keeps its inner space and loses its quotes.
        StringParser p = new StringParser("alpha \"b c\" delta", ' ');
        assertEquals("alpha", p.getWord());
        assertEquals("b c", p.getWord());
        assertEquals("delta", p.getWord());
        assertFalse(p.hasMoreText());
        // an escaped separator belongs to the word
        StringParser escaped = new StringParser("d\\ e f", ' ', '"', '\\');
        assertEquals("d e", escaped.getWord());
        assertEquals("f", escaped.getWord());

        StringParser tags = new StringParser("<a>one</a><a>two</a>");
        // Each search starts after the previous match, and null means no further pair of tags.
        assertEquals("one", tags.findNextStringBetweenTags("<a>", "</a>"));
        assertEquals("two", tags.findNextStringBetweenTags("<a>", "</a>"));
        assertNull(tags.findNextStringBetweenTags("<a>", "</a>"));

        // The five fields show the CSV rules. A quoted comma stays inside its field, ,, gives an
        // empty field, and a doubled quote inside quotes gives one quote.
        StringParser csv = new StringParser("one,\"two, three\",,\"\"\"four\"\"\",five");
        assertEquals(Arrays.asList("one", "two, three", "", "\"four\"", "five"), csv.getCsvWords());
        // With ';' as the separator, two in a row still give an empty field between them.
        assertEquals(Arrays.asList("a", "", "b"), new StringParser("a;;b", ';').getCsvWords());
        try {
            // Text straight after a closing quote is rejected with IllegalArgumentException.
            new StringParser("\"a\"b,c").getCsvWords();
            fail("text after a closing quote");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void tableWritesAndReadsCsvAndWritesColumns() throws Exception {
        assertEquals(2, new TextTable(2, 3).getRows());
        TextTable t = new TextTable();
        t.setTextRowFrom(0, 0, "name", "note");
        // ",leading comma" must be quoted when written, or it would read back as two fields.
        t.setTextRowFrom(1, 0, "b", ",leading comma");
        t.setTextRowFrom(2, 0, "a", "x, y");
        File f = tmp.newFile("t.csv");
        t.writeCsvFile(f);
        TextTable back = new TextTable();
        back.readCsvFile(f);
        assertEquals(3, back.getRows());
        assertEquals(2, back.getColumns());
        assertEquals(",leading comma", back.getTextAt(1, 1));
        assertEquals("x, y", back.getTextAt(2, 1));
        // integers are stored as their own text
        t.setTextAt(3, 0, 42);
        t.setTextAt(3, 1, (Object) 16777217);
        assertEquals(42, t.intAt(3, 0));
        assertEquals("16777217", t.getTextAt(3, 1));
        // a stream with CRLF line ends and a blank line reads as the same bytes from a file do
        for (String text : new String[] {"a,b\r\n\r\nc,d\r\n", "a,b\n\nc,d\n"}) {
            File same = tmp.newFile();
            java.nio.file.Files.write(same.toPath(), text.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            TextTable fromFile = new TextTable(), fromStream = new TextTable();
            fromFile.readCsvFile(same);
            fromStream.readCsvInputStream(new java.io.ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            assertEquals(3, fromStream.getRows());
            assertEquals(fromFile.writeColumns(null, null), fromStream.writeColumns(null, null));
        }

        back.sortRowsFrom(0, false, 1);
        assertEquals("a", back.getTextAt(1, 0));
        // The widest texts are "name" (4) and ",leading comma" (14).
        assertArrayEquals(new int[] {4, 14}, back.getMaxWidths());
        String nl = System.getProperty("line.separator");
        // Each column is right-aligned to its widest text, with one space before each column.
        // "note" gets 10 spaces of padding plus that 1.
        assertEquals(" name           note" + nl + "    a           x, y" + nl + "    b ,leading comma" + nl,
                back.writeColumns(null, null));
    }

    @Test
    public void wrapsTextEscapesCharactersAndResizesArrays() {
        StringFormatter sf = new StringFormatter(12, 2, 4);
        // "  one two" plus " three" would be 15 characters, past 12, so "three" wraps. The first
        // line is indented by 2 and the next by 4.
        assertEquals("  one two" + System.getProperty("line.separator") + "    three", sf.format("one two three"));
        // é is U+00E9 and becomes a hex character reference padded to four digits.
        assertEquals("caf&#x00E9;", AsciiToUnicode.substituteCharacterReferences("caf\u00e9"));
        assertArrayEquals(new double[] {1, 2}, JSArrays.truncateDouble(new double[] {1, 2, 3}, 2), 0);
        assertArrayEquals(new double[] {1, 2, 3}, JSArrays.extendDouble(new double[] {1}, new double[] {2, 3}), 0);
        // extendString appends two copies of "z".
        assertArrayEquals(new String[] {"a", "z", "z"}, JSArrays.extendString(new String[] {"a"}, 2, "z"));
    }

    @Test
    public void directoryDeleterRemovesAWholeTree() {
        File root = new File(tmp.getRoot(), "tree");
        root.mkdir();
        DirectoryDeleter.makeTestDirectory(root, 2, 2, 3, 0);
        assertTrue(new File(root, "").list().length > 0);
        // delete removes the root folder as well as the tree below it.
        DirectoryDeleter.delete(root);
        assertFalse(root.exists());
    }

    /**
     * The timeout stops the run if waitReturn blocks. An empty System.in ends input at once, and
     * the finally block restores the original stream for the tests that follow.
     */
    @Test(timeout = 10000)
    public void waitReturnEndsWhenInputEnds() {
        java.io.InputStream in = System.in;
        System.setIn(new java.io.ByteArrayInputStream(new byte[0]));
        try {
            Control.waitReturn();
        } finally {
            System.setIn(in);
        }
    }
}

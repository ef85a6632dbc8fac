/*
 * Builds each axis editor on an axis that shares a plain JPanel with it and edits the axis as a
 * user would: EditorPanes.type finds the text field showing a current value, replaces its text and
 * fires its action, and the axis's getters are then checked. A field is found by the text it
 * shows, so a value typed earlier must not match a field that is looked up later. Each editor is
 * disposed at the end.
 */
package com.obmevio.graphing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Date;
import javax.swing.JPanel;
import org.junit.Test;

/** Each axis editor, opened on a real axis, shows the axis's values and applies an edit. */
public class AxisEditorPanesTest {

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own panel.
     */
    private final JPanel container = new JPanel();

    @Test
    public void blankEditorEditsTheAxisWidth() {
        AxisBlank axis = new AxisBlank(container, 17, "blank");
        AxisBlankEditor editor = new AxisBlankEditor(container, axis);
        // The width field is found by the 17 given to the axis.
        EditorPanes.type(editor.ldaep, "17", "23");
        assertEquals(23, axis.getWidth());
        editor.dispose();
    }

    @Test
    public void linDoubleEditorEditsStartEndAndTicks() {
        AxisLinDouble axis = new AxisLinDouble(container, 40, 0, 10, 2.5, 3, "lin");
        AxisLinDoubleEditor editor = new AxisLinDoubleEditor(container, axis);
        // Start and end are shown with one decimal, as 0.0 and 10.0.
        EditorPanes.type(editor.ldaep, "10.0", "50");
        EditorPanes.type(editor.ldaep, "0.0", "-5");
        EditorPanes.type(editor.ldaep, "2.5", "5");
        // The big tick increment shows as 2.5 and the small ticks per big as the integer 3.
        EditorPanes.type(editor.ldaep, "3", "4");
        // The format field is found by whatever format the axis holds; after 0.0 is typed the axis
        // reports #0.0.
        EditorPanes.type(editor.ldaep, axis.getFormatString(), "0.0");
        assertEquals(-5, axis.getStart(), 0);
        assertEquals(50, axis.getEnd(), 0);
        assertEquals(5, axis.getBigTickIncrement(), 0);
        assertEquals(4, axis.getSmallTicksPerBig());
        assertEquals("#0.0", axis.getFormatString());
        editor.dispose();
    }

    @Test
    public void integersEditorEditsTheRange() {
        AxisCategoryIntegers axis = new AxisCategoryIntegers(container, 5, 9, 31, "ints");
        AxisCategoryIntegersEditor editor = new AxisCategoryIntegersEditor(container, axis);
        EditorPanes.type(editor.ldaep, "9", "12");
        EditorPanes.type(editor.ldaep, "5", "2");
        // With start 5 and end 9 replaced, the only field still showing 1 is the increment.
        EditorPanes.type(editor.ldaep, "1", "2");
        assertEquals(2, axis.getStartInt());
        assertEquals(12, axis.getEndInt());
        assertEquals(2, axis.getIntInc());
        editor.dispose();
    }

    @Test
    public void hourOfDayEditorRebuildsTheHourLabels() {
        AxisCategoryHourOfDay axis = new AxisCategoryHourOfDay(container, 0, 23, 31, "hours");
        AxisCategoryHourOfDayEditor editor = new AxisCategoryHourOfDayEditor(container, axis);
        EditorPanes.type(editor.ldaep, "23", "3");
        EditorPanes.type(editor.ldaep, "0", "1");
        // The labels are the hour numbers from the new start to the new end inclusive.
        assertArrayEquals(new String[] {"1", "2", "3"}, axis.categories);
        editor.dispose();
    }

    @Test
    public void timeEditorEditsStartAndEnd() {
        AxisTimeCalendar axis = new AxisTimeCalendar(container, 30, new Date(0), new Date(86400000L), "time");
        AxisTimeEditor editor = new AxisTimeEditor(container, axis);
        // Start 0 and end 86,400,000 ms, one day, show as these texts; 06:00 gives 6 × 3,600,000
        // ms, and the day after next gives 2 × 86,400,000 ms.
        EditorPanes.type(editor.ldaep, "1970-01-01T00:00:00.000", "1970-01-01T06:00:00.000");
        EditorPanes.type(editor.ldaep, "1970-01-02T00:00:00.000", "1970-01-03T00:00:00.000");
        EditorPanes.type(editor.ldaep, "30", "35");
        assertEquals(6 * 3600000L, axis.getStartMs());
        assertEquals(2 * 86400000L, axis.getEndMs());
        assertEquals(35, axis.getWidth());
        editor.dispose();
    }
}

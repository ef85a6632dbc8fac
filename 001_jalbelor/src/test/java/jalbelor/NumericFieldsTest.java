/*
 * Checks that DoubleJTextField and IntJTextField take a typed value on Enter only when it parses
 * and lies within the min and max set by the chained setters. Rejected entries leave the last
 * value and text in place, action listeners hear only the accepted values, and DoubleEditor
 * round-trips its text.
 */
package jalbelor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class NumericFieldsTest {

    @Test
    public void valuesInRangeAreTakenOnEnterAndOthersRejected() {
        List<String> heard = new ArrayList<>();
        DoubleJTextField d = new DoubleJTextField();
        d.setShowDialogs(false);
        d.setMinValue(0).setMaxValue(10);
        d.addActionListener(e -> heard.add("double " + d.getValue()));
        d.setText("2.5");
        d.postActionEvent();
        d.setText("12");
        d.postActionEvent();
        d.setText("abc");
        d.postActionEvent();
        assertEquals(2.5, d.getValue(), 0);
        // The accepted 2.5 is shown again with three decimals.
        assertEquals("2.500", d.getText());

        IntJTextField i = new IntJTextField();
        i.setShowDialogs(false);
        i.setMinValue(1).setMaxValue(5);
        i.addActionListener(e -> heard.add("int " + i.getValue()));
        i.setText("4");
        i.postActionEvent();
        i.setText("0");
        i.postActionEvent();
        i.setText("4.5");
        i.postActionEvent();
        assertEquals(4, i.getValue());
        assertEquals("4", i.getText());
        assertEquals(List.of("double 2.5", "int 4"), heard);

        DoubleEditor editor = new DoubleEditor();
        editor.setAsText("3.25");
        assertEquals("3.25", editor.getAsText());
    }
}

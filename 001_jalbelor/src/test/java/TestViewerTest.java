/*
 * Drives a TestViewer through its form. collect walks the content pane depth-first and gathers
 * each JTextField in component order. The test then splits those fields into the DoubleJTextField,
 * the IntJTextField and the plain read-outs. It types into the numeric fields, fires Enter with
 * postActionEvent, and checks that each read-out pair shows the latest and the prior accepted
 * value.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTextField;
import jalbelor.DoubleJTextField;
import jalbelor.IntJTextField;
import org.junit.Test;

public class TestViewerTest {

    private static void collect(Container c, List<JTextField> fields) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                fields.add((JTextField) child);
            }
            if (child instanceof Container) {
                // A JTextField is itself a Container, so the walk also descends into each field it
                // finds.
                collect((Container) child, fields);
            }
        }
    }

    @Test
    public void fieldsUpdateTheNewAndPreviousReadouts() {
        TestViewer viewer = new TestViewer();
        viewer.setVisible(true);
        List<JTextField> fields = new ArrayList<>();
        collect(viewer.getContentPane(), fields);
        DoubleJTextField d = null;
        IntJTextField i = null;
        List<JTextField> plain = new ArrayList<>();
        for (JTextField f : fields) {
            if (f instanceof DoubleJTextField) {
                d = (DoubleJTextField) f;
            } else if (f instanceof IntJTextField) {
                i = (IntJTextField) f;
            } else {
                plain.add(f);
            }
        }
        // the read-outs in form order: double new, double previous, int new, int previous
        d.setText("1.5");
        d.postActionEvent();
        d.setText("2.25");
        d.postActionEvent();
        assertEquals("2.250", plain.get(0).getText());
        assertEquals("1.500", plain.get(1).getText());
        i.setText("7");
        i.postActionEvent();
        assertEquals("7", plain.get(2).getText());
        // Only one int was entered, so the previous read-out still holds 0.
        assertEquals("0", plain.get(3).getText());
        viewer.dispose();
    }
}

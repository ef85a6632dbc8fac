package com.obmevio.graphing;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import javax.swing.JTextField;

/** Finds a pane's controls by what they show, as a user would. */
final class EditorPanes {

    private EditorPanes() {
    }

    /** The text field showing exactly this text, or null. */
    static JTextField find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField && text.equals(((JTextField) child).getText())) {
                return (JTextField) child;
            }
            if (child instanceof Container) {
                JTextField f = find((Container) child, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The combo box that offers this item, or null. */
    static javax.swing.JComboBox<?> combo(Container c, String item) {
        for (Component child : c.getComponents()) {
            if (child instanceof javax.swing.JComboBox) {
                javax.swing.JComboBox<?> cb = (javax.swing.JComboBox<?>) child;
                for (int i = 0; i < cb.getItemCount(); i++) {
                    if (item.equals(String.valueOf(cb.getItemAt(i)))) {
                        return cb;
                    }
                }
            }
            if (child instanceof Container) {
                javax.swing.JComboBox<?> cb = combo((Container) child, item);
                if (cb != null) {
                    return cb;
                }
            }
        }
        return null;
    }

    /** Types a new value over the field showing the old one and presses Enter. */
    static void type(Container pane, String shown, String typed) {
        JTextField f = find(pane, shown);
        assertNotNull("no field shows '" + shown + "'", f);
        f.setText(typed);
        f.postActionEvent();
    }
}

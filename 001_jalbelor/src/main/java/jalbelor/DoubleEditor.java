/*
 * Property editor that converts a Double bean value to and from text with Double.toString and
 * Double.parseDouble.
 */
package jalbelor;

import java.beans.PropertyEditorSupport;

public class DoubleEditor extends PropertyEditorSupport {

    public DoubleEditor() {
        super();
    }

    @Override
    public String getAsText() {
        double value = ((Double) getValue()).doubleValue();
        return Double.toString(value);
    }
    
    @Override
    public void setAsText(String text) {
        setValue(Double.parseDouble(text));
    }

}

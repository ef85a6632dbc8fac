package com.obmevio.util;

public class DigitSpinnerEvent {
    public DigitSpinner source;
    /**
     * The spinner's value when the event was raised, after any internal update.
     */
    public int value;
    /** 1 for increment, -1 for decrement */
    public int valueChange;

    public DigitSpinnerEvent(DigitSpinner source, int value, int valueChange) {
        this.source = source;
        this.value = value;
        this.valueChange = valueChange;
    }

    @Override
    public String toString() {
        // Reads the spinner's current value rather than the value field, so the two can differ if
        // the spinner changed since.
        return "DigitalSpinnerEvent: source="+source.getName()+",  value="+source.getValue()+",  valueChange="+valueChange;
    }

}

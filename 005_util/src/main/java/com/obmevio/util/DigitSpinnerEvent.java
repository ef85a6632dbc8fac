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
        // Reads the value field rather than the spinner's current value, so the text stays the same
        // if the spinner changed since.
        return "DigitalSpinnerEvent: source="+source.getName()+",  value="+value+",  valueChange="+valueChange;
    }

}

package com.obmevio.util;

import java.util.Date;

public class DigitSpinnerTimeSpinnerEvent {
    public DigitSpinnerTimeSpinner source;
    /**
     * The spinner's date when the event was raised, after the digit change.
     */
    public Date date;

    public DigitSpinnerTimeSpinnerEvent(DigitSpinnerTimeSpinner source, Date date) {
        this.source = source;
        this.date = date;
    }

    @Override
    public String toString() {
        return "DigitSpinnerTimeSpinnerEvent: source="+source.getName()+",  date="+date;
    }

}

package com.obmevio.util;

/**
 * Interface used to inform when a digital spinner change is implemented
 */
public interface DigitSpinnerListener {
    /**
     * Informs listeners that the DigitSpinner has been changed
     * @param e contains the DigitalSpinner that caused the event, as well as its value and the change
     */
    void actionDigitSpinner(DigitSpinnerEvent e);
}

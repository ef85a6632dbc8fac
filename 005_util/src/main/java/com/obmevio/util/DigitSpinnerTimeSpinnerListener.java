/*
 * Receives an event from DigitSpinnerTimeSpinner after each click changes its time.
 */
package com.obmevio.util;

public interface DigitSpinnerTimeSpinnerListener {
    void actionDigitSpinnerTimeSpinnerEvent(DigitSpinnerTimeSpinnerEvent e);
}

/*
 * Callback contract for a month-and-year picker: supplies starting values, receives the chosen
 * pair.
 */
package com.dortavan.common.dialog;

public interface MonthYearPickerDialogListener {
    void accept(int month, int year);

    int getStartingYear();

    int getStartingMonth();
}

// Stand-in for the credit-card text watcher library (not served here): only the members this app calls.
package com.prolificinteractive.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rewrites a card number as it is typed: digits only, in groups of four split by one space,
 * e.g. "41111111111" becomes "4111 1111 111".
 */
public class CreditCardTextWatcher implements TextWatcher {

    private static final int GROUP_SIZE = 4;
    private static final char SEPARATOR = ' ';

    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        StringBuilder formatted = new StringBuilder(s.length());
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                if (digits > 0 && digits % GROUP_SIZE == 0) {
                    formatted.append(SEPARATOR);
                }
                formatted.append(c);
                digits++;
            }
        }
        if (!formatted.toString().contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}

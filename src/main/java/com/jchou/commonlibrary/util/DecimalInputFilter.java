package com.jchou.commonlibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input that would leave more than the given number of decimal places (0: no decimal point).
 */
public class DecimalInputFilter implements InputFilter {

    private final int digits;

    public DecimalInputFilter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && (digits == 0 || result.length() - dot - 1 > digits)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}

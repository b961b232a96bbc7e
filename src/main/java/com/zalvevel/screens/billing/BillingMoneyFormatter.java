package com.zalvevel.screens.billing;

import android.text.TextUtils;

import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats billing amounts with the school's currency symbol, e.g. 1234.5 as "$1,234.50" and -20
 * as "-$20.00", or as plain editable text.
 */
public class BillingMoneyFormatter {

    public enum FormatType {
        /** Signed amount with symbol and grouping, for list rows and stats. */
        LIST_ITEM_MONEY_VALUE,
        /** Signed amount with symbol and grouping, for totals on detail screens. */
        TRANSACTION_DETAILS,
        /** Unsigned amount without symbol or grouping, e.g. "1234.50", for an edit field. */
        EDIT_VALUE
    }

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    /**
     * A null value reads as zero, except for EDIT_VALUE, which gives "".
     */
    public static String formatMoneyValue(Float value, FormatType type) {
        if (type == FormatType.EDIT_VALUE) {
            return value == null ? "" : new DecimalFormat("0.00", SYMBOLS).format(Math.abs(value));
        }
        float amount = value == null ? 0f : value;
        String formatted = new DecimalFormat("#,##0.00", SYMBOLS).format(Math.abs(amount));
        return (amount < 0 ? "-" : "") + UserDataStorage.getCurrencySymbol() + formatted;
    }

    /**
     * For amounts the API sends as text; text that is not a number reads as null.
     */
    public static String formatMoneyValue(String value, FormatType type) {
        Float amount = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                amount = Float.valueOf(value);
            } catch (NumberFormatException e) {
                amount = null;
            }
        }
        return formatMoneyValue(amount, type);
    }
}

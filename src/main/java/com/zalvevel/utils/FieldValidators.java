package com.zalvevel.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * Validator class for fields to handle edit text groups validations.
 */
public class FieldValidators {
    /**
     * This is counted after all non-digits are stripped, so a leading country code makes the total
     * 11 and fails.
     */
    private static final long US_CELL_PHONE_NUMBER_LENGTH = 10;
    /**
     * This is 365 days times 86,400 seconds, so a span that crosses a leap day is one day shorter
     * than a calendar year.
     */
    private static final long ONE_YEAR_IN_SECONDS = 31536000;
    private static final String NON_DIGIT = "\\D";

    // Password must contain at least one letter, at least one digit, and at least 8 characters
    private static final String PASSWORD_PATTERN = "(?=^.{8,}$)((?=.*[a-zA-Z])(?=.*[0-9]))^.*";

    /**
     * @param editText Single row edit text.
     * @return true if the text in editText matches Android email address pattern.
     */
    public static boolean email(EditText editText) {
        String emailText = editText.getText().toString().trim();
        if (Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            // Lowercase the email.
            editText.setText(emailText.toLowerCase());
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param editText Multi row edit text.
     * @return true if the text in editText matches Android email address pattern.
     */
    public static boolean email(LabeledEditText editText) {
        String emailText = editText.getText().trim();

        // Lowercase the text and keep the cursor at its end
        editText.setText(emailText.toLowerCase());
        editText.setSelection(emailText.length());

        // The match runs on the trimmed text before lowercasing. The email pattern accepts both
        // cases, so the outcome is the same.
        return Patterns.EMAIL_ADDRESS.matcher(emailText).matches();
    }

    /**
     * @param editText Single row edit text.
     * @return true if the text in editText exists and matches Android phone pattern.
     */
    public static boolean phone(EditText editText) {
        String phoneText = editText.getText().toString();
        return !TextUtils.isEmpty(phoneText) && Patterns.PHONE.matcher(phoneText).matches();
    }

    /**
     * @param editText Multi row edit text.
     * @return true if the text in editText is empty or matches Android email address pattern.
     */
    public static boolean emailOptional(LabeledEditText editText) {
        String emailText = editText.getText();
        // Empty passes. The text isn't trimmed here, so a surrounding space makes a non-empty
        // value fail.
        if (!TextUtils.isEmpty(emailText) && !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            return false;
        }
        editText.setText(emailText.toLowerCase()); // Lowercase the email.
        return true;
    }

    /**
     * @param editText Multi row edit text.
     * @return true if the text in editText exists and matches Android phone pattern.
     */
    public static boolean phone(LabeledEditText editText) {
        String phoneText = editText.getText();
        return !TextUtils.isEmpty(phoneText) && Patterns.PHONE.matcher(phoneText).matches();
    }

    /**
     * Checks if it matched the US cell phone number format.
     *
     * @param editText The {@link LabeledEditText} to check.
     * @return true if the text in editText exists, matches Android phone pattern, and has 10 digits in US cell phone number format.
     */
    public static boolean usCellPhone(LabeledEditText editText) {
        String phoneText = editText.getText();
        // Separators don't count toward the digit total: "(555) 123-4567" has 10 digits and passes
        // that test, while "+1 555 123 4567" has 11 and fails.
        return !TextUtils.isEmpty(phoneText) && Patterns.PHONE.matcher(phoneText).matches() && (phoneText.replaceAll(NON_DIGIT, "").length() == US_CELL_PHONE_NUMBER_LENGTH);
    }

    /**
     * @param editText Multi row edit text.
     * @return true if the text in editText is empty or matches Android phone pattern.
     */
    public static boolean phoneOptional(LabeledEditText editText) {
        String phoneText = editText.getText();
        return TextUtils.isEmpty(phoneText) || Patterns.PHONE.matcher(phoneText).matches();
    }

    /**
     * @param labledEditText Multi row edit text.
     * @param numberOfchars  number of characters to fulfill.
     * @return true if the text has desired length.
     */
    public static boolean hasNumberOfCharacters(LabeledEditText labledEditText, int numberOfchars) {
        // The trimmed length must match exactly, so text that is longer fails as well as text that
        // is shorter.
        return numberOfchars == labledEditText.getText().trim().length();
    }

    /**
     * @param editText Single row edit text.
     * @return true if the text in editText is not empty.
     */
    public static boolean notEmpty(TextView editText) {
        // The text is trimmed first, so whitespace-only text counts as empty.
        return !(TextUtils.isEmpty(editText.getText().toString().trim()));
    }

    /**
     * @param labledEditText Single row edit text.
     * @param numberOfchars  number of characters to fulfill.
     * @return true if the text has desired length.
     */
    public static boolean hasNumberOfCharacters(TextView labledEditText, int numberOfchars) {
        return numberOfchars == labledEditText.getText().toString().trim().length();
    }

    /**
     * @param editText Multi row edit text.
     * @return true if the text in editText is not empty.
     */
    public static boolean notEmpty(LabeledEditText editText) {
        // Unlike the TextView variant, this doesn't trim, so whitespace-only text counts as
        // filled.
        return !(TextUtils.isEmpty(editText.getText()));
    }

    /**
     * @param labeledTextView Multi row text view.
     * @return true if the text in labeledTextView is not empty.
     */
    public static boolean notEmpty(LabeledTextView labeledTextView) {
        return !(TextUtils.isEmpty(labeledTextView.getText()));
    }

    /**
     * Validates that the kid's date is not more than a year from now.
     *
     * @param kidDateString kid's date in format {yyyy-MM-dd}. Ex: 2016-10-22
     * @return true if it is within a year from now, empty or unparseable, or false if it is more than a year from now.
     */
    public static boolean dateNotMoreThan1YearFromNow(String kidDateString) {
        if (!TextUtils.isEmpty(kidDateString)) {
            Date date = DateFormatHelper.parseYearMonthDayDate(kidDateString);
            if (date == null) {
                // An unparseable date is let through, so format errors must be caught by another
                // check.
                return true;
            }
            // Both sides are whole seconds since the epoch, and the parsed date is local midnight.
            // A difference of exactly 31,536,000 seconds passes, and one second more fails.
            long seconds = date.getTime() / 1000;
            long nowInSec = System.currentTimeMillis() / 1000;
            return (seconds - nowInSec <= ONE_YEAR_IN_SECONDS);
        }
        return true;
    }

    /**
     * Validates a password.
     *
     * @param editText Single row edit text holding the password.
     * @return true if the trimmed text matches the password pattern.
     */
    public static boolean password(EditText editText) {
        String passText = editText.getText().toString().trim();
        // The text needs eight or more characters, with at least one ASCII letter and one digit
        // anywhere: "abcdefg1" passes, "abcdefgh" fails.
        return Pattern.compile(PASSWORD_PATTERN).matcher(passText).matches();
    }

    /**
     * @param editText Multi row edit text to check if is a float value.
     * @return true if the editText field can be parsed as a floating point value.
     */
    public static boolean floatValue(LabeledEditText editText) {
        try {
            String floatText = editText.getText();
            // Float.parseFloat also accepts forms such as "NaN", "Infinity", "1e3" and a trailing
            // "f", and ignores surrounding whitespace.
            Float.parseFloat(floatText);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param first  {@link EditText} to compare
     * @param second {@link EditText} to compare
     * @return true if the trimmed texts of the two inputs are equal.
     */
    public static boolean equals(EditText first, EditText second) {
        String passwordText = first.getText().toString().trim();
        String rtlPasswordText = second.getText().toString().trim();
        // After trimming both sides, the comparison is exact and case-sensitive.
        return passwordText.equals(rtlPasswordText);
    }
}

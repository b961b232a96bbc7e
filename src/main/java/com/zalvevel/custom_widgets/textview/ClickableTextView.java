/*
 * A text view that shows one string, optionally bold or italic over its whole length, and reports
 * taps through one click listener. setup does all the configuration in a single call and can be
 * called again to replace the text, the style and the listener.
 */
package com.zalvevel.custom_widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import javax.annotation.Nullable;

public class ClickableTextView extends AppCompatTextView {

    public ClickableTextView(Context context) {
        super(context);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * textStyle may be null, which leaves the text unstyled. When it is given, the span runs from
     * index 0 to text.length(), so the style covers every character.
     */
    public void setup(String text, @Nullable TextStyle textStyle, View.OnClickListener onClickListener) {
        SpannableString spannableString = new SpannableString(text);

        if (textStyle != null) {
            spannableString.setSpan(getSpan(textStyle),
                    0,
                    text.length(),
                    0);
        }

        setText(spannableString);
        setMovementMethod(LinkMovementMethod.getInstance());

        setOnClickListener(onClickListener);
    }

    /**
     * Maps each TextStyle to a StyleSpan. Any constant without a case here falls to default and
     * throws, so each new TextStyle value needs a matching case.
     */
    private CharacterStyle getSpan(TextStyle textStyle) {
        switch (textStyle) {
            case BOLD:
                return new StyleSpan(Typeface.BOLD);

            case ITALIC:
                return new StyleSpan(Typeface.ITALIC);

            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public enum TextStyle {
        ITALIC,
        BOLD
    }
}

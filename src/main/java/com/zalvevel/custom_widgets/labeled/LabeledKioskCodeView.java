/*
 * Read-only labeled value in which a vertical LinearLayout inflates a label and a content TextView
 * and fills both from XML attributes. Afterwards setText replaces only the content. Unlike
 * LabeledEditText, it inflates even in the layout editor and saves no instance state of its own.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevel.R;

public class LabeledKioskCodeView extends LinearLayout {
    private TextView labelTv;
    private TextView textView;

    public LabeledKioskCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledKioskCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setUpLayout(context);
        applyAttributes(context, attrs);
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_labeled_kiosk_code, this);
        labelTv = findViewById(R.id.view_labeled_kiosk_code_label_tv);
        textView = findViewById(R.id.view_labeled_kiosk_code_content_tv);
    }

    /**
     * Styleable index 1 goes to the label and index 0 to the content. A missing attribute yields
     * null, which leaves that TextView empty.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledKioskCode,
                    0, 0);

            try {
                // label and content text
                labelTv.setText(a.getString(1));
                textView.setText(a.getString(0));
            } finally {
                a.recycle(); // Recycle storage
            }
        }
    }

    /**
     * Changes only the content; the label has no setter and stays as the XML set it.
     */
    public void setText(CharSequence contentText) {
        textView.setText(contentText);
    }
}

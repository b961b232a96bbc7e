/*
 * A LabeledSpinner with an extra image button in its own layout. Clicks on the button go to an
 * optional ButtonClickListener, and the button can be shown or hidden.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalvevel.R;

public class LabeledSpinnerWithButton extends LabeledSpinner {

    private ImageView imageBtn;
    private ButtonClickListener buttonClickListener;

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public LabeledSpinnerWithButton(Context context) {
        super(context);
    }

    public LabeledSpinnerWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setUpLayout(Context context) {
        // super must run first, because it inflates the layout that the button lookup below
        // depends on.
        super.setUpLayout(context);

        imageBtn = findViewById(R.id.view_labeled_spinner_button_img);
        // The listener is read at click time, so it may be set at any point after construction.
        imageBtn.setOnClickListener(view -> {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClicked();
            }
        });
    }

    public void setBtnVisibility(boolean isVisible) {
        imageBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_labeled_spinner_with_button;
    }

    public interface ButtonClickListener {
        void onButtonClicked();
    }
}

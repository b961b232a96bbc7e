/*
 * Labeled row in a RelativeLayout with a label, a prompt TextView, a delete button and a tooltip
 * icon. Clicks on the delete button and the tooltip go to optional listeners. The label text and
 * prompt hint come from XML attributes, and setPrompt fills in the prompt. Like LabeledEditText,
 * it saves only the trimmed prompt text and keeps its children out of the state container, so the
 * prompt comes back only through TextSavedState.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvevel.R;

public class LabeledMfaView extends RelativeLayout {

    public interface DeleteListener {
        void onDelete();
    }

    public interface TooltipListener {
        void onClick(View view);
    }

    protected TextView labelTv;
    protected ImageView tooltipImg;
    protected TextView promptTv;
    protected View deleteBtn;

    /**
     * Both listeners may be null; the click handlers check first, so a click with no listener does
     * nothing.
     */
    private DeleteListener deleteListener;
    private TooltipListener tooltipListener;

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public LabeledMfaView(Context context) {
        super(context);
        init(context, null);
    }

    public LabeledMfaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setUpLayout(context);
        applyAttributes(context, attrs);
    }

    protected void setUpLayout(Context context) {
        inflate(context, getLayoutId(), this);
        labelTv = findViewById(R.id.label_tv);
        tooltipImg = findViewById(R.id.tooltip_img);
        promptTv = findViewById(R.id.prompt_tv);
        deleteBtn = findViewById(R.id.delete_btn);

        // The handlers read the listener fields at click time, so listeners set after inflation
        // still take effect.
        deleteBtn.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        });
        tooltipImg.setOnClickListener(view -> {
            if (tooltipListener != null) {
                tooltipListener.onClick(view);
            }
        });
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LabeledMfaView,
                    0, 0);

            try {
                // label and prompt hint
                labelTv.setText(a.getString(0));
                // Index 0 feeds the label, and index 1 becomes the prompt's hint, which shows
                // while the prompt is empty.
                promptTv.setHint(a.getString(1));
            } finally {
                a.recycle(); // Recycle storage
            }
        }
    }

    public void setPrompt(CharSequence text) {
        promptTv.setText(text);
    }

    /**
     * Showing the tooltip icon is tied to this call; with a null listener the icon still appears,
     * but clicks on it do nothing.
     */
    public void setTooltipListener(TooltipListener listener) {
        tooltipListener = listener;
        tooltipImg.setVisibility(VISIBLE);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Stores the trimmed prompt text in a TextSavedState together with the parent's state.
        return new TextSavedState(superState, promptTv.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState above.
        TextSavedState savedState = (TextSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        promptTv.setText(savedState.getText());
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezes only this view, so child views put nothing of their own into the container.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    /**
     * A subclass may use another layout but must keep the label, tooltip, prompt and delete ids,
     * because setUpLayout looks them up and attaches click handlers.
     */
    protected int getLayoutId() {
        return R.layout.view_labeled_mfa_view;
    }
}

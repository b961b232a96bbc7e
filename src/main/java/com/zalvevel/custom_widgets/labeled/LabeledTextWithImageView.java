/*
 * An editable labeled field with an image area and an optional extra image button, built on
 * LabeledEditText with its own layout. setUpLayout finds the extra views and forwards add, remove
 * and extra-button clicks to listeners, which are read at click time. setImageVisible and
 * clearImage switch between showing the image, with or without its remove button, and showing the
 * add button. Error styling goes on the container around the edit field.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvevel.R;

public class LabeledTextWithImageView extends LabeledEditText {

    private ImageView imageView;
    private View addImageBtn;
    private View removeImageBtn;
    private ImageButton additionalBtn;

    private Listener listener;
    private AdditionalBtnListener additionalBtnListener;
    private LinearLayout editTextContainer;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public LabeledTextWithImageView(Context context) {
        super(context);
    }

    public LabeledTextWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setUpLayout(Context context) {
        // The lookups below expect the layout with these ids to be inflated by the time super
        // returns.
        super.setUpLayout(context);
        editTextContainer = findViewById(R.id.view_labeled_edit_text_edit_container);

        additionalBtn = findViewById(R.id.view_labeled_edit_text_additional_btn);

        addImageBtn = findViewById(R.id.view_labeled_edit_text_add_image_btn);
        imageView = findViewById(R.id.view_labeled_edit_text_edit_image);
        removeImageBtn = findViewById(R.id.view_labeled_edit_text_edit_remove_image_btn);

        additionalBtn.setOnClickListener(btn -> {
            if (additionalBtnListener != null) {
                additionalBtnListener.onBtnClicked(btn);
            }
        });

        addImageBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddImageBtnClicked(v);
            }
        });

        removeImageBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveImageBtnClicked();
            }
        });
    }

    @Override
    public void setError(CharSequence errorText) {
        // Styles the whole edit container instead of one text view; errorTv is inherited.
        editTextContainer.setBackgroundResource(R.drawable.labeled_container_error_background);
        errorTv.setVisibility(VISIBLE);
        errorTv.setText(errorText);
    }

    @Override
    public void hideError() {
        // Always resets to the plain container background, whatever the editable state.
        editTextContainer.setBackgroundResource(R.drawable.labeled_container_background);
        errorTv.setText("");
        errorTv.setVisibility(GONE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageVisible() {
        setImageVisible(true);
    }

    /**
     * Shows the image and hides the add button; passing false also hides the remove button.
     */
    public void setImageVisible(boolean setRemoveBtnVisible) {
        imageView.setVisibility(VISIBLE);
        removeImageBtn.setVisibility(setRemoveBtnVisible ? VISIBLE : GONE);
        addImageBtn.setVisibility(GONE);
    }

    /**
     * Replaces any earlier extra-button listener and shows the button with the given drawable.
     */
    public void setUpAdditionalBtn(int drawableId, AdditionalBtnListener additionalBtnListener) {
        additionalBtn.setImageResource(drawableId);
        additionalBtn.setVisibility(VISIBLE);
        this.additionalBtnListener = additionalBtnListener;
    }

    public void clearImage() {
        // Clears the drawable, hides the image and remove button and shows the add button again,
        // the inverse of setImageVisible(true).
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
        removeImageBtn.setVisibility(GONE);
        addImageBtn.setVisibility(VISIBLE);
    }

    public void setDisabled() {
        // Hides both image buttons so an image can be neither added nor removed; the image itself
        // and the extra button are left as they are.
        setEditable(false);
        addImageBtn.setVisibility(GONE);
        removeImageBtn.setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_labeled_edit_text_with_image;
    }

    public interface AdditionalBtnListener {
        void onBtnClicked(View btn);
    }

    public interface Listener {
        void onAddImageBtnClicked(View btn);

        void onRemoveImageBtnClicked();
    }
}

/*
 * Variant of LabeledTextView with its own layout that adds an icon beside the text. Non-empty text
 * is wrapped in a Learning.Value and passed to InitialsDrawableHelper, which builds the icon,
 * while empty text hides the icon. setUpLayout also finds a text container, and setBackground
 * gives that container the normal or error background.
 */
package com.zalvevel.custom_widgets.labeled;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalvevel.R;
import com.zalvevel.network.models.Learning;
import com.zalvevel.utils.InitialsDrawableHelper;

public class LabeledLearningNameView extends LabeledTextView {
    ImageView iconImg;
    View textContainer;

    public LabeledLearningNameView(Context context) {
        super(context);
    }

    public LabeledLearningNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setUpLayout(Context context) {
        super.setUpLayout(context);
        textContainer = findViewById(R.id.view_labeled_learning_name_text_container);
        iconImg = findViewById(R.id.view_labeled_learning_name_icon_img);
    }

    @Override
    public void setText(CharSequence contentText) {
        super.setText(contentText);
        if (TextUtils.isEmpty(contentText)) {
            iconImg.setVisibility(GONE);
        } else {
            iconImg.setVisibility(VISIBLE);
            // A temporary Learning.Value carries the text only so the helper can build the icon
            // drawable; it is not kept.
            Learning.Value tmp = new Learning.Value();
            tmp.setValue(contentText.toString());
            iconImg.setImageDrawable(InitialsDrawableHelper.generate(tmp));
        }
    }

    @Override
    protected void setBackground(boolean error) {
        if (error) {
            textContainer.setBackgroundResource(R.drawable.labeled_learning_name_error_bg);
        } else {
            textContainer.setBackgroundResource(R.drawable.labeled_learning_name_bg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_labeled_learning_name;
    }
}

/*
 * Vertical, centered LinearLayout that inflates view_empty to show a placeholder for an empty
 * list: an image, top and bottom messages, a secondary message and two buttons. Construction
 * inflates the layout and caches the child views, then applies the EmptyView XML attributes unless
 * running in the layout editor. Public setters change those children afterwards, and the two
 * buttons are exposed so callers can attach click handlers.
 */
package com.zalvevel.custom_widgets.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zalvevel.R;

public class EmptyView extends LinearLayout {

  private ImageView imageView;
  private TextView topMessageTv;
  private TextView bottomMessageTv;
  private TextView bottomSecondaryMessageTv;
  private TextView containedButton;
  private TextView textButton;

  /**
   * Exposed so callers can set listeners on this button.
   */
  public TextView getTextButton() { return textButton; };

  public TextView getContainedButton() { return containedButton; }

  public EmptyView(Context context) {
    super(context);
    // No attributes are given from code, and applyAttributes skips its body when attrs is null.
    init(context, null);
  }

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);

    setUpLayout(context);
    // Layout editor previews skip attribute reading and keep the inflated defaults.
    if (!isInEditMode()) {
      applyAttributes(context, attrs);
    }
  }

  private void setUpLayout(Context context) {
    // Inflates with this as the root, so view_empty's children attach directly under the
    // EmptyView, and the ids looked up below must exist in that layout.
    inflate(context, R.layout.view_empty, this);

    imageView = findViewById(R.id.view_empty_image);
    topMessageTv = findViewById(R.id.view_empty_top_message_tv);
    bottomMessageTv = findViewById(R.id.view_empty_bottom_message_tv);
    bottomSecondaryMessageTv = findViewById(R.id.view_empty_bottom_secondary_message_tv);
    containedButton = findViewById(R.id.view_empty_contained_button);
    textButton = findViewById(R.id.view_empty_text_button);
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray arr =
              context.getTheme().obtainStyledAttributes(attrs,
                      R.styleable.EmptyView,
                      0, 0);

      try {
        // Attributes are read by numeric index into the EmptyView styleable, so indexes 0 to 9
        // must match that styleable's attribute order.
        String bottomMessage = arr.getString(0);
        // A missing or empty string leaves the message view in its inflated state.
        if (!TextUtils.isEmpty(bottomMessage)) {
          setBottomMessage(bottomMessage);
        }

        String bottomSecondaryMessage = arr.getString(2);
        if (!TextUtils.isEmpty(bottomSecondaryMessage)) {
          setBottomSecondaryMessage(bottomSecondaryMessage);
        }

        String topMessage = arr.getString(9);
        if (!TextUtils.isEmpty(topMessage)) {
          setTopMessage(topMessage);
        }

        // The image shows only when both the app-wide boolean resource and the attribute (default
        // true) allow it; either being false hides it.
        boolean isImageVisible =
                context.getResources().getBoolean(R.bool.empty_view_image_enabled);
        boolean isImageAttrEnabled = arr.getBoolean(6, true);
        imageView.setVisibility(isImageVisible && isImageAttrEnabled
        ? View.VISIBLE : View.GONE);

        // -1 marks the attribute as unset, and any value of 0 or more is passed on as a Typeface
        // style.
        int style = arr.getInteger(1, -1);
        if (style >= 0) {
          setBottomMessageStyle(style);
        }

        // Present resource ids are positive, so the -1 default leaves the layout's image
        // unchanged.
        int iconResId = arr.getResourceId(4, -1);
        if (iconResId > 0) {
          imageView.setImageResource(iconResId);
        }

        // Both buttons stay hidden when their visibility attributes are absent.
        containedButton.setVisibility(
                arr.getBoolean(5, false)
                ? View.VISIBLE : View.GONE);

        // Set even when the attribute is absent; the resulting null shows as empty text.
        containedButton.setText(arr.getString(3));

        textButton.setVisibility(arr.getBoolean(7, false)
                  ? View.VISIBLE : View.GONE);

        textButton.setText(arr.getString(8));

      } finally {
        // Recycled in finally so the TypedArray is returned even if a read throws.
        arr.recycle();
      }
    }
  }

  public void setTopMessage(@StringRes int topMessageTextResId) {
    setTopMessage(getContext().getString(topMessageTextResId));
  }

  public void setTopMessage(CharSequence topMessageText) {
    // Unlike setBottomMessage, this always makes the view visible, even for empty text.
    topMessageTv.setVisibility(View.VISIBLE);
    topMessageTv.setText(topMessageText);
  }

  public void setBottomMessage(@StringRes int bottomMessageTextResId) {
    setBottomMessage(getContext().getString(bottomMessageTextResId));
  }

  public void setBottomMessage(CharSequence bottomMessageText) {
    bottomMessageTv.setText(bottomMessageText);
    // Null or empty text hides the bottom message.
    bottomMessageTv.setVisibility(
        TextUtils.isEmpty(bottomMessageText) ? View.GONE : View.VISIBLE);
  }

  public void setBottomMessageStyle(int typefaceStyle) {
    // Keeps the current typeface family and changes only the style flags.
    bottomMessageTv.setTypeface(bottomMessageTv.getTypeface(), typefaceStyle);
  }

  public void setBottomSecondaryMessage(@StringRes int bottomSecondaryMessageTextResId) {
    setBottomSecondaryMessage(getContext().getString(bottomSecondaryMessageTextResId));
  }

  public void setBottomSecondaryMessage(CharSequence bottomMessageText) {
    // Always visible once set, like the top message.
    bottomSecondaryMessageTv.setVisibility(View.VISIBLE);
    bottomSecondaryMessageTv.setText(bottomMessageText);
  }

  public void setImage(@DrawableRes int imageResId) {
    // Makes the image visible even if the resource boolean or the attribute hid it during
    // construction.
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageResource(imageResId);
  }

  public void showContainedButton(boolean isVisible){
    containedButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  public void showTextButton(boolean isVisible){
    textButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }
}

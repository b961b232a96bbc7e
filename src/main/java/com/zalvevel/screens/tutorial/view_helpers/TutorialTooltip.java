/*
 * Provides a tooltip view for the tutorial, built from an inflated layout with a title, a message,
 * top and bottom lines, a padded container and a hidden button. The nested Builder creates the
 * view at once and applies each setting immediately. Each padding, line-size or gravity change
 * rewrites only the one property it names, so the calls can come in any order.
 */
package com.zalvevel.screens.tutorial.view_helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.zalvevel.databinding.ViewTutorialTooltipBinding;

public class TutorialTooltip extends LinearLayout {

    /**
     * Set during construction, so every setter can rely on it being non-null.
     */
    private ViewTutorialTooltipBinding binding;

    public TutorialTooltip(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setUpLayout(context);
    }

    private void setUpLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated layout its child, and the binding gives typed
        // access to the child views.
        binding = ViewTutorialTooltipBinding.inflate(inflater, this, true);
    }

    public void setTitle(String title) {
        binding.titleTv.setText(title);
    }

    /**
     * Resolves the resource through the view's own context and then reuses the String overload, so
     * both paths set the text the same way.
     */
    public void setTitle(@StringRes int titleRes) {
        setTitle(getContext().getString(titleRes));
    }

    public void setMessage(String message) {
        binding.messageTv.setText(message);
    }

    public void setMessage(@StringRes int messageRes) {
        setMessage(getContext().getString(messageRes));
    }

    /**
     * The params are changed in place and then assigned back so the view lays itself out again.
     * The height is in pixels.
     */
    private void setTopLineHeight(int height) {
        ViewGroup.LayoutParams params = binding.topLine.getLayoutParams();
        params.height = height;
        binding.topLine.setLayoutParams(params);
    }

    private void setBottomLineHeight(int height) {
        ViewGroup.LayoutParams params = binding.bottomLine.getLayoutParams();
        params.height = height;
        binding.bottomLine.setLayoutParams(params);
    }

    /**
     * Replaces only the left side and reads back the other three. For example, leftPadding(10)
     * followed by topPadding(20) keeps the left side at 10.
     */
    private void setLeftPadding(int leftPadding) {
        binding.container.setPadding(leftPadding, binding.container.getPaddingTop(), binding.container.getPaddingRight(), binding.container.getPaddingBottom());
    }

    private void setRightPadding(int rightPadding) {
        binding.container.setPadding(binding.container.getPaddingLeft(), binding.container.getPaddingTop(), rightPadding, binding.container.getPaddingBottom());
    }

    private void setBottomPadding(int bottomPadding) {
        binding.container.setPadding(binding.container.getPaddingLeft(), binding.container.getPaddingTop(), binding.container.getPaddingRight(), bottomPadding);
    }

    private void setTopPadding(int topPadding) {
        binding.container.setPadding(binding.container.getPaddingLeft(), topPadding, binding.container.getPaddingRight(), binding.container.getPaddingBottom());
    }

    /**
     * The cast requires the line's parent to be a LinearLayout, because only those params carry a
     * gravity field.
     */
    private void setTopLineGravity(int gravity) {
        LayoutParams params = (LayoutParams) binding.topLine.getLayoutParams();
        params.gravity = gravity;
        binding.topLine.setLayoutParams(params);
    }

    private void setBottomLineGravity(int gravity) {
        LayoutParams params = (LayoutParams) binding.bottomLine.getLayoutParams();
        params.gravity = gravity;
        binding.bottomLine.setLayoutParams(params);
    }

    /**
     * The button becomes visible only through this call. Otherwise its visibility stays whatever
     * the layout defines.
     */
    private void showButton(OnClickListener onClickListener) {
        binding.button.setVisibility(VISIBLE);
        binding.button.setOnClickListener(onClickListener);
    }


    /**
     * Each method changes the single tooltip made in the constructor and returns this builder, so
     * calls can be chained.
     */
    public static class Builder {
        private TutorialTooltip tooltip;

        public Builder(Context context) {
            tooltip = new TutorialTooltip(context);
        }

        public Builder title(String title) {
            tooltip.setTitle(title);
            return this;
        }

        public Builder title(@StringRes int title) {
            tooltip.setTitle(title);
            return this;
        }

        public Builder text(String text) {
            tooltip.setMessage(text);
            return this;
        }

        public Builder text(@StringRes int text) {
            tooltip.setMessage(text);
            return this;
        }

        public Builder leftPadding(int leftPadding) {
            tooltip.setLeftPadding(leftPadding);
            return this;
        }

        public Builder rightPadding(int rightPadding) {
            tooltip.setRightPadding(rightPadding);
            return this;
        }

        public Builder bottomPadding(int bottomPadding) {
            tooltip.setBottomPadding(bottomPadding);
            return this;
        }

        public Builder topPadding(int topPadding) {
            tooltip.setTopPadding(topPadding);
            return this;
        }

        public Builder topLineHeight(int height) {
            tooltip.setTopLineHeight(height);
            return this;
        }

        public Builder bottomLineHeight(int height) {
            tooltip.setBottomLineHeight(height);
            return this;
        }

        public Builder topLineGravity(int gravity) {
            tooltip.setTopLineGravity(gravity);
            return this;
        }

        public Builder bottomLineGravity(int gravity) {
            tooltip.setBottomLineGravity(gravity);
            return this;
        }

        public Builder button(OnClickListener onClickListener) {
            tooltip.showButton(onClickListener);
            return this;
        }

        /**
         * Returns the same instance on every call. Further builder calls after build still change
         * the returned view.
         */
        public TutorialTooltip build() {
            return tooltip;
        }
    }
}

/*
 * Shows emoji reaction chips for a daily activity and lets a parent choose an emoji, either from a
 * popup or by tapping an existing chip. The child views come from a view binding that init
 * inflates and adds as this layout's only child. setStaffState and setParentState both call
 * drawEmojiIndicators, which hides the popup and all chips, then shows a chip for each known key
 * with a positive count and highlights the current carer's choice; parent mode also wires chip
 * clicks. Every selection reports one of five fixed keys through the Listener, and the layout
 * never changes its own counts.
 */
package com.zalvevel.custom_widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zalvevel.R;
import com.zalvevel.databinding.ViewLikesLayoutBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

public class LikesLayout extends RelativeLayout {

    /**
     * Used for the popup, cancel and add-button animations and for each emoji fade; with the start
     * delays of up to 80 ms, the last emoji fade ends at 330 ms.
     */
    private static final long ANIM_DURATION_MILLIS = 250;

    /**
     * Receives the same key string whether the user taps a popup button or a chip.
     */
    public interface Listener {
        void onEmojiSelect(String emoji);
    }

    /**
     * Null until set; with no listener, taps are ignored and popup buttons leave the popup open.
     */
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    ViewLikesLayoutBinding binding;

    // Constructors

    public LikesLayout(Context context) {
        super(context);
        init(context);
    }

    public LikesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LikesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent while not attaching lets the root's layout attributes resolve
        // against this RelativeLayout; addView then adds the root explicitly.
        binding = ViewLikesLayoutBinding.inflate(inflater, this, false);

        addView(binding.getRoot());

        setUpChildViews();
    }

    private void setUpChildViews() {
        binding.addEmojiBtn.setOnClickListener(view -> revealEmojisPopupWithAnimation());
        binding.cancelBtn.setOnClickListener(view -> hideEmojisPopupWithAnimation());

        setEmojiBtnListeners();
    }

    private void setEmojiBtnListeners() {
        // Each popup button reports its key and then hides the popup at once, without the hide
        // animation.
        binding.emojiHeartBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("heart");

                binding.emojisPopup.setVisibility(GONE);
            }
        });

        binding.emojiThumbsUpBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("like");

                binding.emojisPopup.setVisibility(GONE);
            }
        });

        binding.emojiHappyBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("smile");

                binding.emojisPopup.setVisibility(GONE);
            }
        });

        binding.emojiLaughingBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("laughing");

                binding.emojisPopup.setVisibility(GONE);
            }
        });

        binding.emojiCelebrateBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("hands");

                binding.emojisPopup.setVisibility(GONE);
            }
        });
    }

    private void revealEmojisPopupWithAnimation() {
        binding.emojisPopup.setVisibility(VISIBLE);
        // The cancel button starts transparent and turned -45 degrees, then eases back to full
        // opacity and no rotation.
        binding.cancelBtn.setAlpha(0f);
        binding.cancelBtn.setRotation(-45);

        binding.cancelBtn.animate()
                .alpha(1f)
                .rotation(0f)
                .setDuration(ANIM_DURATION_MILLIS)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();

        animateEmojiButtons();
    }

    private void hideEmojisPopupWithAnimation() {
        binding.emojisPopup.setVisibility(GONE);
        // The add button starts at 0.1 alpha and turned 45 degrees, then animates back to its
        // normal state.
        binding.addEmojiBtn.setAlpha(.1f);
        binding.addEmojiBtn.setRotation(45);

        binding.addEmojiBtn.animate()
                .alpha(1f)
                .rotation(0f)
                .setDuration(ANIM_DURATION_MILLIS)
                .setInterpolator(new FastOutLinearInInterpolator())
                .start();
    }

    // Methods

    public void setStaffState(DailyActivity dailyActivity) {
        // Staff mode hides the add button and passes a null selection, so no chip is highlighted.
        // Chip click listeners are not set here; any listeners from an earlier setParentState call
        // on this view remain.
        binding.addEmojiBtn.setVisibility(GONE);

        drawEmojiIndicators(dailyActivity.getActiviable().getLikes_counts(), null);
    }

    public void setParentState(DailyActivity dailyActivity) {
        drawEmojiIndicators(dailyActivity.getActiviable().getLikes_counts(),
                dailyActivity.getActiviable().getCurrent_carer_emoji());

        // The listeners are set again on every call and replace the earlier ones.
        setIndicatorClickListeners();
    }

    private void drawEmojiIndicators(LinkedHashMap<String, Integer> likes, String currentCarerEmoji) {
        // Everything is hidden first, so chips for keys missing from the new map do not stay
        // visible from an earlier call.
        ViewHelpers.setVisibility(GONE,
                binding.emojisPopup,
                binding.emojiCelebrateIndicator,
                binding.emojiHappyIndicator,
                binding.emojiLaughingIndicator,
                binding.emojiThumbsUpIndicator,
                binding.emojiHeartIndicator
        );

        if (!MapsHelper.isEmpty(likes)) {
            // Each entry drives at most one fixed chip, so the map's iteration order does not
            // change the result.
            for (Map.Entry<String, Integer> like : likes.entrySet()) {
                String emoji = like.getKey();

                // Unknown keys match no case and are skipped; a null key would throw
                // NullPointerException in the String switch.
                switch (emoji) {
                    case "hands":
                        setUpEmojiIndicatorViews(
                                binding.emojiCelebrateIndicator,
                                binding.emojiCelebrateIndicatorImg,
                                binding.emojiCelebrateCountTv,
                                like.getValue(),
                                "hands".equals(currentCarerEmoji)
                        );
                        break;

                    case "smile":
                        setUpEmojiIndicatorViews(
                                binding.emojiHappyIndicator,
                                binding.emojiHappyIndicatorImg,
                                binding.emojiHappyCountTv,
                                like.getValue(),
                                "smile".equals(currentCarerEmoji)
                        );
                        break;

                    case "laughing":
                        setUpEmojiIndicatorViews(
                                binding.emojiLaughingIndicator,
                                binding.emojiLaughingIndicatorImg,
                                binding.emojiLaughingCountTv,
                                like.getValue(),
                                "laughing".equals(currentCarerEmoji)
                        );
                        break;

                    case "like":
                        setUpEmojiIndicatorViews(
                                binding.emojiThumbsUpIndicator,
                                binding.emojiThumbsUpIndicatorImg,
                                binding.emojiThumbsUpCountTv,
                                like.getValue(),
                                "like".equals(currentCarerEmoji)
                        );
                        break;

                    case "heart":
                        setUpEmojiIndicatorViews(
                                binding.emojiHeartIndicator,
                                binding.emojiHeartIndicatorImg,
                                binding.emojiHeartCountTv,
                                like.getValue(),
                                "heart".equals(currentCarerEmoji)
                        );
                        break;
                }
            }
        }
    }

    private void setUpEmojiIndicatorViews(View indicatorLayout, View indicatorImg, TextView countTv, Integer count, boolean isCurrentSelection) {
        // count is unboxed, so a null value throws; zero or a negative count hides the chip. For
        // example, {"heart":3,"like":0} shows the heart chip with "3" and hides the thumbs-up
        // chip.
        if (count > 0) {
            indicatorLayout.setVisibility(VISIBLE);
            countTv.setText(count.toString());

            // A non-selected chip gets a null background, which clears a highlight left by an
            // earlier draw.
            countTv.setBackground(isCurrentSelection
                    ? AppCompatResources.getDrawable(getContext(), R.drawable.likes_layout_count_bg)
                    : null);

            indicatorImg.setBackground(isCurrentSelection
                    ? AppCompatResources.getDrawable(getContext(), R.drawable.likes_layout_popup_bg)
                    : null);
        } else {
            indicatorLayout.setVisibility(GONE);
        }
    }

    private void setIndicatorClickListeners() {
        // Chip taps report the same keys as the popup buttons but do not touch the popup.
        binding.emojiHeartIndicator.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("heart");
            }
        });

        binding.emojiThumbsUpIndicator.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("like");
            }
        });

        binding.emojiHappyIndicator.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("smile");
            }
        });

        binding.emojiLaughingIndicator.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("laughing");
            }
        });

        binding.emojiCelebrateIndicator.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelect("hands");
            }
        });
    }

    // Animations

    private void animateEmojiButtons() {
        // Starting at zero keeps each button hidden during its start delay, until its animator
        // begins at 0.2.
        binding.emojiHeartBtn.setAlpha(0f);
        binding.emojiThumbsUpBtn.setAlpha(0f);
        binding.emojiHappyBtn.setAlpha(0f);
        binding.emojiLaughingBtn.setAlpha(0f);
        binding.emojiCelebrateBtn.setAlpha(0f);

        // Start delays of 0, 20, 40, 60 and 80 ms stagger the buttons in the order heart,
        // thumbs-up, happy, laughing, celebrate.
        ObjectAnimator alpha1 = emojiBtnRevealAnimator(binding.emojiHeartBtn, ANIM_DURATION_MILLIS, 0);
        ObjectAnimator alpha2 = emojiBtnRevealAnimator(binding.emojiThumbsUpBtn, ANIM_DURATION_MILLIS, 20);
        ObjectAnimator alpha3 = emojiBtnRevealAnimator(binding.emojiHappyBtn, ANIM_DURATION_MILLIS, 40);
        ObjectAnimator alpha4 = emojiBtnRevealAnimator(binding.emojiLaughingBtn, ANIM_DURATION_MILLIS, 60);
        ObjectAnimator alpha5 = emojiBtnRevealAnimator(binding.emojiCelebrateBtn, ANIM_DURATION_MILLIS, 80);
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts all five animators together; the stagger comes only from each
        // animator's own start delay.
        animatorSet.playTogether(alpha1, alpha2, alpha3, alpha4, alpha5);

        animatorSet.start();
    }

    public static ObjectAnimator emojiBtnRevealAnimator(View emojiBtn, long duration, long delay) {
        // The "alpha" property name is resolved to the view's setAlpha; the fade runs from 0.2 up
        // to 1.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(emojiBtn, "alpha", .2f, 1f);
        alpha.setInterpolator(new LinearOutSlowInInterpolator());
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);

        return alpha;
    }
}

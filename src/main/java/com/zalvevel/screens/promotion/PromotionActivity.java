/*
 * Shows the current school's promotion: percent off, subscription length and a subtitle whose
 * remaining-time part is drawn in red. Unless the debug flag from the launching intent is set,
 * opening the screen adds one to PromotionHelper's persisted shown count. The discount button
 * finishes with RESULT_OK, while the full-price button finishes without setting a result.
 */
package com.zalvevel.screens.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenPromotionBinding;
import com.zalvevel.network.models.Promotion;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

/**
 * Activity that shows the promotion of the current school
 */
public class PromotionActivity extends BaseActivity {
    /**
     * Must equal the key the extra injector reads, or its required-extra check throws.
     */
    private static final String KEY_DEBUG_MODE = "keyDebugMode";

    private ScreenPromotionBinding binding;
    /**
     * Package-private so the extra injector in this package can assign it; onCreate reads it to
     * skip the shown-count increment.
     */
    boolean isDebugMode;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenPromotionBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
    }

    /**
     * @param context     context
     * @param isDebugMode true if the screen is opened for debugging, so the shown count is not increased
     * @return intent to start activity
     */
    public static Intent getIntent(Context context, boolean isDebugMode) {
        return new Intent(context, PromotionActivity.class)
                .putExtra(KEY_DEBUG_MODE, isDebugMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
        if (!isDebugMode)
            PromotionHelper.getInstance().increasePromotionShownCount();
    }

    private void setUpViews() {
        binding.fullPriceBtn.setOnClickListener(v -> finish());

        binding.getDiscountBtn.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });

        Promotion promotion = getPromotion();
        if (promotion != null) {
            binding.percentTv.setText(getString(R.string.screen_promotion_percent, promotion.getPercent_off()));
            // The plural form is chosen by getNumberOfMonthsForPluralStrings, while the number
            // shown comes from getNumber_of_months.
            binding.monthsTv.setText(getResources().getQuantityString(R.plurals.promotions_on_n_month_subscription, promotion.getNumberOfMonthsForPluralStrings(), promotion.getNumber_of_months()));
            setRemainingTimeText(promotion);
        }
    }

    private void setRemainingTimeText(Promotion promotion) {
        String remainingTime = promotion.getRemainingTime();
        String localizedText;
        // A full 100 percent discount uses a plural text that takes no percent argument.
        if (promotion.getPercentInt() == 100) {
            localizedText = getResources().getQuantityString(R.plurals.screen_promotion_subscribe_today_100_percent, promotion.getNumberOfMonthsForPluralStrings(), promotion.getNumber_of_months(), remainingTime);
        } else {
            localizedText = getResources().getQuantityString(R.plurals.screen_promotion_subscribe_today, promotion.getNumberOfMonthsForPluralStrings(), promotion.getPercent_off(), promotion.getNumber_of_months(), remainingTime);
        }
        // The red span starts at the first occurrence of remainingTime in the formatted text; for
        // example, with text "Ends in 2h" and remainingTime "2h", the span covers indices 8 to 10.
        int redPartStartIndex = localizedText.indexOf(remainingTime);
        Spannable coloredSpannable = Spannable.Factory.getInstance().newSpannable(localizedText);
        coloredSpannable.setSpan(new ForegroundColorSpan(Color.RED), redPartStartIndex, redPartStartIndex + remainingTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.subTitleTv.setText(coloredSpannable);
    }

    private Promotion getPromotion() {
        // Null when there is no stored user or no current school, in which case setUpViews leaves
        // the texts as laid out.
        return (UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null) ? UserDataStorage.getUser().getCurrent_school().getPromotion() : null;
    }


}

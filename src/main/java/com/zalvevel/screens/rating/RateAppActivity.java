/*
 * Asks whether the user loves the app and then offers either a store review or a feedback email.
 * The two choice buttons call the view model, and observers of its two LiveData flags highlight
 * one button, dim the other and show the matching container. Close, rate and email each mark the
 * screen as cancelled by the user in RateAppScreenHelper, while "not now" only bumps its show
 * counter; all four then finish the activity.
 */
package com.zalvevel.screens.rating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenRateAppBinding;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.ToastsHelper;

/**
 * Activity for rating the app
 */
public class RateAppActivity extends BaseActivity {
    /**
     * Obtained through ViewModelProviders, so the selection survives configuration changes.
     */
    private RateAppActivityVM viewModel;
    private ScreenRateAppBinding binding;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenRateAppBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, RateAppActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setUpViews, which registers observers on this view model right away.
        viewModel = ViewModelProviders.of(this).get(RateAppActivityVM.class);
        setUpViews();
    }

    private void setUpViews() {
        binding.closeBtn.setOnClickListener(v -> {
            RateAppScreenHelper.getInstance().setCancelledByUser();
            finish();
        });

        binding.notNowBtn.setOnClickListener(v -> {
            RateAppScreenHelper.getInstance().increaseRatingScreenShowCounter();
            finish();
        });

        binding.loveItBtn.setOnClickListener(v -> viewModel.selectLovingIt());

        binding.notSoMuchBtn.setOnClickListener(v -> viewModel.selectNotSoMuch());

        binding.positiveRateBtn.setOnClickListener(v -> {
            RateAppScreenHelper.getInstance().setCancelledByUser();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName()));
            // NO_HISTORY keeps the store activity off the history stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            Intent intentChrome = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName()));
            // The store-app URI is tried first, then the web store page; if no activity resolves
            // either one, an error toast is shown instead.
            if (IntentsHelper.isIntentAvailable(self, intent)) {
                startActivity(intent);
            } else if (IntentsHelper.isIntentAvailable(self, intentChrome)) {
                 startActivity(intentChrome);
            } else {
                ToastsHelper.showCustom(self, R.string.screen_ration_no_web_browsers, InfoMessageView.Type.ERROR);
            }
            // Runs in all three branches, including when only the toast was shown.
            finish();
        });

        // This button lives in negativeRateContainer, which the notSoMuch observer shows only
        // while that choice is selected.
        binding.negativeRateBtn.setOnClickListener(v -> {
            RateAppScreenHelper.getInstance().setCancelledByUser();
            IntentsHelper.emailSupport(self, IntentsHelper.EmailSupportType.FEEDBACK);
            finish();
        });

        // A null value means no selection yet and is ignored; a true value shows the button opaque
        // with the selected background, and a false value dims it to half alpha and hides its
        // container.
        viewModel.getLovingItSelected().observe(this, selected -> {
            if (selected != null) {
                if (selected) {
                    binding.loveItBtn.setBackgroundResource(R.drawable.rating_screen_selected_btn_bg);
                    binding.loveItBtn.setAlpha(1f);
                    binding.positiveRateContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.loveItBtn.setBackgroundResource(R.drawable.rating_screen_btn_bg);
                    binding.loveItBtn.setAlpha(0.5f);
                    binding.positiveRateContainer.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getNotSoMuchSelected().observe(this, selected -> {
            if (selected != null) {
                if (selected) {
                    binding.notSoMuchBtn.setBackgroundResource(R.drawable.rating_screen_selected_btn_bg);
                    binding.notSoMuchBtn.setAlpha(1f);
                    binding.negativeRateContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.notSoMuchBtn.setBackgroundResource(R.drawable.rating_screen_btn_bg);
                    binding.notSoMuchBtn.setAlpha(0.5f);
                    binding.negativeRateContainer.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Application id appended to both store URIs.
     */
    private String packageName() {
        return getPackageName();
    }
}

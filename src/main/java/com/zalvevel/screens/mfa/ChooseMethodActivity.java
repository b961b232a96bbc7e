/*
 * Lets the user pick a multi-factor method that is not yet set up, then hands that choice to
 * SetUpMethodActivity. The injected list of existing authenticators decides which of the three
 * radio options are built. Each option gets a fixed id that later maps back to a kind string.
 * Checking a radio button relabels and enables the set-up button, whose click starts the setup
 * screen for a result. A successful result is passed back to this screen's caller, and this screen
 * finishes.
 */
package com.zalvevel.screens.mfa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenChooseMfaMethodBinding;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.utils.ScreenHelpers;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.util.ArrayList;

public class ChooseMethodActivity extends BaseActivity {

    /**
     * Must match the key the generated extra injector reads into authenticators; renaming one
     * without the other makes injection throw IllegalStateException.
     */
    private static final String KEY_AUTHENTICATORS = "keyAuthenticators";
    /**
     * Request code matched in onActivityResult to recognise the setup screen's reply.
     */
    private static final int REQUEST_SETUP_METHOD = 1234;

    /**
     * Hand-assigned view ids for the radio buttons; selectedMfaMethodKind and the check listener
     * both switch on these values, so each must stay unique within the radio group.
     */
    private static final int RADIO_ID_APP = 1;
    private static final int RADIO_ID_EMAIL = 2;
    private static final int RADIO_ID_SMS = 3;

    public static Intent getIntent(Context from, ArrayList<Authenticator> authenticators) {
        return new Intent(from, ChooseMethodActivity.class)
                .putExtra(KEY_AUTHENTICATORS, authenticators);
    }

    /**
     * Package-private so the generated injector can assign it; it holds the methods the user
     * already has and is only read, by hasAuthenticator.
     */
    ArrayList<Authenticator> authenticators;
    private ToolTipsManager toolTipsManager;

    private ScreenChooseMfaMethodBinding binding;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenChooseMfaMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolTipsManager = new ToolTipsManager();
        setUpViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a setup that did not return RESULT_OK, leave this screen open so
        // another method can be picked.
        if (requestCode == REQUEST_SETUP_METHOD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setUpViews() {
        // Starts disabled; drawMfaMethods checks the first radio button when any exist, which
        // enables it again through the check listener.
        setSubmitBtnClickable(false);
        drawMfaMethods();

        binding.setUpBtn.setOnClickListener(v -> startActivityForResult(
                SetUpMethodActivity.getIntent(self, selectedMfaMethodKind()), REQUEST_SETUP_METHOD));
    }

    /**
     * Maps the checked radio id to the kind string the setup screen receives;
     * getCheckedRadioButtonId gives -1 when nothing is checked, which falls to the default and
     * throws, while the button stays disabled until a first check.
     */
    private String selectedMfaMethodKind() {
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case RADIO_ID_APP:
                return "authenticator";
            case RADIO_ID_EMAIL:
                return "email";
            case RADIO_ID_SMS:
                return "sms";
            default:
                throw new IllegalArgumentException("MFA method is not selected!");
        }
    }

    /**
     * Builds options in the fixed order app, email, sms, skipping kinds already present. For
     * example, with one existing authenticator of kind email, only the app (id 1) and sms (id 3)
     * buttons are added; checking child 0 selects the app button, and the listener sets the app
     * label and enables the button. With all three kinds present no buttons are added and the
     * set-up button stays disabled.
     */
    private void drawMfaMethods() {
        if (!hasAuthenticator("authenticator"))
            addAppOption();
        if (!hasAuthenticator("email"))
            addEmailOption();
        if (!hasAuthenticator("sms"))
            addSmsOption();

        // Registered before the initial check below so that the programmatic check also fires it.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case RADIO_ID_APP:
                    binding.setUpBtn.setText(R.string.screen_add_mfa_set_up_app);
                    break;
                case RADIO_ID_EMAIL:
                    binding.setUpBtn.setText(R.string.screen_add_mfa_set_up_email);
                    break;
                case RADIO_ID_SMS:
                    binding.setUpBtn.setText(R.string.screen_add_mfa_set_up_sms);
                    break;
            }
            setSubmitBtnClickable(true);
        });
		// The guard keeps getChildAt(0) from returning null when every method is already set up.
		if (binding.radioGroup.getChildCount() > 0)
		    binding.radioGroup.check(binding.radioGroup.getChildAt(0).getId());
    }

    /**
     * Inflated with attachToRoot false and added explicitly after its id is set; only this option
     * also gets a tooltip icon, placed in tooltipLayout rather than in the radio group.
     */
    private void addAppOption() {
        final AppCompatRadioButton radioBtn = (AppCompatRadioButton) LayoutInflater.from(self)
                .inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
        radioBtn.setId(RADIO_ID_APP);
        radioBtn.setText(R.string.screen_add_mfa_radio_button_app);
        binding.radioGroup.addView(radioBtn);

        ImageView tooltipView = new ImageView(getApplicationContext());
        tooltipView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tooltipView.setImageResource(R.drawable.ic_mfa_tooltip_18dp);
        tooltipView.setOnClickListener(this::showAppTooltip);
        binding.tooltipLayout.addView(tooltipView);
    }

    private void addEmailOption() {
        final AppCompatRadioButton radioBtn = (AppCompatRadioButton) LayoutInflater.from(self)
                .inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
        radioBtn.setId(RADIO_ID_EMAIL);
        radioBtn.setText(R.string.screen_add_mfa_radio_button_email);
        binding.radioGroup.addView(radioBtn);
    }

    private void addSmsOption() {
        final AppCompatRadioButton radioBtn = (AppCompatRadioButton) LayoutInflater.from(self)
                .inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
        radioBtn.setId(RADIO_ID_SMS);
        radioBtn.setText(R.string.screen_add_mfa_radio_button_sms);
        binding.radioGroup.addView(radioBtn);
    }

    /**
     * Called on taps of the app tooltip icon; a new tooltip is built and shown only when
     * findAndDismiss returns false, anchored to the icon inside methodLayout with dp offsets
     * converted to pixels.
     */
    private void showAppTooltip(View v) {
        if (!toolTipsManager.findAndDismiss(v)) {
            final ToolTip.Builder appTooltipBuilder = new ToolTip.Builder(self, v, binding.methodLayout, getString(R.string.screen_edit_user_profile_authenticator_app_tooltip_note), 1)
                    .setBackgroundColor(Color.parseColor("#3B3A39"))
                    .setTextAppearance(R.style.Mfa_TootTip_Text)
                    .setOffsetX(ScreenHelpers.dpToPx(12f))
                    .setOffsetY(ScreenHelpers.dpToPx(-2f))
                    .setAlign(2)
                    .setGravity(1)
                    .withArrow(true);
            toolTipsManager.show(appTooltipBuilder.build());
        }
    }

    /* Helpers */

    private boolean hasAuthenticator(String authKind) {
        // Linear scan that returns on the first kind match; calling equals on authKind lets an
        // authenticator with a null kind simply not match.
        for (Authenticator authenticator : authenticators) {
            if (authKind.equals(authenticator.getKind()))
                return true;
        }
        return false;
    }

    /**
     * setEnabled takes effect at once, while the alpha fades over 200 ms to 1.0 or 0.4 as the
     * visual cue.
     */
    private void setSubmitBtnClickable(boolean clickable) {
        if (clickable) {
            binding.setUpBtn.setEnabled(true);
            binding.setUpBtn.animate().alpha(1.0f).setDuration(200L).start();
        }
        else {
            binding.setUpBtn.setEnabled(false);
            binding.setUpBtn.animate().alpha(0.4f).setDuration(200L).start();
        }
    }
}

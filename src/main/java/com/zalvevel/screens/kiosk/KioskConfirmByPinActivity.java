package com.zalvevel.screens.kiosk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.KioskPinIndicatorView;
import com.zalvevel.databinding.ScreenKioskConfirmByPinBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.PinsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;

/**
 * Confirms a kiosk choice by PIN: for a kid, the PIN of one of its carers; for a staff member,
 * their own PIN. Returns the matching PinSearch under KEY_PIN_SEARCH with RESULT_OK.
 */
public class KioskConfirmByPinActivity extends BaseActivity {

    public static final String KEY_PIN_SEARCH = "keyPinSearch";
    private static final String KEY_KID = "keyKid";
    private static final String KEY_TEACHER = "keyTeacher";

    @Nullable
    @InjectExtra(KEY_KID)
    Kid kid;
    @Nullable
    @InjectExtra(KEY_TEACHER)
    Teacher teacher;

    private ScreenKioskConfirmByPinBinding binding;
    private String pin = "";

    /**
     * Exactly one of kid and teacher is expected.
     */
    public static Intent getIntent(Context context, @Nullable Kid kid, @Nullable Teacher teacher) {
        return new Intent(context, KioskConfirmByPinActivity.class)
                .putExtra(KEY_KID, kid)
                .putExtra(KEY_TEACHER, teacher);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenKioskConfirmByPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(kid != null ? R.string.screen_kiosk_confirm_by_pin_carer_title
                : R.string.screen_kiosk_confirm_by_pin_staff_title));
        if (kid != null) {
            binding.nameTv.setText(kid.getName());
            AvatarsHelper.load(binding.avatarImg, kid);
        } else if (teacher != null) {
            binding.nameTv.setText(teacher.getName());
            AvatarsHelper.load(binding.avatarImg, teacher);
        }
        TextView[] digits = {binding.digit0Btn, binding.digit1Btn, binding.digit2Btn, binding.digit3Btn, binding.digit4Btn,
                binding.digit5Btn, binding.digit6Btn, binding.digit7Btn, binding.digit8Btn, binding.digit9Btn};
        for (int i = 0; i < digits.length; i++) {
            String digit = String.valueOf(i);
            digits[i].setText(digit);
            digits[i].setOnClickListener(v -> {
                if (pin.length() < KioskPinIndicatorView.PIN_LENGTH) setPin(pin + digit);
            });
        }
        binding.clearBtn.setOnClickListener(v -> setPin(pin.isEmpty() ? "" : pin.substring(0, pin.length() - 1)));
        binding.nextBtn.setOnClickListener(v -> confirm());
        setPin("");
    }

    private void setPin(String newPin) {
        pin = newPin;
        binding.indicatorView.update(pin);
        binding.nextBtn.setEnabled(pin.length() == KioskPinIndicatorView.PIN_LENGTH);
        binding.nextBtn.setAlpha(binding.nextBtn.isEnabled() ? 1f : 0.4f);
    }

    /**
     * The server checks the PIN against the chosen kid's carers or the chosen staff member and
     * refuses any other PIN.
     */
    private void confirm() {
        if (pin.length() != KioskPinIndicatorView.PIN_LENGTH) return;
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);
        disposables.add(PinsApi.Creator.searchPin(pin, kid == null ? null : kid.getId(), teacher == null ? null : teacher.getId())
                .doFinally(() -> {
                    progressDialog.dismiss();
                    setPin("");
                })
                .subscribe(pinSearch -> {
                    setResult(RESULT_OK, new Intent().putExtra(KEY_PIN_SEARCH, pinSearch));
                    finish();
                }, ErrorsHandler.onError(self)));
    }
}

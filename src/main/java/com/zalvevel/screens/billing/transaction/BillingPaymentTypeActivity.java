/*
 * Lets the user pick credit card or check payment for one family, then launches the matching
 * payment flow for a result. Selection state lives in BillingPaymentTypeActivityVM; observers
 * mirror it onto the two panels, and the next button reads it to choose the screen to open. A
 * successful result from either flow is passed on to this screen's caller as RESULT_OK and the
 * screen closes.
 */
package com.zalvevel.screens.billing.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenBillingPaymentTypeBinding;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.ToastsHelper;

import java.util.HashMap;

public class BillingPaymentTypeActivity extends BaseActivity {
    private static final String KEY_FAMILY_ID = "keyFamilyId";
    private static final String KEY_AMOUNT = "keyAmount";

    private static final int REQUEST_CREDIT_CARD_PAYMENT = 1202;
    private static final int REQUEST_CASH_PAYMENT = 1204;

    private ScreenBillingPaymentTypeBinding binding;
    private BillingPaymentTypeActivityVM viewModel;
    String familyId;
    String amount;

    /**
     * amount may be null because the injector treats it as optional, whereas a null familyId makes
     * injection throw.
     */
    public static Intent getIntent(Context context, String familyId, String amount) {
        return new Intent(context, BillingPaymentTypeActivity.class)
                .putExtra(KEY_FAMILY_ID, familyId)
                .putExtra(KEY_AMOUNT, amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so the selection survives configuration
        // changes; it must exist before setUpViews registers observers and listeners.
        viewModel = ViewModelProviders.of(self).get(BillingPaymentTypeActivityVM.class);
        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingPaymentTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed payment flows leave this screen open so the user can choose again;
        // only RESULT_OK from one of the two known requests is forwarded.
        if (resultCode == RESULT_OK &&
                (requestCode == REQUEST_CREDIT_CARD_PAYMENT || requestCode == REQUEST_CASH_PAYMENT)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setUpViews() {
        // LiveData delivers current values once the activity starts, so the default credit-card
        // selection is drawn without a click.
        setVmObservers();
        binding.nextBtn.setOnClickListener(view -> {
            switch (viewModel.getSelectedType()) {
                case CREDIT_CARD:
                    HashMap<String, String> params = new HashMap<>();
                    // The web payment page gets the same keys used as extras; with amount null and
                    // familyId "42" the map is keyAmount="" and keyFamilyId="42".
                    params.put(KEY_AMOUNT, amount == null ? "" : amount);
                    params.put(KEY_FAMILY_ID, familyId);
                    startActivityForResult(WebPageActivity
                                    .getIntent(self, WebPageActivity.Target.CREDIT_CARD_PAYMENT, params),
                            REQUEST_CREDIT_CARD_PAYMENT);
                    break;
                case CHECK:
                    // Check payments go through the transaction screen as a PAYMENT with null as
                    // the last argument, and its result arrives under REQUEST_CASH_PAYMENT.
                    startActivityForResult(BillingTransactionActivity
                                    .getIntent(self, familyId, BillingTransactionActivity.Type.PAYMENT, null),
                            REQUEST_CASH_PAYMENT);
                    break;
                // Reached only when the view model reports neither option selected.
                case NONE:
                    ToastsHelper.showCustom(self, R.string.screen_billing_payment_type_choose_method, InfoMessageView.Type.WARNING);
                    break;
            }
        });
        binding.creditCardPanel.setOnClickListener(view -> viewModel.onCreditCardBtnClick());
        binding.checkPanel.setOnClickListener(view -> viewModel.onCheckBtnClick());
    }

    private void setVmObservers() {
        // A selected option gets the checked icon, light blue background and accent tint; an
        // unselected one gets the unchecked icon, grey background and no tint; null values change
        // nothing.
        viewModel.getIsCreditCardBtnSelected().observe(self, isB -> {
            if (isB != null) {
                binding.creditCardCheckImg.setImageResource(isB ? R.drawable.ic_selected_24dp : R.drawable.ic_unselected_24dp);
                binding.creditCardPanel.setBackgroundResource(isB ? R.drawable.rect_light_blue_rounded : R.drawable.rect_light_grey_rounded);
                if (isB){
                    binding.creditCardIconImg.setColorFilter(getResources().getColor(R.color.colorAccent4));
                } else {
                    binding.creditCardIconImg.setColorFilter(null);
                }
            }
        });
        viewModel.getIsCheckBtnSelected().observe(self, isB -> {
            if (isB != null) {
                binding.checkCheckImg.setImageResource(isB ? R.drawable.ic_selected_24dp : R.drawable.ic_unselected_24dp);
                binding.checkPanel.setBackgroundResource(isB ? R.drawable.rect_light_blue_rounded : R.drawable.rect_light_grey_rounded);
                if (isB){
                    binding.checkIconImg.setColorFilter(getResources().getColor(R.color.colorAccent4));
                } else {
                    binding.checkIconImg.setColorFilter(null);
                }
            }
        });
    }
}

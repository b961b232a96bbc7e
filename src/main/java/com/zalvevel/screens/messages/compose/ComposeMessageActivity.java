/*
 * Screen for writing and sending a message to the kids passed in its Intent. The kid list is
 * injected into selectedKids and handed to ComposeMessageActivityVM.init, and the layout then
 * follows the view model's LiveData. Outside the parent app (isStaff) there is a message-type
 * picker whose alert choice reveals an SMS option; in the parent app there is only a text field.
 * Sending validates the text and lets the view model post it, and on success the created message
 * is returned with RESULT_OK before finishing. The SMS checkbox needs premium access and otherwise
 * opens PremiumActivity.
 */
package com.zalvevel.screens.messages.compose;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.databinding.ScreenComposeMessageBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.messages.MessagesActivity;
import com.zalvevel.screens.premium.PremiumActivity;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.ProgressDialogsHelper;

import java.util.ArrayList;
import java.util.List;

public class ComposeMessageActivity extends BaseActivity {
    /**
     * Same key the extra injector reads to fill selectedKids.
     */
    private static final String KEY_KIDS = "keyKids";
    /**
     * Request code for PremiumActivity; a successful result re-evaluates the premium icon.
     */
    private static final int REQUEST_PREMIUM_SUBSCRIPTION = 1205;

    private ComposeMessageActivityVM viewModel;
    private ProgressDialog progressDialog;

    /**
     * Required extra: the injector throws IllegalStateException when "keyKids" is missing.
     */
    @InjectExtra
    ArrayList<Kid> selectedKids;

    private ScreenComposeMessageBinding binding;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenComposeMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The list is stored as a Serializable extra, so Kid must be serializable.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        return new Intent(context, ComposeMessageActivity.class)
                .putExtra(KEY_KIDS, selectedKids);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(ComposeMessageActivity.this).get(ComposeMessageActivityVM.class);
        // init runs on every onCreate, including after a configuration change that reuses the view
        // model, so it resets sendSms to false and republishes the role flags.
        viewModel.init(selectedKids);

        // Views are set up after init so the observers receive the initial role and SMS values
        // immediately.
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_PREMIUM_SUBSCRIPTION:
                // After PremiumActivity returns RESULT_OK only the premium marker on the SMS title
                // is refreshed; the checkbox is not re-ticked.
                setPremiumIconVisibility();
                break;
        }
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);

        setPremiumIconVisibility();

        // A tick is kept only with premium access; without it the tick is undone and
        // PremiumActivity is opened for a result.
        binding.sendSmsCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (PremiumFeaturesHelper.canUsePremiumFeatures(true)) {
                viewModel.getSendSms().setValue(b);
            } else {
                binding.sendSmsCheck.setChecked(false);
                startActivityForResult(PremiumActivity.getIntent(self), REQUEST_PREMIUM_SUBSCRIPTION);
            }
        });

        binding.sendMessageBtn.setOnClickListener(v -> {
            // Sends only when the text field is not empty; otherwise the field shows an error.
            if (fieldsValid())
                viewModel.sendMessage(binding.messageLet.getText());
        });

        setUpVmObservers();
    }

    private void setPremiumIconVisibility() {
        // The premium icon is the left compound drawable of the SMS title, or it is removed by
        // passing null.
        binding.smsTitleTv.setCompoundDrawablesWithIntrinsicBounds(PremiumFeaturesHelper.shouldShowPremiumIcon(true) ? getResources().getDrawable(R.drawable.ic_premium) : null, null, null, null);
    }

    /**
     * Builds the message-type picker outside the parent app; it is called from the isStaff
     * observer, so it runs each time a true value is delivered.
     */
    private void setUpTypeLs() {
        List items = new ArrayList<>();
        items.add(new IconSpinnerItem("general", getString(R.string.screen_compose_message_message_type_general), R.drawable.ic_message_general));
        items.add(new IconSpinnerItem("alert", getString(R.string.screen_compose_message_message_type_alert), R.drawable.ic_message_alert));
        binding.typeLs.setAdapter(items);

        binding.typeLs.setOnSelectedItemListener((spinnerItem, index) -> {
            // Only IconSpinnerItem selections are handled; anything else is ignored.
            if (!(spinnerItem instanceof IconSpinnerItem))
                return;
            IconSpinnerItem iconSpinnerItem = (IconSpinnerItem) spinnerItem;
            // Keys match the items added above: "alert" reveals the SMS option and "general" hides
            // it. The stored key later decides whether getRequestBody sets the SMS flag.
            switch (iconSpinnerItem.getKey()) {
                case "general":
                    binding.smsContainer.setVisibility(View.GONE);
                    break;
                case "alert":
                    binding.smsContainer.setVisibility(View.VISIBLE);
                    break;
            }

            viewModel.getMessageType().setValue(iconSpinnerItem.getKey());
        });

        binding.typeLs.setVisibility(View.VISIBLE);
    }

    private void setUpVmObservers() {
        // Keeps the checkbox in step with the view model, e.g. unticked after init sets false.
        viewModel.getSendSms().observe(ComposeMessageActivity.this, sendSms -> {
            if (sendSms != null)
                binding.sendSmsCheck.setChecked(sendSms);
        });

        // Created before the isLoading observer so the first delivered value finds a dialog.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
        viewModel.getIsLoading().observe(ComposeMessageActivity.this, isLoading -> {
            if (isLoading != null && isLoading)
                progressDialog.show();
            else
                progressDialog.dismiss();
        });

        // Set only after a successful post; MessagesActivity reads the message under
        // KEY_CREATED_MESSAGE and forwards it to its shared view model.
        viewModel.getCreatedMessage().observe(ComposeMessageActivity.this, createdMessage -> {
            if (createdMessage != null) {
                setResult(Activity.RESULT_OK, new Intent().putExtra(MessagesActivity.KEY_CREATED_MESSAGE, createdMessage));
                finish();
            }
        });

        viewModel.getIsStaff().observe(self, isStaff -> {
            if (isStaff == null)
                return;

            // Parent app: no type picker or SMS option, its own minimum line count and a different
            // label.
            if (!isStaff) {
                binding.typeLs.setVisibility(View.GONE);
                binding.smsContainer.setVisibility(View.GONE);
                binding.messageLet.setMinLinesCount(getResources().getInteger(R.integer.messages_parent_compose_edit_text_lines_count));
                binding.messageLet.setLabel(getString(R.string.screen_compose_message_label));
            } else {
                setUpTypeLs();
                binding.messageLet.setMinLinesCount(getResources().getInteger(R.integer.messages_compose_edit_text_lines_count));
            }
        });

        // Null leaves the notice as it is; true shows it and false hides it.
        viewModel.getShouldShowStaffOnly().observe(self, shouldShowStaffOnly -> {
            if (shouldShowStaffOnly != null)
                binding.staffOnlyTv.setVisibility(shouldShowStaffOnly ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Only the message text is checked.
     */
    private boolean fieldsValid() {
        boolean isValid = true;
        if (!FieldValidators.notEmpty(binding.messageLet)) {
            isValid = false;
            binding.messageLet.setError(getString(R.string.validation_enter_message));
        }
        return isValid;
    }
}

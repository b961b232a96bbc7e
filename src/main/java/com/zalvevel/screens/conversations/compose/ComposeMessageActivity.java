/*
 * Screen for writing a message to the kids passed in the keyKids extra. onCreate hands those kids
 * to ComposeMessageActivityVM, whose init fills the LiveData observed here. The observers decide
 * which controls appear: the type spinner and SMS box for staff, the channel spinner when the
 * admin-messaging flag is on, and the staff-only notice. The send button is enabled only while
 * fieldsValid passes. When the view model publishes the created message, the activity returns it
 * with RESULT_OK and finishes.
 */
package com.zalvevel.screens.conversations.compose;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.databinding.ScreenComposeMessageBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ComposeMessageActivity extends BaseActivity {

    /**
     * When a result with this request code comes back OK, the premium icon on the SMS title is
     * refreshed, because the subscription state may have changed.
     */
    private static final int REQUEST_PREMIUM_SUBSCRIPTION = 1205;

    private static final String KEY_KIDS = "keyKids";
    private static final String KEY_CREATED_MESSAGE = "createdMessage";

    /**
     * Filled from the keyKids extra by the generated injector; the extra is required, so starting
     * without it throws.
     */
    @InjectExtra(KEY_KIDS) ArrayList<Kid> selectedKids;

    private ScreenComposeMessageBinding binding;
    private ComposeMessageActivityVM viewModel;
    private ProgressDialog loadingDialog;

    /**
     * Callers should build the start intent here so that the extra key matches the one the
     * injector reads.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        return new Intent(context, ComposeMessageActivity.class)
                .putExtra(KEY_KIDS, selectedKids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenComposeMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model survives configuration changes, but init runs on every onCreate, so
        // recreating the screen resets sendSms and the role flags on it.
        viewModel = ViewModelProviders.of(this).get(ComposeMessageActivityVM.class);
        viewModel.init(selectedKids);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps a showing dialog from outliving its window.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode != RESULT_OK) return;
        switch (requestCode) {

            case REQUEST_PREMIUM_SUBSCRIPTION:
                setPremiumIconVisibility();
                break;
        }
    }

    private void setUpViews() {

        binding.studentImagesLayout.setKids(selectedKids);

        setPremiumIconVisibility();

        // Starts disabled because the message field is empty at first.
        setSendBtnEnabled(false);

        // Without premium access, the box is unticked again and the plan dialog is shown, so
        // sendSms stays false.
        binding.sendSmsCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The sendSms observer sets the checkbox back to the same value, which does not fire
            // this listener again, so the two do not loop.
            if (PremiumFeaturesHelper.canUsePremiumFeatures(true)) {
                viewModel.getSendSms().setValue(isChecked);
            } else {
                binding.sendSmsCheck.setChecked(false);
                EssentialsPlanDialog.show(self);
            }
        });
        // Validation reruns on each text change, so clearing the text disables sending at once.
        binding.messageLet.setOnTextChangedListener(text -> setSendBtnEnabled(fieldsValid()));
        binding.sendMessageBtn.setOnClickListener(view -> viewModel.sendMessage(binding.messageLet.getText()));

        setUpVmObservers();
    }

    private void setPremiumIconVisibility() {
        // The premium icon is drawn at the left of the SMS title, or no icon at all.
        binding.smsTitleTv.setCompoundDrawablesWithIntrinsicBounds(PremiumFeaturesHelper.shouldShowPremiumIcon(true)? getResources().getDrawable(R.drawable.ic_premium) : null , null, null, null);
    }

    /**
     * Called only for staff. Choosing "alert" reveals the SMS box and "general" hides it. The
     * chosen key goes into messageType, which getRequestBody checks before it sets the SMS flag.
     */
    private void setUpTypeLs() {

        List<IconSpinnerItem> list = new ArrayList<>();
        list.add(new IconSpinnerItem("general", getString(R.string.screen_compose_message_message_type_general), R.drawable.ic_message_general));
        list.add(new IconSpinnerItem("alert", getString(R.string.screen_compose_message_message_type_alert), R.drawable.ic_message_alert));

        binding.typeLs.setAdapter(list);
        binding.typeLs.setOnSelectedItemListener((item, position) -> {
            if (item instanceof IconSpinnerItem) {
                IconSpinnerItem iconItem = (IconSpinnerItem) item;
                switch (iconItem.getKey()) {

                    case "general":
                        binding.smsContainer.setVisibility(View.GONE);
                        break;

                    case "alert":
                        binding.smsContainer.setVisibility(View.VISIBLE);
                        break;
                }
                viewModel.getMessageType().setValue(iconItem.getKey());
            }
        });

        binding.typeLs.setVisibility(View.VISIBLE);
    }

    /**
     * The channel keys chosen here go into channelType, which the view model sends as the
     * request's message_type. The hint text depends on the user's role and the chosen channel.
     */
    private void setUpChannelLs() {

        List<IconSpinnerItem> list = new ArrayList<>();
        list.add(new IconSpinnerItem("parent_admin_com", getString(R.string.screen_messaging_channels_front_office_chat_label)));
        list.add(new IconSpinnerItem("general", getString(R.string.screen_messaging_channels_classroom_chat_label)));

        binding.channelLs.setAdapter(list);

        if (UserDataStorage.isParentApp()) {
            binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_parent_hint), Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_staff_hint), Html.FROM_HTML_MODE_COMPACT));
        }

        // Staff who are not teacher admins are fixed to the classroom channel and cannot change
        // it; only the other branch attaches the listener that copies picks into channelType.
        if (!UserDataStorage.isTeacherAdmin() && !UserDataStorage.isParentApp()) {
            binding.channelLs.setSelection("general");
            binding.channelLs.setEditable(false);
            binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_staff_classroom_hint), Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.channelLs.setOnSelectedItemListener((item, position) -> {
                if (item instanceof IconSpinnerItem) {
                    IconSpinnerItem iconItem = (IconSpinnerItem) item;
                    switch (iconItem.getKey()) {
                        case "parent_admin_com":
                            if (UserDataStorage.isParentApp()) {
                                binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_parent_office_hint), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_staff_office_hint), Html.FROM_HTML_MODE_COMPACT));
                            }
                            break;

                        case "general":
                            if (UserDataStorage.isParentApp()) {
                                binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_parent_classroom_hint), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                binding.channelHint.setText(Html.fromHtml(getString(R.string.screen_messages_channels_staff_classroom_hint), Html.FROM_HTML_MODE_COMPACT));
                            }
                            break;
                    }
                    viewModel.getChannelType().setValue(iconItem.getKey());
                    // Validation reruns after a pick because fieldsValid requires a selection
                    // whenever the channel spinner is visible.
                    setSendBtnEnabled(fieldsValid());
                }
            });
        }

        binding.channelLs.setVisibility(View.VISIBLE);
        binding.channelHint.setVisibility(View.VISIBLE);
    }

    private void setUpVmObservers() {

        viewModel.getSendSms().observe(this, value -> {
            if (value != null) binding.sendSmsCheck.setChecked(value);
        });

        // Created once here so that the loading observer and onDestroy act on the same dialog.
        loadingDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
        viewModel.getIsLoading().observe(this, value -> {
            if (value != null && value) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });

        // A non-null created message ends the screen and hands the message back under
        // createdMessage.
        viewModel.getCreatedMessage().observe(this, value -> {
            if (value != null) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_CREATED_MESSAGE, value));
                finish();
            }
        });

        // Parents (false) lose the type spinner and SMS box and get the parent line count and
        // label; staff get the type spinner instead.
        viewModel.getIsStaff().observe(self, value -> {
            if (value != null) {
                if(!value) {
                    binding.typeLs.setVisibility(View.GONE);
                    binding.smsContainer.setVisibility(View.GONE);
                    binding.messageLet.setMinLinesCount(getResources().getInteger(R.integer.messages_parent_compose_edit_text_lines_count));
                    binding.messageLet.setLabel(getString(R.string.screen_compose_message_label));
                } else {
                    setUpTypeLs();
                    binding.messageLet.setMinLinesCount(getResources().getInteger(R.integer.messages_compose_edit_text_lines_count));
                }
            }
        });

        // With the flag off, the channel spinner is hidden, and fieldsValid then skips the channel
        // check.
        viewModel.getAdminMessagesEnabled().observe(self, value -> {
            if (value) {
                setUpChannelLs();
            } else {
                binding.channelLs.setVisibility(View.GONE);
            }
        });

        viewModel.getShouldShowStaffOnly().observe(self, show -> {
            if (show != null) {
                binding.staffOnlyTv.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Valid when the message text is non-empty and, if the channel spinner is visible, an item is
     * selected; for example, empty text fails whatever the channel.
     */
    private boolean fieldsValid() {

        boolean isValid = true;

        // validate Message text
        if (!FieldValidators.notEmpty(binding.messageLet)) isValid = false;

        // validate Channel
        if (binding.channelLs.getVisibility() == View.VISIBLE && (binding.channelLs.getSelectedItem() == null)) isValid = false;

        return isValid;
    }

    /**
     * A disabled button fades to 40% opacity and an enabled one to full opacity, each over 200 ms.
     */
    private void setSendBtnEnabled(boolean enabled) {
        if (enabled) {
            binding.sendMessageBtn.setEnabled(true);
            binding.sendMessageBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.sendMessageBtn.setEnabled(false);
            binding.sendMessageBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }
}

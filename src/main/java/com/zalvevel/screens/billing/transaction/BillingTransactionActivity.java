/*
 * A screen for entering a billing payment, credit or refund for one family; it edits an existing
 * record when a transaction extra was supplied. onCreate passes the injected transaction and
 * family id to the view model, so those fields must already be filled by then. setUpViews then
 * wires the listeners, observers and selectors. Submit validates the form and routes by type to
 * the view model. LiveData observers show progress, fill the form from the existing record, list
 * the sub-families, and finish with RESULT_OK when a result arrives.
 */
package com.zalvevel.screens.billing.transaction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.databinding.ScreenBillingTransactionBinding;
import com.zalvevel.network.models.billing.BillingSubFamily;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.screens.billing.BillingMoneyFormatter;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class BillingTransactionActivity extends BaseActivity
{
  /**
   * Result-intent key for the returned payment or credit; refund results carry no extra.
   */
  public static final String KEY_EDITED_TRANSACTABLE = "keyEditedTransactable";

  /**
   * These three keys must match the literals the extras injector reads.
   */
  private static final String KEY_FAMILY_ID = "keyFamilyId";
  private static final String KEY_TYPE = "keyType";
  private static final String KEY_TRANSACTION = "keyTransaction";


  /**
   * Labels shown in the mode selector and also sent as the mode value. An API payment_mode such as
   * "check" is capitalised to "Check" to match them.
   */
  private static final String PAYMENT_CASH = "Cash";
  private static final String PAYMENT_CHECK = "Check";
  private static final String PAYMENT_OTHER = "Other";
  private static final String PAYMENT_ONLINE = "Online";
  private static final String PAYMENT_CARD = "Card";

  private ScreenBillingTransactionBinding binding;
  private BillingTransactionActivityVM viewModel;
  private ProgressDialog progressCreating;
  private ProgressDialog progressEditing;

  /**
   * Offline modes; used for payments and for refunds of non-card, non-ACH transactions.
   */
  private ArrayList<String> paymentTypes = new ArrayList<>(Arrays.asList(PAYMENT_CASH, PAYMENT_CHECK, PAYMENT_OTHER));
  private ArrayList<String> paymentTypeOnline = new ArrayList<>(Collections.singletonList(PAYMENT_ONLINE));

  /**
   * Package-private so the extras injector can assign them; transaction is null when creating.
   */
  String familyId;
  Type type;
  BillingTransaction transaction;

  public enum Type
  {
    PAYMENT, CREDIT, REFUND
  }

  /**
   * Pass a null transaction to create a new record; a non-null one puts the view model into edit
   * mode.
   */
  public static Intent getIntent(Context context, String familyId, Type type, BillingTransaction transaction)
  {
    return new Intent(context, BillingTransactionActivity.class)
      .putExtra(KEY_FAMILY_ID, familyId)
      .putExtra(KEY_TYPE, type)
      .putExtra(KEY_TRANSACTION, transaction);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The provider keeps one view model across configuration changes, but init still runs on every
    // creation, so edit mode is recomputed and sub-families are fetched again.
    viewModel = ViewModelProviders.of(this).get(BillingTransactionActivityVM.class);
    viewModel.init(transaction, familyId);

    setUpViews();
  }

  @Override
  protected void onDestroy()
  {
    // Dismisses any progress dialog that is still showing before the window goes away.
    if (progressCreating != null) progressCreating.dismiss();
    if (progressEditing != null) progressEditing.dismiss();
    super.onDestroy();
  }

  @Override
  protected void setUpViewBinding() {
    binding = ScreenBillingTransactionBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }


  private void setUpViews()
  {
    // Submit starts disabled and only becomes enabled once the description is non-blank; the other
    // fields are checked on click by fieldsValid.
    setSubmitBtnClickable(false);
    setOnClickListeners();
    setUpVmObservers();

    setUpModeLs();

    setUpRefundNote();

    // when editing an existing payment or credit, the sub-family can't be changed
    if (type != Type.REFUND && transaction != null) binding.subFamilyLs.setEditable(false);

    // On losing focus, shows or clears the description error and updates the button to match.
    binding.descriptionLet.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        if (!FieldValidators.notEmpty(binding.descriptionLet)) {
          binding.descriptionLet.setError(getString(R.string.validation_enter_description));
          setSubmitBtnClickable(false);
        }
        else {
          binding.descriptionLet.hideError();
          setSubmitBtnClickable(true);
        }
      }
    });

    // Trims the text, so a description of only spaces keeps submit disabled.
    binding.descriptionLet.setOnTextChangedListener(s -> setSubmitBtnClickable(!TextUtils.isEmpty(s.trim())));
  }

  private void setUpModeLs()
  {
    // Credits have no mode, so the selector is hidden for them and processCredit sends none.
    binding.modeLs.setVisibility((type == Type.PAYMENT || type == Type.REFUND) ? View.VISIBLE : View.GONE);

    // for online refund
    if (isOnlinePaymentRefund())
    {
      // The guard above already ensures the transactable exists. Card refunds show a single
      // credit- or debit-card label; ACH refunds show "Online".
      if (transaction != null && transaction.getTransactable().isCard())
         binding.modeLs.setAdapter(new ArrayList<>(Collections.singletonList(getString(
             transaction.getTransactable().isCreditCard()
                ? R.string.screen_billing_transaction_credit_card
                : R.string.screen_billing_transaction_debit_card)
         )));
      else
         binding.modeLs.setAdapter(paymentTypeOnline);

      binding.modeLs.setEditable(false, true);
    }
    else {
      binding.modeLs.setAdapter(paymentTypes);
    }

    // The check-number field appears only while "Check" is selected, and fieldsValid checks it
    // only when it is visible.
    binding.modeLs.setOnSelectedItemListener((item, position) ->
      binding.checkNumberLet.setVisibility(item instanceof String && item.equals(PAYMENT_CHECK) ? View.VISIBLE : View.GONE));

    // An edited payment keeps its original mode.
    if (type == Type.PAYMENT && transaction != null) binding.modeLs.setEditable(false);
  }

  private void setUpRefundNote()
  {
    if (isOnlinePaymentRefund()) {
      binding.onlineRefundNoteTv.setVisibility(View.VISIBLE);
      // Reached only when isOnlinePaymentRefund holds, so transaction and its transactable are
      // non-null here.
      binding.onlineRefundNoteTv.setText(transaction.getTransactable().isCard()
          ? R.string.screen_billing_transaction_cc_refund_note
          : R.string.screen_billing_transaction_online_refund_note
      );
    }
    else binding.onlineRefundNoteTv.setVisibility(View.GONE);
  }

  /**
   * True only for a refund of an existing transaction whose transactable is a card or ACH payment.
   */
  private boolean isOnlinePaymentRefund() {
    return type == Type.REFUND && transaction != null && transaction.getTransactable() != null &&
      (transaction.getTransactable().isCard() || transaction.getTransactable().isACH());
  }

  private void setOnClickListeners()
  {
    binding.submitBtn.setOnClickListener(v -> {
      if (fieldsValid()) {
        SoftKeyboardHelper.hide(binding.submitBtn);
        // Type is never null here, because the injector throws when the type extra is missing.
        switch (type) {
          case CREDIT:
            processCredit();
            break;
          case PAYMENT:
            processPayment();
            break;
          case REFUND:
            createRefund();
            break;
        }
      }
    });
  }
  private void processPayment()
  {
    // The check number is sent only when the selected mode is "Check"; otherwise null is passed.
    viewModel.processPayment(familyId, binding.subFamilyLs.getSelectionOrEmpty_ForAPI(), binding.amountLet.getText(),
      binding.modeLs.getSelectionOrEmpty_ForAPI(), binding.modeLs.getSelectionOrEmpty_ForAPI().equals(PAYMENT_CHECK)
        ? binding.checkNumberLet.getText() : null, binding.descriptionLet.getText());
  }

  private void processCredit()
  {
    viewModel.processCredit(familyId, binding.subFamilyLs.getSelectionOrEmpty_ForAPI(),
      binding.amountLet.getText(), binding.descriptionLet.getText());
  }

  private void createRefund()
  {
    // Refunds need the original transaction, whose transactable id becomes the parent payment id;
    // without it the click sends nothing.
    if (transaction != null && transaction.getTransactable() != null)
      viewModel.createRefund(transaction.getTransactable().getId(), binding.amountLet.getText(), refundMode(),
        binding.modeLs.getSelectionOrEmpty_ForAPI().equals(PAYMENT_CHECK) ? binding.checkNumberLet.getText() : null,
        binding.descriptionLet.getText());
  }

  /**
   * For example, an ACH refund or a non-CPT card refund yields "Online", any other card refund
   * yields "Card", and offline refunds use the selected mode.
   */
  private String refundMode() {
    if (isOnlinePaymentRefund()) {
      BillingTransaction.Transactable transactable = transaction.getTransactable();
      return (transactable.isACH() || (transactable.isCard() && transactable.isNonCPT())) ? PAYMENT_ONLINE : PAYMENT_CARD;
    }
    else return binding.modeLs.getSelectionOrEmpty_ForAPI();
  }

  // ############################################# View model observers #############################################

  private void setUpVmObservers()
  {
    viewModel.getIsInEditMode().observe(self, isInEditMode -> {if (isInEditMode != null) setTitle(isInEditMode);});

    // Each dialog is created once and shown or hidden by its LiveData flag; onDestroy dismisses
    // both.
    progressCreating = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
    viewModel.getIsCreating().observe(self, isCreating -> {
       if (isCreating != null && isCreating) progressCreating.show(); else progressCreating.dismiss();});

    progressEditing = ProgressDialogsHelper.create(self, R.string.progress_dialogs_updating);
    viewModel.getIsEditing().observe(self, isEditing -> {
      if (isEditing != null && isEditing) progressEditing.show(); else progressEditing.dismiss();});

    // Payment and credit results are passed back to the caller under KEY_EDITED_TRANSACTABLE,
    // while a refund returns only RESULT_OK.
    viewModel.getPayment().observe(self, payment -> {
      if (payment != null) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_EDITED_TRANSACTABLE, payment));
        finish();
      }});

    viewModel.getCredit().observe(self, credit -> {
        if (credit != null) {
          setResult(RESULT_OK, new Intent().putExtra(KEY_EDITED_TRANSACTABLE, credit));
          finish();
        }});

    viewModel.getRefund().observe(self, refund -> {
        if (refund != null) {
          setResult(RESULT_OK);
          finish();
        }});

    // Non-null only when a transaction was given to init, so in create mode the form stays empty.
    viewModel.getTransaction().observe(self, transaction -> {
      if (transaction != null) { drawTransactionData(transaction);}});

    viewModel.getSubFamilies().observe(self, subFamiliesHolder -> {
      if (subFamiliesHolder != null) drawSubFamilies(subFamiliesHolder.getSub_families());
    });
  }

  /**
   * Runs every check without returning early, so all invalid fields show their errors at once.
   */
  private boolean fieldsValid()
  {
    boolean valuesValid = true;

    // amount
    if (!FieldValidators.notEmpty(binding.amountLet)) {
      binding.amountLet.setError(getString(R.string.validation_enter_billing_amount));
      valuesValid = false;
    } else if (!FieldValidators.floatValue(binding.amountLet)) {
      binding.amountLet.setError(getString(R.string.validation_incorrect_billing_amount));
      valuesValid = false;
    }

    // check number
    if (binding.checkNumberLet.getVisibility() == View.VISIBLE && !FieldValidators.notEmpty(binding.checkNumberLet)) {
      binding.checkNumberLet.setError(getString(R.string.validation_enter_check_number));
      valuesValid = false;
    }

    // description
    if (!FieldValidators.notEmpty(binding.descriptionLet)) {
      binding.descriptionLet.setError(getString(R.string.validation_enter_description));
      valuesValid = false;
    }

    // subFamily
    if (type != Type.REFUND
        && viewModel.isMultiFamily != null
        && viewModel.isMultiFamily.getValue()
        && binding.subFamilyLs.getSelectedItem() == null) {
      ToastsHelper.showCustom(self, getString(R.string.validation_select_sub_family), InfoMessageView.Type.ERROR);
      valuesValid = false;
    }

    return valuesValid;
  }

  private void setTitle(boolean isInEditMode)
  {
    // Refunds always use the same title, whether editing or not.
    switch (type) {
      case CREDIT:
        setToolbarTitle(getString(isInEditMode ? R.string.screen_billing_transaction_edit_credit : R.string.screen_billing_transaction_add_credit));
        break;
      case PAYMENT:
        setToolbarTitle(getString(isInEditMode ? R.string.screen_billing_transaction_edit_payment : R.string.screen_billing_transaction_receive_payment));
        break;
      case REFUND:
        setToolbarTitle(getString(R.string.screen_billing_transaction_issue_refund));
        break;
    }
  }

  private void drawTransactionData(BillingTransaction transaction)
  {
    // Formats the stored amount into editable text.
    binding.amountLet.setText(BillingMoneyFormatter.formatMoneyValue(transaction.getTransactable().getAmount(),
      BillingMoneyFormatter.FormatType.EDIT_VALUE));

    switch (type) {
      case CREDIT:
        binding.descriptionLet.setText(transaction.getTransactable().getDescription());
        break;
      case PAYMENT:
        binding.descriptionLet.setText(transaction.getTransactable().getDescription());
        setUpModeLs(transaction);
        break;
      case REFUND:
        // A refund keeps the original amount locked and does not copy the description.
        binding.amountLet.setEditable(false);
        setUpModeLs(transaction);
        break;
    }
  }

  private void setUpModeLs(BillingTransaction transaction)
  {
    // mode
    if (!TextUtils.isEmpty(transaction.getTransactable().getPayment_mode())) {

      // Upper-cases only the first character, e.g. "check" becomes "Check", so the value matches a
      // selector label; an empty mode is skipped by the check above.
      String paymentMode = transaction.getTransactable().getPayment_mode().substring(0, 1).toUpperCase() +
        transaction.getTransactable().getPayment_mode().substring(1);
      binding.modeLs.setSelection(paymentMode);

      if (paymentMode.equals(PAYMENT_CHECK))
        binding.checkNumberLet.setText(transaction.getTransactable().getCheck_number());
    }
  }

  private void drawSubFamilies(ArrayList<BillingSubFamily> subFamilies) {

    // Refunds never show sub-families, and an empty or null list leaves the selector hidden.
    if (!CollectionsHelper.isEmpty(subFamilies) && type != Type.REFUND)
    {
      binding.subFamilyLs.setVisibility(View.VISIBLE);

      ArrayList<IconSpinnerItem> items = new ArrayList<>();
      for (int i = 0; i < subFamilies.size(); i++) {
        BillingSubFamily subFamily = subFamilies.get(i);
        items.add(new IconSpinnerItem(subFamily.getId(), subFamily.getName()));
      }
      binding.subFamilyLs.setAdapter(items);

      // In edit mode, preselects using this activity's injected transaction field rather than a
      // value passed in.
      if (viewModel.isInEditMode.getValue()) binding.subFamilyLs.setSelection(transaction.getSub_family_id());
    }
  }

  /**
   * Disabling also dims the button to 40% opacity over 200 ms; enabling restores full opacity.
   */
  private void setSubmitBtnClickable(boolean clickable)
  {
    if (clickable) {
      binding.submitBtn.setEnabled(true);
      binding.submitBtn.animate().alpha(1f).setDuration(200).start();
    }
    else {
      binding.submitBtn.setEnabled(false);
      binding.submitBtn.animate().alpha(0.4f).setDuration(200).start();
    }
  }
}

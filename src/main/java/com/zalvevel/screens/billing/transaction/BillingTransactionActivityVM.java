/*
 * Holds the billing screen's state as LiveData and makes the network calls for payments, credits,
 * refunds and sub-families. init must run first: it stores the transaction, sets edit mode from
 * whether one was given, resets the multi-family flag, and starts the sub-family fetch.
 * processPayment and processCredit choose edit or create from that flag, while createRefund always
 * creates. Each request sets a progress flag, clears it in doFinally, stores the server's record
 * in the payment, credit or refund LiveData, and is added to disposables; errors go to
 * ErrorsHandler.
 */
package com.zalvevel.screens.billing.transaction;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.BillingCreditsApi;
import com.zalvevel.network.api.BillingFamiliesApi;
import com.zalvevel.network.api.BillingPaymentsApi;
import com.zalvevel.network.api.BillingRefundsApi;
import com.zalvevel.network.models.billing.BillingPayment;
import com.zalvevel.network.models.billing.BillingSubFamily;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.network.models.request_body_models.Request_CreateBillingRefund;
import com.zalvevel.utils.CollectionsHelper;

public class BillingTransactionActivityVM extends BaseViewModel
{
  /**
   * The transaction given to init; it is null in create mode.
   */
  MutableLiveData<BillingTransaction> transaction = new MutableLiveData<>();
  public MutableLiveData<BillingTransaction> getTransaction() {
    return transaction;
  }

  MutableLiveData<Boolean> isInEditMode = new MutableLiveData<>();
  public MutableLiveData<Boolean> getIsInEditMode() {
    return isInEditMode;
  }

  /**
   * False until sub-families load and the list turns out non-empty, so the activity skips the
   * sub-family requirement before then.
   */
  MutableLiveData<Boolean> isMultiFamily = new MutableLiveData<>();
  public MutableLiveData<Boolean> getIsMultiFamily() {
    return isMultiFamily;
  }

  /**
   * Drives the activity's creating dialog; createRefund and editCredit set it as well as the
   * create calls.
   */
  MutableLiveData<Boolean> isCreating = new MutableLiveData<>();
  public MutableLiveData<Boolean> getIsCreating() {
    return isCreating;
  }

  MutableLiveData<Boolean> isEditing = new MutableLiveData<>();
  public MutableLiveData<Boolean> getIsEditing() {
    return isEditing;
  }

  /**
   * Each of these three holds the record returned by its request; the activity finishes when one
   * becomes non-null.
   */
  MutableLiveData<BillingTransaction.Transactable> payment = new MutableLiveData<>();
  public MutableLiveData<BillingTransaction.Transactable> getPayment() {
    return payment;
  }

  MutableLiveData<BillingTransaction.Transactable> credit = new MutableLiveData<>();
  public MutableLiveData<BillingTransaction.Transactable> getCredit() {
    return credit;
  }

  MutableLiveData<BillingTransaction.Transactable> refund = new MutableLiveData<>();
  public MutableLiveData<BillingTransaction.Transactable> getRefund() {
    return refund;
  }

  MutableLiveData<BillingSubFamily.MultipleHolder> subFamilies = new MutableLiveData<>();
  public MutableLiveData<BillingSubFamily.MultipleHolder> getSubFamilies() {
    return subFamilies;
  }

  public BillingTransactionActivityVM(Application application)
  {
    super(application);
  }

  // ############################################# Business logic #############################################

  void init(BillingTransaction transaction, String familyId) {
    this.transaction.setValue(transaction);
    // Edit mode is true exactly when a non-null transaction was supplied.
    isInEditMode.setValue(transaction == null ? false : true);
    // Reset before fetching, so the flag stays false if the request fails.
    isMultiFamily.setValue(false);
    fetchSubFamilies(familyId);
  }

  void processPayment(String familyId, String subId, String amount, String mode, String checkNumber, String description) {
    // A null flag counts as create mode.
    if (isInEditMode.getValue() != null && isInEditMode.getValue())
      editPayment(familyId, subId, amount, mode, checkNumber, description);
    else
      createPayment(familyId, subId, amount, mode, checkNumber, description);
  }

  private void fetchSubFamilies(String familyId) {
    // On error, ErrorsHandler reports the failure, and subFamilies and isMultiFamily keep their
    // earlier values.
    disposables.add(BillingFamiliesApi.Creator.billingSubFamilies(familyId)
      .subscribe(this::saveLoadedSubFamilies, ErrorsHandler.onError(getApplication())));
  }

  private void saveLoadedSubFamilies(BillingSubFamily.MultipleHolder subFamiliesHolder) {
    subFamilies.setValue(subFamiliesHolder);
    // Derived from the holder just stored; an empty or null list gives false.
    isMultiFamily.setValue(!CollectionsHelper.isEmpty(subFamilies.getValue().getSub_families()));
  }

  private void createPayment(String familyId, String subId, String amount, String mode, String checkNumber, String description) {
    isCreating.setValue(true);
    BillingPayment payment = new BillingPayment();
    payment.setFamily_id(familyId);
    payment.setSub_family_id(subId);
    // Float.valueOf throws on non-numeric text; the activity's float validation runs before this
    // is reached. For example, "12.50" becomes 12.5f.
    payment.setAmount(Float.valueOf(amount));
    payment.setMode(mode);
    payment.setCheck_number(checkNumber);
    payment.setDescription(description);

    // doFinally clears the progress flag on both success and error; the new payment comes from
    // getParent_payment.
    disposables.add(BillingPaymentsApi.Creator.createPayment(new BillingPayment.PaymentHolder(payment))
      .doFinally(() -> isCreating.setValue(false))
      .subscribe(response -> this.payment.setValue(response.getParent_payment()), ErrorsHandler.onError(getApplication())));
  }

  private void editPayment(String familyId, String subId, String amount, String mode, String checkNumber, String description) {
    // Without a stored transactable there is no id to edit, so nothing is sent and no progress is
    // shown.
    if (this.transaction.getValue() != null && this.transaction.getValue().getTransactable() != null) {
      isEditing.setValue(true);
      BillingPayment payment = new BillingPayment();
      payment.setFamily_id(familyId);
      payment.setSub_family_id(subId);
      payment.setAmount(Float.valueOf(amount));
      payment.setMode(mode);
      payment.setCheck_number(checkNumber);
      payment.setDescription(description);

      // The existing transactable's id identifies which payment to update.
      disposables.add(BillingPaymentsApi.Creator.editPayment(this.transaction.getValue().getTransactable().getId(), new BillingPayment.PaymentHolder(payment))
          .doFinally(() -> isEditing.setValue(false))
          .subscribe(response -> this.payment.setValue(response.getParent_payment()), ErrorsHandler.onError(getApplication())));
    }
  }

  void processCredit(String familyId, String subId, String amount, String description) {
    // A null flag counts as create mode.
    if (isInEditMode.getValue() != null && isInEditMode.getValue())
      editCredit(familyId, subId, amount, description);
    else
      createCredit(familyId, subId, amount, description);
  }

  /**
   * Credits carry no mode or check number.
   */
  private void createCredit(String familyId, String subId, String amount, String description) {
    isCreating.setValue(true);
    BillingPayment payment = new BillingPayment();
    payment.setFamily_id(familyId);
    payment.setSub_family_id(subId);
    payment.setAmount(Float.valueOf(amount));
    payment.setDescription(description);
    disposables.add(BillingCreditsApi.Creator.createCredit(new BillingPayment.CreditHolder(payment))
        .doFinally(() -> isCreating.setValue(false))
        .subscribe(response -> credit.setValue(response.getParent_credit()), ErrorsHandler.onError(getApplication())));
  }

  private void editCredit(String familyId, String subId, String amount, String description) {
    if (transaction.getValue() != null && transaction.getValue().getTransactable() != null) {
      // Credit edits drive isCreating, not isEditing, so the activity shows its creating dialog.
      isCreating.setValue(true);
      BillingPayment payment = new BillingPayment();
      payment.setFamily_id(familyId);
      payment.setSub_family_id(subId);
      payment.setAmount(Float.valueOf(amount));
      payment.setDescription(description);
      disposables.add(BillingCreditsApi.Creator.editCredit(transaction.getValue().getTransactable().getId(), new BillingPayment.CreditHolder(payment))
          .doFinally(() -> isCreating.setValue(false))
          .subscribe(response -> credit.setValue(response.getParent_credit()), ErrorsHandler.onError(getApplication())));
    }
  }

  /**
   * A refund sends no family or sub-family; it is tied to its parent payment by id, and its
   * details are nested as the parent refund.
   */
  void createRefund(String parentPaymentId, String amount, String mode, String checkNumber, String description) {
    isCreating.setValue(true);
    Request_CreateBillingRefund body = new Request_CreateBillingRefund();
    body.setParent_payment_id(parentPaymentId);

    BillingPayment payment = new BillingPayment();
    payment.setAmount(Float.valueOf(amount));
    payment.setMode(mode);
    payment.setCheck_number(checkNumber);
    payment.setDescription(description);

    body.setParent_refund(payment);

    disposables.add(BillingRefundsApi.Creator.createRefund(body)
      .doFinally(() -> isCreating.setValue(false))
      .subscribe(response -> refund.setValue(response.getParent_refund()), ErrorsHandler.onError(getApplication())));
  }
}

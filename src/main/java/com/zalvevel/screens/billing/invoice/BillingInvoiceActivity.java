/*
 * Creates a new invoice or edits an existing one for a list of kids, with the line items, totals
 * and saving state held in BillingInvoiceActivityVM. The activity collects a due date and an
 * optional service period through date pickers, checks them, and passes them to processInvoice as
 * strings. Line items are added or edited in BillingLineItemActivity and come back through
 * activity results; deletes go through a confirmation dialog. View-model observers show progress,
 * redraw the items, fill the dates of an edited transaction, and finish with RESULT_OK once a
 * saved invoice or transactable is published.
 */
package com.zalvevel.screens.billing.invoice;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.EntityConfirmationDialog;
import com.zalvevel.databinding.ScreenBillingInvoiceBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.billing.BillingInvoiceItem;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.screens.billing.BillingMoneyFormatter;
import com.zalvevel.screens.billing.KidImagesListAdapter;
import com.zalvevel.screens.billing.line_item.BillingLineItemActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BillingInvoiceActivity extends BaseActivity implements EntityConfirmationDialog.Listener {
    private static final String KEY_KIDS = "keyKids";
    private static final String KEY_BILLING_TRANSACTION = "keyBillingTransaction";
    private static final int REQUEST_ADD_LINE_ITEM = 1000;
    private static final int REQUEST_EDIT_LINE_ITEM = 2000;
    @InjectExtra(KEY_KIDS)
    ArrayList<Kid> kids;
    @Nullable
    @InjectExtra(KEY_BILLING_TRANSACTION)
    BillingTransaction billingTransaction;

    private ScreenBillingInvoiceBinding binding;
    private BillingInvoiceActivityVM viewModel;
    private ProgressDialog creatingProgressDialog;
    private ProgressDialog updatingProgressDialog;
    // Dates
    private Calendar dueCalendar;
    /**
     * Both service calendars stay null until their picker is first opened, and
     * drawBillingTransaction can fill them from an edited invoice.
     */
    private Calendar serviceStartCalendar;
    private Calendar serviceEndCalendar;

    public static Intent getIntent(Context context, ArrayList<Kid> kids, BillingTransaction billingTransaction) {
        return new Intent(context, BillingInvoiceActivity.class)
                .putExtra(KEY_KIDS, kids)
                .putExtra(KEY_BILLING_TRANSACTION, billingTransaction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected kids and billingTransaction must already be filled when init runs. The
        // binding must be inflated through setUpViewBinding before setUpViews touches it.
        viewModel = ViewModelProviders.of(this).get(BillingInvoiceActivityVM.class);
        viewModel.init(kids, billingTransaction);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed here so that none stays attached to the window of the
        // destroyed activity.
        if (creatingProgressDialog != null) creatingProgressDialog.dismiss();
        if (updatingProgressDialog != null) updatingProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingInvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both request codes carry the item under "keyLineItem";
        // the request code alone decides whether it is added or replaces an existing one.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_LINE_ITEM) {
                viewModel.addLineItem((BillingInvoiceItem) data.getSerializableExtra("keyLineItem"));
            } else if (requestCode == REQUEST_EDIT_LINE_ITEM) {
                viewModel.editLineItem((BillingInvoiceItem) data.getSerializableExtra("keyLineItem"));
            }
        }
    }

    @Override
    public void entityConfirmed(EntityConfirmationDialog.Target target, String value) {
        // The value is the item's id, or its temp id when the id is empty, as chosen in
        // showLineItemPopup. An empty value deletes nothing.
        if (target == EntityConfirmationDialog.Target.DELETE_BILLING_LINE_ITEM && !TextUtils.isEmpty(value)) {
            // Delete line item by id/temp id (value)
            viewModel.deleteLineItem(value);
        }
    }

    private void setUpViews() {
        // dueCalendar is created before the observers are attached, so a transaction drawn by an
        // observer can replace it without being overwritten afterward.
        dueCalendar = Calendar.getInstance();
        setOnClickListeners();
        setUpVmObservers();
        // Avatars recycler
        KidImagesListAdapter avatarsListAdapter = new KidImagesListAdapter(kids);
        binding.avatarsRecyclerView.setLayoutManager(new LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false));
        binding.avatarsRecyclerView.setAdapter(avatarsListAdapter);
        // The info panel follows a stored flag; the close button clears that flag, so the panel
        // stays hidden on later visits.
        binding.infoLayout.setVisibility(UserDataStorage.getShouldShowBillingInvoiceInfo() ? View.VISIBLE : View.GONE);
    }

    private void setOnClickListeners() {
        binding.infoLayoutCloseBtn.setOnClickListener(v -> {
            binding.infoLayout.setVisibility(View.GONE);
            UserDataStorage.setShouldShowBillingInvoiceInfo(false);
        });
        binding.doneBtn.setOnClickListener(v -> {
            // A service date is sent only if its calendar exists and its text is non-empty. The
            // calendar is created as soon as the picker opens, so a picker that was cancelled
            // leaves a calendar with an empty field, and that date is sent as null.
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(binding.doneBtn);
                // Dates are sent as regular date strings. A service date field left empty is
                // sent as null.
                viewModel.processInvoice(
                        DateFormatHelper.formatAsRegularDateString(dueCalendar.getTime()),
                        serviceStartCalendar != null && FieldValidators.notEmpty(binding.serviceStartDateTv) ? DateFormatHelper.formatAsRegularDateString(serviceStartCalendar.getTime()) : null,
                        serviceEndCalendar != null && FieldValidators.notEmpty(binding.serviceEndDateTv) ? DateFormatHelper.formatAsRegularDateString(serviceEndCalendar.getTime()) : null);
            }
        });
        binding.newLineItemBtn.setOnClickListener(v -> {
            // A null item opens the line-item screen for a new entry; opening it also clears any
            // line-items error shown.
            startActivityForResult(BillingLineItemActivity.getIntent(self, null), REQUEST_ADD_LINE_ITEM);
            setLineItemsError(false);
        });
        binding.dueDateLtv.setOnClickListener(v -> {
            // DatePickerDialog and Calendar both use 0-based months, so the picked month is stored
            // as given. Only year, month and day change, so the time of day from
            // Calendar.getInstance stays in place.
            DatePickerDialog dueDatePicker = new DatePickerDialog(self, (view, year, month, dayOfMonth) -> {
                dueCalendar.set(Calendar.YEAR, year);
                dueCalendar.set(Calendar.MONTH, month);
                dueCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                binding.dueDateLtv.setText(DateFormatHelper.monthDayYearShort(dueCalendar.getTime()));
            }, dueCalendar.get(Calendar.YEAR), dueCalendar.get(Calendar.MONTH), dueCalendar.get(Calendar.DAY_OF_MONTH));
            dueDatePicker.show();
        });
        binding.serviceStartDateTv.setOnClickListener(v -> {
            // A fresh calendar set to now is created only on the first click, so the picker opens
            // at today at first and at the last picked date afterward.
            if (serviceStartCalendar == null) serviceStartCalendar = Calendar.getInstance();
            DatePickerDialog datePicker = new DatePickerDialog(self, (view, year, month, dayOfMonth) -> {
                serviceStartCalendar.set(Calendar.YEAR, year);
                serviceStartCalendar.set(Calendar.MONTH, month);
                serviceStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setServiceStartText(DateFormatHelper.monthDayYearShort(serviceStartCalendar.getTime()));
            }, serviceStartCalendar.get(Calendar.YEAR), serviceStartCalendar.get(Calendar.MONTH), serviceStartCalendar.get(Calendar.DAY_OF_MONTH));
            datePicker.show();
        });
        binding.serviceEndDateTv.setOnClickListener(v -> {
            if (serviceEndCalendar == null) serviceEndCalendar = Calendar.getInstance();
            DatePickerDialog datePicker = new DatePickerDialog(self, (view, year, month, dayOfMonth) -> {
                serviceEndCalendar.set(Calendar.YEAR, year);
                serviceEndCalendar.set(Calendar.MONTH, month);
                serviceEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setServiceEndText(DateFormatHelper.monthDayYearShort(serviceEndCalendar.getTime()));
            }, serviceEndCalendar.get(Calendar.YEAR), serviceEndCalendar.get(Calendar.MONTH), serviceEndCalendar.get(Calendar.DAY_OF_MONTH));
            datePicker.show();
        });
    }

    private void setUpVmObservers() {
        creatingProgressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
        // The dialogs are created before observing because LiveData may deliver its current value
        // right away. A null Boolean counts as false and dismisses the dialog.
        viewModel.getIsCreating().observe(self, isCreating -> {
            if (isCreating != null && isCreating) creatingProgressDialog.show();
            else creatingProgressDialog.dismiss();
        });
        updatingProgressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_updating);
        viewModel.getIsEditing().observe(self, isEditing -> {
            if (isEditing != null && isEditing) updatingProgressDialog.show();
            else updatingProgressDialog.dismiss();
        });
        // An empty or null total hides the whole total panel instead of showing a blank amount.
        viewModel.getTotalAmount().observe(self, totalAmount -> {
            if (TextUtils.isEmpty(totalAmount)) binding.totalPanel.setVisibility(View.GONE);
            else {
                binding.totalPanel.setVisibility(View.VISIBLE);
                binding.totalTv.setText(totalAmount);
            }
        });
        viewModel.getIsInEditMode().observe(self, isInEditMode -> {
            if (isInEditMode != null)
                setToolbarTitle(isInEditMode ? getString(R.string.screen_billing_invoice_edit_invoice) : getString(R.string.screen_billing_invoice_create_invoice));
        });
        viewModel.getInvoiceItems().observe(self, invoiceItems -> {
            if (invoiceItems != null) drawBillingInvoiceItems(invoiceItems);
        });
        // A published invoice ends a create with RESULT_OK and no data; an edit instead publishes
        // a transactable, which is returned under "keyEditedTransactable".
        viewModel.getInvoice().observe(self, invoice -> {
            if (invoice != null) {
                setResult(RESULT_OK);
                finish();
            }
        });
        viewModel.getInvoiceTransactable().observe(self, invoiceTransactable -> {
            if (invoiceTransactable != null) {
                setResult(RESULT_OK, new Intent().putExtra("keyEditedTransactable", invoiceTransactable));
                finish();
            }
        });
        viewModel.getTransaction().observe(self, transaction -> {
            if (transaction != null) drawBillingTransaction(transaction);
        });
    }

    private boolean fieldsValid() {
        boolean fieldsValid = true;
        // Every check runs, with no early return, so all errors are shown at once. The service
        // period is optional: both fields empty passes, one field alone marks the empty side, and
        // both set with the end before the start marks the end field.
        if (!FieldValidators.notEmpty(binding.dueDateLtv)) {
            // Set due date error
            fieldsValid = false;
            binding.dueDateLtv.setError(getString(R.string.validation_enter_date));
        }
        if (!FieldValidators.notEmpty(binding.serviceStartDateTv) && FieldValidators.notEmpty(binding.serviceEndDateTv)) {
            // Set service start date error
            fieldsValid = false;
            setServiceStartError(true);
        }
        if (FieldValidators.notEmpty(binding.serviceStartDateTv) && !FieldValidators.notEmpty(binding.serviceEndDateTv)) {
            // Set service end date error
            fieldsValid = false;
            setServiceEndError(true);
        }
        if (FieldValidators.notEmpty(binding.serviceStartDateTv) && FieldValidators.notEmpty(binding.serviceEndDateTv)) {
            // For example, a start of the 10th and an end of the 9th fails and marks the end
            // field, not the start field.
            if (!areServiceDatesCorrect()) {
                // Set service end date error
                fieldsValid = false;
                setServiceEndError(true);
            }
        }
        // Line items
        if (!viewModel.hasLineItems()) {
            // Set line items error
            setLineItemsError(true);
            fieldsValid = false;
        }
        return fieldsValid;
    }

    // Service end must be on the same day as the start or later
    private boolean areServiceDatesCorrect() {
        // The same calendar day counts as correct before the times are compared, because picked
        // dates keep the time of day from when the calendar was created. For example, a start at
        // 15:00 and an end at 09:00 on the same day still pass. A missing calendar returns false.
        if (serviceStartCalendar != null && serviceEndCalendar != null) {
            if (serviceStartCalendar.get(Calendar.YEAR) == serviceEndCalendar.get(Calendar.YEAR) &&
                    serviceStartCalendar.get(Calendar.MONTH) == serviceEndCalendar.get(Calendar.MONTH) &&
                    serviceStartCalendar.get(Calendar.DAY_OF_MONTH) == serviceEndCalendar.get(Calendar.DAY_OF_MONTH))
                return true;
            else if (serviceStartCalendar.getTimeInMillis() < serviceEndCalendar.getTimeInMillis())
                return true;
            else return false;
        } else return false;
    }

    /**
     * The error text and the red background are switched together, so the text and the frame
     * always agree.
     */
    private void setLineItemsError(boolean error) {
        binding.lineItemsErrorTv.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.lineItemsContainer.setBackgroundResource(error ? R.drawable.billing_invoice_details_error_bg : R.drawable.billing_invoice_details_bg);
    }

    private void setServiceStartError(boolean error) {
        binding.serviceStartErrorTv.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.serviceStartDateTv.setBackgroundResource(error ? R.drawable.labeled_container_error_background : R.drawable.labeled_container_background);
    }

    private void setServiceEndError(boolean error) {
        binding.serviceEndErrorTv.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.serviceEndDateTv.setBackgroundResource(error ? R.drawable.labeled_container_error_background : R.drawable.labeled_container_background);
    }

    private void setServiceStartText(String date) {
        // The error is cleared first, so picking a date, or loading one from a transaction,
        // removes an error shown earlier.
        setServiceStartError(false);
        binding.serviceStartDateTv.setText(date);
    }

    private void setServiceEndText(String date) {
        setServiceEndError(false);
        binding.serviceEndDateTv.setText(date);
    }

    private void drawBillingTransaction(BillingTransaction transaction) {
        // Due date
        Date due = DateFormatHelper.parseYearMonthDayDate(transaction.getTransactable().getDue_date());
        if (due != null) {
            dueCalendar = Calendar.getInstance();
            dueCalendar.setTime(due);
            binding.dueDateLtv.setText(DateFormatHelper.monthDayYearShort(dueCalendar.getTime()));
        }
        // Service start date
        Date start = DateFormatHelper.parseYearMonthDayDate(transaction.getTransactable().getInvoice_start_date());
        if (start != null) {
            serviceStartCalendar = Calendar.getInstance();
            serviceStartCalendar.setTime(start);
            setServiceStartText(DateFormatHelper.monthDayYearShort(serviceStartCalendar.getTime()));
        }
        // Service end date
        Date end = DateFormatHelper.parseYearMonthDayDate(transaction.getTransactable().getInvoice_end_date());
        if (end != null) {
            serviceEndCalendar = Calendar.getInstance();
            serviceEndCalendar.setTime(end);
            setServiceEndText(DateFormatHelper.monthDayYearShort(serviceEndCalendar.getTime()));
        }
    }

    private void drawBillingInvoiceItems(ArrayList<BillingInvoiceItem> invoiceItems) {
        // All rows are removed before each redraw, so repeated updates from the view model do not
        // duplicate line items. A null or empty list leaves the section empty.
        binding.lineItemsLayout.removeAllViews();
        if (!CollectionsHelper.isEmpty(invoiceItems)) {
            LayoutInflater inflater = LayoutInflater.from(self);
            for (BillingInvoiceItem item : invoiceItems) {
                View itemView = inflater.inflate(R.layout.list_item_billing_line_item, binding.lineItemsLayout, false);
                TextView typeTv = itemView.findViewById(R.id.list_item_billing_line_item_type_tv);
                TextView descriptionTv = itemView.findViewById(R.id.list_item_billing_line_item_description_tv);
                TextView amountTv = itemView.findViewById(R.id.list_item_billing_line_item_amount_tv);
                typeTv.setText(item.getKindForUi());
                descriptionTv.setText(item.getDescription());
                amountTv.setText(BillingMoneyFormatter.formatMoneyValue(item.getPrice(), BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE));
                // Each row captures its own item, so the popup edits or deletes the item that was
                // tapped.
                itemView.setOnClickListener(v -> showLineItemPopup(itemView, item));
                binding.lineItemsLayout.addView(itemView);
            }
        }
    }

    private void showLineItemPopup(View anchor, final BillingInvoiceItem billingInvoiceItem) {
        PopupMenu popup = new PopupMenu(self, anchor);
        popup.inflate(R.menu.popup_edit_delete);
        // Delete passes the server id, or the temp id when the id is empty, as the value that
        // entityConfirmed later hands back. Menu ids that are not handled return false.
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.popup_edit) {
                startActivityForResult(BillingLineItemActivity.getIntent(self, billingInvoiceItem), REQUEST_EDIT_LINE_ITEM);
                return true;
            } else if (id == R.id.popup_delete) {
                // Open confirmation dialog
                EntityConfirmationDialog.show(self, EntityConfirmationDialog.Target.DELETE_BILLING_LINE_ITEM, null,
                        TextUtils.isEmpty(billingInvoiceItem.getId()) ? billingInvoiceItem.getTempId() : billingInvoiceItem.getId());
                return true;
            } else return false;
        });
        popup.show();
    }
}

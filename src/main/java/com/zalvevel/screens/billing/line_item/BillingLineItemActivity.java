/*
 * Edits a single invoice line item and hands it back to the caller as an activity result under
 * KEY_LINE_ITEM. The user picks a type, then a description, which comes from a preset list for
 * discounts and subsidies and is free text otherwise or for "Other", and enters an amount. When
 * the screen opens with an existing item, the fields are prefilled from it, and that same object
 * is updated and returned. Discounts and subsidies are stored with negative prices and all other
 * types with positive ones.
 */
package com.zalvevel.screens.billing.line_item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenBillingLineItemBinding;
import com.zalvevel.network.models.billing.BillingInvoiceItem;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class BillingLineItemActivity extends BaseActivity {

    public static final String KEY_LINE_ITEM = "keyLineItem";

    private ScreenBillingLineItemBinding binding;
    private BillingLineItemActivityVM viewModel;

    /**
     * These labels double as the values compared in the listeners and in getItem, so renaming one
     * means changing those checks too.
     */
    private ArrayList<String> itemTypes = new ArrayList<String>(Arrays.asList("New Item", "Discount", "Subsidy"));
    private ArrayList<String> presetType = new ArrayList<String>(Arrays.asList("Preset Item"));
    private ArrayList<String> discountDescriptionValues = new ArrayList<String>(Arrays.asList("Sibling Discount", "Employee Discount", "Credit", "Other"));
    private ArrayList<String> subsidyDescriptionValues = new ArrayList<String>(Arrays.asList("State Agency", "County Agency", "Financial Aid", "Other"));

    /**
     * Pass null to create a new item; otherwise the given item is prefilled and edited.
     */
    public static Intent getIntent(Context context, BillingInvoiceItem billingInvoiceItem) {
        return new Intent(context, BillingLineItemActivity.class)
                .putExtra(KEY_LINE_ITEM, billingInvoiceItem);
    }

    /**
     * Filled from the KEY_LINE_ITEM extra by the extra injector; it stays null when a new item is
     * being created.
     */
    BillingInvoiceItem billingInvoiceItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(BillingLineItemActivityVM.class);

        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingLineItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setUpViews() {
        binding.typeLs.setAdapter(itemTypes);
        // Discount and Subsidy switch the description to a spinner with their own option list and
        // use the negative amount colour; every other type uses free text.
        binding.typeLs.setOnSelectedItemListener((itemType, itemSelectedIndex) -> {

            if(itemType.equals("Discount") || itemType.equals("Subsidy")){
                binding.descTypeLs.setVisibility(View.VISIBLE);
                binding.descriptionLet.setVisibility(View.GONE);
                binding.amountLet.setTextColor(R.color.billing_invoice_item_negative_amount_text);
            }else{
                binding.descTypeLs.setVisibility(View.GONE);
                binding.descriptionLet.setVisibility(View.VISIBLE);
                binding.amountLet.setTextColor(R.color.billing_invoice_item_positive_amount_text);
            }

            if(itemType.equals("Discount")){
                binding.descTypeLs.setAdapter(discountDescriptionValues);
            }

            if(itemType.equals("Subsidy")){
                binding.descTypeLs.setAdapter(subsidyDescriptionValues);
            }
        });

        // Free-text description is shown only when "Other" is picked.
        binding.descTypeLs.setOnSelectedItemListener((itemType, itemSelectedIndex) -> {
            if(itemType.equals("Other") || itemType.equals("Other")){
                binding.descriptionLet.setVisibility(View.VISIBLE);
            }else{
                binding.descriptionLet.setVisibility(View.GONE);
            }
        });

        // The item is returned only when validation passes; otherwise the screen stays open with
        // the field errors shown.
        binding.saveBtn.setOnClickListener(v -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(binding.saveBtn);
                setResult(RESULT_OK, new Intent().putExtra(KEY_LINE_ITEM, getItem()));
                finish();
            }
        });

        if (billingInvoiceItem != null) {
            fillTypeField();
            // Deferred by 250 ms so the description is chosen after the type selection, whose
            // listener sets the description options.
            binding.descTypeLs.postDelayed(this::fillDescriptionField, 250);
            // The amount is shown without its sign, and getItem restores the sign from the chosen
            // type.
            binding.amountLet.setText(billingInvoiceItem.getFormattedPositiveAmount());
        }
    }

    private void fillTypeField() {
        if (billingInvoiceItem == null) return;

        // A preset item's type list is replaced by a single fixed entry and locked.
        if (billingInvoiceItem.getKind().equals("preset")){
            binding.typeLs.setAdapter(presetType);
            binding.typeLs.setEditable(false);
        } else {
            binding.typeLs.setSelection(billingInvoiceItem.getKindForUi());
            // The type can be changed only while the item has no server id.
            binding.typeLs.setEditable(TextUtils.isEmpty(billingInvoiceItem.getId()));
        }
    }

    private void fillDescriptionField() {
        if (billingInvoiceItem == null) return;

        String desc = billingInvoiceItem.getDescription();
        String kind = billingInvoiceItem.getKind();

        // Known preset descriptions are selected directly; any other text selects "Other" and goes
        // into the free-text field.
        switch (kind){
            case "subsidy":
                if (desc.equals("State Agency") || desc.equals("County Agency") || desc.equals("Financial Aid")){
                    binding.descTypeLs.setSelection(desc);
                }
                else{
                    binding.descTypeLs.setSelection("Other");
                    binding.descriptionLet.setText(desc);
                }
                break;
            case "discount":
                if (desc.equals("Sibling Discount") || desc.equals("Employee Discount") || desc.equals("Credit")){
                    binding.descTypeLs.setSelection(desc);
                }else{
                    binding.descTypeLs.setSelection("Other");
                    binding.descriptionLet.setText(desc);
                }
                break;
            default:
                binding.descriptionLet.setText(desc);
                break;
        }
    }

    /**
     * Checks every field before returning, so all errors show at once; the amount must be both
     * non-empty and a float.
     */
    private boolean fieldsValid() {
        boolean isValid = true;

        if (!FieldValidators.notEmpty(binding.amountLet)) {
            binding.amountLet.setError(getString(R.string.validation_enter_billing_amount));
            isValid = false;
        } else if (!FieldValidators.floatValue(binding.amountLet)) {
            binding.amountLet.setError(getString(R.string.validation_incorrect_billing_amount));
            isValid = false;
        }

        if (shouldUseNonSpinnerDescription() && !FieldValidators.notEmpty(binding.descriptionLet)) {
            binding.descriptionLet.setError(getString(R.string.validation_enter_description));
            isValid = false;
        }
        return isValid;
    }

    /**
     * True for every type except Subsidy and Discount, and for those two only when "Other" is
     * selected.
     */
    private boolean shouldUseNonSpinnerDescription() {
        switch (binding.typeLs.getSelectionOrEmpty_ForAPI()){
            case"Subsidy":
                return (binding.descTypeLs.getSelectionOrEmpty_ForAPI().equals("Other"));
            case "Discount":
                return (binding.descTypeLs.getSelectionOrEmpty_ForAPI().equals("Other"));
            default: return true;
        }
    }

    /**
     * Updates the passed-in item in place when there is one, so its server id or temp id is kept
     * and editLineItem can match it.
     */
    private BillingInvoiceItem getItem() {
        BillingInvoiceItem item = billingInvoiceItem;
        if (item == null) {
            item = new BillingInvoiceItem();
        }
        // Items not yet saved on the server are identified by a local temporary id
        if (TextUtils.isEmpty(item.getId()) && TextUtils.isEmpty(item.getTempId())) {
            item.setTempId(getRandomString());
        }

        String itemType = binding.typeLs.getSelectionOrEmpty_ForAPI();
        item.setKind(BillingInvoiceItem.getKindForApi(itemType));
        item.setDescription(
                shouldUseNonSpinnerDescription() ? binding.descriptionLet.getText() : binding.descTypeLs.getSelectionOrEmpty_ForAPI()

        );

        // Parsing relies on fieldsValid having accepted the amount; abs drops any sign the user
        // typed.
        Float let = Math.abs(Float.valueOf(binding.amountLet.getText()));

        // Example: "15" or "-15" entered as a Discount gives -15.0, and the same input as a New
        // Item gives 15.0.
        if (itemType.equals("Discount") || itemType.equals("Subsidy")){
            item.setPrice(0 - let);
        }else{
            item.setPrice(let);
        }

        return item;
    }

    /**
     * Builds 20 characters, each drawn from 36 lowercase letters and digits.
     */
    private String getRandomString() {
        String chars = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++)
            sb.append(chars.charAt(rnd.nextInt(chars.length())));
        return sb.toString();
    }
}

/*
 * Models one billing transaction record, along with nested types for the entry it refers to, the
 * user who created it, and wrappers that hold one record or a page of them. Lombok generates
 * getters, setters, equals, hashCode and toString for every class here, and the helpers read the
 * nested fields through those getters. The display helpers first branch on kind, which is compared
 * against the KIND_ constants. They then branch on the Transactable's payment mode, mode, state or
 * presentation type to choose string or drawable resource ids, or to build text from a Context or
 * the app context. MultipleHolder merges successive pages into one list.
 */
package com.zalvevel.network.models.billing;

import android.content.Context;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.PaginalResponse;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class BillingTransaction implements Serializable {

    String id;
    String date;
    String amount;
    String balance;
    String family_id;
    /**
     * Payment mode of the transaction itself; getAdditionalInfo checks it beside the
     * Transactable's own mode for refunds.
     */
    String mode;
    /**
     * Expected to equal one of the KIND_ constants below; every switch on it throws
     * NullPointerException when it is null.
     */
    String kind;

    Creator creator;
    String creator_type;
    String sub_family_id;
    /**
     * Compared against CARD_TYPE_CREDIT for card refunds; any other value, including null, is
     * shown as a debit card.
     */
    String sub_mode;
    Transactable transactable;

    String formattedDate;
    String formattedDescription;
    String formattedAmount;
    String formattedBalance;

    /**
     * Values matched against kind to decide how the transaction is labelled, described and
     * iconised.
     */
    public static final String KIND_INVOICE = "parent_invoice";
    public static final String KIND_PAYMENT = "parent_payment";
    public static final String KIND_REFUND = "parent_refund";
    public static final String KIND_CREDIT = "parent_credit";

    public boolean isCancelled() {
        // When transactable is present, its state must be non-null, because equals is called on
        // it.
        return transactable != null && transactable.getState().equals(Transactable.STATE_CANCELLED);
    }

    public int getTypeResId() {
        // PAYMENT and any unrecognised non-null kind share the payment label through the
        // fall-through below.
        switch (kind) {
            case KIND_INVOICE:
                return R.string.billing_invoice;
            case KIND_CREDIT:
                return R.string.billing_credit;
            case KIND_REFUND:
                return R.string.billing_refund;
            case KIND_PAYMENT:
                // NO BREAK
            default:
                return R.string.billing_payment;
        }
    }

    public String getAdditionalInfo(Context context, boolean includeDueDate) {
        // Stays empty for a payment without a usable mode, for an unknown mode or kind, or for a
        // refund whose modes match nothing.
        String additionalInfo = "";
        switch (kind) {
            case KIND_INVOICE:
                // Needs a non-null transactable with a due date that parseYearMonthDayDate
                // accepts; the date is reformatted into the short month-day-year form.
                String dueDate = DateFormatHelper.monthDayYearShort(
                        DateFormatHelper.parseYearMonthDayDate(getTransactable().getDue_date()));
                return includeDueDate ? context.getString(R.string.screen_billing_transaction_details_due_date, dueDate) : dueDate;

            case KIND_PAYMENT:
                if (transactable != null && !TextUtils.isEmpty(transactable.getPayment_mode())) {
                    switch (transactable.getPayment_mode()) {
                        case Transactable.PAYMENT_MODE_CASH:
                            additionalInfo = context.getString(R.string.screen_billing_transaction_details_cash);
                            break;
                        case Transactable.PAYMENT_MODE_ACH:
                            // auto_billing is a Boolean, so a null value counts as manual ACH
                            // rather than throwing on unboxing.
                            additionalInfo = context.getString(
                                    transactable.getAuto_billing() != null && transactable.getAuto_billing()
                                            ? R.string.screen_billing_transaction_details_ach_auto
                                            : R.string.screen_billing_transaction_details_ach);
                            break;
                        case Transactable.PAYMENT_MODE_CHECK:
                            additionalInfo = context.getString(R.string.screen_billing_transaction_details_check);
                            break;
                        case Transactable.PAYMENT_MODE_OTHER:
                            additionalInfo = context.getString(R.string.screen_billing_transaction_details_other);
                            break;
                        case Transactable.PAYMENT_MODE_CARD:
                            // Falling into default is harmless here, because default only breaks
                            // and keeps the card text.
                            additionalInfo = getCardInfo(context);
                        default:
                            break;
                    }
                }
                break;

            case KIND_REFUND:
                if (transactable == null) {
                    return additionalInfo;
                }
                // Despite their names, both locals hold payment modes: the Transactable's mode and
                // this transaction's mode. Matching is case-insensitive, and either side may
                // supply the match.
                String transactableFamilyId = transactable.getMode();
                String familyId = getMode();
                // Checks run in a fixed order, cash then check, other, card and ACH, so if the two
                // modes differ the earlier match wins.
                if (Transactable.PAYMENT_MODE_CASH.equalsIgnoreCase(transactableFamilyId)
                        || Transactable.PAYMENT_MODE_CASH.equalsIgnoreCase(familyId)) {
                    additionalInfo = context.getString(R.string.screen_billing_transaction_details_cash);
                } else if (Transactable.PAYMENT_MODE_CHECK.equalsIgnoreCase(transactableFamilyId)
                        || Transactable.PAYMENT_MODE_CHECK.equalsIgnoreCase(familyId)) {
                    additionalInfo = context.getString(R.string.screen_billing_transaction_details_check);
                } else if (Transactable.PAYMENT_MODE_OTHER.equalsIgnoreCase(transactableFamilyId)
                        || Transactable.PAYMENT_MODE_OTHER.equalsIgnoreCase(familyId)) {
                    additionalInfo = context.getString(R.string.screen_billing_transaction_details_other);
                } else if (Transactable.PAYMENT_MODE_CARD.equalsIgnoreCase(transactableFamilyId)
                        || Transactable.PAYMENT_MODE_CARD.equalsIgnoreCase(familyId)) {
                    additionalInfo = context.getString(
                            Transactable.CARD_TYPE_CREDIT.equalsIgnoreCase(getSub_mode())
                                    ? R.string.screen_billing_transaction_details_credit_card
                                    : R.string.screen_billing_transaction_details_debit_card);
                } else if (Transactable.PAYMENT_MODE_ACH.equalsIgnoreCase(transactableFamilyId)
                        || Transactable.PAYMENT_MODE_ACH.equalsIgnoreCase(familyId)) {
                    additionalInfo = context.getString(R.string.screen_billing_transaction_details_ach);
                }
                break;
        }
        return additionalInfo;
    }

    public String getCardInfo(Context context) {
        // Picks the credit or debit string, in its presentation variant when a presentation label
        // exists, and passes that label as the format argument. String.format ignores the extra
        // argument for the plain variants. Example: a credit card paid by phone uses the credit
        // presentation string with the phone label. Requires a non-null transactable.
        return context.getString(Transactable.CARD_TYPE_CREDIT.equals(transactable.getPayment_method_sub_kind())
                ? TextUtils.isEmpty(getCardPresentationType(context))
                ? R.string.screen_billing_transaction_details_credit_card
                : R.string.screen_billing_transaction_details_credit_card_presentation
                : TextUtils.isEmpty(getCardPresentationType(context))
                ? R.string.screen_billing_transaction_details_debit_card
                : R.string.screen_billing_transaction_details_debit_card_presentation,
                getCardPresentationType(context));
    }

    private String getCardPresentationType(Context context) {
        // A null presentation_type throws here; unknown values yield an empty string.
        switch (transactable.getPresentation_type()) {
            case Transactable.CARD_PRESENTATION_IN_PERSON:
                return context.getString(R.string.screen_billing_transaction_details_presentation_in_person);
            case Transactable.CARD_PRESENTATION_PHONE:
                return context.getString(R.string.screen_billing_transaction_details_presentation_phone);
            case Transactable.CARD_PRESENTATION_OTHER:
                // Auto-billing takes priority over paid_online. When neither is true, control
                // falls through to default and returns an empty string.
                if (transactable.getAuto_billing() != null && transactable.getAuto_billing()) {
                    return context.getString(R.string.screen_billing_transaction_details_presentation_auto_pay);
                } else if (transactable.getPaid_online() != null && transactable.getPaid_online()) {
                    return context.getString(R.string.screen_billing_transaction_details_presentation_online);
                }
            default:
                return "";
        }
    }

    public String getDescription() {
        switch (kind) {
            case KIND_INVOICE:
                // Joins the item descriptions one per line. Example: items "Tuition" and "Lunch"
                // build "Tuition\nLunch\n" (14 chars), and the substring drops the final newline
                // to give "Tuition\nLunch".
                if (transactable != null && !CollectionsHelper.isEmpty(transactable.getParent_invoice_items())) {
                    StringBuilder notes = new StringBuilder();
                    for (BillingInvoiceItem invoiceItem : transactable.getParent_invoice_items()) {
                        notes.append(invoiceItem.getDescription()).append("\n");
                    }
                    if (notes.length() > 0) {
                        return notes.substring(0, notes.length() - 1);
                    }
                }
                // Invoices with no transactable or no items fall out of the switch and return an
                // empty string.
                break;

            case KIND_PAYMENT:
                if (transactable == null) {
                    return "";
                }
                // payment_mode must be non-null here. A check number switches to the formatted
                // check text, while a check without a number uses the plain description.
                if (transactable.getPayment_mode().equalsIgnoreCase(Transactable.PAYMENT_MODE_CHECK)
                        && !TextUtils.isEmpty(transactable.getCheck_number())) {
                    return App.getAppContext().getString(R.string.billing_check_payment_desc,
                            transactable.getCheck_number(), transactable.getDescription());
                } else if (transactable.getPayment_mode().equalsIgnoreCase(Transactable.PAYMENT_MODE_CARD)) {
                    // The card text combines the creator's name, or an empty string without a
                    // creator, with the card's last four digits.
                    return App.getAppContext().getString(R.string.billing_card_payment_desc,
                                    creator != null ? creator.getName() : "",
                            transactable.getLast4());
                } else {
                    return transactable.getDescription();
                }
            case KIND_REFUND:
                if (transactable == null) {
                    return "";
                }
                // Refunds check the Transactable's mode, not payment_mode, and mode must be
                // non-null.
                if (transactable.getMode().equalsIgnoreCase(Transactable.PAYMENT_MODE_CHECK)
                        && !TextUtils.isEmpty(transactable.getCheck_number())) {
                    return App.getAppContext().getString(R.string.billing_check_payment_desc,
                            transactable.getCheck_number(), transactable.getDescription());
                } else {
                    return transactable.getDescription();
                }
            case KIND_CREDIT:
                if (transactable == null) {
                    return "";
                }
                return transactable.getDescription();
        }
        return "";
    }

    public int getIconResId() {
        switch (kind) {
            case KIND_INVOICE:
                // A null transactable on an invoice falls through to the shared helper, which
                // returns 0 for null.
                if (transactable != null) {
                    if (transactable.getState().equals(Transactable.STATE_CANCELLED)) {
                        return R.drawable.ic_billing_cancelled_14dp;
                    } else {
                        // is_posted must be non-null because it is unboxed. A posted invoice shows
                        // no icon (0), and an unposted one shows the warning icon.
                        return transactable.getIs_posted() ? 0 : R.drawable.ic_info_message_warning;
                    }
                }
            case KIND_PAYMENT:
            case KIND_CREDIT:
            case KIND_REFUND:
                return getRegularTransactionIconResId(transactable, true);
        }
        return 0;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class Transactable implements Serializable {

        /**
         * Values compared against payment_mode, mode and, for OTHER, presentation_type.
         */
        public static final String PAYMENT_MODE_OTHER = "other";
        public static final String PAYMENT_MODE_CASH = "cash";
        public static final String PAYMENT_MODE_CHECK = "check";
        public static final String PAYMENT_MODE_ACH = "bank_account";
        public static final String PAYMENT_MODE_CARD = "card";

        static final String CARD_TYPE_CREDIT = "credit";

        static final String CARD_PRESENTATION_OTHER = "other";
        static final String CARD_PRESENTATION_PHONE = "phone";
        static final String CARD_PRESENTATION_IN_PERSON = "in_person";

        /**
         * State strings matched by isCancelled, getIconResId and getRegularTransactionIconResId;
         * each needs the full "state_" form.
         */
        static final String STATE_PROCESS = "state_under_process";
        static final String STATE_SUCCESS = "state_success";
        static final String STATE_FAILED = "state_failed";
        static final String STATE_CANCELLED = "state_cancelled";

        String id;
        String invoice_start_date;
        String invoice_end_date;
        String due_date;
        String amount;
        String notes;
        String description;
        String payment_mode;
        /**
         * Flags are boxed Booleans, so callers check for null before reading them as true.
         */
        Boolean paid_online;
        Boolean is_posted;
        Boolean refundable;
        Boolean auto_billing;

        //Transactable state values: under_process, success, failed, cancelled
        String state;
        String posted_at;
        String receipt_number;
        String transaction_date;
        String billing_plan_id;
        String mode;
        String check_number;
        String last4;
        String payment_method_sub_kind;
        String presentation_type;
        List<String> kid_ids;
        List<BillingInvoiceItem> parent_invoice_items;

        public boolean isACH() {
            return PAYMENT_MODE_ACH.equals(payment_mode);
        }

        public boolean isCard() {
            return PAYMENT_MODE_CARD.equals(payment_mode);
        }

        public boolean isCreditCard() {
            return CARD_TYPE_CREDIT.equals(payment_method_sub_kind);
        }

        /**
         * True only when presentation_type equals "other", the same value as
         * CARD_PRESENTATION_OTHER.
         */
        public boolean isNonCPT() {
            return PAYMENT_MODE_OTHER.equals(presentation_type);
        }

    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class Creator implements Serializable {
        String id;
        String name;
        String profile_pic_url;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class Holder implements Serializable {
        /**
         * Wrapper whose single field name fixes the key the record sits under; the holders below
         * do the same for each Transactable kind.
         */
        BillingTransaction billing_transaction;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class InvoiceHolder implements Serializable {
        Transactable parent_invoice;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class PaymentHolder implements Serializable {
        Transactable parent_payment;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class RefundHolder implements Serializable {
        Transactable parent_refund;
    }

    @Data
    @EqualsAndHashCode
    @ToString
    public static class CreditHolder implements Serializable {
        Transactable parent_credit;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class MultipleHolder extends PaginalResponse implements Serializable {
        List<BillingTransaction> billing_transactions;
        List<Kid> kids;

        public void addLoadedTransactions(MultipleHolder multipleHolder) {
            // Appends the newer page's items to the existing list, which must be non-null. Then
            // the page, page size and total are overwritten with the newer page's values, so they
            // describe the latest page loaded.
            billing_transactions.addAll(multipleHolder.getBilling_transactions());
            setPage(multipleHolder.getPage());
            setPerPage(multipleHolder.getPerPage());
            setTotal(multipleHolder.getTotal());
        }
    }

    /**
     * Maps a state to a status drawable, or 0 for no icon. Example: STATE_SUCCESS with
     * showSuccessIcon false falls out of the switch and returns 0. A null state throws, and any
     * unmatched state returns 0.
     */
    public static int getRegularTransactionIconResId(Transactable transactable, boolean showSuccessIcon) {
        if (transactable == null) return 0;

        switch (transactable.getState()) {
            case Transactable.STATE_FAILED:
                return R.drawable.ic_info_message_error;
            case Transactable.STATE_CANCELLED:
                return R.drawable.ic_billing_cancelled_14dp;
            case Transactable.STATE_PROCESS:
                return R.drawable.ic_billing_pending_14dp;
            case Transactable.STATE_SUCCESS:
                if (showSuccessIcon) {
                    return R.drawable.ic_info_message_tick;
                }
        }
        return 0;
    }
}

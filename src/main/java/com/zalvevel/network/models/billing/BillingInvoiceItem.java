package com.zalvevel.network.models.billing;

import java.io.Serializable;
import java.util.Locale;

import lombok.Data;

/**
 * An invoice line. kind is "custom", "discount", "subsidy" or "preset" (from a billing plan);
 * discounts and subsidies have negative prices. tempId names a line not yet saved.
 */
@Data
public class BillingInvoiceItem implements Serializable {
    static final String KIND_CUSTOM = "custom";
    static final String KIND_DISCOUNT = "discount";
    static final String KIND_SUBSIDY = "subsidy";
    static final String KIND_PRESET = "preset";

    static final String UI_NEW_ITEM = "New Item";
    static final String UI_DISCOUNT = "Discount";
    static final String UI_SUBSIDY = "Subsidy";
    static final String UI_PRESET = "Preset Item";

    String id;
    String kind;
    String description;
    Float price;
    Boolean _destroy;
    String tempId;

    /**
     * The line type picker's label ("New Item", "Discount", "Subsidy") as an API kind.
     */
    public static String getKindForApi(String uiKind) {
        if (UI_DISCOUNT.equals(uiKind)) return KIND_DISCOUNT;
        if (UI_SUBSIDY.equals(uiKind)) return KIND_SUBSIDY;
        if (UI_PRESET.equals(uiKind)) return KIND_PRESET;
        return KIND_CUSTOM;
    }

    public String getKindForUi() {
        if (KIND_DISCOUNT.equals(kind)) return UI_DISCOUNT;
        if (KIND_SUBSIDY.equals(kind)) return UI_SUBSIDY;
        if (KIND_PRESET.equals(kind)) return UI_PRESET;
        return UI_NEW_ITEM;
    }

    /**
     * The amount without sign, as editable text, e.g. -25 gives "25.00".
     */
    public String getFormattedPositiveAmount() {
        return price == null ? "" : String.format(Locale.US, "%.2f", Math.abs(price));
    }
}

package com.zalvevel.network.models.billing;

import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.PaginalResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A billing family and its balance. The first-kid fields, kidsCounter and formattedBalance are
 * display values filled on the device.
 */
@Data
public class BillingFamily implements Serializable {
    String id;
    String name;
    Float current_balance;
    List<String> kid_ids;

    String firstKidName;
    String firstKidProfilePicUrl;
    String firstKidColor;
    String kidsCounter;
    String formattedBalance;

    @Data
    public static class Holder implements Serializable {
        BillingFamily family;
    }

    /**
     * A page of families with the kids they name.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class MultipleHolder extends PaginalResponse implements Serializable {
        ArrayList<BillingFamily> families;
        ArrayList<Kid> kids;

        /**
         * Appends the next page (families and kids) and takes its paging counters.
         */
        public void addLoadedFamilies(MultipleHolder more) {
            families.addAll(more.getFamilies());
            if (more.getKids() != null) {
                if (kids == null) kids = new ArrayList<>();
                kids.addAll(more.getKids());
            }
            page = more.getPage();
            perPage = more.getPerPage();
            total = more.getTotal();
        }
    }
}

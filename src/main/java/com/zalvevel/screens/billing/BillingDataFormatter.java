/*
 * Builds RxJava map functions that fill display fields on billing response holders in place and
 * return the same holder, so each can be chained into a request stream with map. For each family
 * it sets the first matching kid's name, picture and colour, a "+N" counter for the extra kids and
 * a formatted balance. For each transaction it sets a formatted date, amount, balance and
 * description, and a separate function drops transactions that have no transactable.
 */
package com.zalvevel.screens.billing;

import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingDataFormatter {

    /**
     * Yields for example "+2" for a family with three kid ids: the first kid is shown and the
     * counter covers the rest.
     */
    private static final String KIDS_COUNTER_FORMAT = "+%d";

    static Function<BillingFamily.MultipleHolder, BillingFamily.MultipleHolder> fillAdditionalInfo() {
        return holder -> {
            // Kids are indexed by id once, so each family lookup is a map hit instead of a list
            // scan; if two kids share an id, the later one wins.
            Map<String, Kid> kidsMap = new HashMap<>();
            for(Kid kid : holder.getKids()) kidsMap.put(kid.getId(), kid);
            for(BillingFamily family : holder.getFamilies()) {
                Kid kid = getFirstKid(family, kidsMap);
                if (kid != null) {
                    family.setFirstKidName(kid.getName());
                    family.setFirstKidProfilePicUrl(kid.getProfile_pic_url());
                    family.setFirstKidColor(kid.getColor());
                }
                // The counter is left unset when the family has zero or one kid id.
                if (family.getKid_ids().size() > 1) {
                    family.setKidsCounter(String.format(KIDS_COUNTER_FORMAT, family.getKid_ids().size() - 1));
                }
                family.setFormattedBalance(BillingMoneyFormatter.formatMoneyValue(family.getCurrent_balance(), BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE));
            }
            return holder;
        };
    }

    /**
     * Returns the kid for the earliest id in the family's list that exists in the map, skipping
     * ids with no loaded kid; returns null when the family has no ids, the map is empty or no id
     * matches.
     */
    private static Kid getFirstKid(BillingFamily family, Map<String, Kid> kidsMap) {
        if (CollectionsHelper.isEmpty(family.getKid_ids()) || kidsMap.isEmpty()) return null;
        for(String id : family.getKid_ids()) {
            if (kidsMap.containsKey(id)) return kidsMap.get(id);
        }
        return null;
    }

    public static Function<BillingTransaction.MultipleHolder, BillingTransaction.MultipleHolder> fillDate() {
        return holder -> {
            for(BillingTransaction transaction : holder.getBilling_transactions()) {
                transaction.setFormattedDate(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(transaction.getDate())));
                transaction.setFormattedAmount(BillingMoneyFormatter.formatMoneyValue(transaction.getAmount(), BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE));
                transaction.setFormattedBalance(BillingMoneyFormatter.formatMoneyValue(transaction.getBalance(), BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE));
                transaction.setFormattedDescription(transaction.getDescription());
            }
            return holder;
        };
    }

    public static Function<BillingTransaction.MultipleHolder, BillingTransaction.MultipleHolder> removeEmptyTransactions() {
        return holder -> {
            List<BillingTransaction> transactions = holder.getBilling_transactions();
            // Walks backwards so that removing index i doesn't shift the indices still to be
            // visited.
            for(int i = transactions.size() - 1; i >= 0; i--) {
                BillingTransaction transaction = transactions.get(i);
                if (transaction.getTransactable() == null) transactions.remove(i);
            }
            holder.setBilling_transactions(transactions);
            return holder;
        };
    }
}

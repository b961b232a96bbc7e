/*
 * Gives read-only access to billing transactions: paged lists for the whole school or for one
 * family, a single transaction by id, and aggregate stats. Creator wrappers refresh the shared
 * instance, attach the Authorization header stored in UserDataStorage, and compose each call with
 * RxHelpers.doInBackgroundDeliverToUI. Both list wrappers fix the page size at PER_PAGE, so
 * callers choose only the page number. Requests go out when the returned Observable is subscribed.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.billing.BillingStats;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillingTransactionsApi {
    /**
     * Interface fields are implicitly public static final, and this one is a String because the
     * per_page query parameter is declared as String.
     */
    String PER_PAGE = "40";
    
    @GET("school/billing/billing_transactions")
    Observable<BillingTransaction.MultipleHolder> billingTransactions(@Header("Authorization") String authHeader,
                                                                     @Query("page") Integer page,
                                                                     @Query("per_page") String perPage);

    /**
     * The family is chosen by the family_id query parameter, not by a path segment; a null
     * familyId leaves it out of the URL.
     */
    @GET("school/billing/billing_transactions/family")
    Observable<BillingTransaction.MultipleHolder> billingTransactionsOfFamily(@Header("Authorization") String authHeader,
                                                                             @Query("family_id") String familyId,
                                                                             @Query("page") Integer page,
                                                                             @Query("per_page") String perPage);

    @GET("school/billing/billing_transactions/stats")
    Observable<BillingStats.Holder> billingStats(@Header("Authorization") String authHeader);

    /**
     * transactionId fills {transaction_id} and is URL-encoded by Retrofit as a single path
     * segment.
     */
    @GET("school/billing/billing_transactions/{transaction_id}")
    Observable<BillingTransaction.Holder> billingTransaction(@Header("Authorization") String authHeader,
                                                             @Path("transaction_id") String transactionId);

    class Creator {
        private static BillingTransactionsApi billingTransactionsApi;

        /**
         * The field starts null and is only assigned here, so every wrapper below calls this
         * first.
         */
        private static void initApi() {
            billingTransactionsApi = ZalvevelApiFactory.createApi(BillingTransactionsApi.class, billingTransactionsApi);
        }

        public static Observable<BillingTransaction.MultipleHolder> transactions(Integer page) {
            initApi();
            return billingTransactionsApi.billingTransactions(UserDataStorage.getAuthorizationHeader(),
                            page, PER_PAGE)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.Holder> transaction(String transactionId) {
            initApi();
            return billingTransactionsApi.billingTransaction(UserDataStorage.getAuthorizationHeader(), transactionId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * familyId and page go out as query parameters next to the fixed page size of 40.
         */
        public static Observable<BillingTransaction.MultipleHolder> transactionsOfFamily(String familyId, Integer page) {
            initApi();
            return billingTransactionsApi.billingTransactionsOfFamily(UserDataStorage.getAuthorizationHeader(),
                            familyId, page, PER_PAGE)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingStats.Holder> billingStats() {
            initApi();
            return billingTransactionsApi.billingStats(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

/*
 * Maps the school billing parent-credit endpoints for creating, editing, cancelling and deleting a
 * credit. Each Creator method calls initApi to refresh the cached service from
 * ZalvevelApiFactory.createApi, adds the stored Authorization header and applies the RxHelpers
 * transformer. Requests carry a BillingPayment.CreditHolder, while replies are parsed as
 * BillingTransaction.CreditHolder.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.billing.BillingPayment;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BillingCreditsApi {
    @POST("school/billing/parent_credits")
    Observable<BillingTransaction.CreditHolder> createCredit(@Header("Authorization") String authHeader, @Body BillingPayment.CreditHolder body);

    /**
     * PATCH with the credit id in the path and the edited details in the body; Retrofit rejects a
     * null creditId because path values cannot be null.
     */
    @PATCH("school/billing/parent_credits/{credit_id}")
    Observable<BillingTransaction.CreditHolder> editCredit(@Header("Authorization") String authHeader, @Path("credit_id") String creditId, @Body BillingPayment.CreditHolder body);

    /**
     * Cancel and delete are both HTTP DELETE on the same credit. Cancel targets the /cancel
     * sub-path and returns the credit as a BillingTransaction.CreditHolder, whereas delete below
     * returns only a Response whose status reports the outcome.
     */
    @DELETE("school/billing/parent_credits/{credit_id}/cancel")
    Observable<BillingTransaction.CreditHolder> cancelCredit(@Header("Authorization") String authHeader, @Path("credit_id") String creditId);

    @DELETE("school/billing/parent_credits/{credit_id}")
    Observable<Response<Void>> deleteCredit(@Header("Authorization") String authHeader, @Path("credit_id") String creditId);

    class Creator {

        private static BillingCreditsApi billingCreditsApi;

        /**
         * Runs before the field is used, since the field is null until createApi first returns.
         */
        private static void initApi() {
            billingCreditsApi = ZalvevelApiFactory.createApi(BillingCreditsApi.class, billingCreditsApi);
        }

        public static Observable<BillingTransaction.CreditHolder> createCredit(BillingPayment.CreditHolder creditDetails) {
            Creator.initApi();
            return billingCreditsApi.createCredit(UserDataStorage.getAuthorizationHeader(), creditDetails).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.CreditHolder> editCredit(String creditId, BillingPayment.CreditHolder creditDetails) {
            Creator.initApi();
            return billingCreditsApi.editCredit(UserDataStorage.getAuthorizationHeader(), creditId, creditDetails).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.CreditHolder> cancelCredit(String creditId) {
            Creator.initApi();
            return billingCreditsApi.cancelCredit(UserDataStorage.getAuthorizationHeader(), creditId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteCredit(String creditId) {
            Creator.initApi();
            return billingCreditsApi.deleteCredit(UserDataStorage.getAuthorizationHeader(), creditId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

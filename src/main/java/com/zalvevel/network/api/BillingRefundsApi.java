/*
 * Declares the parent-refund endpoints as a Retrofit interface, wrapped by static Creator methods.
 * Each wrapper refreshes the shared instance, attaches the stored Authorization header and
 * composes the call with RxHelpers.doInBackgroundDeliverToUI. Create and edit send the same
 * Request_CreateBillingRefund body directly, not inside a holder. Edit, cancel and delete put the
 * refund id into the URL path. Nothing is sent until the returned Observable is subscribed.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.billing.BillingPayment;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.network.models.request_body_models.Request_CreateBillingRefund;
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

public interface BillingRefundsApi {

    @POST("school/billing/parent_refunds")
    Observable<BillingTransaction.RefundHolder> createRefund(@Header("Authorization") String authHeader,
                                                             @Body Request_CreateBillingRefund body);

    @PATCH("school/billing/parent_refunds/{refund_id}")
    Observable<BillingTransaction.RefundHolder> editRefund(@Header("Authorization") String authHeader,
                                                           @Path("refund_id") String refundId,
                                                           @Body Request_CreateBillingRefund body);

    /**
     * Deleting returns only the HTTP status, while cancelling below uses the /cancel sub-path and
     * returns a parsed holder, so the two calls are not interchangeable for callers that need the
     * updated refund.
     */
    @DELETE("school/billing/parent_refunds/{refund_id}")
    Observable<Response<Void>> deleteRefund(@Header("Authorization") String authHeader,
                                            @Path("refund_id") String refundId);

    /**
     * The response is declared as BillingPayment.RefundHolder, and the Creator wrapper returns the
     * same type, so callers receive that model rather than the BillingTransaction holder that
     * create and edit return.
     */
    @DELETE("school/billing/parent_refunds/{refund_id}/cancel")
    Observable<BillingPayment.RefundHolder> cancelRefund(@Header("Authorization") String authHeader,
                                                         @Path("refund_id") String refundId);

    class Creator {
        private static BillingRefundsApi billingRefundsApi;

        /**
         * Must run before each use of billingRefundsApi: the field starts null and is only ever
         * assigned here, from the factory's result.
         */
        private static void initApi() {
            billingRefundsApi = ZalvevelApiFactory.createApi(BillingRefundsApi.class, billingRefundsApi);
        }

        public static Observable<BillingTransaction.RefundHolder> createRefund(Request_CreateBillingRefund body) {
            initApi();
            return billingRefundsApi.createRefund(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * refundId fills {refund_id}, and the body has the same type as for creation.
         */
        public static Observable<BillingTransaction.RefundHolder> editRefund(String refundId, Request_CreateBillingRefund body) {
            initApi();
            return billingRefundsApi.editRefund(UserDataStorage.getAuthorizationHeader(), refundId, body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingPayment.RefundHolder> cancelRefund(String refundId) {
            initApi();
            return billingRefundsApi.cancelRefund(UserDataStorage.getAuthorizationHeader(), refundId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteRefund(String refundId) {
            initApi();
            return billingRefundsApi.deleteRefund(UserDataStorage.getAuthorizationHeader(), refundId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}

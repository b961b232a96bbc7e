/*
 * Declares the parent-payment endpoints as a Retrofit interface and exposes them through static
 * wrappers in the nested Creator. Each wrapper first refreshes the shared static instance through
 * ZalvevelApiFactory.createApi. It then calls the matching interface method with the Authorization
 * header read from UserDataStorage at that moment, and composes the result with
 * RxHelpers.doInBackgroundDeliverToUI. The header is fetched on each call, so a stored token
 * change applies to the next wrapper call. The Observable comes from Retrofit's RxJava adapter, so
 * no request is sent until a caller subscribes.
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

public interface BillingPaymentsApi {
    @POST("school/billing/parent_payments")
    Observable<BillingTransaction.PaymentHolder> createPayment(@Header("Authorization") String authHeader,
                                                               @Body BillingPayment.PaymentHolder body);

    @PATCH("school/billing/parent_payments/{payment_id}")
    Observable<BillingTransaction.PaymentHolder> editPayment(@Header("Authorization") String authHeader,
                                                             @Path("payment_id") String paymentId,
                                                             @Body BillingPayment.PaymentHolder body);

    /**
     * Cancelling targets the /cancel sub-path and yields a parsed payment holder, unlike
     * deletePayment below, which targets the bare payment path and returns only the HTTP status.
     */
    @DELETE("school/billing/parent_payments/{payment_id}/cancel")
    Observable<BillingTransaction.PaymentHolder> cancelPayment(@Header("Authorization") String authHeader,
                                                               @Path("payment_id") String paymentId);

    @DELETE("school/billing/parent_payments/{payment_id}")
    Observable<Response<Void>> deletePayment(@Header("Authorization") String authHeader,
                                             @Path("payment_id") String paymentId);

    class Creator {
        private static BillingPaymentsApi billingPaymentsApi;

        /**
         * The current field is handed back to the factory and then overwritten with its result, so
         * each public wrapper must call this before touching billingPaymentsApi, which starts out
         * null.
         */
        private static void initApi() {
            billingPaymentsApi = ZalvevelApiFactory.createApi(BillingPaymentsApi.class, billingPaymentsApi);
        }

        public static Observable<BillingTransaction.PaymentHolder> createPayment(BillingPayment.PaymentHolder body) {
            initApi();
            return billingPaymentsApi.createPayment(UserDataStorage.getAuthorizationHeader(), body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.PaymentHolder> editPayment(String paymentId, BillingPayment.PaymentHolder body) {
            initApi();
            return billingPaymentsApi.editPayment(UserDataStorage.getAuthorizationHeader(), paymentId, body)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.PaymentHolder> cancelPayment(String paymentId) {
            initApi();
            return billingPaymentsApi.cancelPayment(UserDataStorage.getAuthorizationHeader(), paymentId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Response<Void> carries the status code and headers but no parsed body, so callers learn
         * the outcome from the status alone.
         */
        public static Observable<Response<Void>> deletePayment(String paymentId) {
            initApi();
            return billingPaymentsApi.deletePayment(UserDataStorage.getAuthorizationHeader(), paymentId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

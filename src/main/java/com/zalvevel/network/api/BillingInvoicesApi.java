/*
 * Maps the school billing parent-invoice endpoints for creating, editing, cancelling and deleting
 * invoices. Each Creator method refreshes the cached service via initApi and adds the stored
 * Authorization header. Create and edit both send Request_CreateBillingInvoice. The create reply
 * is read as a BillingInvoice.MultipleHolder, whereas edit and cancel return a single
 * BillingTransaction.InvoiceHolder.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.billing.BillingInvoice;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.network.models.request_body_models.Request_CreateBillingInvoice;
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

public interface BillingInvoicesApi {
    /**
     * The reply is parsed as a multiple holder, so a single create request comes back as a list of
     * invoices.
     */
    @POST("school/billing/parent_invoices")
    Observable<BillingInvoice.MultipleHolder> createInvoice(@Header("Authorization") String authHeader, @Body Request_CreateBillingInvoice body);

    @PATCH("school/billing/parent_invoices/{invoice_id}")
    Observable<BillingTransaction.InvoiceHolder> editInvoice(@Header("Authorization") String authHeader, @Path("invoice_id") String invoiceId, @Body Request_CreateBillingInvoice body);

    /**
     * Cancel and delete are both DELETE requests. Only the /cancel path returns the invoice, while
     * deleteInvoice yields a bodiless Response whose status shows the outcome.
     */
    @DELETE("school/billing/parent_invoices/{invoice_id}/cancel")
    Observable<BillingTransaction.InvoiceHolder> cancelInvoice(@Header("Authorization") String authHeader, @Path("invoice_id") String invoiceId);

    @DELETE("school/billing/parent_invoices/{invoice_id}")
    Observable<Response<Void>> deleteInvoice(@Header("Authorization") String authHeader, @Path("invoice_id") String invoiceId);

    class Creator {

        private static BillingInvoicesApi billingInvoicesApi;

        /**
         * Passes the current field to createApi and keeps the result; each public method calls
         * this first because the field starts null.
         */
        private static void initApi() {
            billingInvoicesApi = ZalvevelApiFactory.createApi(BillingInvoicesApi.class, billingInvoicesApi);
        }

        public static Observable<BillingInvoice.MultipleHolder> createInvoice(Request_CreateBillingInvoice invoiceDetails) {
            Creator.initApi();
            return billingInvoicesApi.createInvoice(UserDataStorage.getAuthorizationHeader(), invoiceDetails).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.InvoiceHolder> editInvoice(String invoiceId, Request_CreateBillingInvoice invoiceDetails) {
            Creator.initApi();
            return billingInvoicesApi.editInvoice(UserDataStorage.getAuthorizationHeader(), invoiceId, invoiceDetails).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<BillingTransaction.InvoiceHolder> cancelInvoice(String invoiceId) {
            Creator.initApi();
            return billingInvoicesApi.cancelInvoice(UserDataStorage.getAuthorizationHeader(), invoiceId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteInvoice(String invoiceId) {
            Creator.initApi();
            return billingInvoicesApi.deleteInvoice(UserDataStorage.getAuthorizationHeader(), invoiceId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

/*
 * Lists billing families, reads one family and its sub-families, and sends a payment reminder for
 * a family's invoice. The paged list is filtered by the section id and tag names held in
 * UserDataStorage and by an active kid registration status. Because of that, the list follows
 * whatever filters were last stored. Each Creator method refreshes the cached service through
 * initApi before the request and attaches the stored Authorization header.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.billing.BillingSubFamily;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillingFamiliesApi {
    /**
     * Fixed page size of 40, sent as per_page on every billingFamilies request.
     */
    String PER_PAGE = "40";

    String KID_STATUS_ACTIVE = "active"; // we need only active kids

    /**
     * page is a primitive int here, so the Creator maps a null page before calling. Tag names
     * repeat as filters[kid][tag_names][] once per element, and a null section id or tag list is
     * left out of the query.
     */
    @GET("school/billing/families")
    Observable<BillingFamily.MultipleHolder> billingFamilies(@Header("Authorization") String authHeader, @Query("page") int page,
                                                               @Query("per_page") String per_page,
                                                               @Query("filters[kid][current_section_id]") String sectionId,
                                                               @Query("filters[kid][tag_names][]") List<String> tagsNames,
                                                               @Query("filters[kid][registration_status]") String kid_status);

    @GET("school/billing/families/{family_id}")
    Observable<BillingFamily.Holder> billingFamily(@Header("Authorization") String authHeader, @Path("family_id") String familyId);

    @GET("school/billing/families/{family_id}/sub_families")
    Observable<BillingSubFamily.MultipleHolder> billingSubFamilies(@Header("Authorization") String authHeader, @Path("family_id") String familyId);

    /**
     * Form-encoded: parent_invoice_id travels as a body field while the family id fills the path,
     * and the reply is the family as a BillingFamily.Holder.
     */
    @FormUrlEncoded
    @POST("school/billing/families/{family_id}/send_reminder")
    Observable<BillingFamily.Holder> sendReminder(@Header("Authorization") String authHeader,
                                                        @Path("family_id") String familyId,
                                                        @Field("parent_invoice_id") String parentInvoiceId);

    class Creator {

        private static BillingFamiliesApi billingFamiliesApi;

        private static void initApi() {
            billingFamiliesApi = ZalvevelApiFactory.createApi(BillingFamiliesApi.class, billingFamiliesApi);
        }

        public static Observable<BillingFamily.MultipleHolder> billingFamilies(Integer page) {
            Creator.initApi();
            // A null page becomes 0 before unboxing into the int parameter, so
            // billingFamilies(null) requests page=0 instead of throwing a NullPointerException.
            // The filters are read from storage on each call.
            return billingFamiliesApi.billingFamilies(UserDataStorage.getAuthorizationHeader(), page == null ? 0 : page, PER_PAGE, UserDataStorage.getFiltersCurrentSectionId(), UserDataStorage.getFilterTagsNames(), KID_STATUS_ACTIVE).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
        public static Observable<BillingFamily.Holder> billingFamily(String familyId) {
            Creator.initApi();
            return billingFamiliesApi.billingFamily(UserDataStorage.getAuthorizationHeader(), familyId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
        public static Observable<BillingSubFamily.MultipleHolder> billingSubFamilies(String familyId) {
            Creator.initApi();
            return billingFamiliesApi.billingSubFamilies(UserDataStorage.getAuthorizationHeader(), familyId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
        public static Observable<BillingFamily.Holder> sendReminder(String familyId, String parentInvoiceId) {
            Creator.initApi();
            return billingFamiliesApi.sendReminder(UserDataStorage.getAuthorizationHeader(), familyId, parentInvoiceId).compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }

}

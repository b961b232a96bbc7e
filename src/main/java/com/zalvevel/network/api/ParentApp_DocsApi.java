/*
 * Declares the parent-side document endpoints as a Retrofit interface and exposes them to callers
 * through the nested Creator. Each Creator method first refreshes the shared static documentsApi
 * through ZalvevelApiFactory. It then adds the Authorization header from UserDataStorage and fills
 * in the page-size constant where the endpoint takes one. Finally it applies
 * RxHelpers.doInBackgroundDeliverToUI to the returned Observable. Callers need no particular order
 * because every Creator method runs initApi before using the field.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Document;
import com.zalvevel.network.models.request_body_models.Request_CreateDocument;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ParentApp_DocsApi {

    /**
     * Page sizes are strings that go straight into the per_page query: paged document lists use
     * 30, and the unpaged electronic list asks for 60 in one request.
     */
    String DOCS_PER_PAGE = "30";
    String E_DOCS_PER_PAGE = "60";

    /**
     * Example: kidId "7" and page 2 produce
     * parent/documents?filters[document][kid_id]=7&page=2&per_page=30. Retrofit omits a query
     * whose value is null, so a null kidId or page drops that parameter.
     */
    @GET("parent/documents")
    Observable<Document.MultipleHolder> documents(@Header("Authorization") String authorization,
                                                  @Query("filters[document][kid_id]") String kidId,
                                                  @Query("page") Integer page,
                                                  @Query("per_page") String perPage);

    @POST("parent/documents")
    Observable<Document.Holder> sendDocument(@Header("Authorization") String authorization,
                                             @Body Request_CreateDocument requestCreateDocument);

    @GET("parent/electronic_documents/{document_id}")
    Observable<Document.Holder> electronicDocument(@Header("Authorization") String authorization,
                                                   @Path("document_id") String documentId);

    @GET("parent/electronic_documents")
    Observable<Document.MultipleHolder> electronicDocuments(@Header("Authorization") String authorization,
                                                            @Query("filters[document][kid_id]") String kidId,
                                                            @Query("per_page") String perPage);

    class Creator {
        private static ParentApp_DocsApi documentsApi;

        /**
         * Passes the current field to the factory and stores whatever comes back, so each public
         * method calls this before touching documentsApi.
         */
        private static void initApi() {
            documentsApi = ZalvevelApiFactory.createApi(ParentApp_DocsApi.class, documentsApi);
        }

        public static Observable<Document.MultipleHolder> documents(String kidId, Integer page) {
            initApi();
            return documentsApi.documents(UserDataStorage.getAuthorizationHeader(), kidId, page, DOCS_PER_PAGE)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Document.Holder> sendDocument(Request_CreateDocument requestCreateDocument) {
            initApi();
            return documentsApi.sendDocument(UserDataStorage.getAuthorizationHeader(), requestCreateDocument)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Document.Holder> electronicDocument(String documentId) {
            initApi();
            return documentsApi.electronicDocument(UserDataStorage.getAuthorizationHeader(), documentId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Electronic documents take no page parameter, so this returns at most one request's worth
         * of E_DOCS_PER_PAGE items.
         */
        public static Observable<Document.MultipleHolder> electronicDocuments(String kidId) {
            initApi();
            return documentsApi.electronicDocuments(UserDataStorage.getAuthorizationHeader(), kidId, E_DOCS_PER_PAGE)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

/*
 * Reads and writes parent conversation messages through Retrofit: a paged list of conversations,
 * the paged messages of one conversation selected by kid_id, posting, deleting and unread
 * indicators. The nested Creator calls initApi() before each request to reassign the shared static
 * instance, adds the stored authorization header and always sends PER_PAGE as per_page. Its admin
 * helpers differ from the plain ones only by passing "parent_admin_com" as the message_type
 * filter. The plain helpers pass null, which Retrofit omits from the URL.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.UnreadIndicators;
import com.zalvevel.network.models.request_body_models.Request_CreateConversationMessage;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ParentApp_ConversationsApi {
    /**
     * Interface fields are implicitly public static final; this value fixes the page size of both
     * list endpoints, so page 2 means the request carries page=2 and per_page=20.
     */
    public int PER_PAGE = 20;

    /**
     * pageNumber is an Integer, so a null page is omitted from the query rather than sent.
     */
    @GET("parent/conversations")
    Observable<ConversationMessage.MultipleHolder> getConversations(@Header("Authorization") String accessToken,
                                                                    @Query("page") Integer pageNumber,
                                                                    @Query("per_page") int messagesPerPage,
                                                                    @Query("filters[message][message_type]") String messageType);

    /**
     * The path is the singular parent/conversation, unlike the list endpoint, and the thread is
     * chosen by the kid_id query value.
     */
    @GET("parent/conversation")
    Observable<ConversationMessage.MultipleHolder> getConversationMessages(@Header("Authorization") String accessToken,
                                                                           @Query("page") Integer pageNumber,
                                                                           @Query("per_page") int messagesPerPage,
                                                                           @Query("kid_id") String kidId,
                                                                           @Query("filters[message][message_type]") String messageType);

    /**
     * The request object must already be wrapped in its Holder; Creator.postMessage does that
     * wrapping.
     */
    @POST("parent/conversations")
    Observable<ConversationMessage.MultipleHolder> postMessage(@Header("Authorization") String accessToken,
                                                               @Body Request_CreateConversationMessage.Holder request_createConversationMessage);

    /**
     * message_type is sent as a query parameter on the DELETE, alongside the id in the path.
     */
    @DELETE("parent/messages/{message_id}")
    Observable<ConversationMessage.Holder> deleteMessage(@Header("Authorization") String accessToken,
                                                         @Path("message_id") String messageId,
                                                         @Query("message_type") String messageType);

    @GET("parent/message_channels")
    Observable<UnreadIndicators> unreadIndicators(@Header("Authorization") String accessToken);

    class Creator {
        private static ParentApp_ConversationsApi conversationsApi;

        private static void initApi() {
            conversationsApi = ZalvevelApiFactory.createApi(ParentApp_ConversationsApi.class, conversationsApi);
        }

        public static Observable<ConversationMessage.MultipleHolder> getConversations(Integer pageNumber) {
            initApi();

            // A null filter means the message_type key is left out entirely.
            return conversationsApi.getConversations(UserDataStorage.getAuthorizationHeader(), pageNumber,
                    PER_PAGE, null)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> getAdminConversations(Integer pageNumber) {
            initApi();

            // Same endpoint as getConversations, narrowed by the "parent_admin_com" message type.
            return conversationsApi.getConversations(UserDataStorage.getAuthorizationHeader(), pageNumber,
                    PER_PAGE, "parent_admin_com")
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> getConversationMessages(Integer pageNumber, String kidId) {
            initApi();

            return conversationsApi.getConversationMessages(UserDataStorage.getAuthorizationHeader(), pageNumber,
                    PER_PAGE, kidId, null)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * sectionKidId goes into the same kid_id slot that kidId fills in getConversationMessages.
         */
        public static Observable<ConversationMessage.MultipleHolder> getAdminConversationMessages(Integer pageNumber, String sectionKidId) {
            initApi();

            return conversationsApi.getConversationMessages(UserDataStorage.getAuthorizationHeader(), pageNumber,
                    PER_PAGE, sectionKidId, "parent_admin_com")
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> postMessage(Request_CreateConversationMessage request_createConversationMessage) {
            initApi();

            // Wraps the caller's plain request in Request_CreateConversationMessage.Holder, the
            // type the endpoint's body requires.
            return conversationsApi.postMessage(UserDataStorage.getAuthorizationHeader(),
                    new Request_CreateConversationMessage.Holder(request_createConversationMessage))
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The channel argument is sent as the message_type query value.
         */
        public static Observable<ConversationMessage.Holder> deleteMessage(String messageId, String channel) {
            initApi();

            return conversationsApi.deleteMessage(UserDataStorage.getAuthorizationHeader(), messageId, channel)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Takes no paging or filter; only the header is sent.
         */
        public static Observable<UnreadIndicators> getUnreadIndicators() {
            initApi();

            return conversationsApi.unreadIndicators(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

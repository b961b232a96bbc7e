/*
 * Covers messaging: conversation lists, the messages between one kid and one carer, posting, staff
 * message threads, unread indicators and message deletion. Creator wrappers refresh the shared
 * conversationsApi instance, attach the stored Authorization header and compose each call with
 * RxHelpers.doInBackgroundDeliverToUI. The section id and tag-name filters are not wrapper
 * parameters; they are read from UserDataStorage on each call, so changing the stored filters
 * changes the next request. The admin list wrappers differ from the plain ones only in sending
 * message_type "parent_admin_com", which the plain ones omit by passing null.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.UnreadIndicators;
import com.zalvevel.network.models.request_body_models.Request_CreateConversationMessage;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConversationsApi {

    /**
     * Every wrapper sends this as per_page, so callers pick only the page number.
     */
    int PER_PAGE = 20;
    /**
     * getStaffMessages forwards its thread argument as given, without checking it against these
     * constants.
     */
    String THREAD_INBOX = "inbox";
    String THREAD_SENT = "sent";

    @GET("school/conversations")
    Observable<ConversationMessage.MultipleHolder> getConversations(@Header("Authorization") String authHeader,
                                                                    @Query("page") Integer page,
                                                                    @Query("per_page") int perPage,
                                                                    @Query("filters[message][message_type]") String messageType,
                                                                    @Query("filters[kid][current_section_id]") String sectionId,
                                                                    @Query("filters[kid][tag_names][]") List<String> tagNames,
                                                                    @Query("filters[kid][name]") String search,
                                                                    @Query("filters[message][unread]") Boolean unread);

    /**
     * Singular path: the thread is chosen by the kid_id and carer_id query pair, not by a path id,
     * and a null message type sends no type filter.
     */
    @GET("school/conversation")
    Observable<ConversationMessage.MultipleHolder> getConversationMessages(@Header("Authorization") String authHeader,
                                                                           @Query("page") Integer page,
                                                                           @Query("per_page") int perPage,
                                                                           @Query("kid_id") String kidId,
                                                                           @Query("carer_id") String carerId,
                                                                           @Query("filters[message][message_type]") String messageType);

    @POST("school/conversations")
    Observable<ConversationMessage.MultipleHolder> postMessage(@Header("Authorization") String authHeader,
                                                               @Body Request_CreateConversationMessage.Holder body);

    @GET("school/conversations/staff_messages")
    Observable<ConversationMessage.MultipleHolder> getStaffMessages(@Header("Authorization") String authHeader,
                                                                    @Query("page") Integer page,
                                                                    @Query("per_page") int perPage,
                                                                    @Query("thread") String thread);

    /**
     * Indicators are scoped by section_id, which the wrapper reads from the stored section filter;
     * a null id drops the parameter.
     */
    @GET("school/message_channels")
    Observable<UnreadIndicators> unreadIndicators(@Header("Authorization") String authHeader,
                                                  @Query("section_id") String sectionId);

    /**
     * The message type goes in the query string alongside the path id and is passed through
     * unchanged from the caller.
     */
    @DELETE("school/messages/{message_id}")
    Observable<ConversationMessage.Holder> deleteMessage(@Header("Authorization") String authHeader,
                                                         @Path("message_id") String messageId,
                                                         @Query("message_type") String messageType);


    class Creator {
        private static ConversationsApi conversationsApi;

        private static void initApi() {
            conversationsApi = ZalvevelApiFactory.createApi(ConversationsApi.class, conversationsApi);
        }

        public static Observable<ConversationMessage.MultipleHolder> getConversations(
                Integer page, String search, Boolean unread) {
            initApi();
            // The unread expression maps false to null, so the filter is only ever sent as true:
            // true gives filters[message][unread]=true, while false and null both drop the
            // parameter.
            return conversationsApi.getConversations(UserDataStorage.getAuthorizationHeader(),
                    page, PER_PAGE, null, UserDataStorage.getFiltersCurrentSectionId(),
                    UserDataStorage.getFilterTagsNames(), search, (unread != null && !unread) ? null : unread)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> getAdminConversations(
                Integer page, String search, Boolean unread) {
            initApi();
            // Same request as getConversations, including the unread mapping, except that the
            // message type is fixed to "parent_admin_com".
            return conversationsApi.getConversations(UserDataStorage.getAuthorizationHeader(),
                    page, PER_PAGE, "parent_admin_com", UserDataStorage.getFiltersCurrentSectionId(),
                    UserDataStorage.getFilterTagsNames(), search, (unread != null && !unread) ? null : unread)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> getConversationMessages(
                Integer page, String kidId, String carerId) {
            initApi();
            // A null message type is omitted, so the thread is not narrowed by type; the admin
            // variant below sends "parent_admin_com" instead.
            return conversationsApi.getConversationMessages(UserDataStorage.getAuthorizationHeader(),
                    page, PER_PAGE, kidId, carerId, null)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> getAdminConversationMessages(
                Integer page, String kidId, String carerId) {
            initApi();
            return conversationsApi.getConversationMessages(UserDataStorage.getAuthorizationHeader(),
                    page, PER_PAGE, kidId, carerId, "parent_admin_com")
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * The bare request model is wrapped in its Holder here, so callers never build the wrapper
         * themselves.
         */
        public static Observable<ConversationMessage.MultipleHolder> postMessage(Request_CreateConversationMessage body) {
            initApi();
            return conversationsApi.postMessage(UserDataStorage.getAuthorizationHeader(),
                    new Request_CreateConversationMessage.Holder(body))
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<ConversationMessage.MultipleHolder> getStaffMessages(
                Integer page, String thread) {
            initApi();
            return conversationsApi.getStaffMessages(UserDataStorage.getAuthorizationHeader(),
                    page, PER_PAGE, thread)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }


        public static Observable<ConversationMessage.Holder> deleteMessage(String messageId, String messageType) {
            initApi();
            return conversationsApi.deleteMessage(UserDataStorage.getAuthorizationHeader(),
                    messageId, messageType)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<UnreadIndicators> getUnreadIndicators() {
            initApi();
            // Uses the same stored section id as the conversation list filters, so indicators
            // follow the current section selection.
            return conversationsApi.unreadIndicators(UserDataStorage.getAuthorizationHeader(),
                    UserDataStorage.getFiltersCurrentSectionId())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

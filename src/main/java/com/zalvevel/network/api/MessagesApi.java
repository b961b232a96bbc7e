/*
 * Declares the school-side message endpoints as Retrofit calls, and Creator wraps them so callers
 * pass only a page number or a request body. Each Creator method refreshes the shared cached
 * MessagesApi through ZalvevelApiFactory.createApi. It reads the authorization header from
 * UserDataStorage at call time, plus the current section and tag filters for the two listings. It
 * then applies RxHelpers.doInBackgroundDeliverToUI to the returned Observable.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Message;
import com.zalvevel.network.models.request_body_models.Request_CreateMessage;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessagesApi {
    /**
     * Retrofit sends each element of tag_ids as its own tag_ids[] query parameter, so an empty
     * list adds none. A null section_id is left out of the query entirely.
     */
    @GET("school/messages")
    Observable<Message.List> getInboxMessages(
            @Header("Authorization") String access_token,
            @Query("page") int page,
            @Query("section_id") String section_id,
            @Query("tag_ids[]") List<String> tag_ids
    );

    @GET("school/messages/sent")
    Observable<Message.List> getSentMessages(
            @Header("Authorization") String access_token,
            @Query("page") int page,
            @Query("section_id") String section_id,
            @Query("tag_ids[]") List<String> tag_ids
    );

    @POST("school/messages")
    Observable<Message.Holder> sendMessage(
            @Header("Authorization") String access_token,
            @Body Request_CreateMessage requestBody
    );

    class Creator {
        /**
         * Shared by all three methods; each call passes the current value to createApi and keeps
         * whatever comes back.
         */
        private static MessagesApi messagesApi;

        public static Observable<Message.List> getInboxMessages(int page) {
            messagesApi = ZalvevelApiFactory.createApi(MessagesApi.class, messagesApi);

            // Filters are read when this method is called, so changing them in UserDataStorage
            // affects the next page requested, not an Observable already returned.
            return messagesApi
                    .getInboxMessages(
                            UserDataStorage.getAuthorizationHeader(),
                            page, UserDataStorage.getFiltersCurrentSectionId(),
                            UserDataStorage.getFilterTagsNames()
                    )
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Message.List> getSentMessages(int page) {
            messagesApi = ZalvevelApiFactory.createApi(MessagesApi.class, messagesApi);

            return messagesApi
                    .getSentMessages(
                            UserDataStorage.getAuthorizationHeader(),
                            page,
                            UserDataStorage.getFiltersCurrentSectionId(),
                            UserDataStorage.getFilterTagsNames()
                    )
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Sends the body as given, with only the authorization header added; unlike the two
         * listing calls, no section or tag filters are attached.
         */
        public static Observable<Message.Holder> sentMessage(Request_CreateMessage requestBody) {
            messagesApi = ZalvevelApiFactory.createApi(MessagesApi.class, messagesApi);

            return messagesApi
                    .sendMessage(
                            UserDataStorage.getAuthorizationHeader(),
                            requestBody
                    )
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

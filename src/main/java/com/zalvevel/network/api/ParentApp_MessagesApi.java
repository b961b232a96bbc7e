/*
 * Declares the parent-side message endpoints under the parent/ path, with paging but no section or
 * tag filters. Creator keeps one shared ParentApp_MessagesApi instance, refreshed through
 * ZalvevelApiFactory.createApi on every call. Each call attaches the stored authorization header
 * and applies RxHelpers.doInBackgroundDeliverToUI before returning the Observable.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Message;
import com.zalvevel.network.models.request_body_models.Request_CreateMessage;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ParentApp_MessagesApi {
    /**
     * The page number is the only query parameter; because it is an int it is always sent, even
     * when it is zero.
     */
    @GET("parent/messages")
    Observable<Message.List> getInboxMessages(
            @Header("Authorization") String access_token,
            @Query("page") int page
    );

    @GET("parent/messages/sent")
    Observable<Message.List> getSentMessages(
            @Header("Authorization") String access_token,
            @Query("page") int page
    );

    @POST("parent/messages")
    Observable<Message.Holder> sendMessage(
            @Header("Authorization") String access_token,
            @Body Request_CreateMessage requestBody
    );

    class Creator {
        /**
         * Kept apart from the cache in MessagesApi.Creator because it holds a different interface
         * type; each method overwrites it with the result of createApi.
         */
        private static ParentApp_MessagesApi messagesApi;

        public static Observable<Message.List> getInboxMessages (int page) {
            messagesApi = ZalvevelApiFactory.createApi(ParentApp_MessagesApi.class, messagesApi);

            return messagesApi
                    .getInboxMessages(
                            UserDataStorage.getAuthorizationHeader(),
                            page
                    )
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Message.List> getSentMessages (int page) {
            messagesApi = ZalvevelApiFactory.createApi(ParentApp_MessagesApi.class, messagesApi);

            return messagesApi
                    .getSentMessages(
                            UserDataStorage.getAuthorizationHeader(),
                            page
                    )
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * Posts the same Request_CreateMessage body type as the school endpoint, but to
         * parent/messages.
         */
        public static Observable<Message.Holder> sendMessage (Request_CreateMessage requestBody) {
            messagesApi = ZalvevelApiFactory.createApi(ParentApp_MessagesApi.class, messagesApi);

            return messagesApi
                    .sendMessage(
                            UserDataStorage.getAuthorizationHeader(),
                            requestBody
                    )
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

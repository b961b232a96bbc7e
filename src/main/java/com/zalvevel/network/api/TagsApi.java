/*
 * Manages school tags: listing, creating, editing and deleting them. Each Creator method reassigns
 * the shared tagsApi field from ZalvevelApiFactory.createApi, then calls the matching Retrofit
 * method with the stored Authorization header and composes the RxHelpers transformer. Create sends
 * a Tag.Holder, while edit sends a Request_EditTag whose nested tag also supplies the path id.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Tag;
import com.zalvevel.network.models.request_body_models.Request_EditTag;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TagsApi {

    @GET("school/tags")
    Observable<Tag.MultipleHolder> tags(@Header("Authorization") String authentication);

    @POST("school/tags")
    Observable<Tag.Holder> createTag(@Header("Authorization") String authentication,
                                     @Body Tag.Holder tagHolder);

    /**
     * The body type differs from createTag: a Request_EditTag is sent, not a Tag.Holder.
     */
    @PATCH("school/tags/{tag_id}")
    Observable<Tag.Holder> editTag(@Header("Authorization") String authentication,
                                     @Path("tag_id") String tagId,
                                     @Body Request_EditTag tagHolder);

    /**
     * Returns Response<Void>, so non-2xx replies arrive as a response rather than an error and
     * must be checked by status.
     */
    @DELETE("school/tags/{tag_id}")
    Observable<Response<Void>> deleteTag(@Header("Authorization") String authentication,
                                         @Path("tag_id") String tagId);

    class Creator {
        private static TagsApi tagsApi;

        public static Observable<Tag.MultipleHolder> tags() {
            tagsApi = ZalvevelApiFactory.createApi(TagsApi.class, tagsApi);
            return tagsApi.tags(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Tag.Holder> createTag(String tagName) {
            tagsApi = ZalvevelApiFactory.createApi(TagsApi.class, tagsApi);
            // setTag must run before getTag().setName, since the name is written through the
            // holder's tag; the Tag's other fields stay at their defaults.
            Tag.Holder holder = new Tag.Holder();
            holder.setTag(new Tag());
            holder.getTag().setName(tagName);
            return tagsApi.createTag(UserDataStorage.getAuthorizationHeader(), holder)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Tag.Holder> editTag(Request_EditTag requestEditTag) {
            tagsApi = ZalvevelApiFactory.createApi(TagsApi.class, tagsApi);
            // requestEditTag.getTag() must be non-null and carry an id; for example, id "12"
            // patches school/tags/12, and the same object is sent as the body.
            return tagsApi.editTag(UserDataStorage.getAuthorizationHeader(), requestEditTag.getTag().getId(), requestEditTag)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        public static Observable<Response<Void>> deleteTag(String tagId) {
            tagsApi = ZalvevelApiFactory.createApi(TagsApi.class, tagsApi);
            return tagsApi.deleteTag(UserDataStorage.getAuthorizationHeader(), tagId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

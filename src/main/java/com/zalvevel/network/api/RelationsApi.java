/*
 * Fetches the school's relation types, gated by the stored user's permissions. Callers use
 * Creator.relations, which checks for PARENT_RELATION read or write permission and only then
 * builds the API and sends the request with the stored Authorization header; otherwise it answers
 * locally with an empty holder.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Relation;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.Collections;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface RelationsApi {

    @GET("school/relation_types")
    Observable<Relation.MultipleHolder> relations(@Header("Authorization") String authentication);

    class Creator {
        /**
         * Cached proxy, replaced by whatever ZalvevelApiFactory.createApi returns when it is given
         * the current value.
         */
        private static RelationsApi relationsApi;

        private static void initApi() {
            relationsApi = ZalvevelApiFactory.createApi(RelationsApi.class, relationsApi);
        }

        public static Observable<Relation.MultipleHolder> relations() {
            if (hasRelationPermission()) {
                initApi();
                return relationsApi.relations(UserDataStorage.getAuthorizationHeader())
                        .compose(RxHelpers.doInBackgroundDeliverToUI());
            } else {
                // Without permission no request is made: subscribers get one holder with an empty
                // list and then completion, not an error.
                return Observable.just(new Relation.MultipleHolder(Collections.emptyList()));
            }
        }

        private static boolean hasRelationPermission() {
            // Either grant is enough; for example, a user with only write permission still gets
            // relations fetched.
            return UserDataStorage.hasReadPermission(Permissions.Name.PARENT_RELATION) ||
                    UserDataStorage.hasWritePermission(Permissions.Name.PARENT_RELATION);
        }
    }
}

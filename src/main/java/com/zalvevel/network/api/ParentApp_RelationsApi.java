/*
 * Fetches the relation types a parent can choose from, but only when the stored permissions allow
 * it. Creator.relations first checks UserDataStorage for read or write permission on
 * PARENT_RELATION. With permission it refreshes the static relationsApi and makes the request;
 * without it, it answers locally.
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

public interface ParentApp_RelationsApi {

    @GET("parent/relation_types")
    Observable<Relation.MultipleHolder> relations(@Header("Authorization") String authorization);

    class Creator {
        private static ParentApp_RelationsApi relationsApi;

        private static void initApi() {
            relationsApi = ZalvevelApiFactory.createApi(ParentApp_RelationsApi.class, relationsApi);
        }

        public static Observable<Relation.MultipleHolder> relations() {
            if (hasRelationPermission()) {
                initApi();
                return relationsApi.relations(UserDataStorage.getAuthorizationHeader()).compose(RxHelpers.doInBackgroundDeliverToUI());
            } else {
                // Without permission no request is made: the Observable emits one holder with an
                // empty list and completes, so subscribers handle both branches the same way.
                return Observable.just(new Relation.MultipleHolder(Collections.emptyList()));
            }
        }

        /**
         * Either right suffices; having read or write permission on PARENT_RELATION returns true.
         */
        private static boolean hasRelationPermission() {
            return UserDataStorage.hasReadPermission(Permissions.Name.PARENT_RELATION)
                    || UserDataStorage.hasWritePermission(Permissions.Name.PARENT_RELATION);
        }
    }
}

/*
 * Runs a paged kid search by name: Creator.kidSearch builds the proxy, then sends the query with
 * the stored Authorization header, a fixed page size and the caller's page number.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * The bracketed keys, such as filters[kid][name], are query names that Retrofit URL-encodes
     * along with their values.
     */
    @GET("school/search/kids")
    Observable<Kid.MultipleHolder> kidsSearch(@Header("Authorization") String authentication,
                                              @Query("filters[kid][name]") String query,
                                              @Query("filters[kid][signed_in]") Boolean isSignedIn,
                                              @Query("per_page") String perPage,
                                              @Query("page") Integer page);

    /**
     * Sent as the per_page value, asking for 20 kids per page.
     */
    String PER_PAGE = "20";

    class Creator {

        private static SearchApi searchApi;

        private static void initApi() {
            searchApi = ZalvevelApiFactory.createApi(SearchApi.class, searchApi);
        }

        public static Observable<Kid.MultipleHolder> kidSearch(String query, Integer page) {
            initApi();
            return searchApi.kidsSearch(UserDataStorage.getAuthorizationHeader(),
                    query,
                    null,
                    PER_PAGE,
                    page)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

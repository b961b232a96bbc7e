/*
 * Fetches the school's milestone categories through one authenticated GET with no paging or filter
 * parameters. Creator.milestoneCategories refreshes the shared instance, attaches the
 * Authorization header stored in UserDataStorage, and composes the call with
 * RxHelpers.doInBackgroundDeliverToUI.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.MilestoneCategory;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface CategoriesApi {
    @GET("school/categories/milestone")
    Observable<MilestoneCategory.MultipleHolder> milestoneCategories(@Header("Authorization") String authHeader);

    class Creator {
        private static CategoriesApi categoriesApi;

        private static void initApi() {
            categoriesApi = ZalvevelApiFactory.createApi(CategoriesApi.class, categoriesApi);
        }

        public static Observable<MilestoneCategory.MultipleHolder> milestoneCategories() {
            initApi();
            return categoriesApi.milestoneCategories(UserDataStorage.getAuthorizationHeader())
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

/*
 * Lists kids' siso records for the currently filtered section and loads one record in detail.
 * kidSignIns reads the section id from UserDataStorage's stored filters instead of taking it as an
 * argument, so the list follows whatever section was last saved there. Both methods refresh the
 * proxy through initApi first.
 */
package com.zalvevel.network.api;

import com.zalvevel.network.ZalvevelApiFactory;
import com.zalvevel.network.models.SisoKid;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SisoTransferApi {
    /**
     * The two sort_by values; kidSignIns picks one from its boolean.
     */
    String SORT_SIGN_IN = "sign_in_time";
    String SORT_SIGN_OUT = "sign_out_time";

    /**
     * page is the caller's Integer; a null page is left out of the query by Retrofit.
     */
    @GET("school/siso/kids")
    Observable<SisoKid.MultipleHolder> kidSignIns(@Header("Authorization") String authentication,
                                                  @Query("section_id") String sectionId,
                                                  @Query("sort_by") String sortBy,
                                                  @Query("page") Integer page);

    @GET("school/siso/kids/{id}")
    Observable<SisoKid.Holder> detailedKidSignIn(@Header("Authorization") String authentication,
                                                 @Path("id") String sisoKidId);

    class Creator {
        private static SisoTransferApi sisoTransferApi;

        private static void initApi() {
            sisoTransferApi = ZalvevelApiFactory.createApi(SisoTransferApi.class, sisoTransferApi);
        }

        public static Observable<SisoKid.MultipleHolder> kidSignIns(boolean isSignIn, Integer page) {
            initApi();
            return sisoTransferApi.kidSignIns(UserDataStorage.getAuthorizationHeader(),
                    UserDataStorage.getFiltersCurrentSectionId(),
                    isSignIn ? SORT_SIGN_IN : SORT_SIGN_OUT,
                    page)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }

        /**
         * sisoKidId fills {id}, giving school/siso/kids/{id}.
         */
        public static Observable<SisoKid.Holder> detailedKidSignIn(String sisoKidId) {
            initApi();
            return sisoTransferApi.detailedKidSignIn(UserDataStorage.getAuthorizationHeader(),
                    sisoKidId)
                    .compose(RxHelpers.doInBackgroundDeliverToUI());
        }
    }
}

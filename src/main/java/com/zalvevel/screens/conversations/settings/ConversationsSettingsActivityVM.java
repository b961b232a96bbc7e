/*
 * Loads a kid's full profile and saves its hide-messages setting through the kids API, and
 * publishes the results as LiveData for the settings screen. Both requests set isLoading to true
 * first and to false in doFinally. On success they pass the returned kid to setKidValue, which
 * stores it and derives the checkbox state, the visibility of the note and the note text. Errors
 * go to ErrorsHandler, and each subscription is added to the base class's disposables. Saving does
 * nothing until a profile has loaded.
 */
package com.zalvevel.screens.conversations.settings;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditKidProfile;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.Strings;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

public class ConversationsSettingsActivityVM extends BaseViewModel {

    public ConversationsSettingsActivityVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The latest profile from the server; it stays null until the first fetch succeeds.
     */
    private KidFull kidFull;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> getIsLoading() { return isLoading; }

    MutableLiveData<Boolean> keepChatPrivate_isChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> getKeepChatPrivate_isChecked() {return keepChatPrivate_isChecked;}

    MutableLiveData<Boolean> chatIsAlreadyPrivateNote_isVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> getChatIsAlreadyPrivateNote_isVisible() {return chatIsAlreadyPrivateNote_isVisible;}

    MutableLiveData<String> chatIsAlreadyPrivateNote_message = new MutableLiveData<>();
    public MutableLiveData<String> getChatIsAlreadyPrivateNote_message() {return chatIsAlreadyPrivateNote_message;}

    void init(Kid kid) {
        // Only the id is used; every displayed value comes from the fetched full profile.
        fetchKidFullProfile(kid.getId());
    }

    private void fetchKidFullProfile(String kidId) {
        isLoading.setValue(true);
        // doFinally runs after both success and error, so the loading state is always cleared.
        disposables.add(
                ParentApp_KidsApi.Creator.kidFullProfile(kidId)
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(holder -> setKidValue(holder.getKid()), ErrorsHandler.onError(getApplication()))
        );
    }

    void setConversationAsPrivate(boolean isPrivate) {
        // Without a loaded profile there is no id or first name to send, so the request is
        // skipped.
        if (kidFull == null) return;

        isLoading.setValue(true);
        disposables.add(
                ParentApp_KidsApi.Creator.editSingleKid(kidFull.getId(),privateConversationRequestBody(kidFull,isPrivate))
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(holder -> setKidValue(holder.getKid()), ErrorsHandler.onError(getApplication()))
        );
    }

    private Request_EditKidProfile.Holder privateConversationRequestBody(KidFull kidFull,boolean isPrivate) {
        // The body carries only the first name, copied from the loaded profile, and the hide flag.
        Request_EditKidProfile requestEditKidProfile = new Request_EditKidProfile();
        requestEditKidProfile.setFirst_name(kidFull.getFirst_name());
        requestEditKidProfile.setHide_messages(isPrivate);

        Request_EditKidProfile.Holder holder = new Request_EditKidProfile.Holder();
        holder.setKid(requestEditKidProfile);
        return holder;
    }

    private void setKidValue(KidFull kidFull) {
        // The profile is stored before the LiveData updates, so a save started by one of their
        // observers uses the new profile.
        this.kidFull = kidFull;
        keepChatPrivate_isChecked.setValue(isCurrentCarerOptedForPrivateMessages(kidFull));
        chatIsAlreadyPrivateNote_isVisible.setValue(isChatIsAlreadyPrivate(kidFull));
        chatIsAlreadyPrivateNote_message.setValue(chatIsAlreadyPrivate_message(kidFull));
    }


    private boolean isChatIsAlreadyPrivate(KidFull kidFull) {
        // True when any carer id is listed, the current carer's included.
        return !CollectionsHelper.isEmpty(kidFull.getHide_messages());
    }

    private String chatIsAlreadyPrivate_message(KidFull kidFull) {
        if (CollectionsHelper.isEmpty(kidFull.getHide_messages()))
            return "";

        // Each hidden-message id is matched against the parents. The first match adds that
        // parent's name, and ids with no match are skipped. For example, hide_messages [a, c] with
        // parents a=Ann and b=Bob gives ["Ann"] and the "enabled by Ann" text.
        List<String> carersWhoHidMessages = new ArrayList<>();
        for (String carerId : kidFull.getHide_messages()) {
            for (CarerFull carerFull : kidFull.getParents()) {
                if (carerFull.getId().equals(carerId)){
                    carersWhoHidMessages.add(carerFull.getFirstNameOrFullName());
                    break;
                }
            }
        }

        String resultStringNames = Strings.separateByComma(carersWhoHidMessages);

        // Ids were listed but none matched a parent, so a general family message is used instead
        // of names.
        if (TextUtils.isEmpty(resultStringNames))
            return getApplication().getString(R.string.screen_conversation_settings_keep_private_enabled_by_family);

        return getApplication().getString(R.string.screen_conversation_settings_keep_private_enabled_by_s,resultStringNames);
    }

    private boolean isCurrentCarerOptedForPrivateMessages(KidFull kidFull) {
        String currentCarerId = getCurrentCarerId();

        // With no logged-in carer the checkbox shows as unchecked.
        if (TextUtils.isEmpty(currentCarerId)) return false;

        // For example, with current id "c1" and hide_messages ["c1","c2"] this returns true; with
        // ["c2"] it returns false.
        if (!CollectionsHelper.isEmpty(kidFull.getHide_messages()))
            return kidFull.getHide_messages().contains(currentCarerId);

        return false;
    }

    /**
     * Returns "" instead of null when there is no user or carer, which the empty check in the
     * caller depends on.
     */
    private String getCurrentCarerId() {
        User user = UserDataStorage.getUser();
        if (user != null && user.getCarer() != null)
            return user.getCarer().getId();
        return "";
    }
}

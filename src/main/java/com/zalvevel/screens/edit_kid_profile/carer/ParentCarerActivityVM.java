/*
 * Backs the screen that creates, edits or deletes a parent, carer or carpool entry for one kid.
 * init must run first: it stores the role, the carer being edited (null means create) and the kid
 * id. It then derives the edit rights, the contacts permission and the carpool note flag, and for
 * parents with relation permission it loads the relation types. Each network action raises
 * isLoading, calls the parent-app API or the school API depending on isParentApp(), clears
 * isLoading in doFinally, and posts its result to its own LiveData, with errors passed to
 * ErrorsHandler.
 */
package com.zalvevel.screens.edit_kid_profile.carer;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.CarersApi;
import com.zalvevel.network.api.ParentApp_CarersApi;
import com.zalvevel.network.api.ParentApp_RelationsApi;
import com.zalvevel.network.api.RelationsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Relation;
import com.zalvevel.network.models.request_body_models.Request_CreateEditCarer;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class ParentCarerActivityVM extends BaseViewModel {
	/**
	 * Sent as send_invite on every create or edit request for the PARENT role.
	 */
	private static final boolean SHOULD_SEND_INVITE = true;

	MutableLiveData<ParentCarerActivity.Role> role = new MutableLiveData<>();
	MutableLiveData<CarerFull> carer = new MutableLiveData<>();
	MutableLiveData<String> kidId = new MutableLiveData<>();

	SingleLiveEvent<Void> onCarerDeleted = new SingleLiveEvent<>();
	MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

	MutableLiveData<Boolean> canEdit = new MutableLiveData<>();
	MutableLiveData<CarerFull> editedCarer = new MutableLiveData<>();
	MutableLiveData<CarerFull> createdCarer = new MutableLiveData<>();

	/**
	 * Despite its name, this holds the CarerFull returned by the edit call after a picture upload,
	 * not a URL.
	 */
	MutableLiveData<CarerFull> editedProfilePicUrl = new MutableLiveData<>();
	/**
	 * Holds the uploaded picture URL for a carer not yet created; carerRequestBody adds it to the
	 * create request.
	 */
	MutableLiveData<String> createdProfilePicUrl = new MutableLiveData<>();

	MutableLiveData<Permissions.Type> editContactsPermission = new MutableLiveData<>();
	MutableLiveData<Boolean> shouldShowCarpoolNote = new MutableLiveData<>();

	MutableLiveData<List<Relation>> relations = new MutableLiveData<>();


	public ParentCarerActivityVM(Application application) {
		super(application);
	}

	public MutableLiveData<ParentCarerActivity.Role> getRole() {
		return role;
	}

	public MutableLiveData<CarerFull> getCarer() {
		return carer;
	}

	public MutableLiveData<String> getKidId() {
		return kidId;
	}

	public SingleLiveEvent<Void> getOnCarerDeleted() {
		return onCarerDeleted;
	}

	public MutableLiveData<Boolean> getIsLoading() {
		return isLoading;
	}

	public MutableLiveData<Boolean> getCanEdit() {
		return canEdit;
	}

	public MutableLiveData<CarerFull> getEditedCarer() {
		return editedCarer;
	}

	public MutableLiveData<CarerFull> getCreatedCarer() {
		return createdCarer;
	}

	public MutableLiveData<CarerFull> getEditedProfilePicUrl() {
		return editedProfilePicUrl;
	}

	public MutableLiveData<String> getCreatedProfilePicUrl() {
		return createdProfilePicUrl;
	}

	public MutableLiveData<Permissions.Type> getEditContactsPermission() {
		return editContactsPermission;
	}

	public MutableLiveData<Boolean> getShouldShowCarpoolNote() {
		return shouldShowCarpoolNote;
	}

	public MutableLiveData<List<Relation>> getRelations() {
		return relations;
	}

	/**
	 * Must be called before the other methods, because the request builders and isInEditMode read
	 * the values set here. A null carer puts the screen in create mode.
	 */
	public void init(ParentCarerActivity.Role role,
					 @Nullable CarerFull carer,
					 String kidId,
					 Boolean editMode) {
		this.role.setValue(role);
		this.carer.setValue(carer);
		this.kidId.setValue(kidId);
		// The carpool note is shown only for the CARPOOL role outside the parent app.
		shouldShowCarpoolNote.setValue(role == ParentCarerActivity.Role.CARPOOL && !isParentApp());
		canEdit.setValue(canEdit(editMode));
		editContactsPermission.setValue(editContactsPermission());
		// Relation types are loaded only for parents, and only when the user may read or write
		// PARENT_RELATION.
		if (role == ParentCarerActivity.Role.PARENT && hasRelationPermission()) {
			provideRelations();
		}
	}

	private boolean hasRelationPermission() {
		return UserDataStorage.hasReadPermission(Permissions.Name.PARENT_RELATION)
				|| UserDataStorage.hasWritePermission(Permissions.Name.PARENT_RELATION);
	}

	private void provideRelations() {
		List<Relation> relations = UserDataStorage.getSchoolRelations();
		// Cached school relations are used when present. Otherwise they are fetched and the cache
		// is filled, so later calls skip the request. An empty cached list counts as missing.
		if (!CollectionsHelper.isEmpty(relations)) {
			this.relations.setValue(relations);
			return;
		}
		Observable<Relation.MultipleHolder> observable = isParentApp() ? ParentApp_RelationsApi.Creator.relations() : RelationsApi.Creator.relations();
		disposables.add(observable.subscribe(
				holder -> {
					this.relations.setValue(holder.getRelation_types());
					UserDataStorage.setSchoolRelations(holder.getRelation_types());
				},
				ErrorsHandler.onError(getApplication())));
	}


	boolean isParentApp() {
		return UserDataStorage.isParentApp();
	}

	boolean isParentAdmin() {
		return UserDataStorage.isParentAdmin();
	}

	/**
	 * An explicit edit-mode extra wins. Otherwise parent-app users must be parent admins, and
	 * other users need write permission on CARERS. Example: a null extra in the parent app for a
	 * non-admin gives false.
	 */
	boolean canEdit(Boolean editModeExtra) {
		if (editModeExtra != null) {
			return editModeExtra;
		}
		if (isParentApp()) {
			return isParentAdmin();
		}
		return UserDataStorage.hasWritePermission(Permissions.Name.CARERS);
	}

	Permissions.Type editContactsPermission() {
		// && binds tighter than ||, so this reads (parent app and admin) or CARERS_INFO write. A
		// parent admin outside the parent app still needs the CARERS_INFO permission.
		if (isParentApp() &&  isParentAdmin()
				|| UserDataStorage.hasWritePermission(Permissions.Name.CARERS_INFO)) {
			return Permissions.Type.WRITE;
		} else if (UserDataStorage.hasReadPermission(Permissions.Name.CARERS_INFO)) {
			return Permissions.Type.READ;
		}
		return Permissions.Type.NONE;
	}

	/**
	 * Edit mode means an existing carer is present; it does not depend on the editMode extra
	 * passed to init.
	 */
	boolean isInEditMode() {
		return carer.getValue() != null;
	}


	void deleteCarer() {
		// In create mode there is no id to delete, so the method does nothing.
		if (carer.getValue() == null) return;

		isLoading.setValue(true);
		Observable<Response<Void>> observable = isParentApp() ? ParentApp_CarersApi.Creator.deleteCarer(carer.getValue().getId())
				: CarersApi.Creator.deleteCarer(carer.getValue().getId());
		disposables.add(observable.doFinally(() -> isLoading.setValue(false))
				.subscribe(
						response -> {
							if (response.isSuccessful()) {
								onCarerDeleted.call();
							} else {
								// A failed response is thrown inside the success callback, so
								// RxJava routes it to the same error handler as network failures.
								throw new HttpException(response);
							}
						},
						ErrorsHandler.onError(getApplication())));
	}

	void editCarer(ParentCarerActivity.UiState state) {
		if (carer.getValue() == null) return;

		isLoading.setValue(true);
		// Both branches build the same body from state; only the API differs.
		disposables.add((isParentApp() ? ParentApp_CarersApi.Creator.editCarer(carer.getValue().getId(), carerRequestBody(state))
				: CarersApi.Creator.editCarer(carer.getValue().getId(), carerRequestBody(state)))
				.doFinally(() -> isLoading.setValue(false))
				.subscribe(
						holder -> {
							CarerFull carer = holder.getCarer();
							editedCarer.setValue(carer);
						},
						ErrorsHandler.onError(getApplication())));
	}

	void createCarer(ParentCarerActivity.UiState state) {
		isLoading.setValue(true);
		disposables.add((isParentApp() ? ParentApp_CarersApi.Creator.createCarer(carerRequestBody(state))
				: CarersApi.Creator.createCarer(carerRequestBody(state)))
				.doFinally(() -> isLoading.setValue(false))
				.subscribe(
						holder -> createdCarer.setValue(holder.getCarer()),
						ErrorsHandler.onError(getApplication())));
	}

	/**
	 * Used before the carer exists: the URL is only stored here and sent later by createCarer. The
	 * picture is therefore included only if this upload finishes before createCarer is called.
	 */
	void uploadCreatedProfilePic(File pic) {
		isLoading.setValue(true);
		disposables.add(AmazonS3uploadHelper.carerProfilePicObservable(pic)
				.doFinally(() -> isLoading.setValue(false))
				.subscribe(
						url -> createdProfilePicUrl.setValue(url.toString()),
						ErrorsHandler.onError(getApplication())));
	}

	/**
	 * For an existing carer, the upload is chained through flatMap into an edit request that
	 * carries only the new picture URL, so the form fields are not sent again.
	 */
	void uploadEditedProfilePic(File pic) {
		if (carer.getValue() == null) return;
		isLoading.setValue(true);
		disposables.add(AmazonS3uploadHelper.carerProfilePicObservable(pic)
				.flatMap(url -> {
					Request_CreateEditCarer.Holder holder = carerProfilePicRequestBody(url.toString());
					String id = carer.getValue().getId();
					return isParentApp() ? ParentApp_CarersApi.Creator.editCarer(id, holder)
							: CarersApi.Creator.editCarer(id, holder);
				})
				.doFinally(() -> isLoading.setValue(false))
				.subscribe(
						holder -> editedProfilePicUrl.setValue(holder.getCarer()),
						ErrorsHandler.onError(getApplication())));
	}

	private Request_CreateEditCarer.Holder carerRequestBody(ParentCarerActivity.UiState state) {
		Request_CreateEditCarer carer = new Request_CreateEditCarer();
		// kid_id and relation are sent only on create; an edit request leaves them unset.
		if (!isInEditMode()) {
			carer.setKid_id(kidId.getValue());
			// Every role other than PARENT, including CARPOOL, is sent as family.
			carer.setRelation(role.getValue() == ParentCarerActivity.Role.PARENT
					? "parent"
					: "family");
		}
		carer.setFirst_name(state.getFirstName());
		carer.setLast_name(state.getLastName());
		carer.setMobile_phone(state.getPhone());
		// The new-picture URL is sent only on create; edits send pictures through
		// uploadEditedProfilePic instead.
		if (!isInEditMode() && !TextUtils.isEmpty(createdProfilePicUrl.getValue())) {
			carer.setNew_profile_pic_url(createdProfilePicUrl.getValue());
		}
		if (role.getValue() == ParentCarerActivity.Role.PARENT) {
			carer.setEmail(state.getEmail());
			carer.setSend_invite(SHOULD_SEND_INVITE);
			if (state.getParentRelation() != null) {
				// When editing a parent who already has a relation record for this kid, that
				// record is reused with the new type id. Otherwise a new one is built for kidId by
				// relationAttributes.
				CarerFull.RelationAttributes attrs = this.carer.getValue() != null ? this.carer.getValue().getParentRelation(kidId.getValue()) : null;
				if (attrs != null) {
					attrs.setRelation_type_id(state.getParentRelation().getId());
					carer.setCarer_kid_relations_attributes(Collections.singletonList(attrs));
				} else {
					carer.setCarer_kid_relations_attributes(Collections.singletonList(relationAttributes(state.getParentRelation())));
				}
			}
		} else {
			// Non-parents send the pickUpRelation value from state instead of an email, invite and
			// relation records.
			carer.setActual_relation(state.pickUpRelation);
		}
		carer.setEmergency_contact(state.getIsEmergency());
		Request_CreateEditCarer.Holder requestBody = new Request_CreateEditCarer.Holder();
		requestBody.setCarer(carer);
		return requestBody;
	}

	private CarerFull.RelationAttributes relationAttributes(Relation relation) {
		CarerFull.RelationAttributes attrs = new CarerFull.RelationAttributes();
		attrs.setKid_id(kidId.getValue());
		attrs.setRelation_type_id(relation.getId());
		return attrs;
	}

	/**
	 * A body holding only the picture URL; every other carer field is left unset.
	 */
	private Request_CreateEditCarer.Holder carerProfilePicRequestBody(String profilePicUrl) {
		Request_CreateEditCarer carer = new Request_CreateEditCarer();
		carer.setNew_profile_pic_url(profilePicUrl);
		Request_CreateEditCarer.Holder requestBody = new Request_CreateEditCarer.Holder();
		requestBody.setCarer(carer);
		return requestBody;
	}
}

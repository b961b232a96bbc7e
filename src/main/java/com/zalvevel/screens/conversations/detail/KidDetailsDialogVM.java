/*
 * Loads a kid's full profile and the school relation types in parallel and pairs the two results.
 * It then names each carer's relation to this kid and publishes the profile through LiveData,
 * raising a loading flag around the request. Relation types come from local storage when that list
 * is non-empty, and otherwise from the parent-app or regular relations API. The result is written
 * back to storage. The subscription is held in the base class's disposables.
 */
package com.zalvevel.screens.conversations.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.ParentApp_RelationsApi;
import com.zalvevel.network.api.RelationsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.Relation;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.List;

public class KidDetailsDialogVM extends BaseViewModel {

	private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
	private final MutableLiveData<KidFull> kidFull = new MutableLiveData<>();
	/**
	 * Set by init and read when fetchKidProfile builds its request.
	 */
	String kidId;

	public KidDetailsDialogVM(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<Boolean> getIsLoading() {
		return isLoading;
	}

	public MutableLiveData<KidFull> getKidFull() {
		return kidFull;
	}

	void init(String kidId) {
		this.kidId = kidId;
		// Only the first init on this instance fetches; later calls only replace kidId.
		if (kidFull.getValue() == null) {
			fetchKidProfile();
		}
	}

	private void fetchKidProfile() {
		isLoading.setValue(true);
		// zip waits for one item from each source. An error in either source goes to
		// ErrorsHandler, and doFinally clears the loading flag on success, error or disposal.
		disposables.add(Observable.zip(
				                                KidsApi.Creator.kidFullProfile(kidId),
				                                relationsObservable(),
				                                Pair.zipFunc())
				                .map(pair -> {
					                // Relation types are stored even when they came from storage,
					                // so the next call to relationsObservable skips the network.
					                UserDataStorage.setSchoolRelations(pair.getSecond().getRelation_types());
					                KidFull kid = pair.getFirst().getKid();
					                fillRelations(kid, pair.getSecond().getRelation_types());
					                return kid;
				                })
				                .doFinally(() -> isLoading.setValue(false))
				                .subscribe(
						                kidFull -> this.kidFull.setValue(kidFull),
						                ErrorsHandler.onError(getApplication())
				                ));
	}

	private Observable<Relation.MultipleHolder> relationsObservable() {
		List<Relation> relations = UserDataStorage.getSchoolRelations();
		// A non-empty stored list short-circuits the API call.
		if (!CollectionsHelper.isEmpty(relations)) {
			return Observable.just(new Relation.MultipleHolder(relations));
		} else {
			return UserDataStorage.isParentApp()
			       ? ParentApp_RelationsApi.Creator.relations()
			       : RelationsApi.Creator.relations();
		}
	}

	private void fillRelations(KidFull kidFull, List<Relation> classRelations) {
		// Returns early when there are no carers or no relation types to match.
		if (CollectionsHelper.isEmpty(kidFull.getParents()) ||
		    CollectionsHelper.isEmpty(classRelations)) {
			return;
		}
		for (CarerFull carer : kidFull.getParents()) {
			// A carer can hold relations to several kids, so the entry belonging to this kid is
			// picked. Carers without one keep their relation name unset, and the dialog then hides
			// that field.
			CarerFull.RelationAttributes relationAttributes = relationAttribute(kidFull, carer.getCarer_kid_relations());
			if (relationAttributes == null) continue;
			// For example, a relation_type_id of "3" matches the Relation whose id is "3", and the
			// carer takes that relation's name.
			Relation relation = relation(relationAttributes.getRelation_type_id(), classRelations);
			if (relation != null) carer.setRelationToCurrentKid(relation.getName());
		}
	}

	private CarerFull.RelationAttributes relationAttribute(KidFull kidFull, List<CarerFull.RelationAttributes> attributes) {
		// Returns null for a null or empty list, or when no entry belongs to the kid.
		if (CollectionsHelper.isEmpty(attributes)) return null;
		for (CarerFull.RelationAttributes relationAttributes : attributes) {
			if (relationAttributes.belongsToKid(kidFull)) return relationAttributes;
		}
		return null;
	}

	private Relation relation(String relationId, List<Relation> classRelations) {
		// An empty id matches nothing.
		if (TextUtils.isEmpty(relationId)) return null;
		for (Relation relation : classRelations) {
			if (relationId.equals(relation.getId())) return relation;
		}
		return null;
	}

}

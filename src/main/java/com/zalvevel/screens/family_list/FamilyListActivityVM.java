/*
 * Groups the incoming kids by family id into (family id, kids) pairs and publishes the list of
 * pairs through families.
 */
package com.zalvevel.screens.family_list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.tuples.Pair;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FamilyListActivityVM extends BaseViewModel {

    MutableLiveData<List<Pair<String, List<Kid>>>> families = new MutableLiveData<>();

    public FamilyListActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<Pair<String, List<Kid>>>> getFamilies() {
        return families;
    }

    public void init(ArrayList<Kid> kids) {
        // Each pair holds every kid sharing that family id, in input order. For example, kids
        // A(f1), B(f2), C(f1) give the pairs f1→[A,C] and f2→[B]. No scheduler is applied here, so
        // the pipeline runs on the caller's thread.
        disposables.add(Observable.fromIterable(kids)
                .groupBy(Kid::getFamily_id)
                .flatMap(it -> it.toList()
                        .map(list -> new Pair<>(it.getKey(), list))
                        .toObservable())
                .toList()
                .subscribe(result -> families.setValue(result)));

    }
}

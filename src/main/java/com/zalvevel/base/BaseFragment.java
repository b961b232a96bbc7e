/*
 * Base for support-library fragments. Dart fills fields from the arguments bundle and Icepick
 * restores saved fields in onCreate; Icepick saves them again in onSaveInstanceState.
 * Subscriptions added to disposables are cleared in onDestroy.
 */
package com.zalvevel.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.f2prateek.dart.Dart;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {

    protected final BaseFragment self = this;

    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Dart.inject(self, getArguments());
        Icepick.restoreInstanceState(self, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(self, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.clear();
    }
}

/*
 * Screen listing the families of the kids passed in the launch Intent. onCreate hands the kids to
 * the view model, which groups them by family. setUpViews observes the grouped result, creating
 * the FamiliesAdapter on the first non-null emission and only replacing its items afterwards.
 * Tapping a family opens the details screen for that family's first kid.
 */
package com.zalvevel.screens.family_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenFamilyListBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.family_list.details.FamilyDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FamilyListActivity extends BaseActivity {

    /**
     * Must match the key the extra injector reads to fill kids.
     */
    public static final String KEY_KIDS = "kids";

    private ScreenFamilyListBinding binding;

    private FamilyListActivityVM viewModel;
    private FamiliesAdapter adapter;

    /**
     * Package-private so the injector can assign it from the KEY_KIDS extra. It has to hold the
     * list before onCreate passes it to the view model.
     */
    ArrayList<Kid> kids;


    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        return new Intent(context, FamilyListActivity.class)
                .putExtra(KEY_KIDS, kids);
    }

    @Override
    protected void setUpViewBinding() {
        ScreenFamilyListBinding mainBinding = ScreenFamilyListBinding.inflate(getLayoutInflater());
        // Stores the binding that setUpViews reads, so this has to run before setUpViews.
        setContentView((binding = mainBinding).getRoot());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(self).get(FamilyListActivityVM.class);
        // Runs on every onCreate, including after a configuration change, and regroups the same
        // kids into the retained view model.
        viewModel.init(kids);

        setUpViews();
    }

    private void setUpViews() {
        binding.familiesList.setLayoutManager(new LinearLayoutManager(self, RecyclerView.VERTICAL, false));
        binding.familiesList.addItemDecoration(new SeparatorItemDecoration(self));

        viewModel.getFamilies().observe(this, families -> {
            if (families == null) {
                return;
            }
            // A null adapter marks the first emission. Later emissions reuse the adapter and its
            // click listener.
            if (binding.familiesList.getAdapter() == null) {
                //set up adapter
                adapter = new FamiliesAdapter(families);
                adapter.setClickListener(family -> {
                    List<Kid> familyKids = family.getSecond();
                    Kid kid = familyKids.get(0);
                    // Uses the same last-name-or-first-name fallback as the row header, so the
                    // details title matches the tapped row.
                    String familyName = kid.getLast_name();
                    if (TextUtils.isEmpty(familyName)) {
                        familyName = kid.getName();
                    }
                    startActivity(FamilyDetailsActivity.getIntent(self, kid.getId(), familyName));
                });
                binding.familiesList.setAdapter(adapter);
            } else {
                //update adapter items
                adapter.setItems(families);
            }
        });
    }
}

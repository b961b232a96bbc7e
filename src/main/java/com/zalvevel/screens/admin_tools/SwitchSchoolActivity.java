/*
 * Shows the user's staff schools in a searchable list and, on save, makes the ticked one the
 * current school. onCreate fetches the schools into schools, and filterSchools copies the ones
 * matching the search box into shownSchools, the only list the inner adapter reads. Row taps only
 * move selectedSchoolId. switchSchool then runs two steps in order. First it asks the server to
 * change the current school and stores the returned user and school settings. Then it loads that
 * school's data and list options together and stores both before finishing.
 */
package com.zalvevel.screens.admin_tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ListItemSchoolBinding;
import com.zalvevel.databinding.ScreenSwitchSchoolBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.api.SchoolProfileApi;
import com.zalvevel.network.api.UserApi;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Lists the staff member's schools; saving another one makes it the current school, reloads its
 * data and ends with RESULT_OK. The caller announces the switch (EventSchoolSwitched).
 */
public class SwitchSchoolActivity extends BaseActivity {

    private ScreenSwitchSchoolBinding binding;
    /**
     * Every school from the last fetch, replaced as a whole each time; the source that
     * filterSchools reads from.
     */
    private final ArrayList<School> schools = new ArrayList<>();
    /**
     * Subset of schools that matches the search text, in the same order; positions in the adapter
     * index into this list.
     */
    private final ArrayList<School> shownSchools = new ArrayList<>();
    private final SchoolsAdapter adapter = new SchoolsAdapter();
    /**
     * Starts as the current school's id so the current row shows the tick. It is null when there
     * is no user or no current school, and saving then just closes the screen.
     */
    private String selectedSchoolId;
    /**
     * Set once the new current school is stored but before its data has loaded. If that second
     * request fails, the stored current school already equals the selection, and without this flag
     * pressing save again would just close the screen instead of retrying the data load.
     */
    private boolean schoolDataPending;

    public static Intent getIntent(Context context) {
        return new Intent(context, SwitchSchoolActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenSwitchSchoolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(R.string.screen_switch_school_title));
        // Read before the list is filled so the first bind already ticks the current school.
        selectedSchoolId = currentSchoolId();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.emptyView.setBottomMessage(R.string.all_no_match_found);
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Runs on every edit, so the list narrows as the user types.
                filterSchools();
            }
        });
        binding.saveBtn.setOnClickListener(v -> switchSchool());

        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);
        disposables.add(UserApi.Creator.userSchools()
                .doFinally(progressDialog::dismiss)
                .subscribe(holder -> {
                    // The whole response is stored for other screens before the local list is
                    // rebuilt. A null teacher-schools list leaves the list empty, and the empty
                    // view shows.
                    UserDataStorage.setUserSchools(holder);
                    schools.clear();
                    if (holder.getTeacher_schools() != null) schools.addAll(holder.getTeacher_schools());
                    filterSchools();
                }, ErrorsHandler.onError(self)));
    }

    private static String currentSchoolId() {
        User user = UserDataStorage.getUser();
        // Null when there is no stored user or it has no current school.
        return user == null || user.getCurrent_school() == null ? null : user.getCurrent_school().getId();
    }

    private void filterSchools() {
        // Trimmed, lower-cased substring match: a search of " OAK " becomes "oak" and matches
        // "Oakwood Primary". A school with a null name is shown only while the search is empty.
        String search = binding.searchEt.getText().toString().trim().toLowerCase();
        shownSchools.clear();
        for (School school : schools) {
            if (search.isEmpty() || (school.getName() != null && school.getName().toLowerCase().contains(search))) {
                shownSchools.add(school);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeping the current school just closes the screen.
     */
    private void switchSchool() {
        // Closes without a request when nothing is selected, or when the selection already is the
        // current school and no data load is still owed.
        if (selectedSchoolId == null || (!schoolDataPending && selectedSchoolId.equals(currentSchoolId()))) {
            finish();
            return;
        }
        // Captured before the request, because setUser below replaces the stored user; its values
        // fill in fields that the response leaves null.
        User oldUser = UserDataStorage.getUser();
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);
        disposables.add(SchoolProfileApi.Creator.changeCurrentSchool(selectedSchoolId, SchoolProfileApi.STAFF)
                .flatMap(holder -> {
                    User user = holder.getUser();
                    // The auth token and both school lists are carried over from the previous user
                    // whenever the response omits them.
                    if (user.getAuth_token() == null && oldUser != null) user.setAuth_token(oldUser.getAuth_token());
                    if (user.getTeacher_schools() == null && oldUser != null) user.setTeacher_schools(oldUser.getTeacher_schools());
                    if (user.getCarer_schools() == null && oldUser != null) user.setCarer_schools(oldUser.getCarer_schools());
                    School school = user.getCurrent_school();
                    // The base and web URLs are replaced only when the school supplies them. The
                    // tenancy is always stored, even when null.
                    if (school.getBase_url() != null) UserDataStorage.setApiBaseUrl(school.getBase_url());
                    if (school.getWeb_url() != null) UserDataStorage.setWebUrl(school.getWeb_url());
                    UserDataStorage.setTenancy(school.getTenancy());
                    UserDataStorage.setUser(user);
                    schoolDataPending = true;
                    // zip emits one Pair only after both requests succeed. If either fails, the
                    // error handler runs, the screen stays open and schoolDataPending stays true.
                    return Observable.zip(SchoolDataApiV2.Creator.schoolData(), ListOptionsApi.Creator.listOptions(), Pair.zipFunc());
                })
                .doFinally(progressDialog::dismiss)
                .subscribe(pair -> {
                    // Reached only after both steps succeed, so RESULT_OK always means the user,
                    // the school data and the list options were all stored.
                    UserDataStorage.switchSchool(pair.getFirst().getData(), pair.getSecond().getList_options());
                    UserDataStorage.setUpFilterDefaultValues();
                    setResult(RESULT_OK);
                    finish();
                }, ErrorsHandler.onError(self)));
    }

    private class SchoolsAdapter extends RecyclerView.Adapter<SchoolsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemSchoolBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            School school = shownSchools.get(position);
            holder.binding.nameTv.setText(school.getName());
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or
            // not a row is ticked.
            holder.binding.checkImg.setVisibility(school.getId().equals(selectedSchoolId) ? View.VISIBLE : View.INVISIBLE);
            holder.binding.getRoot().setOnClickListener(v -> {
                // Only the selection changes here; nothing is sent until save. The full refresh
                // moves the tick away from the previously ticked row.
                selectedSchoolId = school.getId();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return shownSchools.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ListItemSchoolBinding binding;

            ViewHolder(ListItemSchoolBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Shows a kiosk list of kids for sign in/out and manages a multi-selection whose kind is fixed by
 * the first kid picked: all signed-in, all signed-out, or a single kid with incidents. Each row
 * click goes through handleKidClick, which applies the incident rules, updates selectedPositions
 * and selectionMode, redraws the row and reports the mode to the Listener; rejected clicks are
 * reported through the Listener's other callbacks instead. With exactly one kid nothing is
 * clickable: the mode comes from that kid and the getters return it whatever the selection set
 * holds. updateKids and removeIncidentTag reset the selection and redraw everything. Selection is
 * kept by list position, which stays valid because neither method changes the list's size or
 * order.
 */
package com.zalvevel.screens.kiosk.siso;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemCarersKidBinding;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class KioskKidsAdapter extends RecyclerView.Adapter<KioskKidsAdapter.ViewHolder> {

    private final List<KidFull> kids;
    private final Context context;
    /**
     * Caches each position's last-activity text, filled lazily on bind and cleared only by
     * updateKids, so removeIncidentTag keeps the old texts.
     */
    private final HashMap<Integer, String> lastSisoStatusMap;
    /**
     * Empty means mode NONE in a multi-kid list; in the single-kid case it stays empty even though
     * a mode is set.
     */
    private final HashSet<Integer> selectedPositions;
    private final Listener listener;
    /**
     * Fixed at construction; updateKids never changes the list size, so it stays accurate.
     */
    private final boolean singleKid;

    private SelectionMode selectionMode = SelectionMode.NONE;

    /**
     * The kids list is kept by reference and later modified in place (set, setIncidents), so the
     * caller's list sees those changes. For a single kid the Listener already gets a mode callback
     * from inside the constructor.
     */
    KioskKidsAdapter(final Context context, final List<KidFull> kids, final Listener listener) {
        this.context = context;
        this.kids = kids;
        this.listener = listener;
        lastSisoStatusMap = new HashMap<>();
        selectedPositions = new HashSet<>();
        singleKid = kids.size() == 1;
        if (singleKid) {
            setInitialSelectionType(kids.get(0));
            notifySelectionModeChanged();
        }
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    private void notifySelectionModeChanged() {
        if (listener != null) {
            listener.selectionModeChanged(selectionMode);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(ListItemCarersKidBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.setAdapterPosition(position);
        KidFull kid = kids.get(position);
        // The lambda captures the position at bind time; every selection change rebinds the row,
        // so the captured value is refreshed.
        holder.binding.getRoot().setOnClickListener(v -> handleKidClick(position));

        // Computed once per position; a kid without a siso_kid gets no entry, so the text is set
        // from a null lookup.
        if (!lastSisoStatusMap.containsKey(position) && kid.getSiso_kid() != null) {
            lastSisoStatusMap.put(position, kid.getSiso_kid().getLastActivityString(context));
        }
        holder.binding.sisoStatusTv.setText(lastSisoStatusMap.get(position));
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
        holder.binding.avatarView.setStatus(kid, false, false);
        holder.binding.avatarView.setSelection(selectedPositions.contains(position));
        holder.binding.nameTv.setText(kid.getName());
        // Primary colour only when is_signed_in is non-null and true; null counts as signed out.
        holder.binding.nameTv.setTextColor(holder.binding.nameTv.getContext().getResources().getColor(kid.getIs_signed_in()!= null && kid.getIs_signed_in() ? R.color.t_dark_primary : R.color.t_dark_secondary));

        if (hasIncident(kid)) {
            holder.binding.incidentLabelTv.setVisibility(View.VISIBLE);
            // The count badge appears only for two or more incidents: 3 incidents show the label
            // and "3", 1 shows the label alone.
            if (kid.incidentsCount() > 1) {
                holder.binding.incidentCountTv.setVisibility(View.VISIBLE);
                holder.binding.incidentCountTv.setText(String.valueOf(kid.incidentsCount()));
            } else {
                holder.binding.incidentCountTv.setVisibility(View.GONE);
            }
        } else {
            ViewHelpers.setVisibility(View.GONE, holder.binding.incidentLabelTv,  holder.binding.incidentCountTv);
        }
    }

    /**
     * Example with A signed in and B signed out, neither with incidents: clicking A selects it and
     * sets SIGNED_IN; clicking B then reports triedToSelectDifferentSisoTypes and selects nothing;
     * clicking A again empties the set and returns to NONE.
     */
    private void handleKidClick(int position) {
        if (singleKid) {
            //can't select anything
            return;
        }
        KidFull kid = kids.get(position);
        // Runs before the mode switch. It rejects a second incident kid, or any incident kid while
        // non-incident kids are selected. Clicking the already-selected incident kid itself
        // passes, because the check skips matching ids.
        if (needToInterruptAdditionalIncidentSelection(kid)) {
            if (listener != null) listener.triedToSelectAnotherKidWithIncident(incidentNoteResId(kid));
            return;
        }

        switch (selectionMode) {
            case NONE:
                selectedPositions.add(position);
                setInitialSelectionType(kid);
                break;
            // In this mode the gate above already rejects every other kid, so effectively only the
            // selected kid can be toggled off.
            case INCIDENT_SIGNATURE:
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                    if (selectedPositions.isEmpty()) {
                        selectionMode = SelectionMode.NONE;
                    }
                } else if (listener != null) {
                    listener.triedToSelectAnotherKidWithIncident(incidentNoteResId(kid));
                }
                break;
            // Non-incident signed-in kids toggle in and out; an incident kid never gets here
            // because the gate rejects it first.
            case SIGNED_IN:
                if (Boolean.TRUE.equals(kid.getIs_signed_in())) {
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position);
                        if (selectedPositions.isEmpty()) {
                            selectionMode = SelectionMode.NONE;
                        }
                    } else {
                        selectedPositions.add(position);
                    }
                } else if (listener != null) {
                    listener.triedToSelectDifferentSisoTypes();
                }
                break;
            case SIGNED_OUT:
                if (!Boolean.TRUE.equals(kid.getIs_signed_in())) {
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position);
                        if (selectedPositions.isEmpty()) {
                            selectionMode = SelectionMode.NONE;
                        }
                    } else {
                        selectedPositions.add(position);
                    }
                } else if (listener != null) {
                    listener.triedToSelectDifferentSisoTypes();
                }
                break;
        }
        // Reached on rejected clicks as well, so the row and the Listener are refreshed even when
        // nothing changed.
        notifyItemChanged(position);
        notifySelectionModeChanged();
    }

    /**
     * Picks the hint shown when an incident selection is refused. If another incident kid is
     * selected, the clicked kid's own state decides; otherwise the first selected kid decides.
     * HashSet order is unspecified, but in SIGNED_IN/SIGNED_OUT mode every selected kid shares one
     * state, so any element gives the same answer.
     */
    private int incidentNoteResId(KidFull selectedKid) {
        if (CollectionsHelper.isEmpty(selectedPositions)) {
            return R.string.screen_sign_in_out_incident_note_sign_in_first;
        }
        if (otherKidWithIncidentIsAlreadySelected(selectedKid)) {
            if (Boolean.TRUE.equals(selectedKid.getIs_signed_in())) {
                return R.string.screen_sign_in_out_incident_note_sign_out_first;
            } else {
                return R.string.screen_sign_in_out_incident_note_sign_in_first;
            }
        }
        KidFull firstSelectedKid = kids.get(selectedPositions.iterator().next());
        if (Boolean.TRUE.equals(firstSelectedKid.getIs_signed_in())) {
            return R.string.screen_sign_in_out_incident_note_sign_out_first;
        } else {
            return R.string.screen_sign_in_out_incident_note_sign_in_first;
        }
    }

    private boolean needToInterruptAdditionalIncidentSelection(KidFull kid) {
        return otherKidWithIncidentIsAlreadySelected(kid) || (nonIncidentKidsAreAlreadySelected() && hasIncident(kid));
    }

    /**
     * Compares by id, so the clicked kid never counts as "another" kid, even when it is already
     * selected.
     */
    private boolean otherKidWithIncidentIsAlreadySelected(KidFull selectedKid) {
        for (Integer pos : selectedPositions) {
            KidFull kid = kids.get(pos);
            if (hasIncident(kid) && !kid.getId().equals(selectedKid.getId())) {
                return true;
            }
        }
        return false;
    }

    private boolean nonIncidentKidsAreAlreadySelected() {
        if (CollectionsHelper.isEmpty(selectedPositions)) {
            return false;
        }
        for (Integer pos : selectedPositions) {
            KidFull kid = kids.get(pos);
            if (!hasIncident(kid)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Incidents take precedence over sign-in state: a signed-in kid with an incident gets
     * INCIDENT_SIGNATURE.
     */
    private void setInitialSelectionType(KidFull kid) {
        if (hasIncident(kid)) {
            selectionMode = SelectionMode.INCIDENT_SIGNATURE;
        } else {
            selectionMode = Boolean.TRUE.equals(kid.getIs_signed_in()) ? KioskKidsAdapter.SelectionMode.SIGNED_IN : KioskKidsAdapter.SelectionMode.SIGNED_OUT;
        }
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    /**
     * The single-kid case ignores the selection set; otherwise order follows HashSet iteration,
     * not list order.
     */
    ArrayList<String> getSelectedKidIds() {
        ArrayList<String> selectedKids = new ArrayList<>();
        if (singleKid) {
            selectedKids.add(kids.get(0).getId());
        } else {
            for (Integer pos : selectedPositions) {
                selectedKids.add(kids.get(pos).getId());
            }
        }
        return selectedKids;
    }

    ArrayList<KidFull> getSelectedKids() {
        ArrayList<KidFull> selectedKids = new ArrayList<>();
        if (singleKid) {
            selectedKids.add(kids.get(0));
        } else {
            for (Integer pos : selectedPositions) {
                selectedKids.add(kids.get(pos));
            }
        }
        return selectedKids;
    }

    /**
     * Flattens the incident ids of every selected kid into one list.
     */
    ArrayList<String> getSelectedIncidentIds() {
        ArrayList<String> selectedIncidentIds = new ArrayList<>();
        if (singleKid) {
            for (Incident incident : kids.get(0).getIncidents()) {
                selectedIncidentIds.add(incident.getId());
            }
        } else {
            for (Integer pos : selectedPositions) {
                for (Incident incident : kids.get(pos).getIncidents()) {
                    selectedIncidentIds.add(incident.getId());
                }
            }
        }
        return selectedIncidentIds;
    }

    /**
     * Replaces each kid with the first update that has the same id. Kids without a match keep
     * their old object, and updates for unknown ids are ignored, so size and order never change.
     * The status cache and selection are then dropped because they may be stale.
     */
    void updateKids(List<KidFull> updatedKids) {
        for (int i = 0, k = kids.size(); i < k; i++) {
            KidFull kid = kids.get(i);
            for (KidFull updatedKid : updatedKids) {
                if (kid.getId().equals(updatedKid.getId())) {
                    kids.set(i, updatedKid);
                    break;
                }
            }
        }
        lastSisoStatusMap.clear();
        selectedPositions.clear();
        selectionMode = SelectionMode.NONE;
        if (singleKid) {
            setInitialSelectionType(kids.get(0));
        }
        notifyDataSetChanged();
        notifySelectionModeChanged();
    }

    /**
     * Clears the incidents of the kid with the matching id, then resets the selection. The
     * last-activity cache is kept.
     */
    void removeIncidentTag(Kid updatedKid) {
        for (int i = 0, k = kids.size(); i < k; i++) {
            KidFull kid = kids.get(i);
            if (updatedKid.getId().equals(kid.getId())) {
                kid.setIncidents(null);
                notifyItemChanged(i);
                break;
            }
        }
        selectedPositions.clear();
        selectionMode = SelectionMode.NONE;
        if (singleKid) {
            setInitialSelectionType(kids.get(0));
        }
        notifyDataSetChanged();
        notifySelectionModeChanged();
    }

    private boolean hasIncident(KidFull kid) {
        return kid.hasIncident();
    }

    /**
     * NONE occurs only in a multi-kid list with nothing selected; the other three are set from the
     * first kid picked.
     */
    public enum SelectionMode {
        NONE,
        SIGNED_IN,
        SIGNED_OUT,
        INCIDENT_SIGNATURE
    }

    /**
     * The two "triedTo" callbacks report refused clicks; selectionModeChanged fires after every
     * handled click and after each reset.
     */
    public interface Listener {
        void triedToSelectDifferentSisoTypes();

        /**
         * Receives a string resource id chosen by incidentNoteResId.
         */
        void triedToSelectAnotherKidWithIncident(int messageResId);
        void selectionModeChanged(SelectionMode selectionMode);
    }

    /**
     * Holds the row binding plus the position it was last bound to.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemCarersKidBinding binding;
        int adapterPosition;

        public ViewHolder(@NonNull ListItemCarersKidBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setAdapterPosition(final int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }
    }
}

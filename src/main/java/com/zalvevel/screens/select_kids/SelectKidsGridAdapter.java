/*
 * Binds a list of kids to a grid of avatar items, keeping selection state in the selectable base
 * adapter. A tap toggles one position, and the bulk helpers select all kids, signed-in kids or
 * napping kids. After each change, the registered listener is told whether anything is selected.
 * For the alphabet index it also reports first-letter sections with the position where each letter
 * first appears.
 */
package com.zalvevel.screens.select_kids;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.SelectableRecyclerViewAdapter;
import com.zalvevel.databinding.GridListItemPersonBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

public class SelectKidsGridAdapter extends SelectableRecyclerViewAdapter<SelectKidsGridAdapter.ViewHolder> implements SectionIndexer {


    private List<Kid> kids;
    private final AllergyIconDisplay allergyIconDisplay;
    private final boolean isForNameToFaceActivity;
    /**
     * Null means the signed-in button selects on its next press; non-null means its last press
     * selected and the next press clears.
     */
    private List<Integer> signedInKidsPositions;
    private List<Integer> nappingKidsPositions;

    private SelectionListener selectionListener;
    private ArrayList<Integer> sectionPositions;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Reports kidsSelected when at least one position is selected, otherwise kidsNotSelected;
     * nothing happens without a listener.
     */
    private void notifySelectionStatusChanged() {
        if(selectionListener != null) {
            if(getSelectedItemsCount() > 0) selectionListener.kidsSelected();
            else selectionListener.kidsNotSelected();
        }
    }

    public SelectKidsGridAdapter(List<Kid> kids, AllergyIconDisplay allergyIconDisplay, boolean isForNameToFaceActivity) {
        this.kids = kids;
        this.allergyIconDisplay = allergyIconDisplay;
        this.isForNameToFaceActivity = isForNameToFaceActivity;

    }



    @Override
    public Object[] getSections() {
        // Example: names "anna", "Ben", " alex", "" give sections ["A", "B"] at positions [0, 1];
        // " alex" trims to an existing letter and the empty name is skipped. Letters follow list
        // order rather than being sorted, and sectionPositions is rebuilt on every call.
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        int size = kids.size();
        for (int i = 0; i < size; ++i)
        {
            String name = TextUtils.isEmpty(kids.get(i).getName()) ? "" : kids.get(i).getName().trim();
            if(!TextUtils.isEmpty(name))
            {
                String section = String.valueOf(name.charAt(0)).toUpperCase();
                if (!sections.contains(section))
                {
                    sections.add(section);
                    sectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Relies on getSections having run; an index past the last section throws
        // IndexOutOfBoundsException.
        return sectionPositions.get(sectionIndex);

    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GridListItemPersonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener below captures this bound position, so it stays correct only because
        // setKids rebinds every item.
        holder.setAdapterPosition(position);
        Kid kid = kids.get(position);

        holder.binding.getRoot().setOnClickListener(v -> {
            toggleSelection(position);
            notifySelectionStatusChanged();
        });

        holder.binding.nameTv.setText(kid.getNameForGridList());
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
         // NEVER makes this false, and DEPENDING_ON_SETTING reads the stored preference at each
         // bind.
         boolean shouldShowAllergiesIcon = allergyIconDisplay == AllergyIconDisplay.ALWAYS ||
                (allergyIconDisplay == AllergyIconDisplay.DEPENDING_ON_SETTING && UserDataStorage.getShowAllergyIcon());


        holder.binding.avatarView.setSelection(isSelected(position));
        holder.binding.avatarView.setStatus(kid, shouldShowAllergiesIcon, isForNameToFaceActivity);
        // A null signed-in value counts as not signed in and gets the secondary colour.
        holder.binding.nameTv.setTextColor(holder.binding.nameTv.getContext().getResources().getColor(kid.getIs_signed_in() != null && kid.getIs_signed_in() ? R.color.t_dark_primary : R.color.t_dark_secondary));
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    public ArrayList<Kid> getSelectedKids() {
        ArrayList<Kid> selectedKids = new ArrayList<>();
        for (Integer position : getSelectedItemPositions())
            selectedKids.add(kids.get(position));
        return selectedKids;
    }

    /**
     * Resets both toggle states, so the next signed-in or napping press selects again instead of
     * clearing.
     */
    public void selectAllKids() {
        signedInKidsPositions = null;
        nappingKidsPositions = null;
        toggleSelectionForAll(kids.size());
        notifySelectionStatusChanged();
    }


    void selectSignedInKids() {
       toggleSelectionForSignedIn();
    }

    void selectNappingKids() {
        toggleSelectionForNapping();
    }

    /**
     * Example: kids napping at indices 1 and 3 give [1, 3] to toggle. The second press calls
     * clearSelections, which clears every selection, manual ones included.
     */
    private void toggleSelectionForNapping() {
        // select napping students
        if (nappingKidsPositions == null) {

            nappingKidsPositions = new ArrayList<>();
            int size = kids.size();
            for (int i = 0; i < size; i++)
                if (kids.get(i).getIs_napping()) nappingKidsPositions.add(i);
            toggleSelectionForPositions(nappingKidsPositions);

        } else { // unselect napping students
            clearSelections();
            nappingKidsPositions = null;
        }
        notifySelectionStatusChanged();
    }

    /**
     * Works like the napping toggle; kids with a null or false signed-in value are left out.
     */
    private void toggleSelectionForSignedIn() {
        // select signed in students
        if(signedInKidsPositions == null) {

            signedInKidsPositions = new ArrayList<>();
            int size = kids.size();
            for (int i = 0; i < size; i++) {
                Kid kid = kids.get(i);
                if (kid.getIs_signed_in() != null && kid.getIs_signed_in()) {
                    signedInKidsPositions.add(i);
                }
            }
            toggleSelectionForPositions(signedInKidsPositions);

        } else { // unselect signed in students
            clearSelections();
            signedInKidsPositions = null;
        }
        notifySelectionStatusChanged();
    }

    /**
     * The toggle position lists are kept, so a toggle that was on still clears on its next press;
     * the activity clears selections before calling this.
     */
    public void setKids(List<Kid> kids) {
        this.kids = kids;
        notifyDataSetChanged();
        notifySelectionStatusChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public GridListItemPersonBinding binding;
        int adapterPosition;

        public void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public ViewHolder(GridListItemPersonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called after each selection change with whether the count is above zero.
     */
    public interface SelectionListener {
        void kidsSelected();
        void kidsNotSelected();
    }

    /**
     * ALWAYS shows the allergy icon, DEPENDING_ON_SETTING follows the stored preference, and NEVER
     * hides it.
     */
    public enum AllergyIconDisplay {ALWAYS, DEPENDING_ON_SETTING, NEVER}
}

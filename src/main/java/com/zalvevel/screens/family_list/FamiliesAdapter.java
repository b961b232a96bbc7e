/*
 * Backs a vertical list of families in which each row is one family, given as a pair of a key and
 * its kids. Rows with one kid use a single-kid layout that shows that kid's name and avatar. Rows
 * with several kids use a layout holding a nested horizontal RecyclerView, driven by an inner
 * KidAdapter. getItemViewType picks the layout from the kid count and onCreateViewHolder builds
 * the matching holder. onBindViewHolder fills the shared header, then casts to the concrete
 * holder, and row clicks go to an optional listener with the whole family pair.
 */
package com.zalvevel.screens.family_list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemFamilyBinding;
import com.zalvevel.databinding.ListItemFamilyListKidBinding;
import com.zalvevel.databinding.ListItemFamilySingleKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class FamiliesAdapter extends RecyclerView.Adapter<FamiliesAdapter.FamilyViewHolder> {
    /**
     * View type ids; onCreateViewHolder treats any value other than TYPE_MULTI_KID as single-kid.
     */
    private static final int TYPE_SINGLE_KID = 0;
    private static final int TYPE_MULTI_KID = 1;

    /**
     * Held by reference and replaced wholesale by setItems. Binding reads the first kid of every
     * family, so each kid list is expected to be non-empty.
     */
    private List<Pair<String, List<Kid>>> families;
    private OnItemClickListener clickListener;

    public FamiliesAdapter(List<Pair<String, List<Kid>>> families) {
        this.families = families;
    }

    @NonNull
    @Override
    public FamilyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MULTI_KID) {
            return new FamilyMultiKidViewHolder(ListItemFamilyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new FamilySingleKidViewHolder(ListItemFamilySingleKidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyViewHolder holder, int position) {
        Pair<String, List<Kid>> family = families.get(position);

        // The header uses the first kid's last name and falls back to that kid's first name when
        // the last name is null or empty. The click handler in FamilyListActivity applies the same
        // fallback for the details title.
        String lastName = families.get(position).getSecond().get(0).getLast_name();
        if(TextUtils.isEmpty(lastName))
            lastName = families.get(position).getSecond().get(0).getName();

        holder.familyNameTv.setText(holder.familyNameTv.getContext().getString(R.string.screen_family_list_name, lastName));

        // Reassigned on every bind so a recycled row reports the family now at this position.
        // clickListener is read at click time, so a listener set after binding still takes effect.
        holder.rootView.setOnClickListener(v -> {
            if(clickListener != null) clickListener.onItemClick(family);
        });

        // Recomputes the type from the data, which matches the holder's class only while the list
        // has not changed without notifying the adapter.
        switch (getItemViewType(position)) {
            case TYPE_SINGLE_KID:
                Kid kid = family.getSecond().get(0);
                FamilySingleKidViewHolder singleHolder = ((FamilySingleKidViewHolder) holder);
                singleHolder.kidNameTv.setText(kid.getFirstPlusLastName());
                AvatarsHelper.load(singleHolder.kidAvatarIv, kid);
                break;

            // The nested adapter receives the family's own list reference and redraws all of its
            // kids.
            case TYPE_MULTI_KID:
                ((FamilyMultiKidViewHolder) holder).adapter.setKids(family.getSecond());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a family with 3 kids gives TYPE_MULTI_KID, and a kid list of size 0 or 1 gives
        // TYPE_SINGLE_KID.
        return families.get(position).getSecond().size() > 1 ? TYPE_MULTI_KID : TYPE_SINGLE_KID;
    }

    @Override
    public int getItemCount() {
        return families.size();
    }

    /**
     * Swaps in the new list and rebinds every row with no diffing, so all visible rows are
     * redrawn.
     */
    public void setItems(List<Pair<String, List<Kid>>> items) {
        this.families = items;
        notifyDataSetChanged();
    }


    /**
     * Common base so onBindViewHolder can set the header text and click target without knowing the
     * layout. Only the binding field matching the constructor used is set; the other stays null.
     */
    class FamilyViewHolder extends RecyclerView.ViewHolder {
        TextView familyNameTv;
        View rootView;
        ListItemFamilyBinding multiKidBinding;
        ListItemFamilySingleKidBinding singleKidBinding;

        FamilyViewHolder(@NonNull ListItemFamilyBinding binding) {
            super(binding.getRoot());
            this.multiKidBinding = binding;
            this.familyNameTv = binding.familyNameTv;
            this.rootView = binding.rootView;
        }

        FamilyViewHolder(@NonNull ListItemFamilySingleKidBinding binding) {
            super(binding.getRoot());
            this.singleKidBinding = binding;
            this.familyNameTv = binding.familyNameTv;
            this.rootView = binding.rootView;
        }
    }

    /**
     * Creates its own KidAdapter and horizontal layout once per holder, so recycled rows keep them
     * and only the kid list is swapped on bind.
     */
    class FamilyMultiKidViewHolder extends FamilyViewHolder {
        ListItemFamilyBinding binding;
        RecyclerView kidsList;
        KidAdapter adapter;

        FamilyMultiKidViewHolder(ListItemFamilyBinding binding) {
            super(binding);
            this.binding = binding;
            adapter = new KidAdapter();
            kidsList = binding.kidsList;
            kidsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            kidsList.setAdapter(adapter);
        }
    }

    class FamilySingleKidViewHolder extends FamilyViewHolder {
        ListItemFamilySingleKidBinding binding;
        ImageView kidAvatarIv;
        TextView kidNameTv;

        FamilySingleKidViewHolder(@NonNull ListItemFamilySingleKidBinding binding) {
            super(binding);
            this.binding = binding;
            this.kidAvatarIv = binding.kidAvatarImg;
            this.kidNameTv = binding.kidNameTv;
        }
    }

    class KidAdapter extends RecyclerView.Adapter<KidAdapter.KidViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 before the first setKids. The constructor then
         * assigns another fresh empty list.
         */
        private List<Kid> kids = new ArrayList<>();

        KidAdapter() {
            this.kids = new ArrayList<>();
        }

        public void setKids(List<Kid> kids) {
            this.kids = kids;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public KidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemFamilyListKidBinding binding = ListItemFamilyListKidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new KidViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull KidViewHolder holder, int position) {
            Kid kid = kids.get(position);
            holder.binding.nameTv.setText(kid.getFirstPlusLastName());
            AvatarsHelper.load(holder.binding.avatarImg, kid);
        }

        @Override
        public int getItemCount() {
            return kids.size();
        }

        class KidViewHolder extends RecyclerView.ViewHolder {
            ListItemFamilyListKidBinding binding;

            public KidViewHolder(ListItemFamilyListKidBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }


    /**
     * Receives the family pair of the tapped row.
     */
    interface OnItemClickListener {
        void onItemClick(Pair<String, List<Kid>> kids);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

/*
 * Shows Kid rows in a RecyclerView, each with an avatar, a name and an invite button, and reports
 * row and button taps to a Listener set after construction. As a SectionIndexer it builds
 * uppercase first-letter sections from the current list for a fast-scroll index. Invite mode and
 * the carers permission are fixed at construction. The list can be swapped through setKids, which
 * redraws every row.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemAdminKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;

import java.util.ArrayList;
import java.util.List;

public class AdminKidsListAdapter extends RecyclerView.Adapter<AdminKidsListAdapter.ViewHolder> implements SectionIndexer {

    private List<Kid> kids;
    private final boolean isInviteParentsMode;
    private final boolean hasCarersPermission;
    private Listener listener;
    /**
     * First-row index of each section, in the same order as the array getSections returns. It is
     * refilled on every getSections call, so getPositionForSection relies on that call having run
     * first.
     */
    private ArrayList<Integer> mSectionPositions;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onItemClick(Kid kid);

        void onInviteParent(Kid kid);
    }

    AdminKidsListAdapter(List<Kid> items, boolean isInviteParentsMode, boolean hasCarersPermission) {
        this.kids = items;
        this.isInviteParentsMode = isInviteParentsMode;
        this.hasCarersPermission = hasCarersPermission;
    }

    @Override
    public Object[] getSections() {
        // Example: names 'anna', 'Alex', ' bob' give sections A and B at positions 0 and 2. 'Alex'
        // repeats A, and ' bob' is trimmed before its first letter is taken. Sections follow first
        // appearance, not alphabetical order, and null or blank names are skipped.
        List<String> sections = new ArrayList<>(26);
        mSectionPositions = new ArrayList<>(26);

        int size = kids.size();
        String sectionText;
        for (int i = 0; i < size; i++) {
            sectionText = TextUtils.isEmpty(kids.get(i).getName()) ? "" : kids.get(i).getName().trim();
            if (!TextUtils.isEmpty(sectionText)) {
                sectionText = String.valueOf(sectionText.charAt(0)).toUpperCase();
                if (!sections.contains(sectionText)) {
                    sections.add(sectionText);
                    mSectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int i) {
        return mSectionPositions.get(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemAdminKidBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Kid kid = this.kids.get(position);

        // In invite mode a tap on the whole row counts as an invite; otherwise it opens the kid.
        // With no listener set, taps do nothing.
        holder.binding.getRoot().setOnClickListener(view -> {
            if (listener != null) {
                if (isInviteParentsMode) {
                    listener.onInviteParent(kids.get(position));
                    return;
                }

                listener.onItemClick(kids.get(position));
            }
        });

        holder.binding.inviteParentsBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInviteParent(kids.get(position));
            }
        });

        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), kid);
        holder.binding.nameTv.setText(kid.getName());

        holder.binding.inviteParentsBtn.setText(isInviteParentsMode ? R.string.screen_admin_kids_list_add_parent : R.string.screen_add_kid_invite_parent);
        holder.binding.inviteParentsBtn.setVisibility(isInviteParentsMode || !kid.getHas_parents() ? View.VISIBLE : View.GONE);

        // This last call sets the final visibility: the button shows only with the carers
        // permission and when the adapter is in invite mode or the kid has no parents. The button
        // text above switches between the add-parent and invite-parent strings by mode.
        holder.binding.inviteParentsBtn.setVisibility(hasCarersPermission && (isInviteParentsMode || !kid.getHas_parents()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    /**
     * Replaces the list reference outright and redraws all rows; section arrays built earlier are
     * stale until getSections runs again.
     */
    public void setKids(ArrayList<Kid> kids) {
        this.kids = kids;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemAdminKidBinding binding;

        public ViewHolder(ListItemAdminKidBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}

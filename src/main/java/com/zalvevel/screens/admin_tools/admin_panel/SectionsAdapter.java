/*
 * Displays sections as RecyclerView rows with a generated initials image and a name. A tap becomes
 * either an edit/delete popup or a group-entity callback for the host's Listener. The adapter
 * keeps its own copy of the given list and changes it in place through addSection, updateSection
 * and deleteSection, each notifying only the affected row. Taps do nothing unless write permission
 * was granted at construction.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemSectionBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.InitialsDrawableHelper;

import java.util.ArrayList;
import java.util.List;

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.ViewHolder> {

    public interface Listener{
        void editSectionsSelected(Section section);
        void deleteSectionSelected(Section section);
        void groupEntityClicked();
    }

    private final List<Section> sections;
    private final Listener listener;
    private final boolean hasWritePermission;

    SectionsAdapter(List<Section> sections, Listener listener, boolean hasWritePermission){
        // Copied so later add, update and delete calls change only this adapter's list, not the
        // caller's.
        this.sections = new ArrayList<>(sections);
        this.listener = listener;
        this.hasWritePermission = hasWritePermission;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemSectionBinding binding;

        public ViewHolder(ListItemSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The row's own separator is hidden for every row.
            this.binding.separator.setVisibility(View.GONE);
        }
    }

    @Override
    public SectionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section, parent, false);
        return new ViewHolder(ListItemSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Section section = sections.get(position);

        holder.binding.getRoot().setOnClickListener(view -> {

            // Without write permission or a listener, a tap does nothing.
            if(!hasWritePermission || listener == null || position == RecyclerView.NO_POSITION)
                return;

            // Group-entity sections never get the popup; the listener is told instead.
            if(section.isGroupEntity()){
                listener.groupEntityClicked();
                return;
            }

            PopupMenu popup = new PopupMenu(view.getContext(), view);

            popup.inflate(R.menu.popup_edit_delete);

            // Returns true only for the two handled items, so any other menu item is left
            // unconsumed.
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.popup_edit) {
                    listener.editSectionsSelected(section);
                    return true;
                }

                if (item.getItemId() == R.id.popup_delete) {
                    listener.deleteSectionSelected(section);
                    return true;
                }

                return false;
            });

            popup.show();
        });

        // The font is looked up on every bind and passed, with the section, to the initials
        // generator.
        Typeface typeface = ResourcesCompat.getFont(holder.binding.initialsImg.getContext(), R.font.gothamrounded);
        holder.binding.initialsImg.setImageDrawable(InitialsDrawableHelper.generate(section, typeface));

        holder.binding.nameTv.setText(section.getName());
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Removes only the first row whose id equals the given one, and an unknown id leaves the list
     * untouched. Example: deleting the id at index 2 of 5 rows leaves 4 and animates row 2 away.
     */
    void deleteSection(String id){

        int size = sections.size();

        for(int i = 0; i < size; i++)
            if(sections.get(i).getId().equals(id)) {
                sections.remove(i);
                notifyItemRemoved(i);
                break;
            }
    }

    /**
     * Appends the section as a new last row. Example: 3 sections become 4, and row 3 is inserted.
     */
    void addSection(Section section){
        sections.add(section);
        notifyItemInserted(sections.size() - 1);
    }

    /**
     * Swaps the matching row for the new object at the same index, so order is kept and only that
     * row rebinds. A section whose id is not in the list is ignored.
     */
    void updateSection(Section section){
        int size = sections.size();

        for(int i = 0; i < size; i++)
            if(sections.get(i).getId().equals(section.getId())){
                sections.remove(i);
                sections.add(i, section);
                notifyItemChanged(i);
                break;
            }
    }

}

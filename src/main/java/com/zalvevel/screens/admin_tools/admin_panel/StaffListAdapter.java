/*
 * Binds each teacher to a row with a name, an avatar and an admin badge, and routes row taps to
 * the listener given by the screen. updateTeacher and deleteTeacher search the list by id and
 * redraw the whole list after a change rather than a single row.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemTeacherBinding;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;

import java.util.List;

/**
 * Shows teachers in the order given. It works on the caller's list, so edits and deletions made
 * here stay in it.
 */
public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> {

   public class ViewHolder extends RecyclerView.ViewHolder {
      ListItemTeacherBinding binding;

      int adapterPosition;

      public void setAdapterPosition(final int adapterPosition) {
         this.adapterPosition = adapterPosition;
      }

      public ViewHolder(final ListItemTeacherBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

   interface OnClickListener {
      void onStaffClick(Teacher teacher);
   }

   private final List<Teacher> teachers;
   private OnClickListener listener;

   StaffListAdapter(List<Teacher> staffList, OnClickListener onClickListener) {
      this.teachers = staffList;
      this.listener = onClickListener;
   }

   @Override
   public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ListItemTeacherBinding binding = ListItemTeacherBinding.inflate(inflater, parent, false);
      return new ViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(final ViewHolder holder, final int position) {
      holder.setAdapterPosition(position);

      final Teacher teacher = teachers.get(position);

      // The click lambda captures the teacher object bound here, so a tap opens the teacher as it
      // was at bind time; notifyDataSetChanged after an edit rebinds the row with the new object.
      holder.binding.getRoot().setOnClickListener(v -> {
         if (listener != null) {
            listener.onStaffClick(teacher);
         }
      });

      holder.binding.nameTv.setText(teacher.getName());
      AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), teacher);
      // GONE removes the badge from layout rather than just hiding it, so rows of non-admins take
      // no space for it.
      holder.binding.adminView.setVisibility((teacher.getIs_admin()) ? View.VISIBLE : View.GONE);

   }

   @Override
   public int getItemCount() {
      return teachers.size();
   }

   void updateTeacher(final @NonNull Teacher updatedTeacher) {
      final int teachersSize = teachers.size();
      for (int i = 0; i < teachersSize; i++) {
         // Matching compares ids with equals, so the updated teacher must carry a non-null id; if
         // no teacher matches, the list is left unchanged.
         if (updatedTeacher.getId().equals(teachers.get(i).getId())) {
            teachers.set(i, updatedTeacher);
            notifyDataSetChanged();
         }
      }
   }

   void deleteTeacher(final @NonNull String teacherId) {
      final int teachersSize = teachers.size();
      for (int i = 0; i < teachersSize; i++) {
         if (teacherId.equals(teachers.get(i).getId())) {
            // The loop stops right after removing, because the cached size and every index past i
            // are no longer valid once an element is gone.
            teachers.remove(i);
            notifyDataSetChanged();
            break;
         }
      }
   }
}

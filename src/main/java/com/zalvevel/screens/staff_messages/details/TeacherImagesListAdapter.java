/*
 * RecyclerView adapter that shows each teacher of a list as an avatar and a name, binding each row
 * through its item view binding. It keeps a reference to the list it was given, so the item count
 * and rows come from that list. Nothing here notifies the view when the list changes later.
 */
package com.zalvevel.screens.staff_messages.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemTeacherAvatarAndNameBinding;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;

import java.util.List;

public class TeacherImagesListAdapter extends RecyclerView.Adapter<TeacherImagesListAdapter.ViewHolder> {

    private List<Teacher> teachers;

    TeacherImagesListAdapter(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemTeacherAvatarAndNameBinding binding;

        public ViewHolder(ListItemTeacherAvatarAndNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemTeacherAvatarAndNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Teacher teacher = teachers.get(position);
        AvatarsHelper.load(holder.binding.avatarImg, teachers.get(position));
        holder.binding.nameTv.setText(teacher.getName());
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public long getItemId(int position) {
        // Derives the item id from the hash of the teacher's id. Two different ids can share a
        // hash, and a null id throws.
        return teachers.get(position).getId().hashCode();
    }
}

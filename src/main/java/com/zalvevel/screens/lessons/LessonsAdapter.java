/*
 * Binds lesson plan rows from a list it keeps as given, hiding each text view whose value is null
 * or empty. Row taps and the share button both report the row's lesson to a Listener, which
 * LessonsActivity implements to start the matching screen.
 */
package com.zalvevel.screens.lessons;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.databinding.ListItemLessonBinding;
import com.zalvevel.network.models.Lesson;

import java.util.List;

/**
 * Lesson plan rows: name, description, outcome and milestones, with a share button.
 */
public class LessonsAdapter extends RecyclerView.Adapter<LessonsAdapter.ViewHolder> {

    private final List<Lesson> lessons;
    private final Listener listener;

    /**
     * The list reference is kept as passed, so the item count follows that list.
     */
    LessonsAdapter(List<Lesson> lessons, Listener listener) {
        this.lessons = lessons;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemLessonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);
        holder.binding.titleTv.setText(lesson.getName());
        setText(holder.binding.descTv, lesson.getDescription());
        setText(holder.binding.outcomesTv, lesson.getOutcome());
        String milestones = lesson.getMeasuresString();
        // The milestones heading is hidden together with its text when there are no milestones.
        holder.binding.milestonesTv.setVisibility(TextUtils.isEmpty(milestones) ? View.GONE : View.VISIBLE);
        setText(holder.binding.milestonesDescTv, milestones);
        // Listeners are set again on every bind, so a recycled row reports the lesson it currently
        // shows.
        holder.binding.getRoot().setOnClickListener(v -> listener.onLessonClick(lesson));
        holder.binding.shareWithParentsBtn.setOnClickListener(v -> listener.onLessonShare(lesson));
    }

    private static void setText(TextView tv, String text) {
        // Visibility is decided before the text is set, so null or empty text leaves the view gone
        // but still clears its old text.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv.setText(text);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemLessonBinding binding;

        public ViewHolder(@NonNull ListItemLessonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface Listener {
        void onLessonClick(Lesson lesson);

        void onLessonShare(Lesson lesson);
    }
}

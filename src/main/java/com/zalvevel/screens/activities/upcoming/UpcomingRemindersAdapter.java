/*
 * Binds each reminder to a list row showing its icon, activity name, time relative to now, a
 * pluralised student count and a row of kid avatars. The adapter holds a private copy of the list
 * it was built with and has no update methods, so a new list means a new adapter. drawReminder
 * fills the text fields and then calls drawKidAvatars, which rebuilds the avatar row from scratch
 * each time a holder is bound, because holders are recycled between reminders.
 */
package com.zalvevel.screens.activities.upcoming;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemReminderBinding;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

public class UpcomingRemindersAdapter extends RecyclerView.Adapter<UpcomingRemindersAdapter.ViewHolder> {

    private final List<ReminderData> reminders;

    UpcomingRemindersAdapter(List<ReminderData> reminders) {
        // The copy keeps later changes to the caller's list from putting getItemCount out of step
        // with the data bound by position.
        this.reminders = new ArrayList<>(reminders);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself.
        ListItemReminderBinding itemBinding = ListItemReminderBinding.inflate(inflater, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is recorded at bind time only and is not refreshed if items move without a
        // rebind.
        holder.setAdapterPosition(position);
        ReminderData reminderData = reminders.get(position);
        drawReminder(holder, reminderData);
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    /* DrawReminder *************************************************************************/

    private void drawReminder(ViewHolder holder, ReminderData reminderData) {
        holder.binding.daIconImg.setImageResource(reminderData.getIconResId());
        holder.binding.daNameTv.setText(reminderData.getActivityName());
        // The relative text is worked out once, at bind time, against the current clock, and with
        // minute resolution; it only changes when the row is bound again.
        holder.binding.timeTv.setText(DateUtils.getRelativeTimeSpanString(reminderData.getTriggerAtMillis(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        // The kid count is passed twice: first to pick the plural form, then as the format
        // argument that fills in the number.
        holder.binding.kidsCountTv.setText(holder.binding.kidsCountTv.getResources().getQuantityString(R.plurals.screen_activity_upcoming_n_students, reminderData.getKidsCount(), reminderData.getKidsCount()));

        drawKidAvatars(holder, reminderData);
    }

    private void drawKidAvatars(ViewHolder holder, ReminderData reminderData) {
        // A recycled holder may still hold avatars from the reminder it showed before, so the row
        // is cleared before anything is added.
        holder.binding.kidAvatarsLayout.removeAllViews();
        if (!CollectionsHelper.isEmpty(reminderData.getKidsInfo())) {
            LayoutInflater layoutInflater = LayoutInflater.from(
                    holder.binding.kidAvatarsLayout.getContext());
            ImageView iv;
            // Math.min caps the shown avatars at MAX_KIDS_COUNT, or at fewer when the list is
            // shorter. subList returns a view of the first entries, not a copy.
            List<ReminderData.KidInfo> shown = reminderData.getKidsInfo().subList(0,
                    Math.min(reminderData.getKidsInfo().size(), RemindersHelper.MAX_KIDS_COUNT));
            for (ReminderData.KidInfo kidInfo : shown) {
                // Inflating without attaching and then calling addView lets the parent layout's
                // parameters apply to each avatar.
                iv = (ImageView) layoutInflater.inflate(R.layout.view_reminder_image_item,
                        holder.binding.kidAvatarsLayout, false);
                AvatarsHelper.load(iv, kidInfo.getProfilePicUrl(), kidInfo.getInitials(),
                        kidInfo.getColor());
                holder.binding.kidAvatarsLayout.addView(iv);
            }

            // When fewer kids are shown than the total count, one extra avatar shows the rest. For
            // example, 3 shown of 7 kids adds "+4".
            if (shown.size() < reminderData.getKidsCount()) {
                iv = (ImageView) layoutInflater.inflate(R.layout.view_reminder_image_item,
                        holder.binding.kidAvatarsLayout, false);
                // No picture URL or color is given; the "+N" text goes in the initials slot.
                AvatarsHelper.load(iv, null,
                        "+" + (reminderData.getKidsCount() - shown.size()), null);
                holder.binding.kidAvatarsLayout.addView(iv);
            }
        }
    }

    /* ViewHolder implementation **************************************************************/

    public class ViewHolder extends RecyclerView.ViewHolder {

        ListItemReminderBinding binding;
        int adapterPosition;

        public void setAdapterPosition(final int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        public ViewHolder(ListItemReminderBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }
}

/*
 * Binds a list of kid dashboards into grid cells, each with a name, an avatar with status, three
 * activity tiles (bottle, bathroom, nap) and a reminder pill. On each bind, tiles are first
 * enabled or hidden from the current section's dashboard settings. They are then reset to a
 * default style and filled from the kid's activities, turning magenta when an activity's reminder
 * has expired. Last, the pill shows the kid's soonest reminder when stored data exists for it.
 * Clicks go to an optional Listener, and display strings, once computed, are cached on the model
 * objects and reused on later binds.
 */
package com.zalvevel.screens.kids_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.GridListItemDaDashboardBinding;
import com.zalvevel.network.models.KidDashboard;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.List;

public class DaDashboardGridAdapter extends RecyclerView.Adapter<DaDashboardGridAdapter.ViewHolder> {
    /**
     * Held by reference and never replaced, so the item count and binding always read the caller's
     * list.
     */
    private final List<KidDashboard> dashboardKids;
    /**
     * May stay null until setListener is called. Every click handler reads this field at click
     * time, so a listener set later also reaches cells that are already bound.
     */
    private Listener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GridListItemDaDashboardBinding binding;

        public ViewHolder(GridListItemDaDashboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public DaDashboardGridAdapter(List<KidDashboard> list) {
        dashboardKids = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridListItemDaDashboardBinding binding = GridListItemDaDashboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KidDashboard dashboard = dashboardKids.get(position);

        // One handler is shared by the avatar and the name, so both report the same kid.
        View.OnClickListener onKidClickListener = v -> {
            if (listener != null) {
                listener.onKidClick(dashboard);
            }
        };

        // The display name is computed on the first bind and stored on the model, so later binds
        // reuse it.
        if(TextUtils.isEmpty(dashboard.getDisplayName())) {
            dashboard.setDisplayName(dashboard.displayName());
        }
        holder.binding.nameTv.setText(dashboard.getDisplayName());
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), dashboard);
        holder.binding.avatarView.setStatus(dashboard, UserDataStorage.getShowAllergyIcon(), false);
        holder.binding.avatarView.setOnClickListener(onKidClickListener);
        holder.binding.nameTv.setOnClickListener(onKidClickListener);

        // The order matters: the content step resets styles and text but leaves click listeners
        // and visibility to setTilesVisibility.
        setTilesVisibility(holder, dashboard);
        drawTilesContent(holder, dashboard);
        drawReminderPill(holder, dashboard);
    }

    // Enabled tiles get a click listener, disabled ones are hidden, based on the current section's settings
    private void setTilesVisibility(ViewHolder holder, KidDashboard kid) {
        // Settings come from the globally stored current section, not from the kid. With no
        // section, or no settings, this method sets no tile listeners and changes no visibility.
        Section currentSection = UserDataStorage.getCurrentSection();
        if (currentSection != null && currentSection.getDashboard_settings() != null) {
            for (int i = 0; i < currentSection.getDashboard_settings().size(); i++) {
                String activityType = currentSection.getDashboard_settings().get(i).getActivity_type();
                boolean isEnabled = currentSection.getDashboard_settings().get(i).getTile_enabled();
                // Activity types other than the three listed have no effect here.
                switch (activityType) {
                    case "bottle_activity":
                        if (isEnabled) {
                            // The lambda captures this bind's kid, so rebinding the holder
                            // replaces it with one for the new kid.
                            holder.binding.tileBottle.setOnClickListener(tileView -> {
                                if (listener != null) {
                                    listener.onBottleClick(kid);
                                }
                            });
                        } else {
                            holder.binding.tileBottle.setVisibility(View.GONE);
                        }
                        break;
                    case "bathroom_activity":
                        if (isEnabled) {
                            holder.binding.tileBathroom.setOnClickListener(tileView -> {
                                if (listener != null) {
                                    listener.onBathroomClick(kid);
                                }
                            });
                        } else {
                            holder.binding.tileBathroom.setVisibility(View.GONE);
                        }
                        break;
                    case "nap_activity":
                        if (isEnabled) {
                            holder.binding.tileNap.setOnClickListener(tileView -> {
                                if (listener != null) {
                                    listener.onNapClick(kid);
                                }
                            });
                        } else {
                            holder.binding.tileNap.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    private void drawTilesContent(ViewHolder holder, KidDashboard kid) {
        // Holders are reused, so without this reset a tile that has no activity for this kid would
        // keep the previous kid's time, nap title and expired colours.
        clearTileTimestamps(holder);

        for (KidDashboard.DashboardActivity activity : kid.getDashboard_activities()) {
            // The time is formatted once with a context and cached on the activity.
            if (TextUtils.isEmpty(activity.getDisplayTime())) {
                activity.fillDisplayTime(holder.binding.getRoot().getContext());
            }
            switch (activity.getActivity_type()) {
                case "bottle_activity":
                    holder.binding.tileBottleTimestamp.setText(activity.getDisplayTime());
                    updateTileStyle(activity.getActivity_type(), holder.binding.tileBottle, holder.binding.tileBottleTitle, holder.binding.tileBottleTimestamp, holder.binding.tileBottleImage, activity.hasExpiredReminder());
                    break;
                case "bathroom_activity":
                    holder.binding.tileBathroomTimestamp.setText(activity.getDisplayTime());
                    updateTileStyle(activity.getActivity_type(), holder.binding.tileBathroom, holder.binding.tileBathroomTitle, holder.binding.tileBathroomTimestamp, holder.binding.tileBathroomImage, activity.hasExpiredReminder());
                    break;
                case "nap_activity":
                    // getIs_napping is a Boolean that may be null; null counts as not napping.
                    boolean isNapping = kid.getIs_napping() != null && kid.getIs_napping();
                    Context context = holder.binding.tileNapTitle.getContext();
                    holder.binding.tileNapTitle.setText(isNapping ? context.getString(R.string.screen_kids_list_nap_started) : context.getString(R.string.activities_adapter_activity_nap));
                    holder.binding.tileNapTimestamp.setText(activity.getDisplayTime());
                    // If the list holds two activities of the same type, the later one overwrites
                    // this tile.
                    updateTileStyle(activity.getActivity_type(), holder.binding.tileNap, holder.binding.tileNapTitle, holder.binding.tileNapTimestamp, holder.binding.tileNapImage, activity.hasExpiredReminder());
                    break;
            }
        }
    }

    /**
     * Clear tiles content, e.g. if they were previously populated,
     * while holder is being reused due to recyclerview logic
     */
    private void clearTileTimestamps(ViewHolder holder) {
        holder.binding.tileBottleTimestamp.setText("");
        holder.binding.tileBathroomTimestamp.setText("");
        holder.binding.tileNapTimestamp.setText("");
        // The nap title is restored here because drawTilesContent only changes it when a nap
        // activity is present.
        holder.binding.tileNapTitle.setText(holder.binding.tileNapTitle.getContext().getString(R.string.activities_adapter_activity_nap));
        updateTileStyle("bottle_activity", holder.binding.tileBottle, holder.binding.tileBottleTitle, holder.binding.tileBottleTimestamp, holder.binding.tileBottleImage, false);
        updateTileStyle("bathroom_activity", holder.binding.tileBathroom, holder.binding.tileBathroomTitle, holder.binding.tileBathroomTimestamp, holder.binding.tileBathroomImage, false);
        updateTileStyle("nap_activity", holder.binding.tileNap, holder.binding.tileNapTitle, holder.binding.tileNapTimestamp, holder.binding.tileNapImage, false);
    }

    /**
     * @param activity
     * @param tileBg       - affects background and stroke
     * @param title
     * @param time
     * @param image
     * @param isExpired    - whether the activity's reminder has expired
     */
    private void updateTileStyle(String activity,
                                 LinearLayout tileBg, TextView title, TextView time, ImageView image,
                                 Boolean isExpired) {

        Context context = tileBg.getContext();

        // For example, an expired bottle reminder gives a magenta background, white title and
        // time, and the white bottle icon. Otherwise the tile gets a light grey background, dark
        // text and the regular icon.
        tileBg.setBackgroundResource(isExpired ? R.drawable.rect_magenta_rounded : R.drawable.rect_light_grey_rounded);
        title.setTextColor(context.getResources().getColor(isExpired ? R.color.white : R.color.t_dark_primary));
        time.setTextColor(context.getResources().getColor(!isExpired ? R.color.t_dark_primary : R.color.white));

        // An unknown activity string leaves the image unchanged.
        switch (activity) {
            case "bottle_activity":
                image.setImageResource(isExpired ? R.drawable.ic_activity_bottle_white : R.drawable.ic_activity_bottle);
                break;
            case "bathroom_activity":
                image.setImageResource(isExpired ? R.drawable.ic_activity_bathroom_white : R.drawable.ic_activity_bathroom);
                break;
            case "nap_activity":
                image.setImageResource(isExpired ? R.drawable.ic_activity_nap_white : R.drawable.ic_activity_nap);
                break;
        }
    }

    private void drawReminderPill(ViewHolder holder, KidDashboard kid) {
        // The pill is emptied and hidden first, so a reused holder shows nothing unless an
        // activity below matches.
        clearReminderPill(holder);

        // A kid with no activities gets no pill, even when a reminder is stored for it.
        if (kid.getDashboard_activities() == null || kid.getDashboard_activities().size() <= 0) {
            return;
        }
        String soonestKidReminderId = RemindersHelper.getInstance().getSoonestForKid(kid.getId());

        /* no stored data for this reminder, nothing to show */
        ReminderData reminderData = RemindersHelper.getInstance().getRemindersData().get(soonestKidReminderId);
        // When no data is stored under the soonest reminder id, the pill stays hidden.
        if (reminderData == null) {
            return;
        }

        for (KidDashboard.DashboardActivity activity : kid.getDashboard_activities()) {
            // An activity matches if its id is the reminder id, or if the kid is on that reminder
            // and the activity's type fits the reminder type. The loop breaks on the first match,
            // so at most one activity fills the pill. For example, a NAP_CHECK reminder with no id
            // match picks the first nap_activity and also shows the nap-check button.
            if (activity.getId().equals(soonestKidReminderId) || (RemindersHelper.getInstance().isKidOnReminder(kid.getId(), soonestKidReminderId)
                    && activityReminderMatch(activity.getActivity_type(), reminderData.getType())
            )) {

                if (TextUtils.isEmpty(activity.getReminderDisplayTime())) {
                    // The reminder text is built from the trigger time and type once, then cached
                    // on the activity.
                    activity.fillReminderDisplayTime(holder.binding.reminderTv.getContext(), reminderData.getTriggerAtMillis(), reminderData.getType());
                }

                holder.binding.reminderLayout.setVisibility(View.VISIBLE);
                holder.binding.reminderTv.setText(activity.getReminderDisplayTime());
                // The nap-check button is shown only for NAP_CHECK reminders and hidden for every
                // other type.
                if (reminderData.getType() == RemindersHelper.Type.NAP_CHECK) {
                    holder.binding.napCheckBtn.setVisibility(View.VISIBLE);
                    holder.binding.napCheckBtn.setOnClickListener(btnView -> {
                        if (listener != null) {
                            listener.onNapCheckClick(kid);
                        }
                    });
                } else {
                    holder.binding.napCheckBtn.setVisibility(View.GONE);
                }

                updateReminderPillStyle(holder.binding.reminderTv, activity.hasExpiredReminder());
                break;
            }
        }
    }

    /**
     * @param kidActivityType        - the activity type string
     * @param kidSoonestReminderType - the type of soonest reminder {@link RemindersHelper.Type}
     * @return true if activity and reminder type match
     */
    private boolean activityReminderMatch(String kidActivityType, RemindersHelper.Type kidSoonestReminderType) {
        // NAP and NAP_CHECK both pair with nap_activity. Any other combination returns false.
        return (
                (kidActivityType.equals("bathroom_activity") && kidSoonestReminderType == RemindersHelper.Type.BATHROOM) ||
                        (kidActivityType.equals("bottle_activity") && kidSoonestReminderType == RemindersHelper.Type.BOTTLE) ||
                        (kidActivityType.equals("nap_activity") && (kidSoonestReminderType == RemindersHelper.Type.NAP || kidSoonestReminderType == RemindersHelper.Type.NAP_CHECK))
        );
    }

    private void updateReminderPillStyle(TextView pillTv, Boolean isExpired) {
        // An expired reminder gets magenta text and a pink bell; otherwise the text is dark and
        // the bell grey.
        pillTv.setTextColor(pillTv.getContext().getResources().getColor(isExpired ? R.color.accent_magenta : R.color.t_dark_primary));
        // The bell is drawn at the start of the text; the zeros leave the other sides empty.
        pillTv.setCompoundDrawablesWithIntrinsicBounds(isExpired ? R.drawable.ic_bell_pink_14dp : R.drawable.ic_bell_grey_14dp, 0, 0, 0);
    }

    private void clearReminderPill(ViewHolder holder) {
        holder.binding.reminderTv.setText("");
        holder.binding.reminderLayout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return dashboardKids.size();
    }

    /**
     * Implemented by the host; each method receives the kid of the clicked cell.
     */
    interface Listener {
        void onKidClick(KidDashboard kid);

        void onBottleClick(KidDashboard kid);

        void onBathroomClick(KidDashboard kid);

        void onNapClick(KidDashboard kid);

        void onNapCheckClick(KidDashboard kid);
    }

    /**
     * Can be called at any time; already bound cells use the new listener because their handlers
     * read the field at click time.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

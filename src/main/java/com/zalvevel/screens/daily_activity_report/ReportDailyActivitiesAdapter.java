/*
 * Renders report items as a RecyclerView list of four row kinds: a heading that names an activity
 * type, a common activity row with time and text description, a row of media thumbnails, and a
 * plain separator. Each item's type string is mapped to one of four view type ids,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it through the draw
 * methods. One ActivityViewHolder class serves three layouts and leaves the views its layout lacks
 * null, which is why the draw methods check those views before use. Thumbnail taps go to the
 * optional MediaClickListener.
 */
package com.zalvevel.screens.daily_activity_report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zalvevel.R;
import com.zalvevel.databinding.ListItemReportActivityCommonBinding;
import com.zalvevel.databinding.ListItemReportActivityImagesBinding;
import com.zalvevel.databinding.ListItemReportActivityNameBinding;
import com.zalvevel.databinding.ListItemReportActivitySeparatorBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.screens.activities.ActivityContentHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FlowLayoutHelper;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ReportDailyActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids handed to RecyclerView. They only need to differ from one another.
     */
    private final int TYPE_COMMON_ACTIVITY = 1111;
    private final int TYPE_IMAGES_ACTIVITY = 1112;
    private final int TYPE_ACTIVITY_NAME = 1113;
    private final int TYPE_SEPARATOR = 1114;

    /**
     * Holds a private copy of the items, so later changes to the caller's list don't change what
     * the adapter shows or its item count.
     */
    private final List<ReportListItem> reportItems;
    private final String kidsFirstName;

    private RequestManager glide;

    /**
     * Read when a thumbnail is tapped, not when it is bound, so a listener set after binding still
     * receives taps. While it is null, taps are ignored.
     */
    private MediaClickListener mediaListener;

    public void setMediaListener(MediaClickListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    ReportDailyActivitiesAdapter(List<ReportListItem> reportItems, String kidsFirstName, RequestManager glide) {
        this.reportItems = new ArrayList<>(reportItems);
        this.kidsFirstName = kidsFirstName;
        this.glide = glide;
    }

    /**
     * Maps an item's type string to a view type. The listed activity types become common rows,
     * activity_name becomes a heading, photos and videos become a thumbnail row, and separator
     * becomes a separator. Any other string, including photo_activity and video_activity, throws
     * IllegalArgumentException. A null type throws NullPointerException from the String switch.
     */
    @Override
    public int getItemViewType(int position) {
        final ReportListItem item = reportItems.get(position);

        switch (item.getType()) {
            case "mood_activity":
            case "bathroom_activity":
            case "meal_activity":
            case "bottle_activity":
            case "medication_activity":
            case "incident_activity":
            case "absent_activity":
            case "sign_in_activity":
            case "sign_out_activity":
            case "learning_activity":
            case "nap_activity":
            case "note_activity":
                return TYPE_COMMON_ACTIVITY;

            case ReportListItem.TYPE_ACTIVITY_NAME:
                return TYPE_ACTIVITY_NAME;

            case ReportListItem.TYPE_PHOTOS:
            case ReportListItem.TYPE_VIDEOS:
                return TYPE_IMAGES_ACTIVITY;

            case "separator":
                return TYPE_SEPARATOR;

            default:
                throw new IllegalArgumentException("Unknown activity type: " + item.getType());
        }
    }

    /**
     * viewType comes from getItemViewType, so the default branch is reached only by an id outside
     * those four. The separator is the only row with its own holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COMMON_ACTIVITY:
                return new ActivityViewHolder(ListItemReportActivityCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case TYPE_IMAGES_ACTIVITY:
                return new ActivityViewHolder(ListItemReportActivityImagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case TYPE_ACTIVITY_NAME:
                return new ActivityViewHolder(ListItemReportActivityNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case TYPE_SEPARATOR:
                return new SeparatorViewHolder(ListItemReportActivitySeparatorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            default:
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    /**
     * Media items are built from a list, so dailyActivity is null for them, and the media path
     * receives the whole item instead. Separator rows fall into the default branch and get no
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReportListItem reportItem = reportItems.get(position);
        final DailyActivity dailyActivity = reportItem.getDailyActivity();

        switch (getItemViewType(position)) {
            case TYPE_COMMON_ACTIVITY:
                drawCommonActivity((ActivityViewHolder) holder, dailyActivity);
                break;

            case TYPE_IMAGES_ACTIVITY:
                drawImagesActivity((ActivityViewHolder) holder, reportItem);
                break;

            case TYPE_ACTIVITY_NAME:
                drawActivityNameActivity((ActivityViewHolder) holder, dailyActivity);
                break;

            default:
                break;
        }
    }

    /**
     * The thumbnail row shows the time of its first media activity. With no media, the time is
     * skipped.
     */
    private void drawImagesActivity(ActivityViewHolder holder, ReportListItem reportItem) {
        if (!CollectionsHelper.isEmpty(reportItem.getMediaDailyActivities())) {
            drawActivityTime(holder, reportItem.getMediaDailyActivities().get(0));
        }

        drawMediaThumbnails(holder, reportItem);
    }

    private void drawMediaThumbnails(ActivityViewHolder holder, ReportListItem reportItem) {
        // Only the images layout has a flow layout. The check also returns early when there is no
        // media, leaving the row's existing thumbnails in place.
        if (holder.imagesLayout == null) return;
        if (CollectionsHelper.isEmpty(reportItem.getMediaDailyActivities())) return;

        // Holders are reused, so the previous item's thumbnails are removed before this item's are
        // added. Without this, a recycled row would show both sets.
        holder.imagesLayout.removeAllViews();
        FlowLayout.LayoutParams layoutParams = FlowLayoutHelper.getReportItemLayoutParams();
        LayoutInflater inflater = LayoutInflater.from(holder.imagesLayout.getContext());

        // Each thumbnail loads its activity's main URL, center-cropped, with a grey rectangle
        // while loading and a grey color on failure. The click lambda captures that iteration's
        // dailyActivity, so each tap reports its own item.
        for (final DailyActivity dailyActivity : reportItem.getMediaDailyActivities()) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.view_report_image_item, holder.imagesLayout, false);

            glide.load(dailyActivity.getActiviable().getMainUrl())
                    .placeholder(R.drawable.rect_light_grey)
                    .error(R.color.light_grey_bg)
                    .centerCrop()
                    .into(imageView);

            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(v -> {
                if (mediaListener != null) {
                    mediaListener.mediaClicked(dailyActivity);
                }
            });

            holder.imagesLayout.addView(imageView);
        }
    }

    /**
     * Common rows show the activity time followed by a description specific to the activity type.
     */
    private void drawCommonActivity(ActivityViewHolder holder, DailyActivity dailyActivity) {
        drawActivityTime(holder, dailyActivity);
        drawCommonActivityDescription(holder, dailyActivity);
    }

    private void drawActivityNameActivity(ActivityViewHolder holder, DailyActivity dailyActivity) {
        // Only the heading layout has an icon view, so other holders return here.
        if (holder.iconImg == null
                || holder.descriptionTv == null) return;

        // Types not matched below keep both resource ids at 0.
        @DrawableRes int iconRes = 0;
        @StringRes int descriptionRes = 0;

        // For activity name items the comment holds the activity type
        switch (dailyActivity.getComment()) {
            case "mood_activity":
                iconRes = R.drawable.ic_activity_mood;
                descriptionRes = R.string.activities_adapter_activity_mood;
                break;

            case "bathroom_activity":
                iconRes = R.drawable.ic_activity_bathroom;
                descriptionRes = R.string.activities_adapter_activity_bathroom;
                break;

            case "bottle_activity":
                iconRes = R.drawable.ic_activity_bottle;
                descriptionRes = R.string.activities_adapter_activity_bottle;
                break;

            case "meal_activity":
                iconRes = R.drawable.ic_activity_meal;
                descriptionRes = R.string.activities_adapter_activity_meal;
                break;

            case "nap_activity":
                iconRes = R.drawable.ic_activity_nap;
                descriptionRes = R.string.activities_adapter_activity_nap;
                break;

            case "absent_activity":
                iconRes = R.drawable.ic_activity_absent;
                descriptionRes = R.string.activities_adapter_activity_absent;
                break;

            case "learning_activity":
                iconRes = R.drawable.ic_activity_learning;
                descriptionRes = R.string.activities_adapter_activity_learning;
                break;

            case "medication_activity":
                iconRes = R.drawable.ic_activity_medication;
                descriptionRes = R.string.activities_adapter_activity_medication;
                break;

            case "incident_activity":
                iconRes = R.drawable.ic_activity_incident;
                descriptionRes = R.string.activities_adapter_activity_incident;
                break;

            case "photo_activity":
                iconRes = R.drawable.ic_activity_photo;
                descriptionRes = R.string.activities_adapter_activity_photo;
                break;

            case "sign_in_activity":
                iconRes = R.drawable.ic_activity_sign_in;
                descriptionRes = R.string.activities_adapter_activity_sign_in;
                break;

            case "sign_out_activity":
                iconRes = R.drawable.ic_activity_sign_out;
                descriptionRes = R.string.activities_adapter_activity_sign_out;
                break;

            case "video_activity":
                iconRes = R.drawable.ic_activity_video;
                descriptionRes = R.string.activities_adapter_activity_video;
                break;

            case "note_activity":
                iconRes = R.drawable.ic_activity_note;
                descriptionRes = R.string.activities_adapter_activity_note;
                break;
        }

        holder.iconImg.setImageResource(iconRes);
        holder.descriptionTv.setText(descriptionRes);
    }

    /**
     * Formats the API timestamp as hours and minutes. When the holder has no time view or the
     * activity has no time, the text view is left as it was.
     */
    private void drawActivityTime(ActivityViewHolder holder, DailyActivity dailyActivity) {
        if (holder.timeTv == null) return;
        if (TextUtils.isEmpty(dailyActivity.getActivity_time())) return;

        final String time = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time()));
        holder.timeTv.setText(time);
    }

    /**
     * Builds the description through ActivityContentHelper according to the activity type. The
     * mood, bathroom, bottle, meal and medication helpers also receive the child's first name.
     * Types without a case show an empty string.
     */
    private void drawCommonActivityDescription(ActivityViewHolder holder, DailyActivity dailyActivity) {
        if (holder.descriptionTv == null) return;

        final Context context = holder.descriptionTv.getContext();
        String description = "";

        switch (dailyActivity.getActivity_type()) {
            case "mood_activity":
                description = ActivityContentHelper.getMoodDescription(context, dailyActivity, this.kidsFirstName);
                break;

            case "bathroom_activity":
                description = ActivityContentHelper.getBathroomDescription(context, dailyActivity, this.kidsFirstName);
                break;

            case "bottle_activity":
                description = ActivityContentHelper.getBottleDescription(context, dailyActivity, this.kidsFirstName);
                break;

            case "meal_activity":
                description = ActivityContentHelper.getMealDescription(context, dailyActivity, this.kidsFirstName);
                break;

            case "nap_activity":
                description = ActivityContentHelper.getNapDescription(context, dailyActivity);
                break;

            case "absent_activity":
                description = ActivityContentHelper.getAbsentDescription(dailyActivity);
                break;

            case "learning_activity":
                description = ActivityContentHelper.getLearningDescription(dailyActivity, true);
                break;

            case "medication_activity":
                description = ActivityContentHelper.getMedicationDescription(context, dailyActivity, this.kidsFirstName);
                break;

            case "incident_activity":
                description = ActivityContentHelper.getIncidentDescription(context, dailyActivity).toString();
                break;

            case "note_activity":
                description = ActivityContentHelper.getNotesDescription(dailyActivity);
                break;

            // Sign-in and sign-out rows share one helper.
            case "sign_in_activity":
            case "sign_out_activity":
                description = ActivityContentHelper.getSisoDescription(context, dailyActivity);
                break;
        }

        holder.descriptionTv.setText(description);
    }

    @Override
    public int getItemCount() {
        return reportItems.size();
    }

    /**
     * Receives the tapped media activity. The screen reads getActiviable from it to choose between
     * the photo and video preview.
     */
    public interface MediaClickListener {
        void mediaClicked(DailyActivity dailyActivity);
    }

    /**
     * Serves the common, images and heading layouts. Each constructor keeps its binding and fills
     * only the views that layout has. For example, the images layout sets timeTv and imagesLayout,
     * while iconImg and descriptionTv stay null.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImg;
        TextView timeTv;
        TextView descriptionTv;
        FlowLayout imagesLayout;

        ListItemReportActivityCommonBinding commonBinding;
        ListItemReportActivityImagesBinding imagesBinding;
        ListItemReportActivityNameBinding nameBinding;

        public ActivityViewHolder(@NonNull ListItemReportActivityCommonBinding binding) {
            super(binding.getRoot());
            this.commonBinding = binding;

            this.timeTv = binding.timeTv;
            this.descriptionTv = binding.descriptionTv;
        }

        public ActivityViewHolder(@NonNull ListItemReportActivityImagesBinding binding) {
            super(binding.getRoot());
            this.imagesBinding = binding;

            this.timeTv = binding.timeTv;
            this.imagesLayout = binding.flowLayout;
        }

        public ActivityViewHolder(@NonNull ListItemReportActivityNameBinding binding) {
            super(binding.getRoot());
            this.nameBinding = binding;

            this.iconImg = binding.iconImg;
            this.descriptionTv = binding.descriptionTv;
        }
    }

    /**
     * Holds the separator binding. Nothing is bound into it.
     */
    public class SeparatorViewHolder extends RecyclerView.ViewHolder {

        ListItemReportActivitySeparatorBinding binding;

        public SeparatorViewHolder(@NonNull ListItemReportActivitySeparatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Renders a child's daily activity feed in a RecyclerView. It keeps a private copy of the activity
 * list, maps each entry's activity_type string to one of several row layouts, and on each bind
 * calls the draw method that fills that row's holder. Helper rows for "progress", "load_more" and
 * "clear_filters" are appended to the same list: when the last real item is bound, one of them is
 * posted through the Handler, chosen by canLoadMore and fixedDateRange, and the LoadMoreListener
 * is asked for more data if loading is allowed. Clicks go to OnItemClickListener. Photo reactions
 * in the parent app change the like counts in place, are reported to LikesListener, and then the
 * row is redrawn. setActivities swaps in a new list and new flags and rebinds everything.
 */
package com.zalvevel.screens.kid_profile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.LikesLayout;
import com.zalvevel.databinding.ListItemDailyActivityClearFiltersBinding;
import com.zalvevel.databinding.ListItemDailyActivityCommonBinding;
import com.zalvevel.databinding.ListItemDailyActivityDateBinding;
import com.zalvevel.databinding.ListItemDailyActivityImageWithLikesBinding;
import com.zalvevel.databinding.ListItemDailyActivityIncidentBinding;
import com.zalvevel.databinding.ListItemDailyActivityLearningBinding;
import com.zalvevel.databinding.ListItemDailyActivityLoadMoreBinding;
import com.zalvevel.databinding.ListItemDailyActivityProgressBinding;
import com.zalvevel.databinding.ListItemDailyActivitySeparatorBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.activities.ActivityContentHelper;
import com.zalvevel.screens.preview.PhotoPreviewActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One adapter and one ViewHolder class serve every row kind. Each row kind is told apart only by
 * the view type number that getItemViewType derives from the activity's type string.
 */
public class DailyActivitiesAdapter extends RecyclerView.Adapter<DailyActivitiesAdapter.ViewHolder> {
    /**
     * The TYPE_ constants are the view type ids that getItemViewType returns and that both
     * switches below dispatch on. Because they are final and set from constants, they can be used
     * as case labels, and they must stay distinct from one another.
     */
    private final int TYPE_IMAGE_ACTIVITY = 1112;
    /**
     * Photo views are sized to this fraction of the display height. For example, a display 2000 px
     * tall gives photoHeight = (int) (0.5 * 2000) = 1000 px.
     */
    private static final float PHOTO_HEIGHT_MULTIPLIER = 0.5f;
    private final int TYPE_COMMON_ACTIVITY = 1113;
    private final int TYPE_SISO_ACTIVITY = 1114;
    private final int TYPE_ABSENT_NOTE = 1115;
    private final int TYPE_LEARNING = 1116;
    private final int TYPE_DATE_IDENTIFIER = 1117;
    private final int TYPE_TRANSFER = 1118;
    private final int TYPE_SEPARATOR = 1119;
    private final int TYPE_PROGRESS = 1120;
    private final int TYPE_LOAD_MORE = 1121;
    private final int TYPE_CLEAR_FILTERS = 1122;
    private final int TYPE_INCIDENT_ACTIVITY = 1123;

    /**
     * Every adapter position indexes into this list. Helper rows are appended to it and removed
     * from it directly, so it must stay owned by the adapter.
     */
    private final List<DailyActivity> activities;
    private final OnItemClickListener onItemClickListener;
    private final LoadMoreListener loadMoreListener;
    /**
     * All list insertions and row refreshes triggered from a bind or a reaction are posted through
     * this handler. This delays them until the current bind has finished, because RecyclerView
     * rejects change notifications while it is computing a layout. When the handler is null, no
     * helper rows are added and no rows are refreshed.
     */
    private final Handler handler;
    /**
     * This value is computed once in the constructor, and each holder that has a photo view
     * applies it in setPhotoLayout.
     */
    private final int photoHeight;
    /**
     * This flag is read once at construction. When it is true, reactions on photos can be clicked
     * and message text cannot be selected; in the staff app the opposite holds.
     */
    private final boolean isParentApp;

    /**
     * This listener is optional. When it is null, reactions still change the local counts but are
     * not reported anywhere.
     */
    private LikesListener likesListener;
    /**
     * Together with fixedDateRange, this flag decides which helper row follows the last real item.
     * setActivities replaces both flags.
     */
    private boolean canLoadMore;
    private boolean fixedDateRange;
    /**
     * The child's first name is passed to the meal, bathroom, bottle, mood and medication
     * description helpers.
     */
    private String kidsFirstName;
    private final RequestManager glide;

    public DailyActivitiesAdapter(Activity activity, List<DailyActivity> activities, LoadMoreListener loadMoreListener, boolean canLoadMore, boolean fixedDateRange, OnItemClickListener onItemClickListener, Handler handler, RequestManager glide, String kidsFirstName) {
        // The list is copied so that appending and removing helper rows never changes the list the
        // caller passed in.
        this.activities = new ArrayList<>(activities);
        this.loadMoreListener = loadMoreListener;
        this.canLoadMore = canLoadMore;
        this.fixedDateRange = fixedDateRange;
        this.handler = handler;
        this.glide = glide;
        this.onItemClickListener = onItemClickListener;
        this.kidsFirstName = kidsFirstName;
        // This value is a snapshot. A later change to the stored app mode does not reach an
        // adapter that already exists.
        this.isParentApp = UserDataStorage.isParentApp();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The activity's window is used only to read the default display's metrics, which gives
        // the screen height in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The height is truncated to whole pixels. For example, heightPixels 1920 times 0.5 gives
        // 960.
        photoHeight = (int) (PHOTO_HEIGHT_MULTIPLIER * displayMetrics.heightPixels);
    }

    /**
     * This can be set at any time after construction. Each reaction click reads the field at the
     * moment it happens.
     */
    public void setLikesListener(final LikesListener listener) {
        this.likesListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        DailyActivity activity = activities.get(position);
        // A switch on a String throws NullPointerException when the value is null, so every entry
        // in the list needs a non-null activity_type.
        switch (activity.getActivity_type()) {
            case "date":
                return TYPE_DATE_IDENTIFIER;
            case "photo_activity":
            case "video_activity":
                return TYPE_IMAGE_ACTIVITY;
            case "sign_in_activity":
            case "sign_out_activity":
                return TYPE_SISO_ACTIVITY;
            case "transfer_activity":
                return TYPE_TRANSFER;
            case "learning_activity":
                return TYPE_LEARNING;
            case "separator":
                return TYPE_SEPARATOR;
            case "absent_activity":
                return TYPE_ABSENT_NOTE;
            case "mood_activity":
            case "bathroom_activity":
            case "bottle_activity":
            case "name_to_face_activity":
            case "meal_activity":
            case "nap_activity":
            case "note_activity":
            case "observation_activity":
            case "medication_activity":
                return TYPE_COMMON_ACTIVITY;
            case "progress":
                return TYPE_PROGRESS;
            case "load_more":
                return TYPE_LOAD_MORE;
            case "clear_filters":
                return TYPE_CLEAR_FILTERS;
            case "incident_activity":
                return TYPE_INCIDENT_ACTIVITY;
            default:
                // The message includes the unknown type string, so a crash from unexpected data
                // names the type that caused it.
                throw new IllegalArgumentException("Unknown activity type: " + activity.getActivity_type());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sign-in/out, absent and transfer rows reuse the common layout and differ only in how
        // they are drawn. Each holder constructor fills only the view fields its layout has, which
        // is why the draw methods check fields for null.
        switch (viewType) {
            case TYPE_IMAGE_ACTIVITY:
                ListItemDailyActivityImageWithLikesBinding imageBinding = ListItemDailyActivityImageWithLikesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(imageBinding);
            case TYPE_COMMON_ACTIVITY:
            case TYPE_SISO_ACTIVITY:
            case TYPE_ABSENT_NOTE:
            case TYPE_TRANSFER:
                ListItemDailyActivityCommonBinding commonBinding = ListItemDailyActivityCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(commonBinding);
            case TYPE_LEARNING:
                ListItemDailyActivityLearningBinding learningBinding = ListItemDailyActivityLearningBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(learningBinding);
            case TYPE_SEPARATOR:
                ListItemDailyActivitySeparatorBinding separatorIdentifier = ListItemDailyActivitySeparatorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(separatorIdentifier);
            case TYPE_DATE_IDENTIFIER:
                ListItemDailyActivityDateBinding dateBinding = ListItemDailyActivityDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(dateBinding);
            case TYPE_PROGRESS:
                ListItemDailyActivityProgressBinding progressBinding = ListItemDailyActivityProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(progressBinding);
            case TYPE_LOAD_MORE:
                ListItemDailyActivityLoadMoreBinding loadMoreBinding = ListItemDailyActivityLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(loadMoreBinding);
            case TYPE_CLEAR_FILTERS:
                ListItemDailyActivityClearFiltersBinding clearFiltersBinding = ListItemDailyActivityClearFiltersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(clearFiltersBinding);
            case TYPE_INCIDENT_ACTIVITY:
                ListItemDailyActivityIncidentBinding incidentBinding = ListItemDailyActivityIncidentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(incidentBinding);
            default:
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind first checks whether this is the last real item. As a result, scrolling to
        // the bottom of the feed queues the helper row that follows it.
        DailyActivity activity = activities.get(position);
        handlePossibleLastListItem(activity, position);
        // The view type is worked out again from the entry itself. The bind therefore follows the
        // current list contents, not whatever type the holder was created for.
        switch (getItemViewType(position)) {
            case TYPE_IMAGE_ACTIVITY:
                drawImageActivity(holder, activity, position);
                break;
            case TYPE_COMMON_ACTIVITY:
                drawCommonActivity(holder, activity);
                break;
            case TYPE_SISO_ACTIVITY:
                drawSisoActivity(holder, activity);
                break;
            case TYPE_ABSENT_NOTE:
                drawAbsentNote(holder, activity);
                break;
            case TYPE_LEARNING:
                // Learning rows are drawn like common rows, and then their links and attachments
                // are added below.
                drawCommonActivity(holder, activity);
                drawLessonAdditionals(holder, activity);
                break;
            case TYPE_DATE_IDENTIFIER:
                drawDateIdentifier(holder, activity);
                break;
            case TYPE_TRANSFER:
                drawTransferActivity(holder, activity);
                break;
            case TYPE_INCIDENT_ACTIVITY:
                drawIncidentActivity(holder, activity);
                break;
            // Load more and clear filters rows only need their button wired. Separator and
            // progress rows have no case here, so they show their layout as inflated.
            case TYPE_LOAD_MORE:
                setLoadMoreClickListener(holder);
                break;
            case TYPE_CLEAR_FILTERS:
                setClearFiltersClickListener(holder);
                break;
        }
    }

    /**
     * This runs only when the bound item is the last real one. If canLoadMore is set, a progress
     * row is posted and loadMore is called right away, synchronously. Otherwise, a fixed date
     * range gets a clear filters row and an open range gets a load more button. For example, with
     * ten items and canLoadMore true, binding position 9 posts a progress row that will sit at
     * position 10.
     */
    private void handlePossibleLastListItem(DailyActivity activity, int position) {
        if (lastItemInList(position, activity)) {
            if (canLoadMore) {
                if (handler != null) {
                    // The progress row is added through the handler, but loadMore below is not.
                    // The data request therefore starts before the progress row is inserted.
                    handler.post(this::addProgressElement);
                }
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            } else if (fixedDateRange) {
                if (handler != null) {
                    handler.post(this::addClearFiltersButton);
                }
            } else {
                if (handler != null) {
                    handler.post(this::addLoadMoreButton);
                }
            }
        }
    }

    /**
     * A position is the last real item only when it is the final index and its entry is not a
     * helper row. Without this check, binding a trailing helper row would append yet another one.
     * Once a helper row is appended, the real item is no longer at size - 1, so binding it again
     * does not trigger this a second time.
     */
    private boolean lastItemInList(int position, DailyActivity activity) {
        return position == activities.size() - 1 && !activity.getActivity_type().equals("progress") && !activity.getActivity_type().equals("load_more") && !activity.getActivity_type().equals("clear_filters");
    }

    /**
     * Runs later on the handler. It appends a bare entry whose only content is its type, and then
     * reports the insertion at the new last index so that only that row is laid out.
     */
    private void addLoadMoreButton() {
        DailyActivity loadMoreActivity = new DailyActivity();
        loadMoreActivity.setActivity_type("load_more");
        activities.add(loadMoreActivity);
        notifyItemInserted(activities.size() - 1);
    }

    /**
     * Works the same way as addLoadMoreButton, but with the clear_filters type. getItemViewType
     * maps that type to the clear filters layout.
     */
    private void addClearFiltersButton() {
        DailyActivity clearFiltersActivity = new DailyActivity();
        clearFiltersActivity.setActivity_type("clear_filters");
        activities.add(clearFiltersActivity);
        notifyItemInserted(activities.size() - 1);
    }

    /**
     * Rebinds the row at the given position, so its LikesLayout reads the updated counts and the
     * current reaction from the activity.
     */
    private void updatePhotoDA(int position) {
        notifyItemChanged(position);
    }

    /**
     * Only load more holders have loadMoreBtn, so the early return covers holders built from other
     * layouts. The click is forwarded only when a listener was given.
     */
    private void setLoadMoreClickListener(ViewHolder holder) {
        if (holder.loadMoreBtn == null) return;
        holder.loadMoreBtn.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onLoadMoreBtnClick();
            }
        });
    }

    /**
     * Only clear filters holders set clearFiltersBtn. A click asks the screen to drop its filters
     * through onClearFilters.
     */
    private void setClearFiltersClickListener(ViewHolder holder) {
        if (holder.clearFiltersBtn == null) return;
        holder.clearFiltersBtn.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClearFilters();
            }
        });
    }

    /**
     * Appended on the handler while more data is loading. Because lastItemInList excludes
     * "progress", binding this row does not start another load.
     */
    private void addProgressElement() {
        DailyActivity progressActivity = new DailyActivity();
        progressActivity.setActivity_type("progress");
        activities.add(progressActivity);
        notifyItemInserted(activities.size() - 1);
    }

    /**
     * This is a no-op unless the final row is a progress row, so it is harmless to call when no
     * load is pending. The emptiness check comes first so that size - 1 is never -1. Callers use
     * it to take the spinner down before new items arrive, and setActivities calls it too.
     */
    public void removeProgressElement() {
        if (CollectionsHelper.isEmpty(activities)) return;
        int lastPos = activities.size() - 1;
        if (activities.get(lastPos).getActivity_type().equals("progress")) {
            activities.remove(lastPos);
            notifyItemRemoved(lastPos);
        }
    }

    /**
     * Image rows read getActiviable() without a null check, so photo and video activities need a
     * non-null activiable. A row counts as a photo unless the activiable reports itself as a
     * video, and that one flag drives the title, the preview tint, the click target and whether
     * likes are shown.
     */
    private void drawImageActivity(ViewHolder holder, DailyActivity activity, int position) {
        boolean isPhoto = !activity.getActiviable().getIsVideo();
        setItemClickListener(holder, activity);
        drawImageActivityMessageAndTime(holder, activity);
        drawImageActivityIconAndTitle(holder, isPhoto);
        drawImageActivityPreview(holder, activity, isPhoto);
        drawImageActivityLikesLayout(holder, activity, isPhoto, position);
        drawActivityStaffPresent(holder, activity);
        drawActivityStaffMarker(holder, activity);
    }

    /**
     * The comment text is shown only when it is non-empty; otherwise the message view is hidden so
     * that it takes no space.
     */
    private void drawImageActivityMessageAndTime(ViewHolder holder, DailyActivity activity) {
        if (holder.messageTv != null) {
            if (!TextUtils.isEmpty(activity.getComment())) {
                holder.messageTv.setText(activity.getComment());
                // Staff can select and copy the text; parents cannot.
                holder.messageTv.setTextIsSelectable(!isParentApp);
                holder.messageTv.setVisibility(View.VISIBLE);
            } else {
                holder.messageTv.setVisibility(View.GONE);
            }
        }
        // The time is set only when activity_time is present. It is parsed from the API date
        // format and then shown as hours and minutes.
        if (holder.timeTv != null && !TextUtils.isEmpty(activity.getActivity_time())) {
            holder.timeTv.setText(DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity.getActivity_time())));
        }
    }

    /**
     * All three views must exist. Photos show the photo icon and title and hide the play icon,
     * while videos show the video icon, title and play icon.
     */
    private void drawImageActivityIconAndTitle(ViewHolder holder, boolean isPhoto) {
        if (holder.titleTv == null || holder.iconImg == null || holder.videoImg == null) return;
        if (isPhoto) {
            holder.titleTv.setText(R.string.activities_adapter_activity_photo);
            holder.iconImg.setImageResource(R.drawable.ic_activity_photo);
            holder.videoImg.setVisibility(View.GONE);
        } else {
            holder.titleTv.setText(R.string.activities_adapter_activity_video);
            holder.iconImg.setImageResource(R.drawable.ic_activity_video);
            holder.videoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The main media URL is loaded as a center-cropped thumbnail into the sized photo view.
     * Tapping it opens the preview screen: photos pass only that URL, and videos also pass the
     * video file URL so the preview can play it.
     */
    private void drawImageActivityPreview(ViewHolder holder, DailyActivity activity, boolean isPhoto) {
        Context context = holder.rootView.getContext();
        String url = activity.getActiviable().getMainUrl();
        if (holder.photoImg == null || holder.videoPreviewTint == null) return;
        // A light grey placeholder covers the view while loading, and a light grey color is shown
        // if the load fails. This keeps the fixed-height box filled in either case.
        glide.load(url)
                .placeholder(R.drawable.rect_light_grey)
                .error(R.color.light_grey_bg)
                .centerCrop()
                .into(holder.photoImg);
        // The tint overlay appears only on video thumbnails.
        holder.videoPreviewTint.setVisibility(isPhoto ? View.GONE : View.VISIBLE);
        holder.photoImg.setOnClickListener(view -> {
            if (isPhoto) {
                context.startActivity(PhotoPreviewActivity.getIntent(context, activity.getActiviable().getMainUrl()));
            } else {
                context.startActivity(PhotoPreviewActivity.getIntent(context, activity.getActiviable().getMainUrl(), activity.getActiviable().getVideoFileUrl()));
            }
        });
    }

    /**
     * Likes appear only on photos, and only when the school's plan allows them. Parents get an
     * interactive layout whose emoji taps go to onEmojiClick, while staff get a read-only state
     * built from the same activity.
     */
    private void drawImageActivityLikesLayout(ViewHolder holder, DailyActivity activity, boolean isPhoto, int position) {
        if (holder.likesLayout == null) return;
        if (!isPhoto || !areLikesEnabled()) {
            holder.likesLayout.setVisibility(View.GONE);
            return;
        }
        holder.likesLayout.setVisibility(View.VISIBLE);
        if (isParentApp) {
            holder.likesLayout.setParentState(activity);
            // The position captured at bind time is the one refreshed after the tap. If rows are
            // inserted or removed before the tap, the refresh targets that stored index.
            holder.likesLayout.setListener(selectedEmoji -> onEmojiClick(activity, selectedEmoji, position));
        } else {
            holder.likesLayout.setStaffState(activity);
        }
    }

    /**
     * Returns false when there is no stored user or no current school, and also for HOME
     * subscriptions. Only schools on other plans show likes.
     */
    private boolean areLikesEnabled() {
        return UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null && UserDataStorage.getUser().getCurrent_school().getSubscriptionCategory() != School.SubscriptionCategory.HOME;
    }

    /**
     * Updates the reaction counts in place before anything is reported. Tapping your own emoji
     * removes it: with counts {A:3} and current A, the result is {A:2} and current null. When no
     * count is above zero, the map becomes {selected:1}. If the chosen emoji already has a count,
     * the old one is decremented and the chosen one incremented: {A:3, B:1} with current A and
     * choosing B gives {A:2, B:2}. Otherwise the chosen emoji is set to 1: {A:3} with current A
     * and choosing C gives {A:2, C:1}.
     */
    private void onEmojiClick(DailyActivity activity, String selectedEmoji, int activityPosition) {
        LinkedHashMap<String, Integer> emojiMap = activity.getActiviable().getLikes_counts();
        String currentCarerEmoji = activity.getActiviable().getCurrent_carer_emoji();
        if (clickedOnCurrentPersonalEmoji(activity, selectedEmoji)) {
            // Removing your own reaction decrements its count by one and clears the current emoji,
            // then tells the listener to remove the like.
            emojiMap.put(currentCarerEmoji, emojiMap.get(currentCarerEmoji) - 1);
            activity.getActiviable().setCurrent_carer_emoji(null);
            if (likesListener != null)
                likesListener.removeLike(activity.getActiviable().getId());
            if (handler != null) handler.post(() -> updatePhotoDA(activityPosition));
        } else {
            if (hasNoOtherEmojiReactions(activity)) {
                // In this case no count is positive, so the old map is dropped and replaced with a
                // single entry for the new emoji.
                LinkedHashMap<String, Integer> newEmojiMap = new LinkedHashMap<>();
                newEmojiMap.put(selectedEmoji, 1);
                activity.getActiviable().setLikes_counts(newEmojiMap);
            } else {
                // Moving from one emoji to another: the previous personal emoji, if any, loses
                // one, and the chosen emoji gains one.
                if (alreadyHasSelectedEmoji(activity, selectedEmoji)) {
                    if (currentCarerEmoji != null) {
                        emojiMap.put(currentCarerEmoji, emojiMap.get(currentCarerEmoji) - 1);
                    }
                    emojiMap.put(selectedEmoji, emojiMap.get(selectedEmoji) + 1);
                } else {
                    if (currentCarerEmoji != null) {
                        emojiMap.put(currentCarerEmoji, emojiMap.get(currentCarerEmoji) - 1);
                    }
                    // The chosen emoji had no entry or a count of zero, so its count starts at 1
                    // and any zero entry for it is overwritten.
                    emojiMap.put(selectedEmoji, 1);
                }
            }
            // The new current emoji is recorded only after the counts change. The redraw posted
            // below then shows the new counts and marks the new choice as the user's own.
            activity.getActiviable().setCurrent_carer_emoji(selectedEmoji);
            if (likesListener != null)
                likesListener.addLike(activity.getActiviable().getId(), selectedEmoji);
            if (handler != null) handler.post(() -> updatePhotoDA(activityPosition));
        }
    }

    private boolean clickedOnCurrentPersonalEmoji(DailyActivity activity, String selectedEmoji) {
        // When the current emoji is null this is false, because equals(null) returns false. A
        // first reaction therefore always takes the adding branch.
        return selectedEmoji.equals(activity.getActiviable().getCurrent_carer_emoji());
    }

    /**
     * Returns true when the map is empty, or when every count is zero or less. For example, {A:0,
     * B:0} counts as having no reactions, which leads onEmojiClick to replace the whole map.
     */
    private boolean hasNoOtherEmojiReactions(DailyActivity activity) {
        if (MapsHelper.isEmpty(activity.getActiviable().getLikes_counts())) return true;
        for (Map.Entry<String, Integer> item : activity.getActiviable().getLikes_counts().entrySet()) {
            if (item.getValue() > 0) {
                return false;
            }
        }
        return true;
    }

    private boolean alreadyHasSelectedEmoji(DailyActivity activity, String selectedEmoji) {
        // The emoji must have an entry with a count above zero. An entry left at 0 after a removal
        // is treated the same as a missing one.
        return activity.getActiviable().getLikes_counts().containsKey(selectedEmoji) && activity.getActiviable().getLikes_counts().get(selectedEmoji) > 0;
    }

    /**
     * After the common drawing, sign and view buttons are managed only when a user is stored,
     * incident signatures are enabled and both buttons exist. If there is no signature, both
     * buttons are hidden. For a parent, a signed incident shows the view button with the signing
     * date; a requested but unsigned incident shows the sign button; anything else hides both. For
     * non-parent users the buttons keep their current visibility.
     */
    private void drawIncidentActivity(ViewHolder holder, DailyActivity activity) {
        //draw common stuff, need to draw text, staff, icon etc
        drawCommonActivity(holder, activity);
        User user = UserDataStorage.getUser();
        if (user == null || !UserDataStorage.areIncidentDigitalSignaturesEnabled() || holder.signIncidentBtn == null || holder.viewIncidentBtn == null) {
            return;
        }
        if (activity.getActiviable().getSignature() == null) {
            holder.signIncidentBtn.setVisibility(View.GONE);
            holder.viewIncidentBtn.setVisibility(View.GONE);
            return;
        }
        Context context = holder.rootView.getContext();
        // Only users whose carer record is a parent reach the sign and view logic.
        if (user.getCarer() != null && user.getCarer().isParent()) {
            Date signedAt = activity.getActiviable().getSignature().getSigned_at();
            if (signedAt != null) {
                holder.signIncidentBtn.setVisibility(View.GONE);
                holder.viewIncidentBtn.setVisibility(View.VISIBLE);
                // The view button label is a format string filled with the signing date in short
                // month/day/year form.
                holder.viewIncidentBtn.setText(context.getString(R.string.activities_incident_view, DateFormatHelper.monthDayYearShort(signedAt)));
                holder.viewIncidentBtn.setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        // The activiable's id is passed so the screen can open that incident's
                        // PDF.
                        onItemClickListener.onIncidentPdfBtnClick(activity.getActiviable().getId());
                    }
                });
                return;
            }
            // A request time with no signing time means the parent still has to sign. The click
            // passes the activity converted to an Incident.
            if (activity.getActiviable().getSignature().getRequested_at() != null) {
                holder.viewIncidentBtn.setVisibility(View.GONE);
                holder.signIncidentBtn.setVisibility(View.VISIBLE);
                holder.signIncidentBtn.setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSignatureBtnClick(activity.toIncident());
                    }
                });
            } else {
                holder.signIncidentBtn.setVisibility(View.GONE);
                holder.viewIncidentBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by common, learning and incident rows. It sets the icon and title, time, staff
     * present line, type-specific message, staff-only marker and optional photo, and then wires
     * the title and icon clicks.
     */
    private void drawCommonActivity(ViewHolder holder, DailyActivity activity) {
        Context context = holder.rootView.getContext();
        drawActivityIcon(holder, activity, context);
        drawActivityTime(holder, activity);
        drawActivityStaffPresent(holder, activity);
        drawActivityContent(holder, activity, context);
        drawActivityStaffMarker(holder, activity);
        drawActivityPhoto(holder, activity, context);
        setItemClickListener(holder, activity);
    }

    /**
     * Picks the icon and title from the activity type. Types not listed leave both views as they
     * were.
     */
    private void drawActivityIcon(ViewHolder holder, DailyActivity activity, Context context) {
        if (holder.iconImg == null || holder.titleTv == null) return;
        switch (activity.getActivity_type()) {
            case "observation_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_observation);
                holder.titleTv.setText(R.string.activities_adapter_activity_observation);
                break;
            case "nap_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_nap);
                holder.titleTv.setText(R.string.activities_adapter_activity_nap);
                break;
            case "note_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_note);
                holder.titleTv.setText(R.string.activities_adapter_activity_note);
                break;
            // For learning activities there are three possible titles. Without an activiable, the
            // generic learning title is used. With a lesson id, the combined lesson and learning
            // title is used. Otherwise the activity's own name is used, falling back to the
            // generic title when the name is missing or empty.
            case "learning_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_learning);
                DailyActivity.Activiable activiable = activity.getActiviable();
                if (activiable == null) {
                    holder.titleTv.setText(context.getString(R.string.activities_adapter_activity_learning));
                    break;
                }
                if (!TextUtils.isEmpty(activiable.getLesson_id())) {
                    holder.titleTv.setText(context.getString(R.string.activities_adapter_activity_lesson_and_learning));
                } else {
                    String learningActivityName = activiable.getLearning_activity_name() != null && !TextUtils.isEmpty(activiable.getLearning_activity_name().getValue()) ? activiable.getLearning_activity_name().getValue() : context.getString(R.string.activities_adapter_activity_learning);
                    holder.titleTv.setText(learningActivityName);
                }
                break;
            case "mood_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_mood);
                holder.titleTv.setText(R.string.activities_adapter_activity_mood);
                break;
            case "bathroom_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_bathroom);
                holder.titleTv.setText(R.string.activities_adapter_activity_bathroom);
                break;
            case "bottle_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_bottle);
                holder.titleTv.setText(R.string.activities_adapter_activity_bottle);
                break;
            case "meal_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_meal);
                holder.titleTv.setText(R.string.activities_adapter_activity_meal);
                break;
            case "medication_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_medication);
                holder.titleTv.setText(R.string.activities_adapter_activity_medication);
                break;
            case "name_to_face_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_name_to_face);
                holder.titleTv.setText(R.string.activities_adapter_activity_name_to_face);
                break;
            case "incident_activity":
                holder.iconImg.setImageResource(R.drawable.ic_activity_incident);
                holder.titleTv.setText(R.string.activities_adapter_activity_incident);
                break;
        }
    }

    /**
     * This photo comes from the activity's own photo_url, not from the activiable's media. It is
     * shown center-cropped and opens the preview when tapped, and the view is hidden when there is
     * no URL.
     */
    private void drawActivityPhoto(ViewHolder holder, DailyActivity activity, Context context) {
        if (holder.photoImg == null) {
            return;
        }
        if (!TextUtils.isEmpty(activity.getPhoto_url())) {
            holder.photoImg.setVisibility(View.VISIBLE);
            glide.load(activity.getPhoto_url())
                    .placeholder(R.drawable.rect_light_grey)
                    .error(R.color.light_grey_bg)
                    .centerCrop()
                    .into(holder.photoImg);
            holder.photoImg.setOnClickListener(view -> {
                context.startActivity(PhotoPreviewActivity.getIntent(context, activity.getPhoto_url()));
            });
        } else {
            holder.photoImg.setVisibility(View.GONE);
        }
    }

    /**
     * Both the staff-only icon and its label are shown only for staff-only activities, and hidden
     * otherwise.
     */
    private void drawActivityStaffMarker(ViewHolder holder, DailyActivity activity) {
        if (holder.staffIcon == null || holder.staffTv == null) return;
        boolean isStaffOnly = activity.getIs_staff_only();
        holder.staffIcon.setVisibility(isStaffOnly ? View.VISIBLE : View.GONE);
        holder.staffTv.setVisibility(isStaffOnly ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the activity to the content helper that matches its type, and every helper writes into
     * messageTv. Types with no case leave the message view untouched.
     */
    private void drawActivityContent(ViewHolder holder, DailyActivity activity, Context context) {
        if (holder.messageTv == null) {
            return;
        }
        switch (activity.getActivity_type()) {
            case "learning_activity":
                drawLearningContent(holder, activity);
                break;
            case "mood_activity":
                drawMoodContent(context, holder, activity);
                break;
            case "bathroom_activity":
                drawBathroomContent(context, holder, activity);
                break;
            case "bottle_activity":
                drawBottlesContent(holder, activity, context);
                break;
            case "meal_activity":
                drawMealsContent(context, holder, activity);
                break;
            case "medication_activity":
                drawMedicationContent(context, holder, activity);
                break;
            case "name_to_face_activity":
                drawNameToFaceContent(holder, activity);
                break;
            case "nap_activity":
                drawNapContent(context, holder, activity);
                break;
            case "note_activity":
                drawNotesContent(holder, activity);
                break;
            case "incident_activity":
                drawIncidentContent(context, holder, activity);
                break;
            case "observation_activity":
                drawObservationContent(context, holder, activity);
                break;
        }
    }


    /**
     * All the content drawers follow the same pattern. They get the text from
     * ActivityContentHelper, make it selectable only in the staff app, and hide the view when the
     * text is empty so an empty row leaves no gap.
     */
    private void drawLearningContent(ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getLearningDescription(activity, false);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Meal text is built with the child's first name, as are bathroom, bottle, mood and medication
     * text.
     */
    private void drawMealsContent(Context context, ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getMealDescription(context, activity, kidsFirstName);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Nap text is built without the child's name.
     */
    private void drawNapContent(Context context, ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getNapDescription(context, activity);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void drawBathroomContent(Context context, ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getBathroomDescription(context, activity, kidsFirstName);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void drawBottlesContent(ViewHolder holder, DailyActivity activity, Context context) {
        String content = ActivityContentHelper.getBottleDescription(context, activity, kidsFirstName);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void drawMoodContent(Context context, ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getMoodDescription(context, activity, kidsFirstName);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void drawMedicationContent(Context context, ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getMedicationDescription(context, activity, kidsFirstName);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void drawNotesContent(ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getNotesDescription(activity);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Incident text comes back as styled Spanned text. TextUtils.isEmpty accepts any CharSequence,
     * so the same emptiness check works here.
     */
    private void drawIncidentContent(Context context, ViewHolder holder, DailyActivity activity) {
        Spanned content = ActivityContentHelper.getIncidentDescription(context, activity);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private void drawNameToFaceContent(ViewHolder holder, DailyActivity activity) {
        String content = ActivityContentHelper.getNameToFaceDescription(activity);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Observation text is also styled Spanned text.
     */
    private void drawObservationContent(Context context, ViewHolder holder, DailyActivity activity) {
        Spanned content = ActivityContentHelper.getObservationDescription(context, activity);
        holder.messageTv.setText(content);
        holder.messageTv.setTextIsSelectable(!isParentApp);
        holder.messageTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing happens when there is no time view or no activity time, so the view keeps its
     * current text.
     */
    private void drawActivityTime(ViewHolder holder, DailyActivity activity) {
        if (holder.timeTv == null || TextUtils.isEmpty(activity.getActivity_time())) {
            return;
        }
        String formattedTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity.getActivity_time()));
        holder.timeTv.setText(formattedTime);
    }

    /**
     * The staff present line is shown only when the activity has a non-empty staff present string,
     * and that string is used as its text.
     */
    private void drawActivityStaffPresent(ViewHolder holder, DailyActivity activity) {
        if (holder.staffPresentTv == null) {
            return;
        }

        if (TextUtils.isEmpty(activity.getStaffPresent())) {
            holder.staffPresentTv.setVisibility(View.GONE);
        } else {
            holder.staffPresentTv.setVisibility(View.VISIBLE);
            holder.staffPresentTv.setText(activity.getStaffPresent());
        }
    }

    /**
     * The type string picks between the sign-in and sign-out icon and title. The description is
     * shown only when isValidSisoActivity passes; otherwise the message is hidden. The time, staff
     * present line, photo and click handling then follow the common path.
     */
    private void drawSisoActivity(ViewHolder holder, DailyActivity activity) {
        Context context = holder.rootView.getContext();
        boolean isSignIn = activity.getActivity_type().equals("sign_in_activity");
        if (holder.iconImg != null) {
            holder.iconImg.setImageResource(isSignIn ? R.drawable.ic_activity_sign_in : R.drawable.ic_activity_sign_out);
        }
        if (holder.titleTv != null) {
            holder.titleTv.setText(isSignIn ? R.string.activities_adapter_activity_sign_in : R.string.activities_adapter_activity_sign_out);
        }
        if (activity.isValidSisoActivity()) {
            if (holder.messageTv != null) {
                String sisoDescription = ActivityContentHelper.getSisoDescription(context, activity);
                holder.messageTv.setText(sisoDescription);
                holder.messageTv.setTextIsSelectable(!isParentApp);
                holder.messageTv.setVisibility(TextUtils.isEmpty(sisoDescription) ? View.GONE : View.VISIBLE);
            }
        } else {
            if (holder.messageTv != null) {
                holder.messageTv.setVisibility(View.GONE);
            }
        }
        if (holder.timeTv != null && !TextUtils.isEmpty(activity.getActivity_time())) {
            String formattedTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity.getActivity_time()));
            holder.timeTv.setText(formattedTime);
        }
        drawActivityStaffPresent(holder, activity);
        drawActivityPhoto(holder, activity, context);
        setItemClickListener(holder, activity);
    }

    /**
     * Transfer rows use a fixed icon and title. Like sign-in/out rows, they show the description
     * only when isValidTransferActivity passes.
     */
    private void drawTransferActivity(ViewHolder holder, DailyActivity activity) {
        Context context = holder.rootView.getContext();
        if (holder.iconImg != null) {
            holder.iconImg.setImageResource(R.drawable.ic_activity_transfer);
        }
        if (holder.titleTv != null) {
            holder.titleTv.setText(R.string.activities_adapter_activity_transfer);
        }
        if (activity.isValidTransferActivity()) {
            if (holder.messageTv != null) {
                String transferDescription = ActivityContentHelper.getTransferDescription(context, activity);
                holder.messageTv.setText(transferDescription);
                holder.messageTv.setTextIsSelectable(!isParentApp);
                holder.messageTv.setVisibility(TextUtils.isEmpty(transferDescription) ? View.GONE : View.VISIBLE);
            }
        } else {
            if (holder.messageTv != null) {
                holder.messageTv.setVisibility(View.GONE);
            }
        }
        if (holder.timeTv != null && !TextUtils.isEmpty(activity.getActivity_time())) {
            String formattedTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity.getActivity_time()));
            holder.timeTv.setText(formattedTime);
        }
        // drawActivityStaffPresent below decides the final visibility of this view from the
        // activity's staff present string.
        if (holder.staffPresentTv != null) {
            holder.staffPresentTv.setVisibility(View.GONE);
        }
        drawActivityStaffPresent(holder, activity);
        drawActivityPhoto(holder, activity, context);
        setItemClickListener(holder, activity);
    }

    /**
     * Only the title and icon react to taps, not the whole row. Both must exist, and every tap
     * passes the activity that was bound.
     */
    private void setItemClickListener(ViewHolder holder, DailyActivity activity) {
        if (holder.titleTv == null || holder.iconImg == null) {
            return;
        }
        View.OnClickListener onClickListener = view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(activity);
            }
        };
        holder.titleTv.setOnClickListener(onClickListener);
        holder.iconImg.setOnClickListener(onClickListener);
    }

    /**
     * Absent rows show only the icon, title, description and time. The staff present line is
     * always hidden, and no photo or click handling is set up.
     */
    private void drawAbsentNote(ViewHolder holder, DailyActivity activity) {
        if (holder.iconImg != null && holder.titleTv != null) {
            holder.iconImg.setImageResource(R.drawable.ic_activity_absent);
            holder.titleTv.setText(R.string.activities_adapter_activity_absent);
        }
        if (holder.messageTv != null) {
            String description = ActivityContentHelper.getAbsentDescription(activity);
            holder.messageTv.setText(description);
            holder.messageTv.setTextIsSelectable(!isParentApp);
            holder.messageTv.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        }
        if (holder.timeTv != null && !TextUtils.isEmpty(activity.getActivity_time())) {
            String formattedTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity.getActivity_time()));
            holder.timeTv.setText(formattedTime);
        }
        if (holder.staffPresentTv != null) {
            holder.staffPresentTv.setVisibility(View.GONE);
        }
    }

    /**
     * The attachment container is cleared first because holders are recycled; without this, tabs
     * from an earlier activity would pile up. The section is hidden when there is no activiable or
     * when both the link list and the attachment list are empty. Otherwise link tabs are added
     * first and attachment tabs after them.
     */
    private void drawLessonAdditionals(ViewHolder holder, DailyActivity activity) {
        if (holder.attachmentsLayout == null || holder.additionalTv == null) {
            return;
        }
        holder.attachmentsLayout.removeAllViews();
        if (activity.getActiviable() == null || (CollectionsHelper.isEmpty(activity.getActiviable().getUrls()) && CollectionsHelper.isEmpty(activity.getActiviable().getAttachments()))) {
            holder.additionalTv.setVisibility(View.GONE);
            holder.attachmentsLayout.setVisibility(View.GONE);
            return;
        }
        holder.additionalTv.setVisibility(View.VISIBLE);
        holder.attachmentsLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(holder.attachmentsLayout.getContext());
        drawLessonUrls(inflater, holder, activity);
        drawLessonAttachments(inflater, holder, activity);
    }

    /**
     * Each link becomes a tab from the attachment layout with its compound drawables removed. The
     * tab shows the link's name, or the raw URL when the name is empty. The Url object is stored
     * as the view tag, and the click handler reads it back to report the address.
     */
    private void drawLessonUrls(LayoutInflater inflater, ViewHolder holder, DailyActivity activity) {
        for (Learning.Url url : activity.getActiviable().getUrls()) {
            TextView urlTab = (TextView) inflater.inflate(R.layout.list_item_lesson_attachment_da, holder.attachmentsLayout, false);
            urlTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            urlTab.setText(TextUtils.isEmpty(url.getName()) ? url.getUrl() : url.getName());
            urlTab.setTag(url);
            urlTab.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    Learning.Url selectedUrl = (Learning.Url) view.getTag();
                    onItemClickListener.onUrlClick(selectedUrl.getUrl());
                }
            });
            holder.attachmentsLayout.addView(urlTab);
        }
    }

    /**
     * Attachment tabs keep the layout's drawables and show the attachment title. The attachment
     * stored in the tag is handed to onAttachmentClick.
     */
    private void drawLessonAttachments(LayoutInflater inflater, ViewHolder holder, DailyActivity activity) {
        for (Learning.Attachment attachment : activity.getActiviable().getAttachments()) {
            TextView attachmentTab = (TextView) inflater.inflate(R.layout.list_item_lesson_attachment_da, holder.attachmentsLayout, false);
            attachmentTab.setText(attachment.getTitle());
            attachmentTab.setTag(attachment);
            attachmentTab.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    Learning.Attachment attachmentSelected = (Learning.Attachment) view.getTag();
                    onItemClickListener.onAttachmentClick(attachmentSelected);
                }
            });
            holder.attachmentsLayout.addView(attachmentTab);
        }
    }

    /**
     * Date header rows carry their label text in the comment field.
     */
    private void drawDateIdentifier(ViewHolder holder, DailyActivity activity) {
        if (holder.messageTv == null) {
            return;
        }
        holder.messageTv.setText(activity.getComment());
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * A single holder class serves every layout. Each constructor fills only the fields its
     * binding provides, and the rest stay null. It is an inner class so that setPhotoLayout can
     * read the adapter's photoHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //common
        View rootView;
        ImageView photoImg;
        ImageView iconImg;
        TextView titleTv;
        TextView timeTv;
        TextView staffPresentTv;
        View staffTv;
        View staffIcon;
        TextView messageTv;

        //date identifier
        ListItemDailyActivityDateBinding dateBinding;

        //image activity
        ListItemDailyActivityImageWithLikesBinding imageBinding;
        /**
         * Overlay shown over video thumbnails only.
         */
        View videoPreviewTint;
        ImageView videoImg;
        /**
         * Shows the reaction counts on photo rows, and it is the only place parents tap to react.
         */
        LikesLayout likesLayout;

        //load more
        ListItemDailyActivityLoadMoreBinding loadMoreBinding;
        TextView loadMoreBtn;

        //incident btn
        ListItemDailyActivityIncidentBinding incidentBinding;
        TextView signIncidentBtn;
        TextView viewIncidentBtn;

        //clear filters
        ListItemDailyActivityClearFiltersBinding clearFiltersBinding;
        TextView clearFiltersBtn;

        //lesson
        ListItemDailyActivityLearningBinding learningBinding;
        View additionalTv;
        LinearLayout attachmentsLayout;

        //separator
        ListItemDailyActivitySeparatorBinding separatorBinding;

        //regular activities
        ListItemDailyActivityCommonBinding commonBinding;

        //progress
        ListItemDailyActivityProgressBinding progressBinding;

        /**
         * Image rows are the only layout with the likes view, the play icon and the video tint.
         * The photo view is resized here, once for each holder.
         */
        public ViewHolder(@NonNull ListItemDailyActivityImageWithLikesBinding binding) {
            super(binding.getRoot());
            imageBinding = binding;
            rootView = binding.rootView;
            photoImg = binding.photoImg;
            videoPreviewTint = binding.videoPreviewTint;
            videoImg = binding.videoIconImg;
            iconImg = binding.iconImg;
            titleTv = binding.titleTv;
            timeTv = binding.timeTv;
            staffPresentTv = binding.staffPresentTv;
            staffTv = binding.staffTv;
            staffIcon = binding.staffIcon;
            messageTv = binding.messageTv;
            likesLayout = binding.listItemKidActivityLikesLayout;
            setPhotoLayout();
        }

        /**
         * Separator rows are never drawn, so only the root is kept.
         */
        public ViewHolder(@NonNull ListItemDailyActivitySeparatorBinding binding) {
            super(binding.getRoot());
            separatorBinding = binding;
            rootView = binding.rootView;
        }

        public ViewHolder(@NonNull ListItemDailyActivityLoadMoreBinding binding) {
            super(binding.getRoot());
            loadMoreBinding = binding;
            rootView = binding.rootView;
            loadMoreBtn = binding.loadMoreBtn;
        }

        /**
         * The incident layout has the common views plus the sign and view buttons, so it can pass
         * through drawCommonActivity before the signature logic runs.
         */
        public ViewHolder(@NonNull ListItemDailyActivityIncidentBinding binding) {
            super(binding.getRoot());
            incidentBinding = binding;
            rootView = binding.rootView;
            photoImg = binding.photoImg;
            iconImg = binding.iconImg;
            titleTv = binding.titleTv;
            timeTv = binding.timeTv;
            staffPresentTv = binding.staffPresentTv;
            staffTv = binding.staffTv;
            staffIcon = binding.staffIcon;
            messageTv = binding.messageTv;
            signIncidentBtn = binding.signIncidentBtn;
            viewIncidentBtn = binding.viewIncidentBtn;
            setPhotoLayout();
        }

        /**
         * Date header rows use only messageTv, which holds the date label.
         */
        public ViewHolder(@NonNull ListItemDailyActivityDateBinding binding) {
            super(binding.getRoot());
            dateBinding = binding;
            rootView = binding.rootView;
            messageTv = binding.messageTv;
        }

        /**
         * The common layout has no likes or attachment views, so likesLayout and attachmentsLayout
         * stay null for these rows.
         */
        public ViewHolder(@NonNull ListItemDailyActivityCommonBinding binding) {
            super(binding.getRoot());
            commonBinding = binding;
            rootView = binding.rootView;
            photoImg = binding.photoImg;
            iconImg = binding.iconImg;
            titleTv = binding.titleTv;
            timeTv = binding.timeTv;
            staffPresentTv = binding.staffPresentTv;
            staffTv = binding.staffTv;
            staffIcon = binding.staffIcon;
            messageTv = binding.messageTv;
            setPhotoLayout();
        }

        /**
         * The learning layout adds the links and attachments heading and the container that
         * drawLessonAdditionals fills.
         */
        public ViewHolder(@NonNull ListItemDailyActivityLearningBinding binding) {
            super(binding.getRoot());
            learningBinding = binding;
            rootView = binding.rootView;
            photoImg = binding.photoImg;
            additionalTv = binding.additionalTv;
            attachmentsLayout = binding.attachments;
            iconImg = binding.iconImg;
            titleTv = binding.titleTv;
            timeTv = binding.timeTv;
            staffPresentTv = binding.staffPresentTv;
            staffTv = binding.staffTv;
            staffIcon = binding.staffIcon;
            messageTv = binding.messageTv;
            setPhotoLayout();
        }

        public ViewHolder(@NonNull ListItemDailyActivityClearFiltersBinding binding) {
            super(binding.getRoot());
            clearFiltersBinding = binding;
            rootView = binding.rootView;
            clearFiltersBtn = binding.clearFiltersBtn;
        }

        /**
         * Progress rows show their layout as inflated and are not drawn on bind.
         */
        public ViewHolder(@NonNull ListItemDailyActivityProgressBinding binding) {
            super(binding.getRoot());
            progressBinding = binding;
            rootView = binding.rootView;
        }

        /**
         * Replaces the photo view's layout height with the adapter's photoHeight, so every photo
         * or video preview is the same height regardless of image size. It relies on the inflated
         * photo view already having layout params.
         */
        private void setPhotoLayout() {
            if (photoImg != null) {
                ViewGroup.LayoutParams photoLayoutParams = photoImg.getLayoutParams();
                photoLayoutParams.height = DailyActivitiesAdapter.this.photoHeight;
                photoImg.setLayoutParams(photoLayoutParams);
            }
        }
    }

    /**
     * Every call to this listener is guarded against a null listener, so an adapter created
     * without one ignores clicks.
     */
    public interface OnItemClickListener {
        void onItemClick(final DailyActivity activity);

        void onLoadMoreBtnClick();

        void onClearFilters();

        void onAttachmentClick(Learning.Attachment attachment);

        void onUrlClick(String url);

        /**
         * Receives the activity converted with toIncident() when a parent taps the sign button.
         */
        void onSignatureBtnClick(Incident incident);

        /**
         * Receives the activiable's id from the view button of an incident that is already signed.
         */
        void onIncidentPdfBtnClick(String incidentActivityId);
    }

    /**
     * Called synchronously from onBindViewHolder when the last real item is bound while
     * canLoadMore is set.
     */
    public interface LoadMoreListener {
        void loadMore();
    }

    /**
     * addLike runs after a new or changed reaction has been applied locally, and removeLike runs
     * after a parent clears their own reaction. Both receive the activiable's id.
     */
    public interface LikesListener {
        void addLike(String activityId, String emoji);

        void removeLike(String activityId);
    }

    /**
     * Replaces the contents of the adapter's own list, so the caller's list is not kept. The new
     * flags take effect before the rebind, so binding the new last real item again decides which
     * helper row to append.
     */
    public void setActivities(ArrayList<DailyActivity> activities, boolean canLoadMore, boolean fixedDateRange, String kidsFirstName) {
        // Runs against the old list before it is cleared. A trailing progress row is taken out
        // with its own removal notice.
        removeProgressElement();
        this.canLoadMore = canLoadMore;
        this.fixedDateRange = fixedDateRange;
        this.activities.clear();
        this.activities.addAll(activities);
        this.kidsFirstName = kidsFirstName;
        // The whole list changed, so every row is rebound.
        notifyDataSetChanged();
    }
}

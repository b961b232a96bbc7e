/*
 * Shows a paged list of kids' sign-in or sign-out entries in a RecyclerView, and isSignedInTab
 * chooses which time, actor and source icon each row shows. A SisoKid with no sign-in time and no
 * sign-out time doubles as the loading row at the end of the list. When the last real row is bound
 * and canLoadMore is set, the adapter posts the insertion of that placeholder through the handler
 * and asks the LoadMoreListener for the next page. setSisoKids later drops the placeholder and
 * replaces the whole list. Binding writes derived values back into each SisoKid so later binds
 * reuse them.
 */
package com.zalvevel.screens.live_sign_in_feed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemDailyActivityProgressBinding;
import com.zalvevel.databinding.ListItemLiveSignInBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.SisoKid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveSignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for each adapter instance: true renders sign-in data and false renders sign-out data.
     * It also feeds the is_signed_in default set in drawSisoKid.
     */
    private final boolean isSignedInTab;
    /**
     * May be null; then no placeholder row is ever added, but loadMore is still requested.
     */
    private final Handler handler;
    /**
     * The adapter's own list, with at most one trailing placeholder. The constructor and
     * setSisoKids both copy into it, so inserting the placeholder never changes a caller's list.
     */
    private List<SisoKid> sisoKids;

    private final int TYPE_COMMON = 1;
    private final int TYPE_PROGRESS = 2;

    /**
     * Whether another page may exist. It is checked only when the last row binds and is reset by
     * every setSisoKids call.
     */
    private boolean canLoadMore;

    private LoadMoreListener loadMoreListener;
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entry's contents, not from a stored flag, so any entry with both
        // times empty renders as the progress row.
        if (isProgressElement(sisoKids.get(position))) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_COMMON;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PROGRESS:
                return new ProgressViewHolder(ListItemDailyActivityProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TYPE_COMMON:
                return new CommonViewHolder(ListItemLiveSignInBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                // Only the two types that getItemViewType returns ever reach this switch.
                throw new IllegalArgumentException("Unknown item type");
        }
    }

    LiveSignInAdapter(List<SisoKid> sisoKids, boolean canLoadMore, LoadMoreListener loadMoreListener, OnItemClickListener onItemClickListener, Handler handler, boolean isSignedInTab) {
        this.sisoKids = new ArrayList<>(sisoKids);
        this.canLoadMore = canLoadMore;
        this.loadMoreListener = loadMoreListener;
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        this.isSignedInTab = isSignedInTab;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SisoKid sisoKid = sisoKids.get(position);
        // Example: with 20 real entries and canLoadMore true, binding position 19 triggers this.
        // Once the placeholder lands at index 20, position 19 is no longer last and position 20 is
        // a progress row, so the check stays false until new data arrives.
        if (shouldShowProgress(position)) {
            if (handler != null) {
                // Posted rather than called directly because RecyclerView does not allow
                // structural change notifications while it is binding or laying out rows.
                handler.post(this::addProgressElement);
            }
            if (loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }
        // Progress rows need nothing beyond their inflated layout.
        if (getItemViewType(position) == TYPE_COMMON) {
            drawSisoKid((CommonViewHolder) holder, sisoKid);
        }
    }

    // an entry without sign in and sign out times is the loading placeholder
    private boolean isProgressElement(SisoKid sisoKid) {
        return TextUtils.isEmpty(sisoKid.getSign_in_time()) && TextUtils.isEmpty(sisoKid.getSign_out_time());
    }

    private boolean shouldShowProgress(int position) {
        // All three must hold: the position is the last one, it is not already the placeholder,
        // and more pages may exist.
        return position == (sisoKids.size() - 1) && getItemViewType(position) != TYPE_PROGRESS && canLoadMore;
    }

    private void addProgressElement() {
        SisoKid sisoKid = new SisoKid();
        // Appended at the end, which is the only place removeProgressElement and
        // shouldShowProgress look for it.
        sisoKids.add(sisoKid);
        notifyItemInserted(sisoKids.size() - 1);
    }

    private void removeProgressElement() {
        // Only the final entry is checked, because the placeholder is only ever appended.
        if (!CollectionsHelper.isEmpty(sisoKids)) {
            int index = sisoKids.size() - 1;
            if (getItemViewType(index) == TYPE_PROGRESS) {
                sisoKids.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    private void drawSisoKid(CommonViewHolder holder, SisoKid sisoKid) {
        // If any of these views is missing, the row is skipped and keeps whatever a recycled
        // holder showed before.
        if (holder.binding.avatarView == null) {
            return;
        }
        if (holder.binding.avatarView.getAvatarImg() == null) {
            return;
        }
        if (holder.binding.kidNameTv == null) {
            return;
        }
        if (holder.binding.roomTv == null) {
            return;
        }
        if (holder.binding.sisoByNameTv == null) {
            return;
        }
        if (holder.binding.dateTv == null) {
            return;
        }
        if (holder.binding.noteBtn == null) {
            return;
        }
        AvatarsHelper.load(holder.binding.avatarView.getAvatarImg(), sisoKid.getKid());
        holder.binding.kidNameTv.setText(sisoKid.getKid().getName());
        // The signed-in flag is filled in only once. On the sign-out tab it is always false; on
        // the sign-in tab it follows isKidSignedIn. The avatar status set next reads this flag.
        if (sisoKid.getKid().getIs_signed_in() == null) {
            sisoKid.getKid().setIs_signed_in(isSignedInTab && sisoKid.isKidSignedIn());
        }
        holder.binding.avatarView.setStatus(sisoKid.getKid(), false, false);
        drawRoomName(holder, sisoKid);
        // The note button is visible only when has_kiosk_form is true, and null counts as false. A
        // tap passes this entry to the click listener if one is set.
        holder.binding.noteBtn.setVisibility(sisoKid.getHas_kiosk_form() != null && sisoKid.getHas_kiosk_form() ? View.VISIBLE : View.GONE);
        holder.binding.noteBtn.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onNoteClick(sisoKid);
            }
        });
        // Cleared first so a recycled row never keeps an earlier time when this entry's time is
        // missing or cannot be parsed.
        holder.binding.dateTv.setText(null);
        if (isSignedInTab) {
            // The formatted "signed in by" label is cached in siso_by, so later binds skip
            // formatting. The sign-out branch caches its own string in the same field.
            if (TextUtils.isEmpty(sisoKid.getSiso_by())) {
                sisoKid.setSiso_by(holder.binding.sisoByNameTv.getContext().getString(R.string.screen_live_sign_in_signed_in_by, sisoKid.getSigned_in_by()));
            }
            holder.binding.sisoByNameTv.setText(sisoKid.getSiso_by());
            if (!TextUtils.isEmpty(sisoKid.getSign_in_time())) {
                // Shown as hours and minutes only; a null parse result leaves the cleared text.
                Date sisoDate = DateFormatHelper.parseRegularApiDate(sisoKid.getSign_in_time());
                if (sisoDate != null) {
                    holder.binding.dateTv.setText(DateFormatHelper.hoursMinutes(sisoDate));
                }
            }
            drawSisoSource(holder, sisoKid.getSignInSource());
        } else {
            if (TextUtils.isEmpty(sisoKid.getSiso_by())) {
                sisoKid.setSiso_by(holder.binding.sisoByNameTv.getContext().getString(R.string.screen_live_sign_in_signed_out_by, sisoKid.getSigned_out_by()));
            }
            holder.binding.sisoByNameTv.setText(sisoKid.getSiso_by());
            if (!TextUtils.isEmpty(sisoKid.getSign_out_time())) {
                Date sisoDate = DateFormatHelper.parseRegularApiDate(sisoKid.getSign_out_time());
                if (sisoDate != null) {
                    holder.binding.dateTv.setText(DateFormatHelper.hoursMinutes(sisoDate));
                }
            }
            drawSisoSource(holder, sisoKid.getSignOutSource());
        }
    }

    private void drawRoomName(CommonViewHolder holder, SisoKid sisoKid) {
        // A null name means the name has not been resolved yet. An empty id caches "" so the
        // lookup is never repeated, while an id with no matching section stays null and is looked
        // up again on the next bind.
        if (sisoKid.getSection_name() == null) {
            if (!TextUtils.isEmpty(sisoKid.getSection_id())) {
                Section room = UserDataStorage.getSectionById(sisoKid.getSection_id());
                if (room != null) {
                    sisoKid.setSection_name(room.getName());
                }
            } else {
                sisoKid.setSection_name("");
            }
        }
        // A name still null after a failed lookup clears the text.
        holder.binding.roomTv.setText(sisoKid.getSection_name());
    }

    private void drawSisoSource(CommonViewHolder holder, SisoKid.Source sisoSource) {
        @DrawableRes int drawableRes;
        switch (sisoSource) {
            case GEO:
                drawableRes = R.drawable.ic_siso_geo_grey_14dp;
                break;
            case QR_CODE:
                drawableRes = R.drawable.ic_siso_qr_grey_14dp;
                break;
            default:
                // Zero means no end drawable, so any other source clears an icon left over from a
                // recycled row.
                drawableRes = 0;
        }
        holder.binding.sisoByNameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    @Override
    public int getItemCount() {
        return sisoKids.size();
    }

    void setSisoKids(ArrayList<SisoKid> sisoKids, boolean canLoadMore) {
        // Runs before the flag and the list change, so the placeholder removal is reported against
        // the old contents.
        removeProgressElement();
        this.canLoadMore = canLoadMore;
        this.sisoKids.clear();
        this.sisoKids.addAll(sisoKids);
        // A full refresh, because the new list may differ in both size and order.
        notifyDataSetChanged();
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        ListItemDailyActivityProgressBinding binding;

        public ProgressViewHolder(ListItemDailyActivityProgressBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {

        ListItemLiveSignInBinding binding;

        public CommonViewHolder(ListItemLiveSignInBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public interface LoadMoreListener {

        void loadMore();
    }

    public interface OnItemClickListener {

        void onNoteClick(SisoKid sisoKid);
    }
}

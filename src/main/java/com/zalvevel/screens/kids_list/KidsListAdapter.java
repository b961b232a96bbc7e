/*
 * Binds a list of kids to rows of two kinds, chosen per item by its demo flag. Kid rows show name,
 * avatar, room status and an upcoming birthday, and pass taps, button presses and long-press menu
 * choices to an optional Listener. The adapter also acts as a SectionIndexer: getSections computes
 * the distinct initials and fills sectionPositions, which getPositionForSection then reads, so
 * getSections has to run first. The list passed in is kept by reference and indexed directly by
 * position.
 */
package com.zalvevel.screens.kids_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.databinding.ListItemDeleteDemoKidsBinding;
import com.zalvevel.databinding.ListItemKidBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Roster rows. A tap opens the kid, a long tap offers sign-in, transfers, a new activity and a
 * message to the parents. The demo-kids placeholder (see PageKidsListVM) is drawn as a
 * "delete demo kids" row.
 */
public class KidsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_KID = 1;
    private static final int TYPE_DELETE_DEMO_KIDS = 2;
    /**
     * Birthdays at most this many days ahead are shown on the row.
     */
    private static final int BIRTHDAY_DAYS_AHEAD = 7;

    /**
     * Menu item ids matched in the popup's click switch; items are added with no order, so they
     * appear in the order added.
     */
    private static final int MENU_SIGN_IN = 1;
    private static final int MENU_TRANSFER_TO_ASSIGNED_ROOM = 2;
    private static final int MENU_TRANSFER_TO_ROOM = 3;
    private static final int MENU_ADD_ACTIVITY = 4;
    private static final int MENU_SEND_MESSAGE = 5;

    public interface Listener {
        void onKidClick(Kid kid);

        void onAddParentBtnClick(Kid item);

        void onDeleteDemoKids();

        void signInKid(Kid kid);

        void transferKid(Kid kid);

        void chooseRoomAndTransferKid(Kid kid);

        void addActivity(Kid kid);

        void sendMessage(Kid kid);
    }

    /**
     * The caller's list itself, not a copy; positions from the RecyclerView index it directly.
     */
    private final List<Kid> kids;
    private final boolean hasCarersWritePermission;
    private Listener listener;
    /**
     * Index i holds the row position of the i-th initial returned by getSections; replaced on each
     * getSections call.
     */
    private ArrayList<Integer> sectionPositions = new ArrayList<>();

    KidsListAdapter(List<Kid> kids, boolean hasCarersWritePermission) {
        this.kids = kids;
        this.hasCarersWritePermission = hasCarersWritePermission;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Boolean demoElement = kids.get(position).getIsDemoKidsElement();
        // A null flag is treated as an ordinary kid row.
        return demoElement != null && demoElement ? TYPE_DELETE_DEMO_KIDS : TYPE_KID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DELETE_DEMO_KIDS) {
            return new DemoViewHolder(ListItemDeleteDemoKidsBinding.inflate(inflater, parent, false));
        }
        return new KidViewHolder(ListItemKidBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DemoViewHolder) {
            ((DemoViewHolder) holder).binding.deleteBtn.setOnClickListener(v -> {
                if (listener != null) listener.onDeleteDemoKids();
            });
            return;
        }
        ListItemKidBinding binding = ((KidViewHolder) holder).binding;
        Kid kid = kids.get(position);
        Context context = binding.getRoot().getContext();

        binding.nameTv.setText(kid.getName());
        AvatarsHelper.load(binding.avatarView.getAvatarImg(), kid);
        binding.avatarView.setStatus(kid, UserDataStorage.getShowAllergyIcon(), false);

        // Hidden when the status is null or empty.
        binding.roomStatusTv.setVisibility(TextUtils.isEmpty(kid.getRoomStatus()) ? View.GONE : View.VISIBLE);
        binding.roomStatusTv.setText(kid.getRoomStatus());

        int daysToBirthday = kid.getDaysToBirthday();
        // Examples: 0 days shows the "today" text; 3 days uses the plural string with 3 as both
        // the count and the formatted number; 8 days or a negative value hides the label.
        if (daysToBirthday >= 0 && daysToBirthday <= BIRTHDAY_DAYS_AHEAD) {
            binding.bdayTv.setVisibility(View.VISIBLE);
            binding.bdayTv.setText(daysToBirthday == 0 ? context.getString(R.string.screen_kids_list_birthday_today)
                    : context.getResources().getQuantityString(R.plurals.screen_kids_list_birthday_in_n_days, daysToBirthday, daysToBirthday));
        } else {
            binding.bdayTv.setVisibility(View.GONE);
        }

        // Holders are recycled, so every optional view's visibility is set on each bind; the
        // delete button is always hidden here.
        binding.deleteKidBtn.setVisibility(View.GONE);
        // The invite button needs no parents plus carers write permission, while the parents
        // button needs parents, so at most one of them shows.
        binding.inviteParentsBtn.setVisibility(!kid.hasParents() && hasCarersWritePermission ? View.VISIBLE : View.GONE);
        binding.inviteParentsBtn.setOnClickListener(v -> {
            if (listener != null) listener.onAddParentBtnClick(kid);
        });
        binding.parentsBtn.setVisibility(kid.hasParents() ? View.VISIBLE : View.GONE);
        // Same action as the "send message" menu entry.
        binding.parentsBtn.setOnClickListener(v -> {
            if (listener != null) listener.sendMessage(kid);
        });

        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onKidClick(kid);
        });
        binding.getRoot().setOnLongClickListener(v -> {
            showActionsMenu(v, kid);
            // Returning true consumes the long press, so no click follows.
            return true;
        });
    }

    /**
     * Only the actions that fit the kid's state are offered: a signed-out kid can be signed in, a
     * signed-in one moved back to its own room (when elsewhere) or to another room.
     */
    private void showActionsMenu(View anchor, Kid kid) {
        // No menu without a listener, since each entry calls it.
        if (listener == null) return;
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        Menu menu = popup.getMenu();
        // A null sign-in flag counts as signed out.
        boolean signedIn = kid.getIs_signed_in() != null && kid.getIs_signed_in();
        if (!signedIn) {
            menu.add(Menu.NONE, MENU_SIGN_IN, Menu.NONE, R.string.screen_kids_list_action_sign_in);
        } else if (!UserDataStorage.areTransfersDisabled()) {
            // Example: assigned room "a" while signed in to "b" offers the move back; equal ids or
            // an empty assigned id do not.
            if (!TextUtils.isEmpty(kid.getSection_id()) && !kid.getSection_id().equals(kid.getSigned_in_section_id())) {
                menu.add(Menu.NONE, MENU_TRANSFER_TO_ASSIGNED_ROOM, Menu.NONE, R.string.screen_kids_list_action_transfer_to_assigned_room);
            }
            menu.add(Menu.NONE, MENU_TRANSFER_TO_ROOM, Menu.NONE, R.string.screen_kids_list_action_transfer_to_room);
        }
        // Added for every kid, signed in or not.
        menu.add(Menu.NONE, MENU_ADD_ACTIVITY, Menu.NONE, R.string.screen_kids_list_action_add_activity);
        if (kid.hasParents()) {
            menu.add(Menu.NONE, MENU_SEND_MESSAGE, Menu.NONE, R.string.label_send_message_btn);
        }
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case MENU_SIGN_IN: listener.signInKid(kid); return true;
                case MENU_TRANSFER_TO_ASSIGNED_ROOM: listener.transferKid(kid); return true;
                case MENU_TRANSFER_TO_ROOM: listener.chooseRoomAndTransferKid(kid); return true;
                case MENU_ADD_ACTIVITY: listener.addActivity(kid); return true;
                case MENU_SEND_MESSAGE: listener.sendMessage(kid); return true;
                // Unknown ids are left unhandled.
                default: return false;
            }
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    /**
     * One upper-cased first letter per distinct initial, in list order, with the position of the
     * first kid carrying it. Rows without a name (the demo placeholder) get no entry.
     */
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        // Rebuilt alongside the returned array so both stay in step.
        sectionPositions = new ArrayList<>();
        for (int i = 0; i < kids.size(); i++) {
            String name = kids.get(i).getName();
            if (!TextUtils.isEmpty(name) && !name.trim().isEmpty()) {
                // Leading spaces are skipped and the letter upper-cased, so "  emma" and "Eli"
                // both give "E" and only the first one's position is stored.
                String letter = String.valueOf(name.trim().charAt(0)).toUpperCase();
                if (!sections.contains(letter)) {
                    sections.add(letter);
                    sectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Throws IndexOutOfBoundsException for an index outside the last getSections result,
        // including any index before getSections has run.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches views without lookups.
     */
    static class KidViewHolder extends RecyclerView.ViewHolder {
        final ListItemKidBinding binding;

        KidViewHolder(ListItemKidBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class DemoViewHolder extends RecyclerView.ViewHolder {
        final ListItemDeleteDemoKidsBinding binding;

        DemoViewHolder(ListItemDeleteDemoKidsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

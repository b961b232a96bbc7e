/*
 * Binds the screen_all_conversations layout. It has a FrameLayout root with a search row
 * (container, EditText, clear button, divider), a filters button, the unread_tv text view, an
 * EmptyRecyclerView with its EmptyView, and a FloatingActionButton inside its own FrameLayout. An
 * included toolbar is held as a ViewToolbarTitleSubtitleBinding. Both inflate overloads end in
 * bind, which resolves every child in a fixed order and builds the binding only when none is
 * missing. Otherwise it throws, naming the first absent id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

// @formatter:off
public final class ScreenAllConversationsBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView clearSearchBtn;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ImageView filtersBtn;

    @NonNull
    public final FloatingActionButton newMessageBtn;

    @NonNull
    public final FrameLayout newMessageBtnLayout;

    @NonNull
    public final EmptyRecyclerView recyclerView;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final View searchDivider;

    @NonNull
    public final EditText searchEt;

    /**
     * The included toolbar is stored as its binding, so its inner views are reached through
     * toolbarContent instead of being searched for again.
     */
    @NonNull
    public final ViewToolbarTitleSubtitleBinding toolbarContent;

    @NonNull
    public final TextView unreadTv;

    /**
     * Called only from bind, after each argument has been found non-null.
     */
    private ScreenAllConversationsBinding(@NonNull FrameLayout rootView,
                                          @NonNull ImageView clearSearchBtn, @NonNull EmptyView emptyView,
                                          @NonNull ImageView filtersBtn, @NonNull FloatingActionButton newMessageBtn,
                                          @NonNull FrameLayout newMessageBtnLayout, @NonNull EmptyRecyclerView recyclerView,
                                          @NonNull LinearLayout searchContainer, @NonNull View searchDivider,
                                          @NonNull EditText searchEt, @NonNull ViewToolbarTitleSubtitleBinding toolbarContent,
                                          @NonNull TextView unreadTv) {
        this.rootView = rootView;
        this.clearSearchBtn = clearSearchBtn;
        this.emptyView = emptyView;
        this.filtersBtn = filtersBtn;
        this.newMessageBtn = newMessageBtn;
        this.newMessageBtnLayout = newMessageBtnLayout;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.searchDivider = searchDivider;
        this.searchEt = searchEt;
        this.toolbarContent = toolbarContent;
        this.unreadTv = unreadTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAllConversationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenAllConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the inflated layout itself comes back; it is added to parent by
        // hand only when asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_all_conversations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAllConversationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so a break leaves it on the view that was not found. The
        // order decides which missing view is reported: if both search_et and unread_tv are
        // absent, search_et is checked first and is the one named.
        missingId: {
            id = R.id.clear_search_btn;
            ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchBtn == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.filters_btn;
            ImageView filtersBtn = ViewBindings.findChildViewById(rootView, id);
            if (filtersBtn == null) {
                break missingId;
            }

            id = R.id.new_message_btn;
            // The declared type drives the cast of the generic lookup result; a view with this id
            // but a different class causes a ClassCastException rather than the missing-id error.
            FloatingActionButton newMessageBtn = ViewBindings.findChildViewById(rootView, id);
            if (newMessageBtn == null) {
                break missingId;
            }

            id = R.id.new_message_btn_layout;
            FrameLayout newMessageBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (newMessageBtnLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_divider;
            View searchDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchDivider == null) {
                break missingId;
            }

            id = R.id.search_et;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.toolbar_content;
            // Looked up as a plain View so that the included layout can be wrapped by its own
            // binding on the next line.
            View toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }
            ViewToolbarTitleSubtitleBinding binding__toolbarContent = ViewToolbarTitleSubtitleBinding.bind(toolbarContent);

            // unread_tv is resolved only after the toolbar binding is built. A missing
            // toolbar_content, or a failure inside its bind, therefore surfaces before a missing
            // unread_tv is noticed.
            id = R.id.unread_tv;
            TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
            if (unreadTv == null) {
                break missingId;
            }

            // Reached only after all eleven lookups pass; the root cast requires a FrameLayout.
            return new ScreenAllConversationsBinding((FrameLayout) rootView, clearSearchBtn,
                    emptyView, filtersBtn, newMessageBtn, newMessageBtnLayout, recyclerView,
                    searchContainer, searchDivider, searchEt, binding__toolbarContent, unreadTv);
        }
        // Turns the failed integer id into its package:type/entry name so that the exception text
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
// @formatter:on

/*
 * Holds typed references to the views of the screen_conversations layout, so callers do not have
 * to look each one up. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an existing root straight to bind. bind finds every required
 * child and wraps the toolbar_content child in its own ViewToolbarTitleSubtitleBinding. It then
 * hands all of them to the private constructor. Every field is final and set once, so the binding
 * points at the views that existed when bind ran.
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
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;

public final class ScreenConversationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final ImageView filtersBtn;

  @NonNull
  public final FloatingActionButton newMessageBtn;

  @NonNull
  public final FrameLayout newMessageBtnLayout;

  @NonNull
  public final FloatingActionMenu newMessageMenu;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Unlike the other fields, this is a nested binding built from the toolbar_content child, so the
   * views inside it are reached through this object rather than directly from here.
   */
  @NonNull
  public final ViewToolbarTitleSubtitleBinding toolbarContent;

  @NonNull
  public final TextView unreadTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that an instance can only come from bind, which has already checked that every
   * argument was found.
   */
  private ScreenConversationsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull ImageView filtersBtn,
      @NonNull FloatingActionButton newMessageBtn, @NonNull FrameLayout newMessageBtnLayout,
      @NonNull FloatingActionMenu newMessageMenu, @NonNull LinearLayout searchContainer,
      @NonNull View searchDivider, @NonNull EditText searchEt, @NonNull TabLayout tabLayout,
      @NonNull ViewToolbarTitleSubtitleBinding toolbarContent, @NonNull TextView unreadTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.filtersBtn = filtersBtn;
    this.newMessageBtn = newMessageBtn;
    this.newMessageBtnLayout = newMessageBtnLayout;
    this.newMessageMenu = newMessageMenu;
    this.searchContainer = searchContainer;
    this.searchDivider = searchDivider;
    this.searchEt = searchEt;
    this.tabLayout = tabLayout;
    this.toolbarContent = toolbarContent;
    this.unreadTv = unreadTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to bind; this is the view a caller adds to a container or
    // sets as content.
    return rootView;
  }

  @NonNull
  public static ScreenConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to resolve
    // against; use the three-argument form when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // leaves the adding to the next step, so the same root comes back whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.screen_conversations, parent, false);
    // parent is nullable in the signature, but attachToParent set to true with a null parent
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenConversationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a view is absent, the break therefore
    // leaves id naming exactly that view. Lookups stop at the first miss, and later ones are not
    // done.
    missingId: {
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.filters_btn;
      ImageView filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.new_message_btn;
      FloatingActionButton newMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtn == null) {
        break missingId;
      }

      id = R.id.new_message_btn_layout;
      FrameLayout newMessageBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtnLayout == null) {
        break missingId;
      }

      id = R.id.new_message_menu;
      FloatingActionMenu newMessageMenu = ViewBindings.findChildViewById(rootView, id);
      if (newMessageMenu == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      // Found as a plain View and passed to ViewToolbarTitleSubtitleBinding.bind; any exception
      // from that call leaves this method before unread_tv is looked up.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      ViewToolbarTitleSubtitleBinding binding_toolbarContent = ViewToolbarTitleSubtitleBinding.bind(toolbarContent);

      id = R.id.unread_tv;
      TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException even though every child was found.
      return new ScreenConversationsBinding((FrameLayout) rootView, clearSearchBtn, filtersBtn,
          newMessageBtn, newMessageBtnLayout, newMessageMenu, searchContainer, searchDivider,
          searchEt, tabLayout, binding_toolbarContent, unreadTv, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // so a missing search_et is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

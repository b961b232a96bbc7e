/*
 * Binds the screen_conversation layout to typed fields, including a nested binding for the toolbar
 * header. inflate builds the tree and passes it to bind, which looks up ten children by id in
 * order. The last child, toolbar_content, is found as a plain View and handed to
 * ViewToolbarConversationHeaderBinding.bind, so that class resolves the header's own views. The
 * outer binding is built only after every lookup and the nested bind have returned, so all its
 * fields are set.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final CardView messagePanel;

  @NonNull
  public final TabLayout parentsTabLayout;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final CardView scrollBackBtn;

  @NonNull
  public final ImageView sendMessageBtn;

  @NonNull
  public final LinearLayout suggestionsLayout;

  @NonNull
  public final HorizontalScrollView suggestionsLayoutHolder;

  /**
   * Holds a binding object rather than a view; the header's individual views are reached through
   * it.
   */
  @NonNull
  public final ViewToolbarConversationHeaderBinding toolbarContent;

  private ScreenConversationBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull EditText messageEt, @NonNull CardView messagePanel,
      @NonNull TabLayout parentsTabLayout, @NonNull EmptyRecyclerView recyclerView,
      @NonNull CardView scrollBackBtn, @NonNull ImageView sendMessageBtn,
      @NonNull LinearLayout suggestionsLayout,
      @NonNull HorizontalScrollView suggestionsLayoutHolder,
      @NonNull ViewToolbarConversationHeaderBinding toolbarContent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.messageEt = messageEt;
    this.messagePanel = messagePanel;
    this.parentsTabLayout = parentsTabLayout;
    this.recyclerView = recyclerView;
    this.scrollBackBtn = scrollBackBtn;
    this.sendMessageBtn = sendMessageBtn;
    this.suggestionsLayout = suggestionsLayout;
    this.suggestionsLayoutHolder = suggestionsLayoutHolder;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and its layout_ attributes wait until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_conversation, parent, false);
    // addView is called on parent, which must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks here with id holding the missing view's resource id.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.message_et;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.message_panel;
      CardView messagePanel = ViewBindings.findChildViewById(rootView, id);
      if (messagePanel == null) {
        break missingId;
      }

      id = R.id.parents_tab_layout;
      TabLayout parentsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentsTabLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup is checked against EmptyRecyclerView at this assignment, so a view of
      // another class under recycler_view throws ClassCastException rather than breaking out.
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_back_btn;
      CardView scrollBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollBackBtn == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      // send_message_btn is an ImageView here, while the compose message layout uses the same id
      // for a TextView; the type comes from this layout only.
      ImageView sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.suggestions_layout;
      LinearLayout suggestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLayout == null) {
        break missingId;
      }

      id = R.id.suggestions_layout_holder;
      HorizontalScrollView suggestionsLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLayoutHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      // Looked up as a plain View because it is wrapped in its own binding below rather than
      // stored directly.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // Runs only after toolbar_content was found; any exception thrown by the nested bind
      // propagates out of this method directly instead of going through the break below.
      ViewToolbarConversationHeaderBinding binding_toolbarContent = ViewToolbarConversationHeaderBinding.bind(toolbarContent);

      // The cast requires the layout root to be a FrameLayout.
      return new ScreenConversationBinding((FrameLayout) rootView, emptyView, messageEt,
          messagePanel, parentsTabLayout, recyclerView, scrollBackBtn, sendMessageBtn,
          suggestionsLayout, suggestionsLayoutHolder, binding_toolbarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

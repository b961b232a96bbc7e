/*
 * Binds the views of the fragment_documents layout, whose root is a SwipeRefreshLayout rather than
 * a FrameLayout. `inflate` creates the tree and calls `bind`, which checks eighteen required views
 * by ID in a fixed sequence and reuses the root itself as the `swipeRefreshLayout` field. All
 * nineteen views are then passed to the private constructor and exposed as final fields. They
 * cover a recycler view with a TextView empty view and a ProgressBar, a CardView section with text
 * fields, arrow images and a LinearLayout empty view, and an upload TextView. Any missing ID
 * aborts `bind` with an exception naming that ID.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;

public final class FragmentDocumentsBinding implements ViewBinding {
  /**
   * The root's type is SwipeRefreshLayout, so `getRoot` returns that type, unlike bindings whose
   * layouts start with a FrameLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A plain TextView is used as the empty state here, not the EmptyView widget.
   */
  @NonNull
  public final TextView documentsEmptyView;

  @NonNull
  public final ProgressBar documentsProgressBar;

  @NonNull
  public final EmptyRecyclerView documentsRecyclerView;

  @NonNull
  public final LinearLayout documentsViews;

  /**
   * The CardView is bound separately from the container and text fields inside it; all are looked
   * up from the root, not from the card.
   */
  @NonNull
  public final CardView eDocCardView;

  @NonNull
  public final LinearLayout eDocContainer;

  @NonNull
  public final TextView eDocCountTv;

  @NonNull
  public final TextView eDocDescriptionTv;

  @NonNull
  public final TextView eDocDocumentsTitleTv;

  /**
   * A LinearLayout serves as this section's empty state, unlike the TextView used for the
   * documents list.
   */
  @NonNull
  public final LinearLayout eDocEmptyView;

  @NonNull
  public final TextView eDocExpiryDateTv;

  @NonNull
  public final TextView eDocGetStartedBtn;

  /**
   * Both arrow controls are ImageViews, so click handling has to be attached to them by callers.
   */
  @NonNull
  public final ImageView eDocLeftArrowBtn;

  @NonNull
  public final TextView eDocPositionTv;

  @NonNull
  public final ImageView eDocRightArrowBtn;

  @NonNull
  public final TextView eDocSenderTv;

  @NonNull
  public final TextView eDocTitleTv;

  /**
   * Refers to the same object as `rootView`; it is exposed publicly while `rootView` stays
   * private.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView uploadBtn;

  /**
   * Private; every argument has already been checked by `bind`, which is the only caller.
   */
  private FragmentDocumentsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView documentsEmptyView, @NonNull ProgressBar documentsProgressBar,
      @NonNull EmptyRecyclerView documentsRecyclerView, @NonNull LinearLayout documentsViews,
      @NonNull CardView eDocCardView, @NonNull LinearLayout eDocContainer,
      @NonNull TextView eDocCountTv, @NonNull TextView eDocDescriptionTv,
      @NonNull TextView eDocDocumentsTitleTv, @NonNull LinearLayout eDocEmptyView,
      @NonNull TextView eDocExpiryDateTv, @NonNull TextView eDocGetStartedBtn,
      @NonNull ImageView eDocLeftArrowBtn, @NonNull TextView eDocPositionTv,
      @NonNull ImageView eDocRightArrowBtn, @NonNull TextView eDocSenderTv,
      @NonNull TextView eDocTitleTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView uploadBtn) {
    this.rootView = rootView;
    this.documentsEmptyView = documentsEmptyView;
    this.documentsProgressBar = documentsProgressBar;
    this.documentsRecyclerView = documentsRecyclerView;
    this.documentsViews = documentsViews;
    this.eDocCardView = eDocCardView;
    this.eDocContainer = eDocContainer;
    this.eDocCountTv = eDocCountTv;
    this.eDocDescriptionTv = eDocDescriptionTv;
    this.eDocDocumentsTitleTv = eDocDocumentsTitleTv;
    this.eDocEmptyView = eDocEmptyView;
    this.eDocExpiryDateTv = eDocExpiryDateTv;
    this.eDocGetStartedBtn = eDocGetStartedBtn;
    this.eDocLeftArrowBtn = eDocLeftArrowBtn;
    this.eDocPositionTv = eDocPositionTv;
    this.eDocRightArrowBtn = eDocRightArrowBtn;
    this.eDocSenderTv = eDocSenderTv;
    this.eDocTitleTv = eDocTitleTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by `addView` instead of by the inflater, so `bind` always gets the layout
    // root. Passing true with a null parent makes `addView` throw.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, `id` is set to the ID being looked up, so the first failing lookup
    // decides the error. For example, with both e_doc_title_tv and upload_btn absent, the message
    // names e_doc_title_tv.
    missingId: {
      id = R.id.documents_empty_view;
      TextView documentsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (documentsEmptyView == null) {
        break missingId;
      }

      id = R.id.documents_progress_bar;
      ProgressBar documentsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (documentsProgressBar == null) {
        break missingId;
      }

      id = R.id.documents_recycler_view;
      EmptyRecyclerView documentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.documents_views;
      LinearLayout documentsViews = ViewBindings.findChildViewById(rootView, id);
      if (documentsViews == null) {
        break missingId;
      }

      id = R.id.e_doc_card_view;
      CardView eDocCardView = ViewBindings.findChildViewById(rootView, id);
      if (eDocCardView == null) {
        break missingId;
      }

      id = R.id.e_doc_container;
      LinearLayout eDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (eDocContainer == null) {
        break missingId;
      }

      id = R.id.e_doc_count_tv;
      TextView eDocCountTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocCountTv == null) {
        break missingId;
      }

      id = R.id.e_doc_description_tv;
      TextView eDocDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocDescriptionTv == null) {
        break missingId;
      }

      id = R.id.e_doc_documents_title_tv;
      TextView eDocDocumentsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocDocumentsTitleTv == null) {
        break missingId;
      }

      id = R.id.e_doc_empty_view;
      LinearLayout eDocEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (eDocEmptyView == null) {
        break missingId;
      }

      id = R.id.e_doc_expiry_date_tv;
      TextView eDocExpiryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocExpiryDateTv == null) {
        break missingId;
      }

      id = R.id.e_doc_get_started_btn;
      TextView eDocGetStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (eDocGetStartedBtn == null) {
        break missingId;
      }

      id = R.id.e_doc_left_arrow_btn;
      ImageView eDocLeftArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (eDocLeftArrowBtn == null) {
        break missingId;
      }

      id = R.id.e_doc_position_tv;
      TextView eDocPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocPositionTv == null) {
        break missingId;
      }

      id = R.id.e_doc_right_arrow_btn;
      ImageView eDocRightArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (eDocRightArrowBtn == null) {
        break missingId;
      }

      id = R.id.e_doc_sender_tv;
      TextView eDocSenderTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocSenderTv == null) {
        break missingId;
      }

      id = R.id.e_doc_title_tv;
      TextView eDocTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eDocTitleTv == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is the swipe-refresh container, so it is cast and
      // `id` keeps its last value. A root of another type throws a ClassCastException at this
      // point, after the seventeen earlier lookups have passed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Checked after the cast, so a wrong root type is reported before a missing upload_btn.
      id = R.id.upload_btn;
      TextView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root is passed twice, as `rootView`
      // and as `swipeRefreshLayout`.
      return new FragmentDocumentsBinding((SwipeRefreshLayout) rootView, documentsEmptyView,
          documentsProgressBar, documentsRecyclerView, documentsViews, eDocCardView, eDocContainer,
          eDocCountTv, eDocDescriptionTv, eDocDocumentsTitleTv, eDocEmptyView, eDocExpiryDateTv,
          eDocGetStartedBtn, eDocLeftArrowBtn, eDocPositionTv, eDocRightArrowBtn, eDocSenderTv,
          eDocTitleTv, swipeRefreshLayout, uploadBtn);
    }
    // Uses the resource name of the ID left in `id` to make the thrown NullPointerException
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

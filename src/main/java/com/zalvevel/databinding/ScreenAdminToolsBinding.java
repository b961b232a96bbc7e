/*
 * Binds the screen_admin_tools layout: a LinearLayout root holding text buttons with separators,
 * four SquaredByWidthCardView buttons each listed with a TextView, and an included toolbar exposed
 * as its own ViewToolbarTitleSubtitle2LinesBinding. Callers either inflate through one of the two
 * inflate overloads or wrap an existing view with bind, and both paths end in bind. bind finds
 * every child by id in a fixed order before the private constructor stores them. All fields are
 * final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.SquaredByWidthCardView;

// @formatter:off
public final class ScreenAdminToolsBinding implements ViewBinding {
    /**
     * The root is private and handed out only through getRoot, the ViewBinding interface method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView inviteParentsBtn;

    @NonNull
    public final View inviteParentsSeparator;

    @NonNull
    public final TextView inviteStaffBtn;

    @NonNull
    public final SquaredByWidthCardView parentsBtn;

    @NonNull
    public final TextView parentsTv;

    @NonNull
    public final SquaredByWidthCardView roomsBtn;

    @NonNull
    public final TextView roomsTv;

    @NonNull
    public final TextView schoolProfileBtn;

    @NonNull
    public final View schoolProfileSeparator;

    @NonNull
    public final TextView settingsBtn;

    @NonNull
    public final SquaredByWidthCardView staffBtn;

    @NonNull
    public final TextView staffTv;

    @NonNull
    public final SquaredByWidthCardView studentsBtn;

    @NonNull
    public final TextView studentsTv;

    @NonNull
    public final TextView switchSchoolBtn;

    @NonNull
    public final View switchSchoolSeparator;

    /**
     * Holds the nested binding of the included toolbar rather than its root view, so callers reach
     * the toolbar's inner views through this object without another lookup.
     */
    @NonNull
    public final ViewToolbarTitleSubtitle2LinesBinding toolbarContent;

    /**
     * bind is the only caller and passes only views it has already found, so every NonNull field
     * is satisfied when the constructor runs.
     */
    private ScreenAdminToolsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView inviteParentsBtn, @NonNull View inviteParentsSeparator,
            @NonNull TextView inviteStaffBtn, @NonNull SquaredByWidthCardView parentsBtn,
            @NonNull TextView parentsTv, @NonNull SquaredByWidthCardView roomsBtn,
            @NonNull TextView roomsTv, @NonNull TextView schoolProfileBtn,
            @NonNull View schoolProfileSeparator, @NonNull TextView settingsBtn,
            @NonNull SquaredByWidthCardView staffBtn, @NonNull TextView staffTv,
            @NonNull SquaredByWidthCardView studentsBtn, @NonNull TextView studentsTv,
            @NonNull TextView switchSchoolBtn, @NonNull View switchSchoolSeparator,
            @NonNull ViewToolbarTitleSubtitle2LinesBinding toolbarContent) {
        this.rootView = rootView;
        this.inviteParentsBtn = inviteParentsBtn;
        this.inviteParentsSeparator = inviteParentsSeparator;
        this.inviteStaffBtn = inviteStaffBtn;
        this.parentsBtn = parentsBtn;
        this.parentsTv = parentsTv;
        this.roomsBtn = roomsBtn;
        this.roomsTv = roomsTv;
        this.schoolProfileBtn = schoolProfileBtn;
        this.schoolProfileSeparator = schoolProfileSeparator;
        this.settingsBtn = settingsBtn;
        this.staffBtn = staffBtn;
        this.staffTv = staffTv;
        this.studentsBtn = studentsBtn;
        this.studentsTv = studentsTv;
        this.switchSchoolBtn = switchSchoolBtn;
        this.switchSchoolSeparator = switchSchoolSeparator;
        this.toolbarContent = toolbarContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAdminToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root receives no layout params from a container and is
        // attached nowhere; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenAdminToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated layout, not the parent, as the
        // value that is returned and bound. A true attachToParent needs a non-null parent, because
        // the view is then added by hand.
        View root = inflater.inflate(R.layout.screen_admin_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAdminToolsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before searching, so when a view is absent the break leaves id
        // naming exactly that view. The checks run from top to bottom and the first missing one
        // decides the message. For example, if settings_btn is absent, the nine lookups before it
        // succeed and the method throws with settings_btn's name without ever searching for
        // staff_btn.
        missingId: {
            id = R.id.invite_parents_btn;
            TextView inviteParentsBtn = ViewBindings.findChildViewById(rootView, id);
            if (inviteParentsBtn == null) {
                break missingId;
            }

            id = R.id.invite_parents_separator;
            View inviteParentsSeparator = ViewBindings.findChildViewById(rootView, id);
            if (inviteParentsSeparator == null) {
                break missingId;
            }

            id = R.id.invite_staff_btn;
            TextView inviteStaffBtn = ViewBindings.findChildViewById(rootView, id);
            if (inviteStaffBtn == null) {
                break missingId;
            }

            id = R.id.parents_btn;
            // The declared variable type fixes the cast applied to the lookup's generic result. A
            // view that has this id but another class fails with a ClassCastException, not with
            // the missing-view error.
            SquaredByWidthCardView parentsBtn = ViewBindings.findChildViewById(rootView, id);
            if (parentsBtn == null) {
                break missingId;
            }

            id = R.id.parents_tv;
            TextView parentsTv = ViewBindings.findChildViewById(rootView, id);
            if (parentsTv == null) {
                break missingId;
            }

            id = R.id.rooms_btn;
            SquaredByWidthCardView roomsBtn = ViewBindings.findChildViewById(rootView, id);
            if (roomsBtn == null) {
                break missingId;
            }

            id = R.id.rooms_tv;
            TextView roomsTv = ViewBindings.findChildViewById(rootView, id);
            if (roomsTv == null) {
                break missingId;
            }

            id = R.id.school_profile_btn;
            TextView schoolProfileBtn = ViewBindings.findChildViewById(rootView, id);
            if (schoolProfileBtn == null) {
                break missingId;
            }

            id = R.id.school_profile_separator;
            View schoolProfileSeparator = ViewBindings.findChildViewById(rootView, id);
            if (schoolProfileSeparator == null) {
                break missingId;
            }

            id = R.id.settings_btn;
            TextView settingsBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingsBtn == null) {
                break missingId;
            }

            id = R.id.staff_btn;
            SquaredByWidthCardView staffBtn = ViewBindings.findChildViewById(rootView, id);
            if (staffBtn == null) {
                break missingId;
            }

            id = R.id.staff_tv;
            TextView staffTv = ViewBindings.findChildViewById(rootView, id);
            if (staffTv == null) {
                break missingId;
            }

            id = R.id.students_btn;
            SquaredByWidthCardView studentsBtn = ViewBindings.findChildViewById(rootView, id);
            if (studentsBtn == null) {
                break missingId;
            }

            id = R.id.students_tv;
            TextView studentsTv = ViewBindings.findChildViewById(rootView, id);
            if (studentsTv == null) {
                break missingId;
            }

            id = R.id.switch_school_btn;
            TextView switchSchoolBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchSchoolBtn == null) {
                break missingId;
            }

            id = R.id.switch_school_separator;
            View switchSchoolSeparator = ViewBindings.findChildViewById(rootView, id);
            if (switchSchoolSeparator == null) {
                break missingId;
            }

            id = R.id.toolbar_content;
            // Looked up as a plain View because the included layout is bound separately on the
            // next line.
            View toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }
            // This runs only once toolbar_content has been found. Any failure inside this call
            // comes from the nested binding's own bind, not from this method's missing-id path.
            ViewToolbarTitleSubtitle2LinesBinding binding__toolbarContent = ViewToolbarTitleSubtitle2LinesBinding.bind(toolbarContent);

            // Reached only when all seventeen lookups have succeeded; the cast requires the layout
            // root to be a LinearLayout.
            return new ScreenAdminToolsBinding((LinearLayout) rootView, inviteParentsBtn,
                    inviteParentsSeparator, inviteStaffBtn, parentsBtn, parentsTv, roomsBtn,
                    roomsTv, schoolProfileBtn, schoolProfileSeparator, settingsBtn, staffBtn,
                    staffTv, studentsBtn, studentsTv, switchSchoolBtn, switchSchoolSeparator,
                    binding__toolbarContent);
        }
        // getResourceName turns the integer id into its readable package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
// @formatter:on

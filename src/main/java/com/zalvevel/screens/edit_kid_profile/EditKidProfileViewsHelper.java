/*
 * Static helpers for the kid profile edit screen. Two of them fill a LinearLayout with one
 * inflated carer row per entry taken from a KidFull, and two check the kid's first name and date
 * of birth. Both row builders apply the same rules to each row: avatar and name, an emergency icon
 * only when the flag is TRUE, the row tagged with its CarerFull for the click listener, and a call
 * button shown only with CARERS_INFO permission. One validator marks form fields with errors and
 * scrolls to the first bad one, while the other only returns the verdict from the model.
 */
package com.zalvevel.screens.edit_kid_profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class EditKidProfileViewsHelper {

	/**
	 * Rebuilds the parents section from kid.getParents(). The two listeners are shared by every
	 * row, so they tell rows apart by the CarerFull set as the clicked view's tag.
	 */
	public static void drawParents(Context context,
			ViewGroup rootView,
			LinearLayout parentsList,
			KidFull kid,
			boolean isAbleToEdit,
			View.OnClickListener carerOnClickListener,
			View.OnClickListener carerCallButtonListener) {
		if (CollectionsHelper.isEmpty(kid.getParents())) {
			parentsList.setVisibility(View.GONE);
			// With no parents, the list is hidden. The whole section is hidden too only when the
			// user can't edit, so editors still see the section.
			if (!isAbleToEdit) {
				rootView.setVisibility(View.GONE);
			}
			return;
		}
		parentsList.setVisibility(View.VISIBLE);
		// Clearing old rows first lets this method run again after the data changes without
		// duplicating rows.
		parentsList.removeAllViews();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		for (CarerFull carer : kid.getParents()) {
			// Inflated against rootView for layout params but not attached (false); the row is
			// attached through parentsList.addView at the end of the loop.
			View carerView = layoutInflater.inflate(R.layout.view_kids_carer, rootView, false);
			ImageView avatar = carerView.findViewById(R.id.view_kids_carer_avatar_img);
			TextView name = carerView.findViewById(R.id.view_kids_carer_name_tv);
			View emergencyContactIcon = carerView.findViewById(R.id.view_kids_carer_emergency_contact_img);
			ImageView callButton = carerView.findViewById(R.id.view_kids_carer_call_btn);

			AvatarsHelper.load(avatar, carer);
			name.setText(carer.getName());
			// getEmergency_contact is a Boolean, so the null check avoids an unboxing
			// NullPointerException; null is treated as not an emergency contact.
			emergencyContactIcon.setVisibility(carer.getEmergency_contact() != null && carer.getEmergency_contact() ? View.VISIBLE : View.GONE);

			carerView.setTag(carer);
			carerView.setOnClickListener(carerOnClickListener);
			// Without CARERS_INFO permission the call button is hidden and gets no tag or
			// listener.
			if (UserDataStorage.hasNoPermission(Permissions.Name.CARERS_INFO)) {
				callButton.setVisibility(View.GONE);
			} else {
				callButton.setTag(carer);
				callButton.setVisibility(View.VISIBLE);
				// Grey icon when the carer has no mobile number, blue otherwise. The listener is
				// attached either way, so it still receives clicks for carers without a number.
				callButton.setImageResource(TextUtils.isEmpty(carer.getMobile_phone()) ? R.drawable.ic_call_grey_24dp : R.drawable.ic_call_blue_24dp);
				callButton.setOnClickListener(carerCallButtonListener);
			}
			parentsList.addView(carerView);
		}
	}


	/**
	 * Builds rows the same way as drawParents, but over kid.getCarersAndCarpools() and into
	 * carersList. A change to the row layout or rules has to be made in both methods to keep the
	 * rows alike.
	 */
	public static void drawCarers(Context context,
			ViewGroup rootView,
			LinearLayout carersList,
			KidFull kid,
			boolean isAbleToEdit,
			View.OnClickListener carerOnClickListener,
			View.OnClickListener carerCallButtonListener) {
		ArrayList<CarerFull> carersAndCarpools = kid.getCarersAndCarpools();
		if (CollectionsHelper.isEmpty(carersAndCarpools)) {
			carersList.setVisibility(View.GONE);
			if (!isAbleToEdit) {
				rootView.setVisibility(View.GONE);
			}
			return;
		}
		carersList.setVisibility(View.VISIBLE);
		carersList.removeAllViews();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		for (CarerFull carer : carersAndCarpools) {
			View carerView = layoutInflater.inflate(R.layout.view_kids_carer, rootView, false);
			ImageView avatar = carerView.findViewById(R.id.view_kids_carer_avatar_img);
			TextView name = carerView.findViewById(R.id.view_kids_carer_name_tv);
			View emergencyContactIcon = carerView.findViewById(R.id.view_kids_carer_emergency_contact_img);
			ImageView callButton = carerView.findViewById(R.id.view_kids_carer_call_btn);

			AvatarsHelper.load(avatar, carer);
			name.setText(carer.getName());
			emergencyContactIcon.setVisibility(carer.getEmergency_contact() != null && carer.getEmergency_contact() ? View.VISIBLE : View.GONE);

			carerView.setTag(carer);
			carerView.setOnClickListener(carerOnClickListener);
			if (UserDataStorage.hasNoPermission(Permissions.Name.CARERS_INFO)) {
				callButton.setVisibility(View.GONE);
			} else {
				callButton.setTag(carer);
				callButton.setVisibility(View.VISIBLE);
				callButton.setImageResource(TextUtils.isEmpty(carer.getMobile_phone()) ? R.drawable.ic_call_grey_24dp : R.drawable.ic_call_blue_24dp);
				callButton.setOnClickListener(carerCallButtonListener);
			}
			carersList.addView(carerView);
		}
	}


	/**
	 * Checks the first-name field and the date of birth stored on kid, not the text of the dob
	 * view. Returns false at once for a null kid without touching any view.
	 */
	public static boolean isProfileDataValid(NestedScrollView scrollView,
			LabeledEditText firstName,
			LabeledTextView dob,
			KidFull kid) {
		if (kid == null) return false;
		Context context = scrollView.getContext();
		boolean isValid = true;
		if (!FieldValidators.notEmpty(firstName)) {
			firstName.setError(context.getString(R.string.validation_enter_first_name));
			scrollView.scrollTo(0, firstName.getTop());
			isValid = false;
		}
		if (!FieldValidators.dateNotMoreThan1YearFromNow(kid.getDob())) {
			dob.setError(context.getString(R.string.validation_incorrect_kid_dob));
			// Scrolls only if the first name passed, so the screen lands on the topmost error;
			// both fields still get their error messages.
			if (isValid) scrollView.scrollTo(0, dob.getTop());
			isValid = false;
		}
		return isValid;
	}

	/**
	 * View-free variant: the same two rules, checked on the model's first_name instead of the text
	 * field, with no error display or scrolling.
	 */
	public static boolean isProfileDataValid(KidFull kid) {
		if (kid == null) return false;
		boolean isValid = true;
		if (TextUtils.isEmpty(kid.getFirst_name())) {
			isValid = false;
		}
		if (!FieldValidators.dateNotMoreThan1YearFromNow(kid.getDob())) {
			isValid = false;
		}
		return isValid;
	}
}

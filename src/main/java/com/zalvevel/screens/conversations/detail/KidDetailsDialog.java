/*
 * Shows a bottom sheet with a kid's avatar, name, sign-in status and carers. show puts the kid
 * into the fragment arguments under KEY_KID, and onCreate injects it back into the kid field
 * before starting the activity-scoped view model. The views then observe that view model: the
 * loading flag toggles the progress bar, and each KidFull emission redraws the sign-in line and
 * rebuilds the carer rows. A carer row shows its relation, contact details and call button only
 * when the user's permissions allow it, and the call button also depends on the device being able
 * to dial.
 */
package com.zalvevel.screens.conversations.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.Dart;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvevel.R;
import com.zalvevel.databinding.DialogKidDetailsBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class KidDetailsDialog extends BottomSheetDialogFragment {

	public static final String TAG = "kidDetailsDialog";
	public static final String KEY_KID = "keyKid";

	// Filled by KidDetailsDialog$$ExtraInjector from the arguments
	Kid kid;

	/**
	 * Set in onCreateView and used by every draw method, so those methods can run only after the
	 * view is inflated.
	 */
	private DialogKidDetailsBinding binding;
	/**
	 * The view model is scoped to the host activity, so the same instance and its cached KidFull
	 * outlive each dialog.
	 */
	private KidDetailsDialogVM viewModel;

	private static KidDetailsDialog newInstance(Kid kid) {
		KidDetailsDialog fragment = new KidDetailsDialog();
		Bundle args = new Bundle();
		args.putSerializable(KEY_KID, kid);
		fragment.setArguments(args);
		return fragment;
	}

	public static void show(AppCompatActivity a, Kid kid) {
		KidDetailsDialog d = KidDetailsDialog.newInstance(kid);
		d.show(a.getSupportFragmentManager(), TAG);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before kid is read on the next lines; it throws if the arguments lack
		// KEY_KID.
		Dart.inject(this, getArguments());
		viewModel = ViewModelProviders.of(requireActivity()).get(KidDetailsDialogVM.class);
		// init fetches only when no profile is cached, so reopening the dialog reuses the earlier
		// result.
		viewModel.init(kid.getId());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DialogKidDetailsBinding.inflate(inflater);
		setUpViews();
		return binding.getRoot();
	}

	private void setUpViews() {
		setVmObservers();
		AvatarsHelper.load(binding.kidAvatarImg, kid);
		binding.kidNameTv.setText(kid.getName());
	}

	private void setVmObservers() {
		viewModel.getIsLoading().observe(getViewLifecycleOwner(), aBoolean -> {
			// A null value counts as not loading.
			binding.progressBar.setVisibility(aBoolean != null && aBoolean ? View.VISIBLE : View.GONE);
		});
		// LiveData hands a new observer the current value, so a cached profile is drawn as soon as
		// the view observes.
		viewModel.getKidFull().observe(getViewLifecycleOwner(), kidFull -> {
			drawSignInStatus(kidFull);
			drawCarers(kidFull);
		});
	}

	private void drawSignInStatus(KidFull kidFull) {
		Context context = binding.sectionTv.getContext();
		// This stays null when the kid is signed in to a section that is not found locally; in
		// that case sectionTv is left untouched.
		String textToDraw = null;
		if (kidFull.getIs_signed_in()) {
			Section section = UserDataStorage.getSectionById(kidFull.getSigned_in_section_id());
			if (section != null) {
				textToDraw = context.getString(R.string.screen_conversation_kid_details_signed_in_to, section.getName());
			}
		} else {
			textToDraw = context.getString(R.string.screen_conversation_kid_details_not_signed_in);
		}
		if (!TextUtils.isEmpty(textToDraw)) {
			binding.sectionTv.setVisibility(View.VISIBLE);
			binding.sectionTv.setText(textToDraw);
		}
	}

	private void drawCarers(KidFull kidFull) {
		// Clears the old rows so that a repeated emission does not duplicate carers.
		binding.carersLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(binding.carersLayout.getContext());
		for (CarerFull carer : kidFull.getParents()) {
			addParentView(inflater, carer, hasContactsPermission(), hasPhoneDialer());
		}
	}

	private void addParentView(LayoutInflater inflater, CarerFull carer, boolean hasContactsPermission, boolean hasPhoneDialer) {
		View v = inflater.inflate(R.layout.list_item_carer, binding.carersLayout, false);
		Context context = v.getContext();
		ImageView phoneImg = v.findViewById(R.id.phone_img);
		TextView relationTv = v.findViewById(R.id.relation_tv);
		TextView nameTv = v.findViewById(R.id.name_tv);
		TextView phoneTv = v.findViewById(R.id.phone_tv);
		TextView emailTv = v.findViewById(R.id.email_tv);
		// The carer is stored as the tag so the click listener can read it back from the clicked
		// view.
		phoneImg.setTag(carer);
		// Relation
		if (hasRelationPermission() && !TextUtils.isEmpty(carer.getRelationToCurrentKid())) {
			relationTv.setText(carer.getRelationToCurrentKid());
		} else {
			relationTv.setVisibility(View.GONE);
		}
		nameTv.setText(carer.getName());
		// Email & phone
		if (hasContactsPermission) {
			// With contact access, an empty email or phone shows a placeholder string instead of a
			// blank field.
			emailTv.setText(TextUtils.isEmpty(carer.getEmail()) ? context.getString(R.string.screen_conversation_kid_details_no_email) : carer.getEmail());
			phoneTv.setText(TextUtils.isEmpty(carer.getMobile_phone()) ? context.getString(R.string.screen_conversation_kid_details_no_phone) : carer.getMobile_phone());
		} else {
			emailTv.setVisibility(View.GONE);
			phoneTv.setVisibility(View.GONE);
		}
		// PhoneImg
		boolean hasPhone = !TextUtils.isEmpty(carer.getMobile_phone());
		// The cases are as follows. With contact access, a dialer and a phone, a blue icon places
		// the call. With contact access and a dialer but no phone, the icon is hidden. With
		// contact access and a phone but no dialer, a grey icon with no click action is shown. In
		// every other case the icon is hidden.
		if (hasContactsPermission && hasPhoneDialer) {
			if (hasPhone) {
				phoneImg.setVisibility(View.VISIBLE);
				phoneImg.setImageResource(R.drawable.ic_call_blue_24dp);
				phoneImg.setOnClickListener((v2 -> {
					CarerFull clickedCarer = (CarerFull) v2.getTag();
					IntentsHelper.callPhone(context, clickedCarer.getMobile_phone());
				}));
			} else {
				phoneImg.setVisibility(View.GONE);
			}
		} else if (hasPhone && hasContactsPermission) {
			phoneImg.setVisibility(View.VISIBLE);
			phoneImg.setImageResource(R.drawable.ic_call_grey_24dp);
		} else {
			phoneImg.setVisibility(View.GONE);
		}
		binding.carersLayout.addView(v);
	}

	private boolean hasContactsPermission() {
		// Either read or write access to CARERS_INFO is enough.
		return UserDataStorage.hasReadPermission(Permissions.Name.CARERS_INFO) ||
		       UserDataStorage.hasWritePermission(Permissions.Name.CARERS_INFO);
	}

	private boolean hasRelationPermission() {
		return UserDataStorage.hasReadPermission(Permissions.Name.PARENT_RELATION) ||
		       UserDataStorage.hasWritePermission(Permissions.Name.PARENT_RELATION);
	}

	private boolean hasPhoneDialer() {
		// Builds a dial intent with a sample tel URI only to ask whether any app handles
		// ACTION_DIAL; nothing is dialed.
		Context context = binding.getRoot().getContext();
		Intent intentPhone = new Intent(Intent.ACTION_DIAL);
		intentPhone.setData(Uri.parse("tel:123456"));
		return IntentsHelper.isIntentAvailable(context, intentPhone);
	}

}

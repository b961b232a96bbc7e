/*
 * Shows a child's avatar tile and turns overlay views on or off from the child's state. The size
 * attribute is read before inflation because it decides which of two layouts is inflated; all
 * child views are then looked up once. setStatus works out every overlay from an IKid plus two
 * display switches. setStatusDropOffNotes and setSelection touch only some overlays, so whatever
 * they leave unset stays until a later call changes it.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.network.models.IKid;
import com.zalvevel.network.models.Kid;

public class KidAvatarView extends FrameLayout {

    /**
     * id is the integer read from the styleable attribute at index 0; fromId maps it back to a
     * constant.
     */
    public enum Size {
        MEDIUM(0),
        LARGE(1);

        private int id;

        private Size(int id) {
            this.id = id;
        }

        static Size fromId(int id) {
            for (Size f : values()) {
                if (f.id == id) return f;
            }
            // Any value other than 0 or 1 throws, which makes inflation of the view fail.
            throw new IllegalArgumentException();
        }
    }

    // Views

    private View avatarTint;
    private View selectionView;
    private View signInIndicator;
    private View absentIndicator;
    private View nappingIndicator;
    private View allergyIndicator;
    private View outroomIndicator;

    private TextView nameToFaceTv;

    private ImageView avatarImg;

    // Params

    private Size sizeType = Size.MEDIUM;

    public ImageView getAvatarImg() {
        return avatarImg;
    }

    // Constructors

    public KidAvatarView(Context context) {
        super(context);
        init(context, null);
    }

    public KidAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        applyAttributes(context, attrs);
        setUpLayout(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // attrs is null in the single-argument constructor, so the size stays MEDIUM.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.KidAvatarView,
                    0,
                    0
            );

            try {
                // If the attribute is absent, the call falls back to MEDIUM's id 0.
                sizeType = Size.fromId(typedArray.getInt(0, Size.MEDIUM.id));
            } finally {
                // Recycled in finally, so the TypedArray is released even when fromId throws.
                typedArray.recycle();
            }
        }
    }

    private void setUpLayout(Context context) {
        // default is listed first and falls through to MEDIUM; every branch replaces the initial
        // 0.
        int layoutRes = 0;

        switch (sizeType) {
            default:
            case MEDIUM:
                layoutRes = R.layout.layout_kid_avatar_medium;
                break;

            case LARGE:
                layoutRes = R.layout.layout_kid_avatar_large;
                break;
        }

        // Both layouts must define every id looked up below; a missing one leaves a null field
        // that the setters would dereference.
        inflate(context, layoutRes, this);

        avatarTint = findViewById(R.id.layout_kid_avatar_avatar_tint);
        selectionView = findViewById(R.id.layout_kid_avatar_selection_view);
        signInIndicator = findViewById(R.id.layout_kid_avatar_sign_in_indicator);
        absentIndicator = findViewById(R.id.layout_kid_avatar_absent_indicator);
        nappingIndicator = findViewById(R.id.layout_kid_avatar_napping_indicator);
        allergyIndicator = findViewById(R.id.layout_kid_avatar_allergy_indicator);
        outroomIndicator = findViewById(R.id.layout_kid_avatar_outroom_indicator);

        nameToFaceTv = findViewById(R.id.layout_kid_avatar_name_to_face_tv);

        avatarImg = findViewById(R.id.layout_kid_avatar_avatar_img);
    }

    public void setStatusDropOffNotes(boolean signed_in)
    {
        // Changes only the tint and the sign-in indicator; the absent, napping, allergy and
        // name-to-face views keep their previous state.
        avatarTint.setVisibility(GONE);
        signInIndicator.setVisibility(signed_in ? VISIBLE : GONE);
    }

    public void setStatus(IKid kid, boolean showAllergies, boolean showNameToFaceTime) {
        // These Boolean getters can return null, and null is treated as false, e.g. getIs_absent()
        // returning null hides the absent indicator.
        boolean isSignedIn = kid.getIs_signed_in()!=null && kid.getIs_signed_in();
        boolean isAbsent = kid.getIs_absent() != null && kid.getIs_absent();
        boolean isNapping = kid.getIs_napping() != null && kid.getIs_napping();
        boolean isAllergic = Kid.isKidAllergic(kid.getAllergy());
        String nameToFaceTime = kid.getNameToFaceTimeDiff(getContext());

        // Signed-in takes priority: a child marked both signed in and absent shows only the
        // sign-in indicator, with no tint and no absent indicator.
        if (isSignedIn) {
            avatarTint.setVisibility(GONE);
            signInIndicator.setVisibility(VISIBLE);
            absentIndicator.setVisibility(GONE);
        } else {
            avatarTint.setVisibility(VISIBLE);
            // A child who is not signed in is always tinted, and the tint drawable depends on
            // whether the child is absent.
            avatarTint.setBackgroundResource(isAbsent ? R.drawable.kid_avatar_absent_tint : R.drawable.kid_avatar_signout_tint);

            signInIndicator.setVisibility(GONE);
            absentIndicator.setVisibility(isAbsent ? VISIBLE : GONE);
        }

        // The name-to-face label and the napping indicator never show together; in name-to-face
        // mode a napping child shows no napping icon.
        if (showNameToFaceTime) {
            // A null or empty time difference hides the label instead of showing empty text.
            if (!TextUtils.isEmpty(nameToFaceTime)) {
                nameToFaceTv.setVisibility(VISIBLE);
                nameToFaceTv.setText(nameToFaceTime);
            } else {
                nameToFaceTv.setVisibility(GONE);
            }

            nappingIndicator.setVisibility(GONE);
        } else {
            nameToFaceTv.setVisibility(GONE);
            nappingIndicator.setVisibility(isNapping ? VISIBLE : GONE);
        }

        if (showAllergies) {
            allergyIndicator.setVisibility(isAllergic ? VISIBLE : GONE);
        } else {
            allergyIndicator.setVisibility(GONE);
        }
    }

    public void setSelection(boolean selected) {
        selectionView.setVisibility(selected ? VISIBLE : GONE);
    }
}

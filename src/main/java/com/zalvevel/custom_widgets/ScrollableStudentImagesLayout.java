/*
 * A vertical block with a label counting the selected students and a container holding one avatar
 * item per student. setKids rebuilds the container on each call, and whether allergy icons can
 * appear at all is fixed by an XML flag read at construction.
 */
package com.zalvevel.custom_widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.List;

public class ScrollableStudentImagesLayout extends LinearLayout {
    private LinearLayout kidImagesContainer;
    private TextView labelTv;
    /**
     * True both when built from code and when the attribute is omitted, so allergy icons are
     * suppressed only when XML sets the flag to false.
     */
    private boolean showAllergy = true;

    public ScrollableStudentImagesLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ScrollableStudentImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setUpLayout(context);
        applyAttributes(context, attrs);
    }

    private void setUpLayout(Context context) {
        inflate(context, R.layout.view_scrollable_kid_images_layout, this);
        kidImagesContainer = findViewById(R.id.scrollable_kid_images_container);
        labelTv = findViewById(R.id.scrollable_kid_images_label);
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollableStudentImagesLayout, 0, 0);
        try {
            // styleable index 0: show allergy flag
            showAllergy = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }
    }

    /**
     * Replaces any earlier items in the container, and the label counts this
     * list. An empty list shows the zero-count text and no avatars.
     */
    public void setKids(List<Kid> kids) {
        kidImagesContainer.removeAllViews();
        // kids must not be null, since its size is read before the loop; the size is passed twice,
        // once to pick the plural form and once as the format argument.
        labelTv.setText(getResources().getQuantityString(R.plurals.all_n_students_are_selected, kids.size(), kids.size()));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Kid kid : kids) {
            // Inflated against the container without attaching, so the item gets layout params of
            // the container's type, and addView below attaches it.
            View kidImageLayout = inflater.inflate(R.layout.list_item_kid_image, kidImagesContainer, false);
            ImageView avatarImg = kidImageLayout.findViewById(R.id.avatar_img);
            ImageView allergyImg = kidImageLayout.findViewById(R.id.allergy_img);
            // Visible only when all three hold: this layout's flag, the stored user setting and
            // the kid being allergic; otherwise GONE so the icon takes no space.
            allergyImg.setVisibility(showAllergy && UserDataStorage.getShowAllergyIcon() && kid.isAllergic() ? View.VISIBLE : View.GONE);
            AvatarsHelper.load(avatarImg, kid);
            kidImagesContainer.addView(kidImageLayout);
        }
    }
}

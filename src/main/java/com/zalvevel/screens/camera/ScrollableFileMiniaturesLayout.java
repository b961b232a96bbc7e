/*
 * Vertical LinearLayout with a label above a container of rounded, center-cropped thumbnails.
 * setFiles and setUrls each inflate one ImageView per item, start a Glide load and append the view
 * to the container. Container indices therefore follow the order in which items were added, and
 * highlightMiniature and removeMiniature work by those indices. Clicks on file thumbnails report
 * the PreviewFileHolder stored in the view's tag.
 */
package com.zalvevel.screens.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvevel.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollableFileMiniaturesLayout extends LinearLayout {
    private TextView labelTv;
    private LinearLayout fileMiniaturesContainer;
    private Listener listener;

    public interface Listener {
        void onClick(PreviewFileHolder file);
    }

    public ScrollableFileMiniaturesLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ScrollableFileMiniaturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * setUpLayout must run before applyAttributes, because setLabel writes to labelTv, which is
     * found during setUpLayout.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setUpLayout(context);
        applyAttributes(context, attrs);
    }

    private void setUpLayout(Context context) {
        // Inflating with this as root attaches the layout's children to this view, so findViewById
        // can then locate the label and the container.
        inflate(context, R.layout.view_scrollable_file_miniatures_layout, this);
        labelTv = findViewById(R.id.scrollable_file_miniatures_label);
        fileMiniaturesContainer = findViewById(R.id.scrollable_file_miniatures_layout_container);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The code-only constructor passes null attrs, so the label keeps whatever the inflated
        // layout defines.
        if (attrs == null) {
            return;
        }
        TypedArray customAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollableFileMiniaturesLayout, 0, 0);
        try {
            // Index 0 is the first attribute declared in
            // R.styleable.ScrollableFileMiniaturesLayout; the finally block recycles the
            // TypedArray even if setLabel throws.
            setLabel(customAttrs.getString(0));
        } finally {
            customAttrs.recycle();
        }
    }

    public void setLabel(String value) {
        labelTv.setText(value);
    }

    /**
     * Appends to any miniatures already present rather than replacing them, so a second call adds
     * a second set after the first.
     */
    public void setFiles(List<PreviewFileHolder> files, boolean miniaturesWithoutMargins) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        int filesCount = files.size();
        for (int i = 0; i < filesCount; i++) {
            final PreviewFileHolder fileHolder = files.get(i);
            final ImageView imageView = getImageView(miniaturesWithoutMargins, inflater, filesCount, i);

            if (fileHolder.getType() == PreviewFileHolder.Type.CLOUD_PHOTO) {
                loadCloudImage(fileHolder, imageView);
            } else {
                loadLocalImage(fileHolder, imageView);
            }

            // The holder is stored as the view tag, and the click lambda reads it back from the
            // tag.
            imageView.setTag(fileHolder);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick((PreviewFileHolder) imageView.getTag());
                }
            });

            fileMiniaturesContainer.addView(imageView);
        }
    }

    /**
     * URL thumbnails always use the marginless layout, and each view is tagged with its URL
     * String.
     */
    public void setUrls(ArrayList<String> photoUrls) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        int filesCount = photoUrls.size();
        for (int i = 0; i < filesCount; i++) {
            String photoUrl = photoUrls.get(i);
            ImageView imageView = getImageView(true, inflater, filesCount, i);

            Glide
                    .with(getContext())
                    .load(photoUrl)
                    .transform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(
                                    getResources().getDimensionPixelSize(R.dimen.camera_preview_miniature_corner_radius)
                            )
                    ))
            .into(imageView);


            imageView.setTag(photoUrl);
            imageView.setOnClickListener(v -> {
                // The tag set above is a String, so a click reaches the listener only if the tag
                // is later replaced by a PreviewFileHolder.
                if (listener != null && imageView.getTag() instanceof PreviewFileHolder) {
                    listener.onClick((PreviewFileHolder) imageView.getTag());
                }
            });

            fileMiniaturesContainer.addView(imageView);
        }
    }

    /**
     * Loads the cloud item's thumbnail URL, with the same crop and corner radius as local files.
     */
    private void loadCloudImage(PreviewFileHolder fileHolder, ImageView imageView) {
        Glide
                .with(getContext())
                .load(fileHolder.getCloudPhoto().getThumbUrl())
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(
                                getResources().getDimensionPixelSize(R.dimen.camera_preview_miniature_corner_radius)
                        )
                ))
                .into(imageView);

    }

    private void loadLocalImage(PreviewFileHolder fileHolder, ImageView imageView) {
        Glide
                .with(getContext())
                .load(fileHolder.getFile())
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(
                                getResources().getDimensionPixelSize(R.dimen.camera_preview_miniature_corner_radius)
                        )
                ))
                .into(imageView);
    }

    /**
     * Inflates against the container without attaching, so the layout's own parameters are kept.
     * Only the last item of a marginless set gets square zero-margin params, sized by
     * camera_preview_miniature_height. For example, with 3 files only index 2 is replaced, while
     * indices 0 and 1 keep the layout's params.
     */
    private ImageView getImageView(boolean miniaturesWithoutMargins, LayoutInflater inflater, int filesCount, int i) {
        ImageView imageView = (ImageView) inflater.inflate(
                miniaturesWithoutMargins ? R.layout.list_item_preview_miniature_marginless : R.layout.list_item_preview_miniature, fileMiniaturesContainer, false
        );
        // The last marginless miniature gets explicit square params with no margins
        if (i == filesCount - 1 && miniaturesWithoutMargins) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.camera_preview_miniature_height);
            LayoutParams params = new LayoutParams(dimensionPixelSize, dimensionPixelSize);
            params.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(params);
        }
        return imageView;
    }

    /**
     * Clears the background of every child, then highlights one; position must be a valid index,
     * because getChildAt returns null otherwise and the call then throws NullPointerException.
     */
    public void highlightMiniature(int position) {
        int childCount = fileMiniaturesContainer.getChildCount();
        for(int i = 0; i < childCount; i++) {
            fileMiniaturesContainer.getChildAt(i).setBackgroundDrawable(null);
        }
        fileMiniaturesContainer.getChildAt(position).setBackgroundResource(R.drawable.camera_preview_miniature_background);
    }

    /**
     * An out-of-range position is ignored because getChildAt returns null. Removing a child shifts
     * later ones down: removing index 1 of 4 moves the old indices 2 and 3 to 1 and 2.
     */
    public void removeMiniature(int position) {
        if (fileMiniaturesContainer.getChildAt(position) != null) {
            fileMiniaturesContainer.removeViewAt(position);
        }
    }
}

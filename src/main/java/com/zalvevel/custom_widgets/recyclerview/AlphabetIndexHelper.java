/*
 * Applies one fixed look to an IndexFastScrollRecyclerView's alphabet index bar: text size and
 * colors, a highlighted letter, no stroke, a white half-transparent bar, rounded corners and the
 * app font. Width and corner radius are given in dp and converted to pixels, while the text size
 * 14 is passed as is.
 */
package com.zalvevel.custom_widgets.recyclerview;

import androidx.core.content.res.ResourcesCompat;

import com.zalvevel.R;
import com.zalvevel.utils.ScreenHelpers;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class AlphabetIndexHelper {
  public static void setUpAlphabetIndexPanel(IndexFastScrollRecyclerView recyclerView) {
    recyclerView.setIndexTextSize(14);
    recyclerView.setIndexBarTextColor("#e0e0e0");
    recyclerView.setIndexbarHighLightTextColor("#757575");
    recyclerView.setIndexBarHighLightTextVisibility(true);
    recyclerView.setIndexBarStrokeVisibility(false);
    recyclerView.setIndexBarColor("#ffffff");
    recyclerView.setIndexbarWidth(ScreenHelpers.dpToPx(24f));
    recyclerView.setIndexBarCornerRadius(ScreenHelpers.dpToPx(18f));
    recyclerView.setIndexBarTransparentValue(0.5f);
    // The font is loaded from resources using the recycler view's own context.
    recyclerView.setTypeface(ResourcesCompat.getFont(recyclerView.getContext(), R.font.gothamrounded));
  }
}

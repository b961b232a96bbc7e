/*
 * Pads a list with screen margins chosen by Type. Every item gets the same left and right inset,
 * only the first item gets a top inset, and only the last item gets a bottom inset. Each
 * getItemOffsets call reads all three dimensions for the current type.
 */
package com.zalvevel.custom_widgets.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;

public class ScreenMarginItemDecoration extends RecyclerView.ItemDecoration {
  /**
   * HALF_MARGIN, ZERO_MARGIN and TINY_MARGIN change the horizontal inset. HORIZONTAL and
   * HORIZONTAL_AND_BOTTOM drop the top inset. HORIZONTAL and ZERO_MARGIN use the zero dimension at
   * the bottom. COMMON uses the default inset on every side.
   */
  public enum Type {
    COMMON, HALF_MARGIN, ZERO_MARGIN, HORIZONTAL, HORIZONTAL_AND_BOTTOM, TINY_MARGIN;
  }

  private final Type type;

  public ScreenMarginItemDecoration(Type type) {
    this.type = type;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int horizontalMargin = getHorizontalMargin(parent.getContext());
    int topMargin = getTopMargin(parent.getContext());
    int bottomMargin = getBottomMargin(parent.getContext());
    // A single-item list is both first and last, so that item gets both a top and a bottom inset.
    outRect.top = isFirstItem(parent, view) ? topMargin : 0;
    outRect.left = horizontalMargin;
    outRect.right = horizontalMargin;
    outRect.bottom = isLastItem(parent, view) ? bottomMargin : 0;
  }

  private int getHorizontalMargin(Context context) {
    int horizontalPadding;
    // For example, TINY_MARGIN selects padding_screen_horizontal_tiny, while COMMON, HORIZONTAL
    // and HORIZONTAL_AND_BOTTOM fall through to the full horizontal padding.
    switch (type) {
      case HALF_MARGIN:
        horizontalPadding = R.dimen.padding_screen_horizontal_half;
        break;
      case ZERO_MARGIN:
        horizontalPadding = R.dimen.padding_screen_horizontal_zero;
        break;
      case TINY_MARGIN:
        horizontalPadding = R.dimen.padding_screen_horizontal_tiny;
        break;
      default:
        horizontalPadding = R.dimen.padding_screen_horizontal;
        break;
    }
    return context.getResources().getDimensionPixelSize(horizontalPadding);
  }

  private int getTopMargin(Context context) {
    switch (type) {
      case ZERO_MARGIN:
        return context.getResources().getDimensionPixelSize(R.dimen.padding_screen_horizontal_zero);
      case HORIZONTAL:
      case HORIZONTAL_AND_BOTTOM:
        return 0;
      default:
        return context.getResources().getDimensionPixelSize(R.dimen.padding_screen_vertical);
    }
  }

  private int getBottomMargin(Context context) {
    switch (type) {
      case HORIZONTAL:
      // These two types use the zero dimension at the bottom, and every other type uses the
      // vertical padding.
      case ZERO_MARGIN:
        return context.getResources().getDimensionPixelSize(R.dimen.padding_screen_horizontal_zero);
      default:
        return context.getResources().getDimensionPixelSize(R.dimen.padding_screen_vertical);
    }
  }

  private boolean isFirstItem(RecyclerView parent, View view) {
    // getChildAdapterPosition returns NO_POSITION (-1) for views no longer backed by the adapter,
    // so such views count as neither first nor last.
    return parent.getChildAdapterPosition(view) == 0;
  }

  private boolean isLastItem(RecyclerView parent, View view) {
    // Uses the adapter's item count rather than state.getItemCount, so an adapter must be set.
    return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
  }
}

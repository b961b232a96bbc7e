/*
 * Adds a fixed bottom gap, taken from a dimension resource, under every list item except the last,
 * so spacing appears only between items.
 */
package com.zalvevel.custom_widgets.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;

public class MarginSeparatorItemDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int margin = 0;
    // With 5 items, positions 0 to 3 get the margin and position 4 gets an empty offset.
    if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition()
        < state.getItemCount() - 1) {
      margin = getMargin(parent.getContext());
      outRect.set(0, 0, 0, margin);
    } else {
      outRect.setEmpty();
    }
  }

  private int getMargin(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.all_room_status_margin);
  }
}

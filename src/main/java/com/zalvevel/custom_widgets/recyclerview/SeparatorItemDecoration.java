/*
 * Draws a thin gray line under every list item except the last and reserves matching space for it.
 * getItemOffsets adds a bottom gap equal to the paint's stroke width, and onDraw draws the line
 * centered in that gap, from the item's left edge plus paddingLeft to its right edge. setWidth,
 * setPaddingLeft and setType change the shared paint and inset, which apply from the next layout
 * and draw.
 */
package com.zalvevel.custom_widgets.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;

public class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
  public enum Type {
    COMMON, STUDENTS_LIST, PADDING_LEFT;
  }

  private static final String DEFAULT_COLOR = "#dadada";

  private int paddingLeft = 0;
  private final Paint paint;
  /**
   * Kept so setType can resolve the padding dimension later.
   */
  private Context context;

  public SeparatorItemDecoration(Context context) {
    this.context = context;
    paint = new Paint();
    paint.setColor(Color.parseColor(DEFAULT_COLOR));
    // Sets the initial line thickness in pixels from thin_line_width; setWidth replaces it.
    paint.setStrokeWidth(context.getResources().getDimension(R.dimen.thin_line_width));
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int margin = 0;
    if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition()
        < state.getItemCount() - 1) {
      // Truncated to int, so a 1.5px stroke reserves 1px.
      margin = (int) paint.getStrokeWidth();
      outRect.set(0, 0, 0, margin);
    } else {
      outRect.setEmpty();
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // Half the stroke width, so the centered line fills the reserved gap; for example, width 2
    // gives offset 1, and the line spans bottom to bottom+2.
    int margin = (int) (paint.getStrokeWidth() / 2);

    // Visits only attached children, and uses the same last-item test as getItemOffsets to skip
    // the final item.
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition()
          < state.getItemCount() - 1) {
        canvas.drawLine(child.getLeft() + paddingLeft,
            child.getBottom() + margin, child.getRight(), child.getBottom() + margin, paint);
      }
    }
  }

  public void setPaddingLeft(int paddingLeft) {
    this.paddingLeft = paddingLeft;
  }

  public void setWidth(int width) {
    // Changes both the drawn thickness and the reserved gap; the gap follows on the next offset
    // calculation.
    paint.setStrokeWidth(width);
  }

  public void setType(Type type) {
    // Only PADDING_LEFT changes anything, setting the inset to the screen horizontal padding; the
    // other types leave paddingLeft as it is.
    switch (type) {
      case STUDENTS_LIST:
        break;
      case PADDING_LEFT:
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.padding_screen_horizontal);
        break;
      default:
        break;
    }
  }
}

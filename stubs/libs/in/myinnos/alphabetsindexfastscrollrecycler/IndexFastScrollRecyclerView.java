// Stand-in for the alphabet index fast-scroll library
// (in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView).
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an index bar along its right edge. The bar lists the sections of an adapter
 * that implements {@link SectionIndexer}; touching a section scrolls to its first item.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private boolean barVisible = true;
    private float barWidth;
    private float barMargin;
    private float cornerRadius;
    private float textSize;
    private int barColor = Color.BLACK;
    private int textColor = Color.WHITE;
    private int highlightColor = Color.BLACK;
    private boolean highlightVisible = true;
    private boolean strokeVisible = true;
    private float transparency = 0.6f;
    private Typeface typeface;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private Object[] sections = new Object[0];
    private int currentSection = -1;
    private boolean touching;

    public IndexFastScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to RecyclerView and starts the index bar from fixed sizes and
     * colours that only the setters change, unlike the library, which also styles the bar from its
     * own XML attributes.
     */
    public IndexFastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        barMargin = 5 * density;
        cornerRadius = 5 * density;
        setIndexTextSize(12);
    }

    public void setIndexBarVisibility(boolean visible) {
        barVisible = visible;
        invalidate();
    }

    /** Text size in sp. */
    public void setIndexTextSize(int size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setIndexbarWidth(float width) {
        barWidth = width;
        invalidate();
    }

    public void setIndexBarCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setIndexBarColor(String color) {
        barColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        textColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexbarHighLightTextColor(String color) {
        highlightColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    /** Opacity of the bar's background, 0 to 1. */
    public void setIndexBarTransparentValue(float value) {
        transparency = value;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    private boolean updateSections() {
        Adapter<?> adapter = getAdapter();
        sections = barVisible && adapter instanceof SectionIndexer && adapter.getItemCount() > 0
                ? ((SectionIndexer) adapter).getSections() : null;
        if (sections == null) sections = new Object[0];
        return sections.length > 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        if (!updateSections()) return;
        barRect.set(getWidth() - barMargin - barWidth, barMargin, getWidth() - barMargin, getHeight() - barMargin);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        paint.setAlpha(Math.round(255 * transparency));
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);
        if (strokeVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(textColor);
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float sectionHeight = barRect.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            boolean highlighted = highlightVisible && touching && i == currentSection;
            paint.setColor(highlighted ? highlightColor : textColor);
            float y = barRect.top + sectionHeight * i + (sectionHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), y, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && inBar(e)) return true;
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!inBar(e)) break;
                touching = true;
                scrollToSection(e.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!touching) break;
                scrollToSection(e.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!touching) break;
                touching = false;
                currentSection = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean inBar(MotionEvent e) {
        return updateSections() && e.getX() >= getWidth() - barMargin - barWidth && e.getX() <= getWidth() - barMargin
                && e.getY() >= barMargin && e.getY() <= getHeight() - barMargin;
    }

    private void scrollToSection(float y) {
        if (sections.length == 0) return;
        float height = getHeight() - 2 * barMargin;
        int section = (int) ((y - barMargin) / height * sections.length);
        currentSection = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(currentSection);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }
}

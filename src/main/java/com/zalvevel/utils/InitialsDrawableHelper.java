/*
 * Each public generate overload reduces its model to optional initials, a name and an optional
 * colour string, then builds an InitialsDrawable. initials() picks the text, color() picks the
 * fill, and the drawable paints a filled circle with centred white text. The Kid overload takes a
 * pixel size, Section and Learning values use 32 dp, and the rest use 40 dp. The drawable scales
 * to whatever bounds it receives; the size only sets its intrinsic width and height.
 */
package com.zalvevel.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.network.models.AvatarModel;
import com.zalvevel.network.models.IKid;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.billing.BillingFamily;

import java.util.Locale;

/**
 * Round avatars with initials, for people and rooms without a picture. The circle takes the
 * server's colour ("#RRGGBB") when there is one, else a colour picked from the name.
 */
public class InitialsDrawableHelper {
    private static final int AVATAR_SIZE_DP = 40;
    private static final int SMALL_SIZE_DP = 32;
    /**
     * Fallback fill colours. String.hashCode is fixed for a given text, so the same name always
     * maps to the same entry and keeps one colour across screens.
     */
    private static final int[] PALETTE = {R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3,
            R.color.colorAccent4, R.color.accent_magenta};

    public static Drawable generate(Kid kid, int sizePx) {
        // Unlike the other person overloads, the caller chooses the pixel size here.
        return new InitialsDrawable(initials(kid.getInitials(), kid.getName()),
                color(kid.getColor(), kid.getName()), null, sizePx, 0f);
    }

    public static Drawable generate(IKid kid) {
        return generate(kid.getInitials(), kid.getName(), kid.getColor());
    }

    public static Drawable generate(AvatarModel model) {
        return generate(model.getInitials(), model.getName(), model.getColor());
    }

    public static Drawable generate(BillingFamily family) {
        // A family avatar is drawn from its first kid, showing that kid's initials and colour.
        return generate(null, family.getFirstKidName(), family.getFirstKidColor());
    }

    public static Drawable generate(String name) {
        return generate(null, name, null);
    }

    /**
     * Ready-made initials on the given colour.
     */
    public static Drawable generate(String initials, String color) {
        // The initials also serve as the colour seed, so without a valid colour the same initials
        // always get the same palette colour.
        return generate(initials, initials, color);
    }

    /**
     * Drawn a little inside its bounds, so a background on the image view shows as a ring.
     */
    public static Drawable generate(Section section, Typeface typeface) {
        String name = section.getName();
        // An inset ratio of 0.1 makes the radius 90% of half the shorter side. For 32 px bounds,
        // the radius drops from 16 to 14.4 px.
        return new InitialsDrawable(initials(null, name), color(null, name), typeface,
                ScreenHelpers.dpToPx(SMALL_SIZE_DP), 0.1f);
    }

    public static Drawable generate(Learning.Value value) {
        String name = value.getValue();
        return new InitialsDrawable(initials(null, name), color(null, name), null,
                ScreenHelpers.dpToPx(SMALL_SIZE_DP), 0f);
    }

    private static Drawable generate(@Nullable String initials, @Nullable String name, @Nullable String color) {
        return new InitialsDrawable(initials(initials, name), color(color, name), null,
                ScreenHelpers.dpToPx(AVATAR_SIZE_DP), 0f);
    }

    /**
     * The given initials, else the first letters of the first two words of the name, e.g.
     * "Ann Lee" gives "AL".
     */
    static String initials(@Nullable String initials, @Nullable String name) {
        if (!TextUtils.isEmpty(initials)) {
            // Given initials are only trimmed and upper-cased, never shortened, so "abc" becomes
            // "ABC".
            return initials.trim().toUpperCase(Locale.getDefault());
        }
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            return "";
        }
        // Splitting after trimming leaves no empty first word, so codePointAt(0) always finds a
        // character.
        String[] words = name.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        // Stops at two letters. "Ann" gives "A", and "Mary Ann Lee" gives "MA".
        for (int i = 0; i < words.length && sb.length() < 2; i++) {
            // appendCodePoint keeps a letter outside the basic plane whole. Such a letter counts
            // as two chars in sb.length(), though, so the loop ends right after it.
            sb.appendCodePoint(words[i].codePointAt(0));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    private static int color(@Nullable String color, @Nullable String seed) {
        if (!TextUtils.isEmpty(color)) {
            try {
                // A missing '#' is added, so "FF8800" and "#FF8800" parse the same; "#AARRGGBB"
                // values are also accepted.
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException ignored) {
                // Not a colour value: falls back to the palette.
            }
        }
        // The remainder is taken before abs, so the index stays within 0..4 even for negative hash
        // codes. For example, a remainder of -3 picks index 3. A null seed picks the first entry.
        int index = seed == null ? 0 : Math.abs(seed.hashCode() % PALETTE.length);
        // The application context is used because no view context reaches these static methods.
        return ContextCompat.getColor(App.getAppContext(), PALETTE[index]);
    }

    /**
     * Draws a circle and its text scaled to the current bounds. The size field only answers the
     * intrinsic width and height queries.
     */
    private static class InitialsDrawable extends Drawable {
        private final String text;
        private final int size;
        private final float insetRatio;
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String text, int color, @Nullable Typeface typeface, int size, float insetRatio) {
            this.text = text;
            this.size = size;
            this.insetRatio = insetRatio;
            circlePaint.setColor(color);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT_BOLD);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // Bounds of 100 by 80 px give a radius of 40 px, or 36 px with an inset ratio of 0.1.
            float radius = Math.min(b.width(), b.height()) / 2f * (1f - insetRatio);
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circlePaint);
            // Text size is 80% of the radius, so a 40 px radius gives 32 px text. It is recomputed
            // on every draw, so it follows bounds changes.
            textPaint.setTextSize(radius * 0.8f);
            // Ascent is negative and descent positive. Subtracting their half-sum from the centre
            // shifts the baseline down so the glyphs, not the baseline, are centred vertically.
            float y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, b.exactCenterX(), y, textPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            // Paint.setAlpha replaces the alpha of the paint's colour, overriding any alpha parsed
            // from a "#AARRGGBB" value.
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the corners outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

// Stand-in for androidx emoji2-views (androidx.emoji2.widget.EmojiTextView), which is not served.
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * A TextView that shows its text through EmojiCompat when EmojiCompat is configured at its
 * creation; otherwise a plain TextView.
 */
public class EmojiTextView extends TextView {
    private EmojiTextViewHelper helper;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (helper() != null) {
            helper.updateTransformationMethod();
            setFilters(getFilters());
        }
    }

    /** Null while EmojiCompat is not configured (its filter would fail). */
    private EmojiTextViewHelper helper() {
        if (helper == null && EmojiCompat.isConfigured()) helper = new EmojiTextViewHelper(this);
        return helper;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(helper() != null ? helper.getFilters(filters) : filters);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        if (helper() != null) helper.setAllCaps(allCaps);
    }
}

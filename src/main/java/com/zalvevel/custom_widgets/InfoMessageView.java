/*
 * Builds a short-lived banner, attaches it over an activity's content view, fades it in, keeps it
 * on screen for a while, then fades it out and detaches it. The Builder creates one
 * InfoMessageView in its constructor, and its setters write straight into that view's fields.
 * build() applies the text, background and icon to the inner TextView, and show() also adds the
 * view to android.R.id.content and schedules the reveal. Reveal and hide run through one Handler:
 * the first layout pass posts the fade-in, the fade-in is given startAutoHideTimer, and that timer
 * starts the dismiss fade that removes the view.
 */
package com.zalvevel.custom_widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.k_button.animation.AnimationFactory;

public class InfoMessageView extends FrameLayout {

    /**
     * Inner TextView that holds the message text, the background and the left icon; it is found
     * once after inflation.
     */
    TextView messageTv;

    /**
     * Defaults that setDefaultValues() copies into the fields; 3500 ms is counted from the moment
     * startAutoHideTimer posts, not from show().
     */
    private static final long DEFAULT_AUTO_HIDE_DELAY_MILLIS = 3500;
    private static final long DEFAULT_SHOW_DELAY_MILLIS = 300;
    private static final Type DEFAULT_TYPE = Type.EMAIL_MESSAGE;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view, so the view
     * must be constructed on a thread that has one.
     */
    private Handler handler;

    private long autoHideDelayMillis;
    private long showDelayMillis;

    private Type type;

    private boolean shouldShowIcons;

    private CharSequence messageText;

    // Setters
    public void setAutoHideDelayMillis(long autoHideDelayMillis) {
        // Read only when startAutoHideTimer posts, so this value is taken at that point rather
        // than at build().
        this.autoHideDelayMillis = autoHideDelayMillis;
    }

    public void setShowDelayMillis(long showDelayMillis) {
        this.showDelayMillis = showDelayMillis;
    }

    public void setType(Type type) {
        // Type, text and icon settings are applied only by setUpView(), which build() calls, so
        // they must be set before build().
        this.type = type;
    }

    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
    }

    public void setShouldShowIcons(boolean shouldShowIcons) {
        this.shouldShowIcons = shouldShowIcons;
    }

    /**
     * EMAIL_MESSAGE and SUCCESS share the same background and differ only in their icon.
     */
    public enum Type {
        EMAIL_MESSAGE,
        ERROR,
        WARNING,
        SUCCESS
    }

    // Constructors
    public InfoMessageView(Context context) {
        super(context);
        init(context);
    }

    public InfoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InfoMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Called from every constructor, so a view inflated from XML also gets the handler and the
        // default values.
        setUpLayout(context);
        setDefaultValues();
    }

    private void setUpLayout(Context context) {
        // Inflating with this as root attaches the layout's views as children of this FrameLayout,
        // so the lookup below can find the TextView.
        inflate(context, R.layout.view_info_message, this);

        messageTv = findViewById(R.id.view_info_message_message_tv);
    }

    private void setDefaultValues() {
        handler = new Handler();

        autoHideDelayMillis = DEFAULT_AUTO_HIDE_DELAY_MILLIS;
        showDelayMillis = DEFAULT_SHOW_DELAY_MILLIS;
        type = DEFAULT_TYPE;
        messageText = "";
        shouldShowIcons = true;
    }

    private void addToHost(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Added as the last child, so it draws above the activity's existing views.
        contentView.addView(this);
    }

    private void removeFromHost() {
        // A view that was never attached or is already detached is left alone, so a second removal
        // does nothing.
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    private void scheduleRevealAnimation() {
        // INVISIBLE rather than GONE keeps the view in layout, so it already has its size when the
        // fade-in starts while staying hidden until then.
        setVisibility(INVISIBLE);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so later layout passes cannot
                // post further fade-ins.
                InfoMessageView.removeOnGlobalLayoutListener(InfoMessageView.this, this);

                // showDelayMillis (default 300) counts from the first layout, not from show().
                // With the defaults this is 300 ms of delay plus a LONG_ANIM_TIME fade.
                handler.postDelayed(() ->
                        AnimationFactory.animateFadeIn(
                                InfoMessageView.this,
                                AnimationFactory.LONG_ANIM_TIME,
                                InfoMessageView.this::showView,
                                InfoMessageView.this::startAutoHideTimer
                        ).start(),
                        showDelayMillis
                );
            }
        });
    }

    /**
     * Fades out over MEDIUM_ANIM_TIME, then hides the view and detaches it from its parent.
     */
    protected void startDismissAnimation() {
        AnimationFactory.animateFadeOut(
                this,
                AnimationFactory.MEDIUM_ANIM_TIME,
                () -> {
                    // The view is set GONE before it is detached; removeFromHost copes with a view
                    // that has no parent.
                    hideView();
                    removeFromHost();
                }
        ).start();
    }

    private void startAutoHideTimer() {
        // With the default, the banner starts fading out 3500 ms after this post.
        handler.postDelayed(this::startDismissAnimation, autoHideDelayMillis);
    }

    private void showView() {
        setVisibility(VISIBLE);
    }

    private void hideView() {
        setVisibility(GONE);
    }

    /**
     * Reads the observer from the view at call time, because a view's ViewTreeObserver can change
     * when the view is attached to a window.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    private void setUpView() {
        messageTv.setText(messageText);

        int icon;

        // The default label falls through to EMAIL_MESSAGE, so an unmatched value gets the email
        // style; a null type throws NullPointerException here.
        switch (type) {
            default:
            case EMAIL_MESSAGE:
                messageTv.setBackgroundResource(R.drawable.info_message_success_bg);
                icon = R.drawable.ic_info_message_email;
                break;

            case ERROR:
                messageTv.setBackgroundResource(R.drawable.info_message_error_bg);
                icon = R.drawable.ic_info_message_error;
                break;

            case WARNING:
                messageTv.setBackgroundResource(R.drawable.info_message_warning_bg);
                icon = R.drawable.ic_info_message_warning;
                break;

            case SUCCESS:
                messageTv.setBackgroundResource(R.drawable.info_message_success_bg);
                icon = R.drawable.ic_info_message_tick;
                break;
        }

        // With icons off, no compound drawable is set, and whatever the layout defines stays in
        // place.
        if (shouldShowIcons) {
            messageTv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /**
     * Each Builder wraps a single view. Calling show() again while the first banner is still
     * attached would add a view that already has a parent, and ViewGroup.addView rejects that with
     * an IllegalStateException.
     */
    public static class Builder {

        /**
         * Kept only for show(), which needs to test whether it is an Activity.
         */
        private Context context;
        private InfoMessageView messageView;



        public Builder(Context context) {
            this.context = context;
            messageView = new InfoMessageView(context);
        }

        public Builder setAutoHideDelayMillis(long autoHideDelayMillis) {
            messageView.setAutoHideDelayMillis(autoHideDelayMillis);
            return this;
        }

        public Builder setShowDelayMillis(long showDelayMillis) {
            messageView.setShowDelayMillis(showDelayMillis);
            return this;
        }

        public Builder setType(Type type) {
            messageView.setType(type);
            return this;
        }

        public Builder setMessageText(CharSequence messageText) {
            messageView.setMessageText(messageText);
            return this;
        }

        public Builder setMessageText(int resId) {
            // The resource is resolved at once through the view's context; getText keeps any
            // styled spans.
            messageView.setMessageText(messageView.getContext().getText(resId));
            return this;
        }

        public Builder setShouldShowIcons(boolean bool) {
            messageView.setShouldShowIcons(bool);
            return this;
        }

        /**
         * Builds message view and returns it.
         */
        public InfoMessageView build() {
            // Styles the view but does not attach it; the caller must add it somewhere and make it
            // visible.
            messageView.setUpView();
            return messageView;
        }

        /**
         * Shows info message view by attaching it to android.R.id.content view of the activity
         * context passed to builder constructor. If activity reference can't be retrieved from
         * context passed to this builder, info message view will not be shown.
         */
        public void show() {
            InfoMessageView message = build();

            // Only a context that is itself an Activity passes this test; a ContextWrapper around
            // one does not, and the built view is then dropped.
            if (context instanceof Activity) {
                message.addToHost((Activity) context);
                // The view is attached before the listener is registered, so the layout pass
                // caused by addView triggers the reveal.
                message.scheduleRevealAnimation();
            }
        }
    }
}

/*
 * Base activity that subclasses build screens on. onCreate runs the setUpViewBinding hook, then
 * Dart fills fields from intent extras and Icepick restores saved fields such as screenLocked.
 * When a subclass calls setContentView(View), the toolbar is looked up and installed as the action
 * bar with an up arrow. Subscriptions collected in disposables are cleared in onDestroy. It also
 * handles tap-twice-to-exit, hides the keyboard on taps outside the focused EditText, and locks or
 * unlocks screens that implement LockableScreen.
 */
package com.zalvevel.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.f2prateek.dart.Dart;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.screens.kiosk.AuthDialog;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import icepick.Icepick;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {
    /**
     * Length of the window in which a second closeApp call exits instead of showing the hint
     * again.
     */
    private static final int EXIT_TIMER_DELAY_MILLIS = 500;

    protected final AppCompatActivity self = this;

    /**
     * Subscription to the pending exit window; isExitTimerRunning treats null or disposed as no
     * window open. It is not added to disposables, so onDestroy does not clear it.
     */
    Disposable exitTimer;
    protected Toolbar toolbar;
    protected TextView toolbarTitleTv;
    /**
     * Boxed so the Icepick injector can save and restore it with its boxed-Boolean helpers; starts
     * unlocked.
     */
    protected Boolean screenLocked = false;

    /**
     * Subclasses add their subscriptions here so all are dropped together in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection and state restore, so views set up here (via setContentView) exist
        // before extras and restored fields are applied.
        setUpViewBinding();

        Dart.inject(self);
        // With a null bundle on first launch this is a no-op, so screenLocked keeps its default
        // false.
        Icepick.restoreInstanceState(self, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(self, outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through navigationBackPressed so subclasses can change what
        // "back" means; returning true stops further handling.
        if (item.getItemId() == android.R.id.home) {
            navigationBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setUpViewBinding() {
        // will use ViewBinding in sub-classes
    }

    /**
     * Only this View overload runs the lookup and toolbar setup; setContentView with a layout id
     * skips both.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findViewsById();
        doAfterViewBinding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    protected void findViewsById() {
        // Either lookup yields null when the layout lacks that id; the toolbar and title methods
        // check for null before use.
        toolbar = findViewById(R.id.toolbar);
        toolbarTitleTv = findViewById(R.id.toolbar_title_tv);
    }

    protected void doAfterViewBinding() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Checked separately because an action bar can exist from the theme even when no toolbar
        // view was found.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on finger-up. It compares raw screen coordinates with the focused EditText's
        // on-screen rect. For example, with the field at x 0–500, y 100–200, an up at (250, 400)
        // lies outside, so focus is cleared and the keyboard hidden.
        if (shouldCloseKeyboardOnTouchOutsideFocusView() && event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    SoftKeyboardHelper.hide(v);
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent( event );
    }

    /**
     * Hook; subclasses return false to keep the keyboard open on outside taps.
     */
    protected boolean shouldCloseKeyboardOnTouchOutsideFocusView() {
        return true;
    }

    /**
     * The first call shows a hint and opens a 500 ms window; a second call inside that window
     * closes the app.
     */
    protected void closeApp() {
        if (isExitTimerRunning()) {
            IntentsHelper.closeApp(self);
        } else {
            ToastsHelper.show(self, R.string.all_tap_twice_to_exit_the_app);

            // The consumer is empty because only whether the subscription is still live matters.
            exitTimer = exitTimer()
                    .subscribe(aLong -> {

                    });
        }
    }

    private boolean isExitTimerRunning() {
        return exitTimer != null && !exitTimer.isDisposed();
    }

    /**
     * Emits a single value after 500 ms on the computation scheduler, so no UI thread work happens
     * when it fires.
     */
    private Observable<Long> exitTimer() {
        return Observable
                .timer(EXIT_TIMER_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation());
    }

    protected void hideError(TextInputLayout til) {
        til.setError(null);
        til.setErrorEnabled(false);
    }

    protected void navigationBackPressed() {
        finish();
    }

    /**
     * With a custom title view, sets its text and refreshes the filter indicator; otherwise falls
     * back to the activity title.
     */
    protected void setToolbarTitle(CharSequence title) {
        if (toolbarTitleTv != null) {
            toolbarTitleTv.setText(title);
            checkIfFiltersApplied();
        } else {
            setTitle(title);
        }
    }

    /**
     * Sets the title without the filters dropdown icon, for screens whose title opens nothing.
     */
    protected void setToolbarTitleNoDrawable(CharSequence title) {
        if (toolbarTitleTv != null) {
            toolbarTitleTv.setText(title);
            toolbarTitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            setTitle(title);
        }
    }

    /**
     * Adds the navigation bar height (gesture or button bar) to the view's own bottom padding, so
     * bottom content stays above the bar in edge-to-edge layouts.
     */
    protected void setUpGestureNavInsetsListener(View view) {
        // Captured once so repeated inset passes do not stack up. For example, padding 16 with a
        // 48 bar gives 64 on every pass, never 112.
        final int initialBottomPadding = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), initialBottomPadding + bottomInset);
            return insets;
        });
        // Asks for a fresh inset pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(view);
    }

    protected void checkIfFiltersApplied() {
        if (toolbarTitleTv == null) {
            return;
        }

        // The end drawable switches between the active-filters and plain dropdown icons according
        // to UserDataStorage; subclasses opt out via shouldIndicateFiltersSelection.
        if (shouldIndicateFiltersSelection()) {
            toolbarTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    UserDataStorage.isFiltersApplied() ? R.drawable.ic_toolbar_dropdown_white_active_filters : R.drawable.ic_toolbar_dropdown_white,
                    0
            );
        }
    }

    protected boolean shouldIndicateFiltersSelection() {
        return true;
    }

    /**
     * Does nothing unless the activity implements LockableScreen. Otherwise it sets the flag,
     * keeps the screen on, hides the up arrow and invalidates the menu so options can reflect the
     * locked state.
     */
    protected void lockScreen() {
        if (isNotLockableScreen()) {
            return;
        }

        screenLocked = true;
        ((LockableScreen) self).keepLockState(true);
        ToastsHelper.showCustom(self, R.string.screen_kiosk_screen_locked, InfoMessageView.Type.SUCCESS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        invalidateOptionsMenu();
    }

    // Asks for authentication first when the screen requires it, otherwise unlocks right away
    protected void tryToUnlockScreen() {
        if (isNotLockableScreen()) {
            return;
        }

        // The dialog is shown only when auth is required and this activity can receive its result;
        // if auth is required but it is not a listener, it unlocks directly.
        if (((LockableScreen) self).isAuthRequiredToUnlock() &&
                self instanceof AuthDialog.Listener) {
            AuthDialog.show(this);
        } else {
            unlockScreen();
        }
    }

    // Unlocks the screen and closes it
    protected void unlockScreen() {
        // Reverses each step of lockScreen, then finishes the activity.
        if (isNotLockableScreen()) {
            return;
        }

        screenLocked = false;
        ((LockableScreen) self).keepLockState(false);
        ToastsHelper.showCustom(self, R.string.screen_kiosk_screen_unlocked, InfoMessageView.Type.SUCCESS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        invalidateOptionsMenu();

        finish();
    }

    /**
     * Guard for the LockableScreen casts in the lock methods.
     */
    private boolean isNotLockableScreen() {
        return !(self instanceof LockableScreen);
    }
}

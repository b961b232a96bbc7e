/*
 * Exercises sign-in and account flows through the UI against the test server's store. It covers
 * wrong and right passwords, picking the starting room, the MFA code challenge, password resets by
 * mail and by code, the new-school sign-up form, and logging out or losing the session.
 * loginScreen and submit bring the app to the login form for a role and fill it in. restarted
 * expects the splash screen and then the start screen, the path the app takes once signed out.
 * Tests read one-time codes, mails, sessions and accounts straight from the store to check what
 * the server received.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.HomeSteps.confirm;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.login_sign_up.ChangePasswordActivity;
import com.zalvevel.screens.login_sign_up.ForgotPasswordActivity;
import com.zalvevel.screens.login_sign_up.NewSchoolActivity;
import com.zalvevel.screens.login_sign_up.NewSchoolSecondStepActivity;
import com.zalvevel.screens.login_sign_up.OnlineAuthActivity;
import com.zalvevel.screens.mfa.LoginCodeActivity;
import com.zalvevel.screens.mfa.LoginMethodActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.start_screen.StartActivity;
import com.zalvevel.screens.teachersections.viewmodel.TeacherSectionViewModel;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in, the MFA challenge, a forgotten password, log out. */
public class LoginJobsTest extends AppTestCase {

    /**
     * Starts the app afresh, taps the given role's button on the start screen and returns the
     * login form it leads to.
     */
    private static OnlineAuthActivity loginScreen(int roleBtn) {
        launchApp();
        click(next(StartActivity.class), roleBtn);
        return next(OnlineAuthActivity.class);
    }

    private static void submit(OnlineAuthActivity login, String email, String password) {
        type(login, R.id.email_et, email);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
    }

    /** The app starts again at the splash screen, which routes the signed-out user to the start. */
    private static void restarted() {
        next(SplashActivity.class);
        next(StartActivity.class);   // each request refused at once may restart the app
    }

    @Test
    public void wrongPasswordShowsErrorAndStaysThenStaffLogsIn() {
        OnlineAuthActivity login = loginScreen(R.id.login_staff_btn);
        submit(login, "ann@example.com", "wrong");
        // Waits until the refusal appears as a toast.
        waitUntil(() -> "Invalid e-mail or password".equals(toast()));
        // The failed login must start no other screen, keep the form open and leave no one logged
        // in.
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        assertFalse(UserDataStorage.isLoggedIn());

        // Only the password is retyped; the e-mail stays in its field from the first attempt.
        type(login, R.id.password_et, "secret1");
        click(login, R.id.login_btn);
        Activity home = next();
        assertEquals(KidsListActivity.class, home.getClass());
        assertEquals("Ann Adams", UserDataStorage.getUser().getName());
        assertEquals("Ann Adams", ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void unassignedStaffStartInTheRoomTheyAreSignedInTo() {
        // Tom gets no assigned room but a sign-in record for room r2, so the app has to take the
        // room from where he is signed in. r2's title is expected to read "Preschool".
        com.google.gson.JsonObject tom = server.store.find("teachers", "t2");
        tom.add("section_id", com.google.gson.JsonNull.INSTANCE);
        tom.addProperty("is_signed_in", true);
        com.google.gson.JsonObject siso = new com.google.gson.JsonObject();
        siso.addProperty("section_id", "r2");
        tom.add("siso_teacher", siso);
        Activity home = signIn("teacher", "tom@example.com", "secret2");
        assertEquals(KidsListActivity.class, home.getClass());
        assertEquals("r2", UserDataStorage.getCurrentSectionId());
        assertEquals("Preschool", home.getTitle().toString());
    }

    @Test
    public void roomsThatFailToLoadReportAnError() {
        signIn("teacher", "tom@example.com", "secret2");
        server.store.delete("teachers", "t2");   // e.g. deactivated meanwhile: the server no longer finds the staff member
        // The view model is built directly on the application rather than from a screen, so
        // fetchSections runs outside any activity.
        TeacherSectionViewModel rooms = new TeacherSectionViewModel(RuntimeEnvironment.getApplication());
        rooms.fetchSections();
        // The test passes only once the error LiveData holds a value.
        waitUntil(() -> rooms.getError().getValue() != null);
    }

    @Test
    public void mfaChallengeRefusesWrongCodeAndSignsInWithTheSentOne() {
        Activity methods = signIn("teacher", "mia@example.com", "secret4");
        assertEquals(LoginMethodActivity.class, methods.getClass());
        RadioGroup group = methods.findViewById(R.id.radio_group);
        // Mia's account offers exactly two ways to receive the code, and the second one is picked.
        assertEquals(2, group.getChildCount());
        group.check(group.getChildAt(1).getId());
        click(methods, R.id.send_btn);
        LoginCodeActivity code = next(LoginCodeActivity.class);
        // The code screen names where the code went, with the address masked.
        assertTrue(texts(code.getWindow().getDecorView()).toString().contains("m***@example.com"));

        // Chooses a code that always differs from the one sent: if the store holds "000000" it
        // types "111111", otherwise it types "000000".
        type(code, R.id.view_labeled_edit_text_edit_text, "000000".equals(server.store.otps.get("mia@example.com")) ? "111111" : "000000");
        click(code, R.id.submit_btn);
        waitUntil(() -> "The code is not valid".equals(toast()));
        assertFalse(UserDataStorage.isLoggedIn());

        // Types the exact code the server stored for this address.
        type(code, R.id.view_labeled_edit_text_edit_text, server.store.otps.get("mia@example.com"));
        click(code, R.id.submit_btn);
        assertEquals(KidsListActivity.class, next().getClass());
        assertEquals("Mia Cole", UserDataStorage.getUser().getName());
    }

    @Test
    public void forgottenPasswordByEmail() {
        click(loginScreen(R.id.login_staff_btn), R.id.reset_password_btn);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.email_et, "ann@example.com");
        // Focus leaves the field before continuing, as it does when a user moves on from it.
        forgot.findViewById(R.id.email_et).clearFocus();
        click(forgot, R.id.continue_btn);
        waitUntil(forgot::isFinishing);
        // The store's first mail must be the reset link for that address.
        assertEquals("ann@example.com: password reset link", server.store.mails.get(0));
    }

    @Test
    public void forgottenPasswordByMfaCodeSetsTheNewPassword() {
        OnlineAuthActivity login = loginScreen(R.id.login_staff_btn);
        // Switches both named flags on in the store before the reset is requested. With them on,
        // the e-mail step is expected to lead to the login method screen.
        HomeSteps.flagsOn(server.store.flags, "online-auth-pw-reset-request", "mfa-password-reset");
        click(login, R.id.reset_password_btn);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.email_et, "mia@example.com");
        forgot.findViewById(R.id.email_et).clearFocus();
        click(forgot, R.id.continue_btn);
        LoginMethodActivity methods = next(LoginMethodActivity.class);
        click(methods, R.id.send_btn);
        LoginCodeActivity code = next(LoginCodeActivity.class);
        type(code, R.id.view_labeled_edit_text_edit_text, server.store.otps.get("mia@example.com"));
        click(code, R.id.submit_btn);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.password_et, "NewSecret99");
        // The confirmation differs by one character, so submit must stay disabled until the two
        // fields match.
        type(change, R.id.confirm_password_et, "NewSecret9");
        assertFalse(change.findViewById(R.id.submit_btn).isEnabled());
        type(change, R.id.confirm_password_et, "NewSecret99");
        click(change, R.id.submit_btn);
        // Waits until the stored password has changed, then expects the app to restart at the
        // splash screen.
        waitUntil(() -> "NewSecret99".equals(server.store.account("mia@example.com").get("password").getAsString()));
        restarted();
    }

    @Test
    public void newSchoolSignUpAsksForAWholeNumberOfKids() {
        // the sign-up's first step, the admin's account (no screen reached from the start links to it)
        Activity account = launch(NewSchoolActivity.getIntent(RuntimeEnvironment.getApplication()));
        type(account, R.id.user_name_et, "Rita Stone");
        type(account, R.id.email_et, "rita@example.com");
        type(account, R.id.password_et, "secret123");
        type(account, R.id.confirm_password_et, "secret123");
        click(account, R.id.submit_btn);
        NewSchoolSecondStepActivity school = next(NewSchoolSecondStepActivity.class);
        type(school, R.id.school_name_et, "Little Oaks");
        type(school, R.id.phone_et, "555-0100");
        // "40 kids" is not a whole number, so the enrollment field must show its error.
        type(school, R.id.enrollment_et, "40 kids");
        school.findViewById(R.id.enrollment_et).clearFocus();
        // Picking a school type fills the remaining field, which leaves enrollment as the only
        // invalid input.
        click(school, R.id.type_container);
        HomeSteps.pick("Other");
        assertEquals("Enrollment must be a number", String.valueOf(((TextInputLayout) school.findViewById(R.id.enrollment_til)).getError()));
        assertFalse(school.findViewById(R.id.submit_btn).isEnabled());

        school.onBackPressed();   // hands the input back to the first step
        assertTrue(school.isFinishing());
    }

    @Test
    public void logOutAfterConfirmationClosesTheSession() {
        Activity home = signInStaff();
        click(home, R.id.logout_btn);
        // confirm() answers the confirmation that is asked before logging out.
        confirm();
        restarted();
        // After logout the store holds no session and the app keeps no logged-in user.
        assertTrue(server.store.sessions.isEmpty());
        assertFalse(UserDataStorage.isLoggedIn());
    }

    @Test
    public void anExpiredSessionLogsOutOnTheNextRequest() {
        Activity home = signInStaff();
        // Clearing every session in the store makes the next request come from an unknown session,
        // as an expired one would.
        server.store.sessions.clear();
        // Any action that reaches the server would do; this test uses switching to the parent
        // view.
        home.findViewById(R.id.switch_to_parent_btn).performClick();
        restarted();
        assertFalse(UserDataStorage.isLoggedIn());
    }
}

/*
 * Calls ErrorsHandler.handle directly with built failures and checks what the user sees. A 401
 * logs the user out and restarts at the splash screen with the task cleared and no toast. A 422
 * joins the server's errors array into one message. Unreadable bodies, a 500, an IOException and a
 * FileNotFoundException fall back to a generic or an offline message. The @Before step stores a
 * teacher user with an auth token, so each test starts logged in.
 */
package com.zalvevel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;

/** How a failed request reaches the user: a 401 ends the session, others show a message. */
public class ErrorsHandlerTest extends AppTestCase {

    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        UserDataStorage.setUser(new Gson().fromJson("{\"auth_token\": \"abc\", \"current_role\": \"teacher\"}", User.class));
    }

    /**
     * Builds the exception Retrofit raises for a non-2xx response; the body is the raw text the
     * handler gets to read.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void unauthorizedEndsTheSessionAndRestartsAtTheSplashScreen() {
        ErrorsHandler.handle(http(401, "{\"errors\": [\"You need to sign in again\"]}"), app);
        assertFalse(UserDataStorage.isLoggedIn());
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the existing screens, so the restarted splash screen is
        // the only one left in the task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull("no message on a 401", toast());
    }

    @Test
    public void otherFailuresShowAMessageAndKeepTheSession() {
        ErrorsHandler.handle(http(422, "{\"errors\": [\"Name taken\", \"Too short\"]}"), app);
        // The errors are joined with a blank line, so ["Name taken", "Too short"] becomes "Name
        // taken\n\nToo short".
        assertEquals("Name taken\n\nToo short", toast());
        ErrorsHandler.handle(http(422, "not json"), app);
        assertEquals(app.getString(R.string.all_error), toast());
        // A 500 shows the generic message even though its body has a readable errors array.
        ErrorsHandler.handle(http(500, "{\"errors\": [\"boom\"]}"), app);
        assertEquals(app.getString(R.string.all_error), toast());
        ErrorsHandler.handle(new IOException("down"), app);
        assertEquals(app.getString(R.string.all_you_are_offline), toast());
        // FileNotFoundException is a subclass of IOException, yet it gets the generic message
        // rather than the offline one, so the handler tells the two apart.
        ErrorsHandler.handle(new FileNotFoundException("gone"), app);
        assertEquals(app.getString(R.string.all_error), toast());
        assertTrue(UserDataStorage.isLoggedIn());
        assertNull(nextStarted());
    }
}

/*
 * Routes a Throwable from an Rx chain to a message shown to the user, and in some cases to
 * analytics or logout. handle checks the cases in a fixed order: an I/O failure (offline), a
 * Retrofit HttpException, a WarningError, and then anything else. For HTTP errors the status code
 * picks the path. 401 logs out, known client errors show the server's own message when one can be
 * parsed from the error body, and every other code falls back to a generic error toast. All
 * user-facing output goes through ToastsHelper with a warning or error style.
 */
package com.zalvevel.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.network.models.ZalvevelError;
import com.zalvevel.network.models.request_body_models.ZalvevelErrorFull;
import com.zalvevel.utils.AnalyticsHelper;
import com.zalvevel.utils.LogoutHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.errors.WarningError;

import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ErrorsHandler {

    private final static String LOG_TAG = ErrorsHandler.class.getName();

    private static final int ERROR_UNAUTHORIZED = 401;
    private static final int ERROR_UNPROCESSABLE_ENTITY = 422;
    private static final int ERROR_MISSING_REQUIRED_PARAM = 400;
    private static final int ERROR_CONFLICT = 409;
    private static final int ERROR_NOT_FOUND = 404;
    private static final int ERROR_NOT_ACCEPTABLE = 406;
    private static final int ERROR_FAILED_DEPENDENCY = 424;
    private static final int ERROR_FORBIDDEN = 403;

    public static Consumer<Throwable> onError(Context context) {
        // Suits subscribe(onNext, onError), so every call site shares the same routing.
        return e -> handle(e, context);
    }

    public static void handle(Throwable error, Context context) {
        if (isNetworkError(error)) {
            showErrorMessage(context, context.getString(R.string.all_you_are_offline));
        } else if (isHttpError(error)) {
            handleHttpException(context, (HttpException) error);
        } else if (error instanceof WarningError) {
            handleWarningError(context, (WarningError) error);
        } else {
            handleUnknownError(context, error);
        }
    }

    public static boolean isNetworkError(Throwable error) {
        // FileNotFoundException extends IOException but is not a connectivity problem, so it is
        // excluded and ends up in handleUnknownError.
        return error instanceof IOException && !(error instanceof FileNotFoundException);
    }

    public static boolean isHttpError(Throwable error) {
        return error instanceof HttpException;
    }

    private static void handleHttpException(Context context, HttpException exception) {
        switch (exception.code()) {
            case ERROR_UNAUTHORIZED:
                // A 401 shows no toast. The user is logged out and the event is only reported to
                // analytics.
                LogoutHelper.logout(context);
                AnalyticsHelper.error(context, exception.code(), exception.message());
                break;
            case ERROR_UNPROCESSABLE_ENTITY:
            case ERROR_MISSING_REQUIRED_PARAM:
            case ERROR_NOT_FOUND:
            case ERROR_NOT_ACCEPTABLE:
            case ERROR_CONFLICT:
            case ERROR_FAILED_DEPENDENCY:
            case ERROR_FORBIDDEN:
                final String errorMessage = parseErrorMessage(exception);
                // A null or empty parsed message, for example when the body has no usable JSON,
                // falls back to the generic error toast while the status code is still reported.
                if (!TextUtils.isEmpty(errorMessage)) {
                    showErrorMessage(context, errorMessage);
                    AnalyticsHelper.error(context, exception.code(), errorMessage);
                } else {
                    handleUnknownError(context, exception);
                    AnalyticsHelper.error(context, exception.code(), exception.message());
                }
                break;
            default:
                handleUnknownError(context, exception);
                AnalyticsHelper.error(context, exception.code(), exception.message());
                break;
        }
    }


    /**
     * Returns the server's error text, or "" when there is no body or it cannot be read or parsed.
     * errorBody.string() reads the body stream, so it is read only once here.
     */
    private static String parseErrorMessage(HttpException exception) {
        try {
            final ResponseBody errorBody = exception.response().errorBody();
            if (errorBody == null) {
                return "";
            }
            final String stringBody = errorBody.string();
            if (!TextUtils.isEmpty(stringBody)) {
                try {
                    // The body is first parsed as the detailed error shape. On a
                    // JsonSyntaxException the same text is parsed again as the simpler shape. If
                    // that also fails, the outer catch returns "".
                    return new Gson().fromJson(stringBody, ZalvevelErrorFull.class).getErrorMessage();
                } catch (JsonSyntaxException e) {
                    return new Gson().fromJson(stringBody, ZalvevelError.class).getErrorMessage();
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    private static void handleWarningError(Context context, WarningError warningError) {
        warningError.printStackTrace();
        // The text shown comes from the string resource the warning carries, not from
        // getMessage().
        final String message = context.getString(warningError.getMessageResId());
        showWarningMessage(context, message);
    }

    private static void handleUnknownError(Context context, Throwable throwable) {
        Log.e(LOG_TAG, throwable.getMessage(), throwable);
        showErrorMessage(context, context.getString(R.string.all_error));
    }

    private static void showWarningMessage(Context context, CharSequence message) {
        ToastsHelper.showCustom(context, message, InfoMessageView.Type.WARNING);
    }

    private static void showErrorMessage(Context context, CharSequence message) {
        ToastsHelper.showCustom(context, message, InfoMessageView.Type.ERROR);
    }
}

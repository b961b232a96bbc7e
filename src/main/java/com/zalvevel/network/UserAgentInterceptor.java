package com.zalvevel.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalvevel.base.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An {@link Interceptor} to add a User-Agent header field
 *
 * User-Agent header format:
 * <pre>
 * Android [Android Version]; [Device Manufacturer] [Device Name]; Zalvevel [App Version Name] (build: [App Version Code])
 * PATTERN - Android %1$s; %2$s %3$s; %4$s %5$s (build: %6$s)
 * </pre>
 */
public class UserAgentInterceptor implements Interceptor {

    private static final String USER_AGENT_TEMPLATE = "Android %1$s; %2$s %3$s; %4$s %5$s (build: %6$s)";
    private static final String APP_NAME = "Zalvevel";

    /**
     * Static, so one value is shared by every instance and built once per process.
     */
    private static String userAgent;

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // addHeader appends rather than replacing, so a User-Agent already on the request is kept
        // alongside this one.
        final Request requestWithUserAgent = request.newBuilder().addHeader("User-Agent", userAgent()).build();
        return chain.proceed(requestWithUserAgent);
    }

    private String userAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        final Context context = App.getAppContext();
        // If the package lookup fails, both stay empty and that result is still cached, giving for
        // example "Zalvevel  (build: )".
        String versionName = "";
        String versionCode = "";
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With versionName "3.2.0" and versionCode 57, the end reads "Zalvevel 3.2.0 (build:
        // 57)".
        userAgent = String.format(USER_AGENT_TEMPLATE,
                Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.PRODUCT,
                APP_NAME,
                versionName,
                versionCode
        );
        return userAgent;
    }
}

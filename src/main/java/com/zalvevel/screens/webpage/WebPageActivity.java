/*
 * Shows a web page chosen by a Target in a WebView, with the toolbar title, URL, JavaScript bridge
 * and view settings all picked by switches on that target. The URL is either a fixed address or a
 * template filled with the stored user's auth token and values from the optional params map. Pages
 * that report progress call a bridge object registered under one shared name; its methods set the
 * activity result and usually finish, while navigationBackPressed decides the result for plain
 * back navigation. File inputs open an image picker whose answer returns through onActivityResult,
 * and PDF downloads open the in-app viewer.
 */
package com.zalvevel.screens.webpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenWebPageBinding;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.documents_viewer.PdfViewerActivity;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashMap;
import java.util.Objects;

public class WebPageActivity extends BaseActivity {
  /**
   * Decides everything page-specific: title, URL and its query values, bridge object, desktop zoom
   * settings, PDF title, and whether back navigation reports RESULT_OK.
   */
  public enum Target {
    PARENTS_PAGE,
    OUR_MISSION,
    PRIVACY_POLICY,
    HELP_CENTER,
    TERMS_AND_CONDITIONS,
    PARENT_PAYMENTS,
    PARENT_TRANSACTIONS,
    TEACHER_BILLING_SETUP,
    UPGRADE_TO_PREMIUM,
    BILLING_DETAILS,
    CREDIT_CARD_PAYMENT,
    LESSON_ATTACHMENT,
    LESSONS_WEEKLY_PLAN,
    PARENT_E_DOCUMENT,
    REQUEST_ACCOUNT_DELETE,
    MARCOPOLO,
    PARENT_HELP_CENTER
  }

  private static final String LOG_TAG = WebPageActivity.class.getName();

  /**
   * The same literals are read by the extra injector, so changing one here without the other
   * breaks launching this screen.
   */
  private static final String KEY_TARGET = "keyTarget";
  private static final String KEY_PARAMS = "keyParams";
  /**
   * Keys looked up inside the params map, not intent extras; the document id and name keys are
   * also reused as extras on the e-document result intent.
   */
  public static final String KEY_URL = "keyUrl";
  public static final String KEY_AMOUNT = "keyAmount";
  public static final String KEY_COUPON = "keyCoupon";
  public static final String KEY_FAMILY_ID = "keyFamilyId";
  public static final String KEY_SUB_FAMILY_ID = "keySubFamilyId";
  public static final String KEY_DOCUMENT_ID = "keyDocumentId";
  public static final String KEY_DOCUMENT_NAME = "keyDocumentName";

  /**
   * Result codes distinct from RESULT_OK that the e-document bridge returns to the caller.
   */
  public static final int RESULT_E_DOC_SAVED = 2015;
  public static final int RESULT_E_DOC_SUBMITTED = 2010;
  public static final int RESULT_PAYMENT_METHOD_UPDATED = 2020;
  private static final String MIME_TYPE_PDF = "application/pdf";

  /**
   * Matched in onActivityResult to route the picker's answer back to the WebView's pending upload
   * callback.
   */
  private static final int REQUEST_PICK_IMAGE = 1111;
  /**
   * The bridge object appears under this name as a global in page JavaScript, for example
   * window.mobileJsInterface.parentPaymentComplete().
   */
  private static final String JS_INTERFACE_NAME = "mobileJsInterface";

  /**
   * Read once when the class is initialised, so a web url changed in UserDataStorage later is not
   * seen by any constant built from it.
   */
  private static final String URL_WEB_APP = UserDataStorage.getWebUrl();

  private static final String URL_PARENTS_PAGE = URL_WEB_APP;
  private static final String URL_OUR_MISSION = "https://www.company-site.example/about/";
  private static final String URL_PRIVACY_POLICY = "https://www.company-site.example/privacy-policy/";
  private static final String URL_HELP_CENTER = "https://help.app-support.example/";
  private static final String URL_PARENT_HELP_CENTER = "https://www.support-portal.example/online/docs/resources-for-parents/";
  private static final String URL_TERMS_AND_CONDITIONS = "https://www.company-site.example/terms-of-use/solutions-terms-of-use/";
  private static final String URL_REQUEST_ACCOUNT_DELETE = "https://help.app-support.example/en/articles/5914052-delete-or-deactivate-your-account";

  /**
   * Templates filled by getUrl with String.format; placeholders are positional, so the arguments
   * there must follow the same order: auth token, then family id, then sub-family id.
   */
  private static final String URL_PARENT_PAYMENTS =
      URL_PARENTS_PAGE + "mobile/auth/carer/%s/billing?familyId=%s&subFamilyId=%s";
  private static final String URL_PARENT_TRANSACTIONS =
      URL_PARENTS_PAGE + "mobile/auth/carer/%s/payments-overview?family_id=%s&sub_family_id=%s";
  private static final String URL_PARENT_E_DOCUMENT =
      URL_PARENTS_PAGE + "mobile/auth/carer/%s/edoc-webview?document_id=%s";

  private static final String URL_BILLING_DETAILS = URL_PARENTS_PAGE + "billing/family/";
  private static final String URL_TEACHER_BILLING_SETUP = URL_PARENTS_PAGE + "mobile/auth/teacher/";
  /**
   * The device value keeps its literal double quotes in the query, and getUrl appends the optional
   * enrollment and coupon parameters after it.
   */
  private static final String URL_UPGRADE_TO_PREMIUM =
      URL_PARENTS_PAGE + "mobile/auth/teacher/%s/subscribe/?device=\"android\"";
  private static final String URL_CREDIT_CARD_PAYMENT =
      URL_PARENTS_PAGE + "mobile/auth/teacher/%s/receive-payment?amount=%s&family_id=%s";
  private static final String URL_LESSONS_WEEKLY_PLAN =
      URL_PARENTS_PAGE + "mobile/auth/teacher/%s/learning-weekly/";
  private static final String URL_TEST_BILLING_SETUP = "file:///android_asset/test_billing_page.html";

  /**
   * Filled from the optional params extra and may stay null, which every params accessor below
   * checks before reading.
   */
  HashMap<String, String> params;

  /**
   * Required; every page-specific switch reads it, and a switch on a null enum throws
   * NullPointerException, so it must be set before setUpViews runs.
   */
  Target target;

  private ScreenWebPageBinding binding;

  private ValueCallback<Uri> mUploadMessage;
  /**
   * Pending file-chooser callback from the WebView, at most one at a time, cleared once answered
   * so no callback is answered twice.
   */
  private ValueCallback<Uri[]> uploadCallback;

  /**
   * Without params, targets whose URLs need ids or amounts get empty strings in those positions.
   */
  public static Intent getIntent(Context context, Target target) {
    return getIntent(context, target, null);
  }

  /**
   * The map travels as a Serializable extra; a null map still writes the key, which the injector
   * treats as absent.
   */
  public static Intent getIntent(Context context, Target target, HashMap<String, String> params) {
    return new Intent(context, WebPageActivity.class)
        .putExtra(KEY_TARGET, target)
        .putExtra(KEY_PARAMS, params);
  }

  @Override
  protected void setUpViewBinding() {
    binding = ScreenWebPageBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // setUpViews reads binding and target, so both must be ready by the time super.onCreate
    // returns.
    setUpViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // Only picker results are handled. A result with no pending callback, such as one arriving
    // after the activity was recreated, shows an error toast instead.
    if (requestCode == REQUEST_PICK_IMAGE) {
      if (uploadCallback == null) {
        ToastsHelper.showCustom(
            self,
            R.string.screen_web_page_failed_to_upload_image,
            InfoMessageView.Type.ERROR);
        return;
      }

      // parseResult yields null for a cancelled or empty pick, which tells the WebView the choice
      // ended without a file.
      uploadCallback.onReceiveValue(
          WebChromeClient.FileChooserParams.parseResult(resultCode, intent));

      // Cleared so a later result cannot reach a callback the WebView has already consumed.
      uploadCallback = null;
    }
  }

  @Override
  protected void navigationBackPressed() {
    // Payment, billing, premium and card pages report success through their bridge. For them back
    // navigation leaves the result as it is: canceled, unless a bridge call such as
    // parentPaymentMethodAdded already set RESULT_OK. Every other page returns RESULT_OK on back.
    if (target != Target.PARENT_PAYMENTS
        && target != Target.PARENT_TRANSACTIONS
        && target != Target.TEACHER_BILLING_SETUP
        && target != Target.UPGRADE_TO_PREMIUM
        && target != Target.CREDIT_CARD_PAYMENT) {
      setResult(Activity.RESULT_OK);
    }

    super.navigationBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Hardware back goes through the same result logic as the toolbar and never steps back through
    // the WebView's own page history.
    navigationBackPressed();
  }

  private void setUpViews() {
    setToolbarTitle(getString(getPageTitleResId()));

    setUpWebView();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void setUpWebView() {
    // JavaScript must be on for the page scripts and the bridge calls to run; file-URL access is
    // switched off while content-provider access stays on.
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.getSettings().setDomStorageEnabled(true);
    binding.webView.getSettings().setAllowContentAccess(true);
    binding.webView.getSettings().setAllowFileAccess(false);
    binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
    binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

    // Both calls must come before loadUrl at the end of this method, since an interface added
    // later only becomes visible in JavaScript after the next page load.
    injectJsInterface();
    setPageSpecificSettings();

    // Only PDF downloads are acted on, by opening the in-app viewer on the download url; any other
    // mime type is just logged.
    binding.webView.setDownloadListener(
        (url, userAgent, contentDisposition, mimeType, contentLength) -> {
          LogInstrumentation.d(LOG_TAG, "onDownloadStart, mimeType: " + mimeType + ", url: " + url);
          switch (mimeType) {
            case WebPageActivity.MIME_TYPE_PDF:
              startActivity(PdfViewerActivity.getIntent(self, url, attachmentTitle()));
              break;
          }
        });

    binding.webView.setWebChromeClient(
        new WebChromeClient() {
          // Returning true commits this client to answering filePathCallback later, through
          // onActivityResult; returning false means it has not taken the request.
          public boolean onShowFileChooser(
              WebView webView,
              ValueCallback<Uri[]> filePathCallback,
              FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (uploadCallback != null) {
              // Answering the stale callback with null closes that earlier request before the new
              // one takes its place.
              uploadCallback.onReceiveValue(null);
              uploadCallback = null;
            }

            uploadCallback = filePathCallback;
            // fileChooserParams is ignored, so every file input gets an image-only chooser
            // whatever types the page accepts.
            Intent intent = billingPickImageIntent();

            try {
              startActivityForResult(intent, REQUEST_PICK_IMAGE);
              return true;
            } catch (ActivityNotFoundException e) {
              // No app handles the pick intent, so the callback is dropped here and never answered
              // by onActivityResult.
              uploadCallback = null;
              ToastsHelper.showCustom(
                  self,
                  R.string.screen_web_page_cant_open_file_chooser,
                  InfoMessageView.Type.WARNING);
              return false;
            }
          }
        });

    binding.webView.setWebViewClient(
        new WebViewClient() {

          @Override
          public void onPageFinished(WebView view, String url) {
            // The page url carries the auth token, so it is not logged
            LogInstrumentation.d(LOG_TAG, "onPageFinished");

            // Hides the progress view that was shown right after loadUrl.
            binding.progressView.setVisibility(View.GONE);
          }
        });

    // getUrl has already substituted tokens and params; LESSON_ATTACHMENT and MARCOPOLO load
    // whatever url the caller put in params.
    binding.webView.loadUrl(getUrl());

    binding.progressView.setVisibility(View.VISIBLE);
  }

  private void setPageSpecificSettings() {
    // Only the transactions page gets desktop-style settings; every other target keeps the WebView
    // defaults.
    switch (target) {
      case PARENT_TRANSACTIONS:
        setDesktopPageSettings();
        break;
    }
  }

  private void setDesktopPageSettings() {
    // The wide viewport honours the page's declared width, and zoom lets the user pinch around
    // that wider layout.
    binding.webView.getSettings().setUseWideViewPort(true);
    binding.webView.getSettings().setSupportZoom(true);
    binding.webView.getSettings().setBuiltInZoomControls(true);
  }

  private Intent billingPickImageIntent() {
    // Asks for any openable image; the data uri in the picker's result is what parseResult hands
    // to the page.
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");
    return i;
  }

  /**
   * Used as the PDF viewer's title; only the transactions page has a named attachment, and every
   * other target passes an empty title.
   */
  private String attachmentTitle() {
    switch (target) {
      case PARENT_TRANSACTIONS:
        return getString(R.string.screen_web_page_parent_transactions_attachment);
      default:
        return "";
    }
  }

  private void injectJsInterface() {
    // Each bridged target gets one object under the shared name, with the two parent payment
    // targets sharing a class; targets with no case get none, so the name is undefined in their
    // JavaScript.
    switch (target) {
      case PARENT_PAYMENTS:
      case PARENT_TRANSACTIONS:
        binding.webView.addJavascriptInterface(
            new ParentPaymentsJsInterface(), JS_INTERFACE_NAME);
        break;
      case TEACHER_BILLING_SETUP:
        binding.webView.addJavascriptInterface(
            new BillingSetupJsInterface(), JS_INTERFACE_NAME);
        break;
      case UPGRADE_TO_PREMIUM:
        binding.webView.addJavascriptInterface(
            new PremiumPlanJsInterface(), JS_INTERFACE_NAME);
        break;
      case CREDIT_CARD_PAYMENT:
        binding.webView.addJavascriptInterface(
            new CreditCardPaymentInterface(), JS_INTERFACE_NAME);
        break;
      case PARENT_E_DOCUMENT:
        binding.webView.addJavascriptInterface(
            new ParentElectronicDocumentsJsInterface(), JS_INTERFACE_NAME);
        break;
    }
  }

  /**
   * Every current target has a case; a target added without one returns 0, and getString(0) in
   * setUpViews then throws Resources.NotFoundException.
   */
  private @StringRes
  int getPageTitleResId() {
    switch (target) {
      case PARENTS_PAGE:
        return R.string.screen_web_page_parents_page;
      case OUR_MISSION:
        return R.string.screen_web_page_our_mission;
      case PRIVACY_POLICY:
        return R.string.screen_web_page_privacy_policy;
      case HELP_CENTER:
      case PARENT_HELP_CENTER:
        return R.string.screen_web_page_help_center;
      case REQUEST_ACCOUNT_DELETE:
        return R.string.screen_web_page_delete_account;
      case TERMS_AND_CONDITIONS:
        return R.string.screen_web_page_terms_and_conditions;
      case PARENT_PAYMENTS:
        return R.string.screen_web_page_parent_payments;
      case PARENT_TRANSACTIONS:
        return R.string.screen_web_page_parent_transactions;
      case TEACHER_BILLING_SETUP:
        return R.string.screen_web_page_teacher_billing_setup;
      case UPGRADE_TO_PREMIUM:
        return R.string.screen_web_page_upgrade_to_premium;
      case BILLING_DETAILS:
        return R.string.screen_web_page_billing_details;
      case CREDIT_CARD_PAYMENT:
        return R.string.screen_web_page_receive_payment;
      case LESSON_ATTACHMENT:
        return R.string.screen_lessons_lesson_urls;
      case MARCOPOLO:
        return R.string.screen_lessons_marco_polo_url;
      case LESSONS_WEEKLY_PLAN:
        return R.string.screen_lessons_weekly_plan;
      case PARENT_E_DOCUMENT:
        return R.string.screen_parent_dashboard_tab_documents;
    }

    return 0;
  }

  /**
   * Missing values become empty strings, not nulls. For example, PARENT_PAYMENTS with token abc
   * and only familyId 7 in params ends in carer/abc/billing?familyId=7&subFamilyId= with nothing
   * after the last equals sign.
   */
  private String getUrl() {
    switch (target) {
      case PARENTS_PAGE:
        return URL_PARENTS_PAGE;
      case OUR_MISSION:
        return URL_OUR_MISSION;
      case PRIVACY_POLICY:
        return URL_PRIVACY_POLICY;
      case HELP_CENTER:
        return URL_HELP_CENTER;
      case PARENT_HELP_CENTER:
        return URL_PARENT_HELP_CENTER;
      case REQUEST_ACCOUNT_DELETE:
        return URL_REQUEST_ACCOUNT_DELETE;
      case TERMS_AND_CONDITIONS:
        return URL_TERMS_AND_CONDITIONS;
      case PARENT_PAYMENTS:
        return String.format(URL_PARENT_PAYMENTS, authToken(), familyId(), subFamilyId());
      case PARENT_TRANSACTIONS:
        return String.format(URL_PARENT_TRANSACTIONS, authToken(), familyId(), subFamilyId());
      case TEACHER_BILLING_SETUP:
        return URL_TEACHER_BILLING_SETUP + authToken();
      // For example, enrollment 40 and coupon SAVE give the subscribe url followed by
      // &enrollment=40&coupon=SAVE.
      case UPGRADE_TO_PREMIUM:
        return String.format(URL_UPGRADE_TO_PREMIUM, authToken()) +
            enrollment() + coupon();
      case BILLING_DETAILS:
        return URL_BILLING_DETAILS;
      case CREDIT_CARD_PAYMENT:
        return String.format(URL_CREDIT_CARD_PAYMENT, authToken(), amount(), familyId());
      case LESSON_ATTACHMENT:
      case MARCOPOLO:
        // The caller supplies the full url in params under KEY_URL; a missing map or key gives an
        // empty string.
        return params != null && !params.isEmpty() && params.containsKey(KEY_URL) ? params.get(KEY_URL) : "";
      case LESSONS_WEEKLY_PLAN:
        return String.format(URL_LESSONS_WEEKLY_PLAN, authToken());
      case PARENT_E_DOCUMENT:
        return String.format(URL_PARENT_E_DOCUMENT, authToken(), documentId());
    }

    // Reached only by a target with no case above; every current target has one.
    return "";
  }

  /**
   * Empty when no user is stored, which leaves an empty path segment in every token-based url.
   */
  private String authToken() {
    return Objects.nonNull(UserDataStorage.getUser()) ? UserDataStorage.getUser().getAuth_token() : "";
  }

  /**
   * Adds the school's enrollment only when it parses as an integer no greater than 80. For
   * example, 45 gives &enrollment=45, while 81 and abc both give an empty string. Negative values
   * such as -3 also pass. The stored text is appended rather than the parsed number, so 007 stays
   * 007.
   */
  private String enrollment() {
    User user = UserDataStorage.getUser();
    if (Objects.nonNull(user)
        && Objects.nonNull(UserDataStorage.getUser().getCurrent_school())
        && !TextUtils.isEmpty(UserDataStorage.getUser().getCurrent_school().getEnrollment())) {
      try {
        if (Integer.valueOf(
                UserDataStorage.getUser().getCurrent_school().getEnrollment())
            > 80) {
          return "";
        } else {
          return "&enrollment="
              + UserDataStorage.getUser().getCurrent_school().getEnrollment();
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
        return "";
      }

    } else {
      return "";
    }
  }

  /**
   * Used only by the premium url; gives &coupon= followed by the stored value when present, else
   * an empty string.
   */
  private String coupon() {
    return params != null && !params.isEmpty() && params.containsKey(KEY_COUPON) ? "&coupon=" + params.get(KEY_COUPON) : "";
  }

  /**
   * Inserted into the card-payment url exactly as given, with no formatting here.
   */
  private String amount() {
    return params != null && !params.isEmpty() && params.containsKey(KEY_AMOUNT) ? params.get(KEY_AMOUNT) : "";
  }

  private String familyId() {
    return params != null && !params.isEmpty() && params.containsKey(KEY_FAMILY_ID) ? params.get(KEY_FAMILY_ID) : "";
  }

  private String subFamilyId() {
    return params != null && !params.isEmpty() && params.containsKey(KEY_SUB_FAMILY_ID) ? params.get(KEY_SUB_FAMILY_ID) : "";
  }

  /**
   * The id builds the e-document url and, together with the name, is echoed in the bridge's result
   * intent so the result identifies the document.
   */
  private String documentId() {
    return params != null && !params.isEmpty() && params.containsKey(KEY_DOCUMENT_ID) ? params.get(KEY_DOCUMENT_ID) : "";
  }

  private String documentName() {
    return params != null && !params.isEmpty() && params.containsKey(KEY_DOCUMENT_NAME) ? params.get(KEY_DOCUMENT_NAME) : "";
  }

  /**
   * Bridge methods run on a WebView background thread, not the main thread. Only a completed
   * payment finishes the page; the payment-method calls only set RESULT_OK, which a later back
   * press keeps because back navigation leaves the result alone for these targets.
   */
  private class ParentPaymentsJsInterface {

    @JavascriptInterface
    public void parentPaymentComplete() {
      setResult(Activity.RESULT_OK);
      finish();
    }

    @JavascriptInterface
    public void parentPaymentMethodAdded() {
      setResult(Activity.RESULT_OK);
    }

    @JavascriptInterface
    public void parentPaymentMethodDeleted() {
      setResult(Activity.RESULT_OK);
    }

    @JavascriptInterface
    public void parentPaymentMethodAligned() {
      setResult(Activity.RESULT_OK);
    }
  }

  /**
   * Saving and submitting both finish with distinct result codes, each carrying the document id
   * and name from params as extras.
   */
  private class ParentElectronicDocumentsJsInterface {

    @JavascriptInterface
    public void carerEdocSaved() {
      setResult(RESULT_E_DOC_SAVED,
          new Intent()
              .putExtra(KEY_DOCUMENT_ID, documentId())
              .putExtra(KEY_DOCUMENT_NAME, documentName()));
      finish();
    }

    @JavascriptInterface
    public void carerEdocSubmitted() {
      setResult(RESULT_E_DOC_SUBMITTED,
          new Intent()
              .putExtra(KEY_DOCUMENT_ID, documentId())
              .putExtra(KEY_DOCUMENT_NAME, documentName()));
      finish();
    }
  }
  /**
   * Completion returns RESULT_OK. needsSubscription finishes with no result set, after showing the
   * plan dialog unless premium is disabled for app review.
   */
  private class BillingSetupJsInterface {
    @JavascriptInterface
    public void billingSetupComplete() {
      setResult(Activity.RESULT_OK);
      finish();
    }

    @JavascriptInterface
    public void needsSubscription() {
      if (!PremiumFeaturesHelper.isPremiumDisabledForAppReview())
        EssentialsPlanDialog.show(self);
      finish();
    }
  }

  /**
   * Finishes with RESULT_OK once the page reports a set-up subscription; back navigation never
   * sets it for this target.
   */
  private class PremiumPlanJsInterface {
    @JavascriptInterface
    public void subscriptionSetupComplete() {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  /**
   * Finishes with RESULT_OK once the page reports a received payment; back navigation never sets
   * it for this target.
   */
  private class CreditCardPaymentInterface {
    @JavascriptInterface
    public void receivedPayment() {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

}

/*
 * Finds phone numbers, emails, addresses, URLs and date-times in message text with one shared ML
 * Kit English entity extractor, and turns them into clickable spans. The formatter calls
 * extractEntities off the main thread and stores the results on each message. When the adapter
 * binds a message, processText reads those stored annotations and adds spans that start a dialer,
 * mail, map, browser or calendar intent, and only when some app can handle it. loadModelIfNeeded
 * starts the model download, and failures are logged.
 */
package com.zalvevel.screens.conversations.detail;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.entityextraction.DateTimeEntity;
import com.google.mlkit.nl.entityextraction.Entity;
import com.google.mlkit.nl.entityextraction.EntityAnnotation;
import com.google.mlkit.nl.entityextraction.EntityExtraction;
import com.google.mlkit.nl.entityextraction.EntityExtractor;
import com.google.mlkit.nl.entityextraction.EntityExtractorOptions;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.IntentsHelper;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class EntityHelper {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile EntityHelper instance;

    public enum SpanType {
        PHONE,
        EMAIL,
        ADDRESS,
        URL
    }

    private static final long HOUR_IN_MILLIS = 3_600_000L;

    private final EntityExtractor entityExtractor;

    private EntityHelper() {
        entityExtractor = EntityExtraction.getClient(new EntityExtractorOptions.Builder("english").build());
    }

    public static EntityHelper getInstance() {
        if (instance == null) {
            synchronized (EntityHelper.class) {
                if (instance == null) {
                    instance = new EntityHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Download failures are only logged; nothing is retried here.
     */
    public void loadModelIfNeeded() {
        entityExtractor.downloadModelIfNeeded().addOnFailureListener(e -> LogInstrumentation.e(EntityHelper.class.getCanonicalName(), e.getMessage(), e));
    }

    /**
     * Blocks until the annotation task finishes, and throws its failure as an ExecutionException.
     */
    public List<EntityAnnotation> extractEntities(String text) throws ExecutionException, InterruptedException {
        return Tasks.await(entityExtractor.annotate(text));
    }

    public void processText(ConversationMessage message, TextView textView, View.OnLongClickListener onLongClickListener) {
        // Messages never passed through extraction show as plain text, with no link movement
        // method set.
        if (message.getEntities() == null) {
            textView.setText(message.getText());
            return;
        }
        SpannableString spannableString = new SpannableString(message.getText());
        for (EntityAnnotation annotation : message.getEntities()) {
            // One annotation range can carry more than one entity. Each entity adds its own span
            // over the same start and end offsets, which index into the message text.
            for (Entity entity : annotation.getEntities()) {
                int start = annotation.getStart();
                int end = annotation.getEnd();
                String entityBody = message.getText().substring(start, end);
                if (entity.getType() == Entity.TYPE_PHONE) {
                    setClickableSpan(spannableString, start, end, entityBody, SpanType.PHONE);
                } else if (entity.getType() == Entity.TYPE_EMAIL) {
                    setClickableSpan(spannableString, start, end, entityBody, SpanType.EMAIL);
                } else if (entity.getType() == Entity.TYPE_ADDRESS) {
                    setClickableSpan(spannableString, start, end, entityBody, SpanType.ADDRESS);
                } else if (entity.getType() == Entity.TYPE_URL) {
                    // A URL entity is linked only if the whole matched text fits the platform web
                    // URL pattern.
                    if (Patterns.WEB_URL.matcher(entityBody).matches()) {
                        setClickableSpan(spannableString, start, end, entityBody, SpanType.URL);
                    }
                } else if (entity.getType() == Entity.TYPE_DATE_TIME) {
                    setDateClickableSpan(spannableString, start, end, ((DateTimeEntity) entity).getTimestampMillis());
                }
            }
        }
        textView.setText(spannableString);
        // The movement method makes spans clickable, and the long-click listener is passed along
        // with the text view.
        textView.setMovementMethod(new LongClickLinkMovementMethod(textView.getContext(), textView, onLongClickListener));
    }

    private void setClickableSpan(SpannableString text, int start, int end, String data, SpanType type) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent;
                switch (type) {
                    case EMAIL:
                        // The entity text is put into each URI. For an address it is encoded into
                        // a map search, so "1 Main St" becomes geo:0,0?q=1%20Main%20St.
                        intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + data));
                        break;
                    case PHONE:
                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                        break;
                    case ADDRESS:
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(data)));
                        break;
                    case URL:
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(normalizeUrl(data)));
                        break;
                    default:
                        // Reached only if SpanType gains a constant with no case here.
                        throw new IncompatibleClassChangeError();
                }
                if (IntentsHelper.isIntentAvailable(view.getContext(), intent)) {
                    view.getContext().startActivity(intent);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String normalizeUrl(String data) {
        final String url = data.trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    /**
     * A tap opens an event editor that starts at the extracted timestamp and ends one hour later.
     */
    private void setDateClickableSpan(SpannableString text, int start, int end, final long timestamp) {
        ClickableSpan timeClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setData(CalendarContract.Events.CONTENT_URI);
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timestamp);
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timestamp + HOUR_IN_MILLIS);
                if (IntentsHelper.isIntentAvailable(view.getContext(), intent)) {
                    view.getContext().startActivity(intent);
                }
            }
        };
        text.setSpan(timeClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

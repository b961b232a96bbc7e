/*
 * Turns a DailyActivity record into the text shown for it, with one static builder per activity
 * kind. Each builder reads the activity's data object or its activiable object and composes
 * localized resource strings with the record's fields. Most builders return an empty string or an
 * empty Spanned when the object they read is missing. Most builders trim the free-text description
 * through getTrimmedValue and add it on its own line after the summary. Incident and observation
 * text is built as HTML and converted with Html.fromHtml, and bottle text switches between two
 * layouts on a feature flag.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.List;

public class ActivityContentHelper {

    /**
     * Joins up to three parts with newlines: the learning activity name (only when forReport is
     * true), the categories as a comma-separated list, and the comment. A newline goes in only
     * before a part that follows non-empty content, so skipped parts leave no blank lines.
     * Example: name "Painting", categories "Art" and "Music", and comment "Fun" give
     * "Painting\nArt, Music\nFun", while forReport false gives "Art, Music\nFun".
     */
    public static String getLearningDescription(DailyActivity data, boolean forReport) {
        StringBuilder content = new StringBuilder();
        if (data.getActiviable() != null) {
            StringBuilder categories = new StringBuilder();
            if (forReport) {
                Learning.Value activityName = data.getActiviable().getLearning_activity_name();
                if (activityName != null) {
                    String name = activityName.getValue();
                    if (!TextUtils.isEmpty(name)) {
                        content.append(name);
                    }
                }
            }

            // Each value is followed by ", ", so "Art" and "Music" build "Art, Music, " and the
            // trailing separator is cut below.
            for (Learning.Value value : data.getActiviable().getLearning_activity_categories()) {
                categories.append(value.getValue()).append(", ");
            }

            //remove last comma
            String categoriesStr = "";
            // Cutting at the last ", " removes exactly the final separator. The length check keeps
            // lastIndexOf from running on an empty builder, where it would return -1 and make
            // substring throw.
            if (categories.length() > 0)
                categoriesStr = categories.substring(0, categories.lastIndexOf(", "));

            if (!TextUtils.isEmpty(categoriesStr)) {
                if (content.length() > 0)
                    content.append("\n");
                content.append(categoriesStr);
            }
        }

        // The comment is added untrimmed, whether or not an activiable object was present.
        String comment = data.getComment();
        if (!TextUtils.isEmpty(comment)) {
            if (content.length() > 0)
                content.append("\n");

            content.append(comment);
        }
        return content.toString();
    }

    /**
     * With a serving, the sentence takes the name, serving and meal type; without one, it takes
     * only the name and type. The trimmed description, if any, goes on a second line.
     */
    public static String getMealDescription(Context context, DailyActivity activity, String kidFirstName) {
        StringBuilder output = new StringBuilder();
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());
            String type = activity.getData().getType();
            String serving = getTrimmedValue(activity.getData().getQuantity());

            if (!TextUtils.isEmpty(serving)) {
                output.append(context.getString(R.string.activity_meal_name_ate_n_of_the_x,
                        kidFirstName, serving, type));
            } else {
                output.append(context.getString(R.string.activity_meal_name_ate_x,
                        kidFirstName, type));
            }

            if (!TextUtils.isEmpty(desc)) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    public static String getNapDescription(Context context, DailyActivity activity) {
        StringBuilder output = new StringBuilder();
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());
            // Both times go through parseNapTime and then hoursMinutes, and an empty result for
            // either one decides the wording below.
            String startTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseNapTime(activity.getData().getStart_time()));
            String endTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseNapTime(activity.getData().getEnd_time()));

            // Only a start time gives the "started" sentence and only an end time gives "ended".
            // When both or neither are present, the from-to sentence is used with both values.
            if (TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
                output.append(context.getString(R.string.activity_nap_started_nap_at_x, startTime));
            } else if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                output.append(context.getString(R.string.activity_nap_ended_nap_at_x, endTime));
            } else {
                output.append(context.getString(R.string.activity_nap_slept_from_x_to_y, startTime, endTime));
            }

            if (!TextUtils.isEmpty(desc)) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    public static String getBathroomDescription(Context context, DailyActivity activity, String kidFirstName) {
        StringBuilder output = new StringBuilder();
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());
            String type = activity.getData().getType();
            String subType = activity.getData().getSub_type();

            // The type is compared with "Potty" ignoring case, and any other type value is written
            // as a diaper entry.
            if (type.equalsIgnoreCase("Potty")) {
                if (TextUtils.isEmpty(subType)) {
                    output.append(context.getString(R.string.activity_bathroom_name_went_potty, kidFirstName));
                } else {
                    output.append(context.getString(R.string.activity_bathroom_name_went_potty_subtype, kidFirstName, subType));
                }
            } else {
                //diaper change
                if (TextUtils.isEmpty(subType)) {
                    output.append(context.getString(R.string.activity_bathroom_names_diaper_was_changed, kidFirstName));
                } else {
                    //not empty
                    int text_id = R.string.activity_bathroom_names_subtype_diaper_was_changed;
                    // A "Dry" sub-type, in any case, uses the wording for a checked diaper; every
                    // other sub-type uses the changed wording.
                    if (subType.equalsIgnoreCase("Dry")) {
                        text_id = R.string.activity_bathroom_names_subtype_diaper_was_checked;
                    }
                    output.append(context.getString(text_id, kidFirstName, subType));
                }
                // The size and cream suffixes follow the diaper sentence directly and apply only
                // to diaper entries. Cream is added only when the flag is non-null and true.
                String size = activity.getData().getDiaper_size();
                if (!TextUtils.isEmpty(size)) {
                    output.append(context.getString(R.string.activity_bathroom_diaper_size_suffix, size));
                }

                Boolean cream = activity.getData().getDiaper_cream();
                if (cream != null && cream) {
                    output.append(context.getString(R.string.activity_bathroom_diaper_cream_applied_suffix));
                }
            }

            if (!TextUtils.isEmpty(desc)) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    /**
     * Trims the inputs and maps the bottle type to a MilkFormulaType. The
     * "online-ent-bottlefeedingreport" flag then picks the layout: off uses bottleReportLegacy
     * with only the served amount, on uses bottleReportNew with both amounts and the type.
     */
    public static String getBottleDescription(Context context, DailyActivity activity, String kidFirstName) {
        String description = "";
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());
            String amountServed = getTrimmedValue(activity.getData().getAmount());
            String amountConsumed = getTrimmedValue(activity.getData().getBottle_consumed());
            String type = getTrimmedValue(activity.getData().getBottle_type());
            BottlesActivity.MilkFormulaType milkFormulaType = BottlesActivity.MilkFormulaType.fromTextValue(type);

            if (!FeatureFlagHelper.getInstance().checkFeatureFlag("online-ent-bottlefeedingreport")) {
                description = bottleReportLegacy(context, kidFirstName, amountServed, desc);
            } else {
                description = bottleReportNew(context, kidFirstName, amountServed, amountConsumed, milkFormulaType, desc);
            }
        }
        return description;
    }

    /**
     * With no amount the result is just the description, or empty. With an amount, the drank
     * sentence comes first and the description follows on a new line.
     */
    protected static String bottleReportLegacy(Context context, String kidFirstName, String amount, String desc) {
        StringBuilder output = new StringBuilder();
        boolean emptyDesc = TextUtils.isEmpty(desc);
        if (TextUtils.isEmpty(amount)) {
            if (!emptyDesc) {
                output.append(desc);
            }
        } else {
            output.append(context.getString(R.string.activity_bottle_name_drank_n_oz, kidFirstName, amount));

            if (!emptyDesc) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    /**
     * Builds one of four shapes. No amounts and no type give the description, or a generic
     * recorded message when that is empty too. No amounts but a type give the had-type sentence.
     * Consumed alone gives the consumed sentence plus an optional type phrase. A served amount
     * gives the served sentence, then the optional type and consumed phrases, joined by spaces.
     * Example: served 4, consumed 3 and a known type give the served, of-type and consumed
     * wordings in that order, then the description.
     */
    protected static String bottleReportNew(Context context, String kidFirstName, String amount, String amountConsumed, BottlesActivity.MilkFormulaType milkFormulaType, String desc) {
        StringBuilder output = new StringBuilder();
        boolean emptyDesc = TextUtils.isEmpty(desc);

        boolean emptyAmounts = TextUtils.isEmpty(amount) && TextUtils.isEmpty(amountConsumed);
        // A null or UNKNOWN type counts as absent. OTHER is shown with a localized label, and any
        // other value with its own text value.
        boolean emptyType = milkFormulaType == null || milkFormulaType == BottlesActivity.MilkFormulaType.UNKNOWN;

        String milkTypeStr = "";
        if (!emptyType) {
            if (milkFormulaType == BottlesActivity.MilkFormulaType.OTHER) {
                milkTypeStr = context.getString(R.string.activity_bottle_optional_other_type);
            } else {
                milkTypeStr = milkFormulaType.getTextValue();
            }
        }

        if (emptyAmounts) {
            if (emptyType) {
                if (!emptyDesc) {
                    output.append(desc);
                } else {
                    output.append(context.getString(R.string.activity_bottle_activity_recorded));
                }
            } else {
                output.append(context.getString(R.string.activity_bottle_name_had_type, kidFirstName, milkTypeStr));
                if (!emptyDesc) {
                    output.append("\n").append(desc);
                }
            }
        } else {
            // These flags are read only in this branch, where at least one amount is present, so
            // an empty served amount implies a non-empty consumed one.
            boolean amountServedIsEmpty = TextUtils.isEmpty(amount);
            boolean amountConsumedIsEmpty = TextUtils.isEmpty(amountConsumed);

            if (amountServedIsEmpty) {
                //amount consumed only
                output.append(context.getString(R.string.activity_bottle_name_consumed_n_oz, kidFirstName, amountConsumed));

                if (!emptyType) {
                    output.append(" ").append(context.getString(R.string.activity_bottle_optional_of_type, milkTypeStr));
                }
            } else {
                //amount served present
                output.append(context.getString(R.string.activity_bottle_name_was_served_n_oz, kidFirstName, amount));

                if (!emptyType) {
                    output.append(" ").append(context.getString(R.string.activity_bottle_optional_of_type, milkTypeStr));
                }

                if (!amountConsumedIsEmpty) {
                    output.append(" ").append(context.getString(R.string.activity_bottle_optional_and_consumed_n_oz, amountConsumed));
                }
            }
            if (!emptyDesc) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    public static String getMoodDescription(Context context, DailyActivity activity, String kidFirstName) {
        StringBuilder output = new StringBuilder();
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());
            String mood = activity.getData().getMood();

            output.append(context.getString(R.string.activity_mood_name_was_x, kidFirstName, mood));
            if (!TextUtils.isEmpty(desc)) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    public static String getMedicationDescription(Context context, DailyActivity activity, String kidFirstName) {
        StringBuilder output = new StringBuilder();
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());

            output.append(context.getString(R.string.activity_medication_name_took_meds, kidFirstName));
            if (!TextUtils.isEmpty(desc)) {
                output.append("\n").append(desc);
            }
        }
        return output.toString();
    }

    /**
     * Returns the trimmed description, which is null when the data holds none; it returns an empty
     * string when there is no data object.
     */
    public static String getNotesDescription(DailyActivity activity) {
        String output = "";
        if (activity.getData() != null) {
            String desc = getTrimmedValue(activity.getData().getDesc());
            output = desc;
        }
        return output;
    }

    /**
     * Builds four bold-labelled lines separated by <br>: injury nature, first aid, parent
     * notification (a yes or no string chosen from the boolean) and additional notes. Free text is
     * trimmed and htmlEncode-d so characters such as < or & show literally instead of being read
     * as markup. Without an activiable object, fromHtml receives an empty string.
     */
    public static Spanned getIncidentDescription(Context context, DailyActivity activity) {
        String output = "";
        if (activity.getActiviable() != null) {
            StringBuilder sb = new StringBuilder("<b>");
            sb.append(context.getString(R.string.activities_incident_nature_of_injury)).append("</b> ").append(TextUtils.htmlEncode(activity.getActiviable().getInjuryNature().trim())).append("<br><b>");
            sb.append(context.getString(R.string.activities_incident_first_aid_administered)).append("</b> ").append(TextUtils.htmlEncode(activity.getActiviable().getFirstAid().trim())).append("<br><b>");
            sb.append(context.getString(R.string.activities_incident_parents_are_notified)).append("</b> ").append(context.getString(activity.getActiviable().getNotifyParent() ? R.string.activities_parents_notified_yes : R.string.activities_parents_notified_no)).append("<br><b>");
            sb.append(context.getString(R.string.activities_incident_additional_note)).append("</b> ").append(TextUtils.htmlEncode(activity.getActiviable().getOtherComments().trim()));
            output = sb.toString();
        }
        return Html.fromHtml(output);
    }

    /**
     * Title and description are each trimmed and joined by a newline only when both are non-empty;
     * either one alone is returned by itself.
     */
    public static String getNameToFaceDescription(DailyActivity activity) {
        StringBuilder output = new StringBuilder();
        if (activity.getData() != null) {
            String title = getTrimmedValue(activity.getData().getTitle());
            String desc = getTrimmedValue(activity.getData().getDesc());

            if (!TextUtils.isEmpty(title)) {
                output.append(title);
            }

            if (!TextUtils.isEmpty(desc)) {
                if (output.length() > 0) {
                    output.append("\n");
                }
                output.append(desc);
            }
        }

        return output.toString();
    }

    public static Spanned getObservationDescription(Context context, DailyActivity activity) {
        String output = "";
        if (activity.getData() != null) {
            StringBuilder sb = new StringBuilder();
            String desc = activity.getData().getDesc();
            String trimmedDesc = getTrimmedValue(desc);
            if (!TextUtils.isEmpty(trimmedDesc)) {
                // The text is HTML-encoded before its newlines become <br>, because Html.fromHtml
                // would otherwise fold line breaks into spaces and read markup characters in it.
                sb.append(TextUtils.htmlEncode(trimmedDesc).replace("\n", "<br>"));
            }

            // The bold milestones heading and the measure lines appear only when the standards
            // list is non-empty, separated from any description by <br>.
            if (!CollectionsHelper.isEmpty(activity.getStandards())) {
                if (sb.length() > 0) {
                    sb.append("<br>");
                }

                sb.append("<b>");
                sb.append(context.getString(R.string.screen_activity_observation_milestones));
                sb.append("</b>");

                for (Standard standard : activity.getStandards()) {
                    List<Measure> measures = standard.getMeasures();
                    // Each measure of each standard gets its own line, in list order.
                    for (Measure measure : measures) {
                        sb.append("<br>");
                        sb.append(measure.fullDescription());
                    }
                }

            }
          output = sb.toString();
        }
        return Html.fromHtml(output);
    }

    public static String getSisoDescription(Context context, DailyActivity activity) {
        // Only the exact type "sign_in_activity" counts as a sign-in; any other type is handled as
        // a sign-out and reads the sign-out time.
        boolean isNewSigninActivity = activity.getActivity_type().equals("sign_in_activity");

        String output = "";
        if (activity.isValidSisoActivity()) {
            String roomName = activity.getActiviable().getSection_name();
            // The chosen timestamp is parsed as a regular API date and shown as hours and minutes.
            String readableTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(isNewSigninActivity ? activity.getActiviable().getSign_in_time() : activity.getActiviable().getSign_out_time()));

            StringBuilder sb = new StringBuilder();
            // Each direction has two wordings: one that names the room when the room name is
            // non-empty, and one that gives only the time.
            if (isNewSigninActivity) {
                //sign in
                if (!TextUtils.isEmpty(roomName)) {
                    sb.append(context.getString(R.string.activity_siso_signed_in_to_room_at, roomName, readableTime));
                } else {
                    sb.append(context.getString(R.string.activity_siso_signed_in_at, readableTime));
                }
            } else {
                //sign out
                if (!TextUtils.isEmpty(roomName)) {
                    sb.append(context.getString(R.string.activity_siso_signed_out_from_room_at, roomName, readableTime));
                } else {
                    sb.append(context.getString(R.string.activity_siso_signed_out_at, readableTime));
                }
            }
            output = sb.toString();
        }
        return output;
    }

    public static String getTransferDescription(Context context, DailyActivity activity) {
        String output = "";
        // A transfer shows the section name with its sign_in_time as the time; an invalid transfer
        // gives an empty string.
        if (activity.isValidTransferActivity()) {
            String readableTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity.getActiviable().getSign_in_time()));
            output = context.getString(R.string.activity_transfer_to_room, activity.getActiviable().getSection_name(), readableTime);
        }
        return output;
    }

    public static String getAbsentDescription(DailyActivity activity) {
        if (!TextUtils.isEmpty(activity.getActiviable().getNote()))
            return activity.getActiviable().getNote();
        else return "";
    }

    /**
     * Null and empty input come back unchanged, so callers may get null; anything else loses
     * leading and trailing whitespace. A blank "  " becomes "", which the callers' isEmpty checks
     * then skip.
     */
    private static String getTrimmedValue(String str) {
        if (TextUtils.isEmpty(str)) return str;

        return str.trim();
    }
}

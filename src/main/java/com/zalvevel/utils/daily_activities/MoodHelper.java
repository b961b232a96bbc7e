/*
 * Holds a fixed, ordered table pairing emoji strings with mood labels, and formats a mood as the
 * emoji followed by its label. Callers can get the table itself, its emoji keys in table order, a
 * formatted mood for a given emoji, or the first entry as a default. All of these read the same
 * static map, so its insertion order decides both the list order and the default.
 */
package com.zalvevel.utils.daily_activities;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MoodHelper {
    /**
     * Takes the emoji first and then the label, joined by one space. Both getFullMood and
     * getDefault use it, so changing it changes every formatted mood.
     */
    public static final String MOOD_FORMAT = "%s %s";
    /**
     * A LinkedHashMap keeps insertion order, so the order of the put calls below is the order
     * getEmojisList returns, and the first put is what getDefault returns. Each key is built from
     * a single code point through Character.toChars, which gives a surrogate pair for code points
     * above the basic plane, as all of these are.
     */
    private static final LinkedHashMap<String, String> moods = new LinkedHashMap<String, String>() {
        {
            put(new String(Character.toChars(0x1F600)), "Cheerful");
            put(new String(Character.toChars(0x1F636)), "Shy");
            put(new String(Character.toChars(0x1F620)), "Angry");
            put(new String(Character.toChars(0x1F62D)), "Tearful");
            put(new String(Character.toChars(0x1F613)), "Anxious");
            put(new String(Character.toChars(0x1F60A)), "Smiling");
            put(new String(Character.toChars(0x1F60F)), "Mischievous");
            put(new String(Character.toChars(0x1F912)), "Sick");
            put(new String(Character.toChars(0x1F628)), "Fearful");
            put(new String(Character.toChars(0x1F616)), "Frustrated");
            put(new String(Character.toChars(0x1F602)), "Joyful");
            put(new String(Character.toChars(0x1F60C)), "Relieved");
            put(new String(Character.toChars(0x1F915)), "Injured");
            put(new String(Character.toChars(0x1F62C)), "Grimacing");
            put(new String(Character.toChars(0x1F607)), "Angelic");
            put(new String(Character.toChars(0x1F605)), "Embarrassed");
            put(new String(Character.toChars(0x1F632)), "Surprised");
            put(new String(Character.toChars(0x1F3C3)), "Antsy");
            put(new String(Character.toChars(0x1F633)), "Flushed");
            put(new String(Character.toChars(0x1F612)), "Uncooperative");
            put(new String(Character.toChars(0x1F60E)), "Cool");
            put(new String(Character.toChars(0x1F641)), "Upset");
            put(new String(Character.toChars(0x1F910)), "Not talkative");
            put(new String(Character.toChars(0x1F913)), "Attentive");
            put(new String(Character.toChars(0x1F389)), "Celebrating");
            put(new String(Character.toChars(0x1F917)), "Loving");
            put(new String(Character.toChars(0x1F61E)), "Sad");
            put(new String(Character.toChars(0x1F62B)), "Tired");
            put(new String(Character.toChars(0x1F601)), "Beaming");
            put(new String(Character.toChars(0x1F618)), "Giving Kiss");
            put(new String(Character.toChars(0x1F914)), "Thoughtful");
            put(new String(Character.toChars(0x1F622)), "Crying");
            put(new String(Character.toChars(0x1F642)), "Content");
            put(new String(Character.toChars(0x1F60B)), "Enjoying Food");
            put(new String(Character.toChars(0x1F634)), "Sleepy");
            put(new String(Character.toChars(0x1F610)), "Neutral");
            put(new String(Character.toChars(0x1F627)), "Worried");
            put(new String(Character.toChars(0x1F615)), "Confused");
            put(new String(Character.toChars(0x1F643)), "Silly");
            put(new String(Character.toChars(0x1F624)), "Annoyed");
        }
    };

    /**
     * Returns the shared static map itself, so a change a caller makes to it is seen by every
     * other method here.
     */
    public static LinkedHashMap<String, String> getMoods() {
        return moods;
    }

    public static ArrayList<String> getEmojisList() {
        // Streams the keys in map order and collects them with RxJava's toList, blocking until the
        // list is complete. The result is cast to ArrayList to match the return type.
        return (ArrayList<String>) Observable.fromIterable(moods.keySet())
                .toList()
                .blockingGet();
    }

    public static String getFullMood(String smile) {
        // A string that is not a key is returned unchanged; since a HashMap lookup accepts null,
        // null input returns null. A known emoji gives the emoji, a space, then its label, such as
        // "Cheerful".
        return moods.containsKey(smile) ? String.format(MOOD_FORMAT, smile, moods.get(smile)) : smile;
    }

    public static String getDefault() {
        // Takes the first entry by insertion order, so the default is the first mood put above.
        // next() needs the map to hold at least one entry.
        Map.Entry<String, String> defaultMood = getMoods().entrySet().iterator().next();
        return String.format(MOOD_FORMAT, defaultMood.getKey(), defaultMood.getValue());
    }
}

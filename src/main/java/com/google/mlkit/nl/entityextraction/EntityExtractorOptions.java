/*
 * Maps fifteen lowercase language names, used as model identifiers, to two-letter language tags
 * and converts in both directions. It also carries the options an entity extractor is built with:
 * one model identifier and an optional Executor, assembled through the nested Builder. Options
 * compare and hash by those two values.
 */
package com.google.mlkit.nl.entityextraction;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Options to configure an EntityExtractor.
 */
public class EntityExtractorOptions {

  public static final String ARABIC = "arabic";
  public static final String GERMAN = "german";
  public static final String ENGLISH = "english";
  public static final String SPANISH = "spanish";
  public static final String FRENCH = "french";
  public static final String ITALIAN = "italian";
  public static final String JAPANESE = "japanese";
  public static final String KOREAN = "korean";
  public static final String DUTCH = "dutch";
  public static final String POLISH = "polish";
  public static final String PORTUGUESE = "portuguese";
  public static final String RUSSIAN = "russian";
  public static final String THAI = "thai";
  public static final String TURKISH = "turkish";
  public static final String CHINESE = "chinese";

  /**
   * CLASS retention keeps the annotation in class files, but reflection can't see it at run time.
   * It only marks strings meant to be one of the constants above.
   */
  @Retention(RetentionPolicy.CLASS)
  public @interface ModelIdentifier {}

  /**
   * Built once in the static block. It holds one entry per constant, and every tag value is
   * distinct, so the reverse lookup has at most one match.
   */
  private static final ImmutableMap<String, String> languageTags;

  static {
    ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
    builder.put(ARABIC, "ar");
    builder.put(GERMAN, "de");
    builder.put(ENGLISH, "en");
    builder.put(SPANISH, "es");
    builder.put(FRENCH, "fr");
    builder.put(ITALIAN, "it");
    builder.put(JAPANESE, "ja");
    builder.put(KOREAN, "ko");
    builder.put(DUTCH, "nl");
    builder.put(POLISH, "pl");
    builder.put(PORTUGUESE, "pt");
    builder.put(RUSSIAN, "ru");
    builder.put(THAI, "th");
    builder.put(TURKISH, "tr");
    builder.put(CHINESE, "zh");
    languageTags = builder.build();
  }

  @ModelIdentifier
  private final String modelIdentifier;

  private final Executor executor;

  /**
   * Converts a model identifier string to a BCP-47 language tag.
   */
  public static String toLanguageTag(@ModelIdentifier String modelIdentifier) {
    // An unknown identifier makes get return null, and checkNotNull then throws. The lookup is
    // exact: "english" gives "en", but "English" throws, because there is no lowercasing here.
    return Preconditions.checkNotNull(languageTags.get(modelIdentifier));
  }

  /**
   * Converts a BCP-47 language tag to a model identifier.
   */
  public static @ModelIdentifier String fromLanguageTag(String tag) {
    // Locale.US gives the same lowercasing on any device locale, so "EN" becomes "en". Only a bare
    // two-letter tag matches; "en-US" finds nothing, and a null tag throws.
    String tagLowCase = tag.toLowerCase(Locale.US);

    // A linear scan over the fifteen entries, comparing each tag value with the lowercased input.
    Iterator<Map.Entry<String, String>> itr = languageTags.entrySet().iterator();
    Map.Entry<String, String> entry;
    while (itr.hasNext()) {
      entry = itr.next();
      if (entry.getValue().equals(tagLowCase)) {
        return entry.getKey();
      }
    }

    // Unknown tags give null here, while toLanguageTag throws for unknown identifiers.
    return null;
  }

  /** Returns all supported @ModelIdentifier as a list. */
  public static List<String> getAllModelIdentifiers() {
    // Each call returns a new immutable list, in the same order the map was filled.
    return ImmutableList.copyOf(new String[] {
        ARABIC, GERMAN, ENGLISH, SPANISH, FRENCH, ITALIAN,
        JAPANESE, KOREAN, DUTCH, POLISH, PORTUGUESE,
        RUSSIAN, THAI, TURKISH, CHINESE
    });
  }

  /** Builder for {@code EntityExtractorOptions}. */
  public static class Builder {
    @ModelIdentifier
    private final String modelIdentifier;
    /**
     * Stays null unless setExecutor is called; build passes it through unchanged.
     */
    private Executor executor;

    /**
     * Creates {@code EntityExtractorOptions.Builder} object for a model identifier.
     *
     * @param modelIdentifier the model identifier for the model used.
     */
    public Builder(@ModelIdentifier String modelIdentifier) {
      // The identifier is not checked against the supported list here or in build.
      this.modelIdentifier = modelIdentifier;
    }

    /**
     * Sets the {@link Executor} of the options.
     */
    public Builder setExecutor(Executor executor) {
      this.executor = executor;
      return this;
    }

    /** Creates a {@code EntityExtractorOptions} object. */
    public EntityExtractorOptions build() {
      // build may be called more than once, and each call makes new options from the current
      // executor.
      return new EntityExtractorOptions(modelIdentifier, executor);
    }
  }

  /** Returns the model identifier. */
  @ModelIdentifier
  public final String getModelIdentifier() {
    return modelIdentifier;
  }

  /** Returns the executor. */
  public final Executor getExecutor() {
    return executor;
  }

  private EntityExtractorOptions(
      @ModelIdentifier String modelIdentifier,
      Executor executor) {
    this.modelIdentifier = modelIdentifier;
    this.executor = executor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EntityExtractorOptions)) {
      return false;
    }
    EntityExtractorOptions that = (EntityExtractorOptions) o;
    // Objects.equal treats two nulls as equal, so options with no executor match when their
    // identifiers match. Executors are compared with their own equals.
    return Objects.equal(modelIdentifier, that.modelIdentifier) &&
        Objects.equal(executor, that.executor);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares.
    return Objects.hashCode(modelIdentifier, executor);
  }
}

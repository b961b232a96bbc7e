/*
 * Spinner entry that holds a key, a display value and an optional drawable resource id, where 0
 * means no icon. toString returns the value, so adapters that render items through toString show
 * the value text. equals and hashCode compare all three fields and accept nulls.
 */
package com.zalvevel.custom_widgets.prompt_spinner;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class IconSpinnerItem implements Serializable {
  @Getter @Setter private String key;
  @Getter @Setter private String value;
  @Getter @Setter private @DrawableRes int iconRes;

  public IconSpinnerItem(String key, String value) {
    // The two-argument form uses icon id 0, which hasIcon treats as no icon.
    this(key, value, 0 );
  }

  public IconSpinnerItem(String key, String value, int iconRes) {
    this.key = key;
    this.value = value;
    this.iconRes = iconRes;
  }

  boolean hasIcon() {
    return iconRes != 0;
  }

  @Override
  public String toString() {
    return value;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof IconSpinnerItem)) return false;
    final IconSpinnerItem other = (IconSpinnerItem) o;
    // canEqual lets a subclass that overrides it refuse equality with a plain IconSpinnerItem,
    // which keeps equals symmetric.
    if (!other.canEqual((Object) this)) return false;
    if (this.getIconRes() != other.getIconRes()) return false;
    final Object this$key = this.getKey();
    final Object other$key = other.getKey();
    if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
    final Object this$value = this.getValue();
    final Object other$value = other.getValue();
    if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof IconSpinnerItem;
  }

  @Override
  public int hashCode() {
    // Folds iconRes, key and value in that order with multiplier 59, and a null key or value
    // contributes 43. For example, iconRes 0 with a null key and null value gives
    // ((1*59+0)*59+43)*59+43 = 207959.
    final int PRIME = 59;
    int result = 1;
    result = result * PRIME + this.getIconRes();
    final Object $key = this.getKey();
    result = result * PRIME + ($key == null ? 43 : $key.hashCode());
    final Object $value = this.getValue();
    result = result * PRIME + ($value == null ? 43 : $value.hashCode());
    return result;
  }
}

/*
 * ArrayAdapter that renders its items into the spinner_item and spinner_dropdown_item layouts and
 * treats any negative position as the prompt slot. For such positions getItem returns the
 * spinner's prompt text, and setUpSpinnerItemView shows it as a hint over empty text. For
 * IconSpinnerItem entries, the icon is placed on the left. The prompt is read once at
 * construction, so later changes to the spinner's prompt are not picked up.
 */
package com.zalvevel.custom_widgets.prompt_spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvevel.R;

import java.util.List;

public class PromptAdapter<T> extends ArrayAdapter<T> {
  private static final int DROPDOWN_ITEM_RES_ID = R.layout.spinner_dropdown_item;
  private static final int ITEM_RES_ID = R.layout.spinner_item;

  private String prompt;

  PromptAdapter(Context context, List<T> objects, PromptSpinner spinner) {
    super(context, ITEM_RES_ID, objects);
    setDropDownViewResource(DROPDOWN_ITEM_RES_ID);
    init(spinner);
  }

  private void init(Spinner spinner) {
    // getPrompt returns a CharSequence, and this cast requires it to be a String or null.
    prompt = (String) spinner.getPrompt();
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view = super.getDropDownView(position, convertView, parent);
    if (view instanceof TextView) {
      setUpSpinnerItemView(position, (TextView) view);
    }
    return view;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    if (view instanceof TextView) {
      setUpSpinnerItemView(position, (TextView) view);
    }
    return view;
  }

  private void setUpSpinnerItemView(int position, TextView view) {
    T item = getItem(position);
    // A null item, such as the prompt slot when no prompt is set, leaves the view as it was.
    if (item != null) {
      if (isPromptItem(position)) {
        view.setText("");
        view.setHint(item.toString());
      } else {
        view.setText(item.toString());
      }

      // Clears any icon left over from a recycled view before a new one may be set.
      view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      if (item instanceof IconSpinnerItem) {
        IconSpinnerItem iconItem = (IconSpinnerItem) item;
        if (iconItem.hasIcon()) {
          view.setCompoundDrawablePadding(
              getContext().getResources()
                  .getDimensionPixelSize(R.dimen.labeled_spinner_drawable_padding_right));
          view.setCompoundDrawablesWithIntrinsicBounds(iconItem.getIconRes(),
              0, 0, 0);
        }
      }
    }
  }

  @Override
  public T getItem(int position) {
    // For a negative position the prompt String is returned as T, whatever T the adapter was built
    // with.
    if (isPromptItem(position)) {
      //noinspection unchecked
      return (T) prompt;
    }
    return super.getItem(position);
  }

  private boolean isPromptItem(int position) {
    // Any negative position counts as the prompt; PromptSpinner uses -1.
    return position < 0;
  }
}

/*
 * Spinner that accepts only a PromptAdapter and starts with no real item chosen, so the adapter's
 * prompt hint shows instead. After the adapter is set, it uses reflection to set AdapterView's
 * next and current selected positions to -1, which PromptAdapter maps to the prompt.
 * resetSelection repeats that step and then forces a relayout and redraw.
 */
package com.zalvevel.custom_widgets.prompt_spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PromptSpinner extends AppCompatSpinner {
  /**
   * A negative position, which PromptAdapter.isPromptItem recognizes as the prompt slot.
   */
  private static final int PROMPT_ADAPTER_POSITION = -1;

  public PromptSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Wraps the list in a PromptAdapter bound to this spinner, installs it and returns it.
   */
  public <T> PromptAdapter<T> setAdapter(List<T> array) {
    PromptAdapter<T> adapter = new PromptAdapter<>(getContext(), array, this);
    setAdapter(adapter);
    return adapter;
  }

  @Override
  public void setAdapter(SpinnerAdapter adapter) {
    if (!(adapter instanceof PromptAdapter)) {
      throw new IllegalArgumentException("PromptSpinner takes only PromptAdapters");
    }
    super.setAdapter(adapter);
    // Runs after super.setAdapter, so it overrides whatever selection that call chose.
    forceClearSelection();
  }

  private void forceClearSelection() {
    // Hack to force selection of prompt.
    try {
      // Both AdapterView setters are looked up by name. If either lookup or call throws, the
      // exception is logged, and any step that already ran stays applied.
      Method getNextSelectedPositionInt = AdapterView.class.getDeclaredMethod(
          "setNextSelectedPositionInt", int.class);
      invoke(getNextSelectedPositionInt, PROMPT_ADAPTER_POSITION);

      Method getSelectedPositionInt =
          AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
      invoke(getSelectedPositionInt, PROMPT_ADAPTER_POSITION);
    } catch (Exception e) {
      LogInstrumentation.e(PromptSpinner.class.getCanonicalName(), e.getMessage(), e);
    }
  }

  @SuppressWarnings("ConstantConditions")
  void invoke(Method method, int arg) throws InvocationTargetException, IllegalAccessException {
    // setAccessible is needed because these AdapterView setters are not public.
    method.setAccessible(true);
    method.invoke(this, arg);
  }

  public void setPromptSelection() {
    // Passes -1 through the public setSelection path rather than the reflective one.
    setSelection(PROMPT_ADAPTER_POSITION);
  }

  public void resetSelection() {
    forceClearSelection();
    // The reflective setters do not schedule layout, so relayout and redraw are requested here to
    // show the prompt.
    requestLayout();
    invalidate();
  }
}

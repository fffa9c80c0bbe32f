// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView), which no registry serves.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A dialog with up to three linked wheels (android.widget.NumberPicker): the second shows the list
 * for the first's position, the third the list for the first two. OK reports the three positions.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final LinearLayout content = new LinearLayout(context);
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = new NumberPicker(context);
        final NumberPicker wheel3 = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2, wheel3}) {
            content.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheel1, options1);
        fill(wheel2, options2 == null ? null : options2.get(0));
        fill(wheel3, options3 == null ? null : options3.get(0).get(0));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, options2 == null ? null : options2.get(newVal));
            fill(wheel3, options3 == null ? null : options3.get(newVal).get(0));
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(wheel3, options3 == null ? null : options3.get(wheel1.getValue()).get(newVal)));
        // Shown as a plain AlertDialog with the system's Cancel and OK buttons, unlike the
        // library, which slides its own wheel panel up from the bottom of the screen.
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), content))
                .show();
    }

    /** Shows the items' texts on the wheel at position 0; a wheel with no list is hidden. */
    private static void fill(NumberPicker wheel, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Only the context and listener are set. The library's Builder also has styling setters,
         * such as setTitleText and setContentTextSize, which this stub lacks.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}

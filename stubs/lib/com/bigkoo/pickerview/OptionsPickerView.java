/*
 * Builds a plain Android Dialog holding NumberPicker columns, whereas pickerview draws its own
 * wheel views in its own layout, so the look and scrolling of this picker differ from the
 * library's.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for bigkoo's OptionsPickerView (pickerview library, not served by any registry): a
 * dialog at the bottom of the screen with one to three linked columns (NumberPicker) and
 * cancel / OK buttons. Each item is shown by its toString(). OK reports the selected indices to
 * the listener, then the dialog closes. The columns are always linked (callers pass true).
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];

    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(),
                            pickers[2].getValue());
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < pickers.length; i++) {
            final int column = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (column < 2) {
                        updateColumns(column + 1);
                    }
                }
            });
            columns.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * options2Items and options3Items may be null for fewer columns.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        pickers[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        pickers[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        updateColumns(0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        pickers[0].setValue(option1);
        updateColumns(1);
        pickers[1].setValue(option2);
        updateColumns(2);
        pickers[2].setValue(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Refills the given column and the ones after it from the selection to their left, keeping each
     * selected index where it still fits.
     */
    private void updateColumns(int from) {
        for (int column = from; column < pickers.length; column++) {
            setItems(column, itemsOf(column));
        }
    }

    private List<T> itemsOf(int column) {
        if (column == 0) {
            return options1Items;
        }
        int o1 = pickers[0].getValue();
        if (column == 1) {
            return options2Items == null || o1 >= options2Items.size() ? null : options2Items.get(o1);
        }
        int o2 = pickers[1].getValue();
        if (options3Items == null || o1 >= options3Items.size() || o2 >= options3Items.get(o1).size()) {
            return null;
        }
        return options3Items.get(o1).get(o2);
    }

    private void setItems(int column, List<T> items) {
        NumberPicker picker = pickers[column];
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
        }
        int value = Math.min(picker.getValue(), texts.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic[column]);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}

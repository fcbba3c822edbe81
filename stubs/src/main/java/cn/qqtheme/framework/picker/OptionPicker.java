// Stand-in for the cn.qqtheme.framework picker library (OptionPicker), which no registry serves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for picking one of a list of options. A top row holds the cancel and submit buttons;
 * below it the options are listed, {@code 2 * offset + 1} rows high (scrolling when there are
 * more). Tapping an option selects it; submit reports the selected option and closes the dialog,
 * cancel closes it without reporting.
 */
public class OptionPicker {

    /**
     * Told the option chosen with submit.
     */
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private int offset = 1;
    private int selectedIndex = 0;
    /** Option text size in sp. */
    private int textSize = 16;
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private int dividerColor = Color.LTGRAY;
    private int pressedTextColor = Color.GRAY;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private OnOptionPickListener onOptionPickListener;

    private final List<TextView> optionViews = new ArrayList<>();

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Number of options visible on each side of the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int selectedTextColor, int normalTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * Text colour of the cancel and submit buttons while pressed.
     */
    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    public void show() {
        if (selectedIndex < 0 || selectedIndex >= items.length) {
            selectedIndex = 0;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton("取消", cancelTextColor);
        TextView submit = createButton("确定", submitTextColor);
        View space = new View(activity);
        topBar.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(createDivider(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        optionViews.clear();
        int rowHeight = dp(textSize * 3);
        // Options here sit in a scrolling list and are chosen by tapping, whereas the library
        // rolls them on a wheel and selects the one that stops in the middle row.
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            if (i > 0) {
                list.addView(createDivider(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView option = new TextView(activity);
            option.setText(items[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            option.setOnClickListener(v -> select(index));
            list.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
            optionViews.add(option);
        }
        select(selectedIndex);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        int visibleRows = Math.min(items.length, 2 * Math.max(offset, 0) + 1);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight * visibleRows + visibleRows - 1));
        if (!optionViews.isEmpty()) {
            // Keeps the selected option in the middle row once the list is laid out.
            scrollView.post(() -> scrollView.scrollTo(0, optionViews.get(selectedIndex).getTop() - (rowHeight + 1) * Math.max(offset, 0)));
        }

        // A plain centred AlertDialog is used here, whereas the library's picker pops up at the
        // bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(root).create();
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (onOptionPickListener != null && items.length > 0) {
                onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
            }
        });
        dialog.show();
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setTextColor(i == index ? selectedTextColor : normalTextColor);
        }
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        button.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedTextColor, color}));
        int padding = dp(12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private View createDivider() {
        View divider = new View(activity);
        divider.setBackgroundColor(dividerColor);
        return divider;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }
}

// Stand-in for the com.wuhenzhizao.titlebar library, which no registry serves.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

/**
 * A title bar with a left item, a centre item and a right item, each chosen in the layout:
 * <ul>
 * <li>{@code app:leftType} none | textView ({@code app:leftText}) | imageButton
 * ({@code app:leftImageResource}, by default a back arrow);</li>
 * <li>{@code app:centerType} none | textView ({@code app:centerText});</li>
 * <li>{@code app:rightType} none | textView ({@code app:rightText}) | imageButton
 * ({@code app:rightImageResource}).</li>
 * </ul>
 * A tap on the left or right item is reported to the {@link OnTitleBarListener} with one of the
 * ACTION_ values. The centre and right items can also be replaced by views of the caller's own.
 */
public class CommonTitleBar extends RelativeLayout {

    /** The left text was tapped. */
    public static final int ACTION_LEFT_TEXT = 1;
    /** The left image button (back) was tapped. */
    public static final int ACTION_LEFT_BUTTON = 2;
    /** The right text was tapped. */
    public static final int ACTION_RIGHT_TEXT = 3;
    /** The right image button was tapped. */
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT_VIEW = 1;
    private static final int TYPE_IMAGE_BUTTON = 2;

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Told which item of the bar was tapped.
     */
    public interface OnTitleBarListener {
        /**
         * @param v      the tapped view
         * @param action one of the ACTION_ values
         * @param extra  always null for the bar's own items
         */
        void onClicked(View v, int action, String extra);
    }

    private View leftView;
    private TextView centerTextView;
    private View centerCustomView;
    private View rightView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        int leftType = array.getInt(R.styleable.CommonTitleBar_leftType, TYPE_NONE);
        int centerType = array.getInt(R.styleable.CommonTitleBar_centerType, TYPE_NONE);
        int rightType = array.getInt(R.styleable.CommonTitleBar_rightType, TYPE_NONE);
        String leftText = array.getString(R.styleable.CommonTitleBar_leftText);
        String centerText = array.getString(R.styleable.CommonTitleBar_centerText);
        String rightText = array.getString(R.styleable.CommonTitleBar_rightText);
        int leftImage = array.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0);
        int rightImage = array.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        array.recycle();

        if (leftType == TYPE_TEXT_VIEW) {
            leftView = createSideText(leftText, ACTION_LEFT_TEXT);
        } else if (leftType == TYPE_IMAGE_BUTTON) {
            leftView = createSideButton(leftImage != 0 ? leftImage : android.R.drawable.ic_media_previous,
                    ACTION_LEFT_BUTTON);
        }
        if (leftView != null) {
            addView(leftView, sideParams(ALIGN_PARENT_START));
        }

        if (rightType == TYPE_TEXT_VIEW) {
            rightView = createSideText(rightText, ACTION_RIGHT_TEXT);
        } else if (rightType == TYPE_IMAGE_BUTTON) {
            rightView = createSideButton(rightImage, ACTION_RIGHT_BUTTON);
        }
        if (rightView != null) {
            addView(rightView, sideParams(ALIGN_PARENT_END));
        }

        if (centerType == TYPE_TEXT_VIEW) {
            getCenterTextView().setText(centerText);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * The centred title; made (empty) when the layout gave the bar none.
     */
    public TextView getCenterTextView() {
        if (centerTextView == null) {
            centerTextView = new TextView(getContext());
            centerTextView.setTextColor(TEXT_COLOR);
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
            centerTextView.setSingleLine(true);
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            centerTextView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(centerTextView, params);
        }
        return centerTextView;
    }

    /**
     * Puts the view in the middle of the bar, between the left and right items, in place of the
     * title.
     */
    public void setCenterView(View centerView) {
        if (centerTextView != null) {
            removeView(centerTextView);
            centerTextView = null;
        }
        if (centerCustomView != null) {
            removeView(centerCustomView);
        }
        centerCustomView = centerView;
        addView(centerCustomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        placeCenterView();
    }

    /**
     * Puts the view at the right end of the bar, in place of the right item. Its taps are the
     * caller's to handle.
     */
    public void setRightView(View view) {
        if (rightView != null) {
            removeView(rightView);
        }
        rightView = view;
        if (rightView.getId() == NO_ID) {
            rightView.setId(generateViewId());
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        addView(rightView, params);
        placeCenterView();
    }

    private void placeCenterView() {
        if (centerCustomView == null) {
            return;
        }
        LayoutParams params = (LayoutParams) centerCustomView.getLayoutParams();
        params.addRule(CENTER_VERTICAL);
        if (leftView != null) {
            params.addRule(END_OF, leftView.getId());
        } else {
            params.addRule(ALIGN_PARENT_START);
        }
        if (rightView != null) {
            params.addRule(START_OF, rightView.getId());
        } else {
            params.addRule(ALIGN_PARENT_END);
        }
        centerCustomView.setLayoutParams(params);
    }

    private TextView createSideText(String text, int action) {
        TextView textView = new TextView(getContext());
        textView.setId(generateViewId());
        textView.setText(text);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(12), dp(8), dp(12), dp(8));
        textView.setOnClickListener(v -> notifyClick(v, action));
        return textView;
    }

    private ImageButton createSideButton(int imageResId, int action) {
        ImageButton button = new ImageButton(getContext());
        button.setId(generateViewId());
        if (imageResId != 0) {
            button.setImageResource(imageResId);
        }
        button.setBackground(null);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        button.setOnClickListener(v -> notifyClick(v, action));
        return button;
    }

    private LayoutParams sideParams(int alignRule) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(alignRule);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    private void notifyClick(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

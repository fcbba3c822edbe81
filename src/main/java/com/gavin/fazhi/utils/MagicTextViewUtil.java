package com.gavin.fazhi.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds one TextView's text from parts: plain, coloured, or coloured and clickable. The parts
 * are collected by append(..) and put on the view by show().
 */
public class MagicTextViewUtil {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private boolean hasClickablePart;

    private MagicTextViewUtil(TextView textView) {
        this.textView = textView;
    }

    /**
     * A new builder for this view; each call starts with empty text.
     */
    public static MagicTextViewUtil getInstance(TextView textView) {
        return new MagicTextViewUtil(textView);
    }

    /**
     * A null text adds nothing.
     */
    public MagicTextViewUtil append(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public MagicTextViewUtil append(String text, int color) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * A coloured part without underline; tapping it calls listener with the TextView.
     */
    public MagicTextViewUtil append(String text, final int color, final View.OnClickListener listener) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasClickablePart = true;
        return this;
    }

    public void show() {
        if (hasClickablePart) {
            // Clickable spans only receive taps through LinkMovementMethod; the transparent
            // highlight avoids a coloured block on the tapped part.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        textView.setText(builder);
    }
}

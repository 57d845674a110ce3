/*
 * Styles a link inside a SpannableString and shows the result in a TextView. formatLink finds the
 * link text, colours it and makes it open a URL taken from a string resource. setSpannableText
 * then sets the text in a light sans-serif face with LinkMovementMethod, so those spans respond to
 * taps. The public methods are static and reach the private helpers through the INSTANCE
 * singleton.
 */
package com.here.trackingdemo.sender.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

public final class TermsOfServiceUtils {

    public static final TermsOfServiceUtils INSTANCE = new TermsOfServiceUtils();

    private TermsOfServiceUtils() {
    }

    public static final void formatLink(Context context, SpannableString spannableString,
                                        String linkText, int linkUrlResourceId, int colorResourceId) {
        // Each checkNotNullParameter throws if its argument is null, so null input fails before
        // any span is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(spannableString, "spannableString");
        Intrinsics.checkNotNullParameter(linkText, "linkText");
        // Finds the first case-sensitive match starting at index 0; for "Read our Terms" with
        // linkText "Terms", start is 9 and end is 14. linkText must occur in the string, since
        // otherwise start is -1 and setSpan throws IndexOutOfBoundsException.
        int linkStartIndex = StringsKt.indexOf(spannableString, linkText, 0, false);
        int linkEndIndex = linkStartIndex + linkText.length();

        INSTANCE.setStringColorSpanStyle(context, spannableString, linkStartIndex, linkEndIndex, colorResourceId);
        INSTANCE.setStringLinkSpanStyle(context, spannableString, linkStartIndex, linkEndIndex, linkUrlResourceId);
    }

    public static final void setSpannableText(TextView textView, SpannableString spannableString) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(spannableString, "spannableString");
        Typeface light = Typeface.create("sans-serif-light", Typeface.NORMAL);
        textView.setTypeface(light);
        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final void setStringColorSpanStyle(Context context, SpannableString spannableString, int linkStartIndex, int linkEndIndex, int colorResourceId) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorResourceId));
        spannableString.setSpan(colorSpan, linkStartIndex, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private final void setStringLinkSpanStyle(Context context, SpannableString spannableString, int linkStartIndex, int linkEndIndex, int linkResourceId) {
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intrinsics.checkNotNullParameter(textView, "textView");
                // The URL is read from the resource at click time and opened with ACTION_VIEW
                // through the captured context.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(linkResourceId)));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                Intrinsics.checkNotNullParameter(paint, "clickableSpan");
                // The superclass is not called, so the default link colour and underline are
                // skipped; the range keeps the ForegroundColorSpan colour with no underline.
                paint.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickable, linkStartIndex, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

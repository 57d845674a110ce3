/*
 * Builds a custom bottom bar from the snackbar_layout resource, with zero padding and a
 * rounded-corner background. The content enters and leaves by scaling vertically. Callers obtain
 * one through the static make, which delegates to Companion.make, and then fill it with setText
 * and setAction before showing it.
 */
package com.here.trackingdemo.sender.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.here.trackingdemo.sender.R;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaterialDesignSnackBar extends BaseTransientBottomBar {
    public static final Companion Companion = new Companion(null);

    private MaterialDesignSnackBar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * The marker argument is ignored; this overload only forwards to the private constructor.
     */
    public MaterialDesignSnackBar(ViewGroup parent, View content, ContentViewCallback contentViewCallback, DefaultConstructorMarker marker) {
        this(parent, content, contentViewCallback);
    }

    public static final class Companion {
        public final MaterialDesignSnackBar make(ViewGroup parent, int duration) {
            // Intrinsics.checkNotNullParameter throws at once when the argument is null, naming
            // the parameter.
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false, because BaseTransientBottomBar adds the content to
            // its own view.
            View content = inflater.inflate(R.layout.snackbar_layout, parent, false);
            // Intrinsics.checkNotNull throws if inflation returned null.
            Intrinsics.checkNotNull(content);
            ContentViewCallback contentViewCallback = new ContentViewCallback(content);
            MaterialDesignSnackBar snackbar = new MaterialDesignSnackBar(parent, content, contentViewCallback);
            snackbar.setDuration(duration);
            // Padding is cleared so the rounded background set next is the bar's only visible
            // frame.
            snackbar.view.setPadding(0, 0, 0, 0);
            snackbar.view.setBackgroundResource(R.drawable.rounded_corners);
            return snackbar;
        }

        /**
         * The marker is ignored; this is the constructor used for the shared Companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class ContentViewCallback implements com.google.android.material.snackbar.ContentViewCallback {
        private final View content;

        public ContentViewCallback(View content) {
            Intrinsics.checkNotNullParameter(content, "content");
            this.content = content;
        }

        public void animateContentIn(int delay, int duration) {
            // Scale is reset to 0 first, so the bar grows from flat to full height after the given
            // delay.
            this.content.setScaleY(0.0f);
            ViewCompat.animate(content).scaleY(1.0f).setDuration(duration).setStartDelay(delay);
        }

        public void animateContentOut(int delay, int duration) {
            // Scale is reset to full height first, so the bar shrinks to flat even if an earlier
            // animation left it partway.
            this.content.setScaleY(1.0f);
            ViewCompat.animate(content).scaleY(0.0f).setDuration(duration).setStartDelay(delay);
        }
    }

    public void setAction(CharSequence text, View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The action button is looked up in the inflated layout and shown only once an action is
        // set.
        Button snackAction = this.view.findViewById(R.id.snackbar_action);
        snackAction.setText(text);
        snackAction.setVisibility(View.VISIBLE);

        // The caller's listener runs first, and then the bar dismisses itself, so every tap also
        // closes it.
        snackAction.setOnClickListener(view -> {
            listener.onClick(view);
            this.dismiss();
        });
    }

    public void setText(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = this.view.findViewById(R.id.snackbar_text);
        textView.setText(text);
    }

    /**
     * Static shortcut, so callers need not go through the Companion instance.
     */
    public static MaterialDesignSnackBar make(ViewGroup viewGroup, int duration) {
        return Companion.make(viewGroup, duration);
    }
}

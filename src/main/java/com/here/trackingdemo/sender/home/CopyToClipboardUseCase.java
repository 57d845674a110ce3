/*
 * Puts a given ID string onto the system clipboard as plain text under a fixed label, using the
 * clipboard service of the stored context; the nested Companion holder has only a private
 * constructor and no members.
 */
package com.here.trackingdemo.sender.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class CopyToClipboardUseCase
{
    /**
     * Label that goes with the clip; it does not change the text that is copied.
     */
    private static final String CLIPBOARD_THING_ID_LABEL = "Thing Id";

    public static final Companion Companion = new Companion();

    private final Context context;

    public CopyToClipboardUseCase(final Context context)
    {
        this.context = context;
    }

    public void copyToClipboard(final String deviceId)
    {
        final Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
        // instanceof is false for null too, so if the service is missing, clipboard stays null and
        // the copy is skipped without an error.
        ClipboardManager clipboard = systemService instanceof
                ClipboardManager ? (ClipboardManager) systemService : null;
        ClipData clip = ClipData.newPlainText(CLIPBOARD_THING_ID_LABEL, deviceId);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static final class Companion
    {
        private Companion()
        {
        }
    }
}

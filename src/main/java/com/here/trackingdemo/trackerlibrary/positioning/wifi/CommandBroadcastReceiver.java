package com.here.trackingdemo.trackerlibrary.positioning.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs whatever command was last set whenever a broadcast arrives, and ignores the broadcast if no
 * command is set.
 */
public class CommandBroadcastReceiver extends BroadcastReceiver {
    private Runnable mCommand;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the field once so a concurrent setCommand cannot swap the command between the null
        // check and the run.
        Runnable command = mCommand;
        if (command != null) {
            command.run();
        }
    }

    // NOTE: Command must be lightweight, as it runs on UI thread
    public void setCommand(Runnable command) {
        mCommand = command;
    }
}

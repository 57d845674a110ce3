package com.here.trackingdemo.utils;

import com.here.trackingdemo.logger.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a Runtime so that shell execution can be replaced, for example in tests.
 */
public class RuntimeProvider {

    private static final String LOG_TAG = RuntimeProvider.class.getSimpleName();

    private final Runtime mRuntime;

    public RuntimeProvider(Runtime runtime) {
        mRuntime = runtime;
    }

    /**
     * In "sh -c" the word after the script becomes $0 and the filter becomes $1. Changing this
     * array order would shift the parameter.
     */
    public String[] getCommandString(String filter) {
        // the filter is passed as a positional parameter so the shell does not interpret it
        return new String[]{"sh", "-c", "top -n 1 | grep \"$1\" ", "sh", filter};
    }

    /**
     * Runs "top" once, filtered by the given text, and returns the first line of its output,
     * or an empty string if the command could not be executed.
     */
    public String getShellTopCommandTextWithFilter(String filter) {
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            String[] commandString = getCommandString(filter);
            process = mRuntime.exec(commandString);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            // Only the first matching line is read, and null is returned when grep prints nothing;
            // the process is destroyed afterwards, which also closes its streams.
            return bufferedReader.readLine();
        } catch (IOException e) {
            Log.ex(LOG_TAG, "Error when executing cpu usage command", e);
            return "";
        } finally {
            // The reader is null when exec or command building failed before it was created.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.ex(LOG_TAG, "Error when trying to close buffer reader", e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}

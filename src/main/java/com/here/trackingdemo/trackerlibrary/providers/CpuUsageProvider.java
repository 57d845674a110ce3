package com.here.trackingdemo.trackerlibrary.providers;

import android.content.Context;
import android.text.TextUtils;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.network.R;
import com.here.trackingdemo.utils.RuntimeProvider;

import java.util.Locale;

/**
 * Reads this process's CPU percentage by parsing the output of the shell 'top' command. The CPU
 * column position is found once from the header line and reused for every later sample.
 */
public class CpuUsageProvider implements KpiDataProvider {
    // Filter selecting the header line of the top command's output; the CPU column name
    // takes one of several forms depending on the Android version.
    static final String CPU_TITLE_FILTER = "CPU";
    private static final String CPU_COLUMN_NAME_PERCENTAGE_FIRST = "%CPU";
    private static final String CPU_COLUMN_NAME_PERCENTAGE_LAST = "CPU%";
    private static final String CPU_COLUMN_NAME_ANDROID_O = "S[%CPU]";
    private static final String INVALID_CPU_PERCENTAGE = "INVALID PERCENTAGE";
    private static final int INVALID_INDEX = -1;

    private final Context mContext;
    private final BaseKpiHelper mKpiHelper;
    private final RuntimeProvider mRuntimeProvider;
    private final String mProcessId;

    private int mCpuPercentageColumnIndex;
    private boolean mIsColumnIndexCalculated;

    public CpuUsageProvider(Context context, BaseKpiHelper kpiHelper, RuntimeProvider
            runtimeProvider) {
        mContext = context;
        mKpiHelper = kpiHelper;
        mRuntimeProvider = runtimeProvider;
        mProcessId = String.valueOf(android.os.Process.myPid());
    }

    /**
     * Gets the position of %CPU column.
     *
     * @return Index of %CPU column, higher than or equals to 0 if column is found.
     * -1 if column not found or top shell execution failed.
     */
    private int getCpuPercentageIndex() {
        String title = mRuntimeProvider.getShellTopCommandTextWithFilter(CPU_TITLE_FILTER);
        if (TextUtils.isEmpty(title)) {
            return INVALID_INDEX;
        }

        String[] titles = returnSplitStatisticsArray(title);
        int length = titles.length;
        String cpuPercentageColumnNameFirst = returnLowerCaseVersionOfString(
                CPU_COLUMN_NAME_PERCENTAGE_FIRST);
        String cpuPercentageColumnNameLast = returnLowerCaseVersionOfString(
                CPU_COLUMN_NAME_PERCENTAGE_LAST);
        String cpuPercentageColumnNameAndroidO = returnLowerCaseVersionOfString(
                CPU_COLUMN_NAME_ANDROID_O);
        // Matching ignores case, and the first column matching any of the three name forms wins.
        // The Android O header joins the state and CPU columns, which a process row splits in
        // two, so its percentage is one field further on.
        for (int i = 0; i < length; i++) {
            String filteredPercentage = returnLowerCaseVersionOfString(titles[i]);
            if (TextUtils.equals(filteredPercentage, cpuPercentageColumnNameFirst)
                    || TextUtils.equals(filteredPercentage, cpuPercentageColumnNameLast)
                    || TextUtils.equals(filteredPercentage, cpuPercentageColumnNameAndroidO)) {
                return TextUtils.equals(filteredPercentage, cpuPercentageColumnNameAndroidO)
                        ? i + 1 : i;
            }
        }

        return INVALID_INDEX;
    }

    /**
     * Gets the cpu usage percentage.
     *
     * @return usage value, or '{@link #INVALID_CPU_PERCENTAGE}' if position not found
     */
    private String getCpuUsagePercentage() {
        String usage = mRuntimeProvider.getShellTopCommandTextWithFilter(mProcessId);
        if (TextUtils.isEmpty(usage)) {
            return INVALID_CPU_PERCENTAGE;
        }

        String[] usages = returnSplitStatisticsArray(usage);
        int length = usages.length;
        int position = mCpuPercentageColumnIndex;

        // The bounds check covers a process row with fewer fields than the header has columns.
        return (position >= 0 && position < length)
                ? usages[position] : INVALID_CPU_PERCENTAGE;
    }

    private String returnLowerCaseVersionOfString(String string) {
        return string.toLowerCase(Locale.getDefault());
    }

    /**
     * Splits a 'top' line into fields on runs of spaces. Each pass halves every run of spaces, so
     * ten passes shrink runs of up to 1024 spaces to one. Trimming first stops a leading space
     * from producing an empty first field. For example, "  PID   CPU%" becomes ["PID", "CPU%"].
     */
    private String[] returnSplitStatisticsArray(String statisticsText) {
        String filteredStatisticsText = statisticsText;
        final int maxSpacesInString = 10;
        final String doubleSpaces = "  ";
        final String singleSpace = " ";
        for (int i = 0; i < maxSpacesInString; i++) {
            filteredStatisticsText = filteredStatisticsText
                    .replaceAll(doubleSpaces, singleSpace);
        }
        // Divide the statistics value and its corresponding field name.
        return filteredStatisticsText.trim().split(singleSpace);
    }

    @Override
    public void provideAndLog() {
        // The flag is set before the lookup, so a failed lookup is never retried. Every later call
        // then just logs the no-CPU-info warning.
        if (!mIsColumnIndexCalculated) {
            mIsColumnIndexCalculated = true;
            mCpuPercentageColumnIndex = getCpuPercentageIndex();
        }

        if (mCpuPercentageColumnIndex == INVALID_INDEX) {
            // CPU column not found or shell 'top' command failed, so can not get cpu info.
            String message = mContext.getString(R.string.kpi_message_warning_no_cpu_info_from_shell);
            mKpiHelper.logWarning(mContext, message);
            return;
        }

        String cpuPercentage = getCpuUsagePercentage();
        if (TextUtils.equals(cpuPercentage, INVALID_CPU_PERCENTAGE)) {
            // Top command line does not contain current process cpu statistics info.
            String message = mContext.getString(
                    R.string.kpi_message_warning_no_cpu_info_for_process_from_shell,
                    mProcessId);
            mKpiHelper.logWarning(mContext, message);
            return;
        }

        mKpiHelper.logCpuUsage(mContext, cpuPercentage);
    }
}

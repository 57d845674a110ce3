/*
 * Checks that CpuUsageProvider, given canned top output through an overridden RuntimeProvider,
 * logs the CPU value of the process line. In the title line, S and [%CPU] form one token, the 8th.
 * In the process line, the 8th field is the state S and the 9th is 3.3, the value expected.
 */
package com.here.trackingdemo.trackerlibrary.providers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.utils.RuntimeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CPU percentage the KPI log gets from the shell's top output.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuUsageProviderTest {

    @Test
    public void androidOHeaderReadsThePercentageNotTheProcessState() {
        final RuntimeProvider top = new RuntimeProvider(Runtime.getRuntime()) {
            @Override
            public String getShellTopCommandTextWithFilter(String filter) {
                // Any filter other than CPU_TITLE_FILTER gets the process line.
                return filter.equals(CpuUsageProvider.CPU_TITLE_FILTER)
                        ? "  PID USER         PR  NI VIRT  RES  SHR S[%CPU] %MEM     TIME+ ARGS"
                        : " 4321 u0_a88       10 -10 1.1G  98M  70M S  3.3   1.4   0:02.15 tracker";
            }
        };
        // One-element array lets the anonymous helper store the value; it stays null, failing the
        // assert, if logCpuUsage is never called.
        final String[] logged = new String[1];
        final BaseKpiHelper kpiHelper = new BaseKpiHelper() {
            @Override
            public void logCpuUsage(Context context, String cpuPercent) {
                logged[0] = cpuPercent;
            }
        };

        new CpuUsageProvider(RuntimeEnvironment.getApplication(), kpiHelper, top).provideAndLog();

        assertEquals("3.3", logged[0]);
    }
}

/*
 * Records a restore-from-background KPI event by handing the stored Context to the KPI helper from
 * the injected KpiUseCase; MainPresenter calls log() from onRestart.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

public final class LogKpiRestoreFromBackgroundUseCase
{
    private final Context context;
    private final KpiUseCase kpiUseCase;

    public LogKpiRestoreFromBackgroundUseCase(final Context context, final KpiUseCase kpiUseCase)
    {
        this.context = context;
        this.kpiUseCase = kpiUseCase;
    }

    public void log()
    {
        kpiUseCase.getKpiHelper().logRestoreFromBackground(context);
    }
}

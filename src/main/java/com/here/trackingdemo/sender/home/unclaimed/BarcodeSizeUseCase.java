/*
 * Works out the side of a square barcode that fills the display width, minus padding on both
 * sides.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import android.content.Context;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.utils.DisplayUtils;
import com.here.trackingdemo.sender.utils.Size;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeSizeUseCase {
    private final Context context;

    public BarcodeSizeUseCase(Context context)  {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Size getSize() {
        // getDimensionPixelSize turns the dimension resource into whole pixels for this display.
        int sidePadding = context.getResources().getDimensionPixelSize(R.dimen.six_grid_unit);
        // Padding is taken off both sides. For example, a 1080 px display with 48 px padding gives
        // 1080 - 96 = 984.
        int size = DisplayUtils.getDisplayWidth(context) - sidePadding * 2;
        // Width and height are equal, so the barcode is always square.
        return new Size(size, size);
    }
}

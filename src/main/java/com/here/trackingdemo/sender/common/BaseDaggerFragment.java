/*
 * Base fragment that injects itself through Dagger's support injection when attached, before the
 * superclass's onAttach runs.
 */
package com.here.trackingdemo.sender.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

public abstract class BaseDaggerFragment extends Fragment {

  @SuppressLint("CheckResult")
  @Override
  public void onAttach(final Context context) {
    // Injection happens before super.onAttach, so injected fields are set before the rest of the
    // fragment's lifecycle begins.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }
}

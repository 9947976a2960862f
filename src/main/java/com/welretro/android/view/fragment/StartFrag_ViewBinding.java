/*
 * Assigns StartFrag's banner and skip-text fields from their views by id when constructed, and
 * each lookup fails at once if the view is missing or has the wrong type. unbind nulls both fields
 * and may run only once, because target is already null on a second call, which makes it throw.
 */
package com.welretro.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretro.android.R;
import com.welretro.android.weight.SatrtFlyBanner;

public class StartFrag_ViewBinding implements Unbinder {
  private StartFrag target;

  @UiThread
  public StartFrag_ViewBinding(StartFrag target, View source) {
    this.target = target;

    target.homeFlybanner = Utils.findRequiredViewAsType(source, R.id.start_flybanner, "field 'homeFlybanner'", SatrtFlyBanner.class);
    target.start_tiaoguo = Utils.findRequiredViewAsType(source, R.id.start_tiaoguo, "field 'start_tiaoguo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFlybanner = null;
    target.start_tiaoguo = null;
  }
}

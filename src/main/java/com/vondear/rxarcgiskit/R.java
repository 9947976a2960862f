package com.vondear.rxarcgiskit;

public final class R {
  public static final class string {
    public static final int app_name=0x7f0e001e;
  }
  public static final class drawable {
    public static final int plotting_scale_new=0x7f0800be;
  }
}

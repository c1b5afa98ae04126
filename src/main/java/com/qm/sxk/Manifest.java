/*
 * Keeps the package's custom TT_PANGOLIN permission name as a string constant.
 */
package com.qm.sxk;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.qm.sxk.openadsdk.permission.TT_PANGOLIN";
  }
}

/*
 * Integer ids for bindable names; InnerBrLookup in the mapper maps these same numbers back to
 * strings.
 */
package com.alvanex.app;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int viewmodel = 2;
}

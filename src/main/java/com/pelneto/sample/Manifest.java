/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.pelneto.sample;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.techsv.koreanconversation.permission.C2D_MESSAGE";
  }
}

/*
 * Declares the REMOTE_API custom permission name for this package.
 */
package com.brabevel.app;

public final class Manifest
{
  public static final class permission
  {
    public static final java.lang.String REMOTE_API = "com.brabevel.app.REMOTE_API";
  }
}

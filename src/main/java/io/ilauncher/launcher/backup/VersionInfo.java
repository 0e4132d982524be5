/*
 * Plain data holder pairing a type string with an integer version.
 */
package io.ilauncher.launcher.backup;

public class VersionInfo {
  public String type;
  public int version;
}

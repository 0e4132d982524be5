package io.ilauncher.launcher.backup;

/** Cancelled exception for backup operation */
public class CancelledException extends Exception {}

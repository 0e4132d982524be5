/*
 * Stateless singleton Function that turns each AppTypeRow into a BackupApp for writeShortcuts; any
 * other input fails the cast with ClassCastException.
 */
package io.ilauncher.launcher.backup;

import io.ilauncher.launcher.db.AppTypeRow;

import org.zalteno.function.Function;

final class ItemMapper implements Function {
  private static final ItemMapper INSTANCE = new ItemMapper();

  private ItemMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object item) {
    BackupApp app = new BackupApp((AppTypeRow) item);
    return app;
  }
}

package io.ilauncher.launcher.backup;

import io.ilauncher.launcher.db.AppTypeRow;

import org.b.a.c;

/**
 * Stateless single instance that turns each AppTypeRow into a BackupApp for section 4.
 */
final class ItemMapper implements c {
  private static final ItemMapper INSTANCE = new ItemMapper();

  private ItemMapper() {}

  public static c getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object item) {
    BackupApp app = new BackupApp((AppTypeRow) item);
    return app;
  }
}

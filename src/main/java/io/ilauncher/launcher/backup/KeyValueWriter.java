package io.ilauncher.launcher.backup;

import io.ilauncher.launcher.db.FontDao;

import org.b.a.a_2;

/**
 * Inserts each name and data pair straight into the font store.
 */
final class KeyValueWriter implements a_2<String, byte[]> {
  private final FontDao store;

  private KeyValueWriter(FontDao store) {
    this.store = store;
  }

  public static a_2<String, byte[]> of(FontDao store) {
    return new KeyValueWriter(store);
  }

  @Override
  public void a(String name, byte[] data) {
    store.insert(name, data);
  }
}

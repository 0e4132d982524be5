/*
 * Adapter that lets writeAllKeyValues feed restored name and data pairs into FontDao, inserting
 * one row for each pair it accepts.
 */
package io.ilauncher.launcher.backup;

import io.ilauncher.launcher.db.FontDao;

import org.zalteno.function.BiConsumer;

final class KeyValueWriter implements BiConsumer<String, byte[]> {
  private final FontDao store;

  private KeyValueWriter(FontDao store) {
    this.store = store;
  }

  public static BiConsumer<String, byte[]> of(FontDao store) {
    return new KeyValueWriter(store);
  }

  @Override
  public void accept(String name, byte[] data) {
    store.insert(name, data);
  }
}

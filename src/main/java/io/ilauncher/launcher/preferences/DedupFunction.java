/*
 * Adapts IconPackScanTask.dedupIconPack to the stream library's Function interface for the icon
 * pack scan.
 */
package io.ilauncher.launcher.preferences;

import io.ilauncher.launcher.theme.ThemeInfo;

import java.util.HashSet;

final class DedupFunction implements org.zalteno.function.Function {
    /**
     * Shared across every apply call, so one instance serves one scan; keys added by earlier packs
     * make later duplicates map to null.
     */
    private final HashSet seen;

    private DedupFunction(HashSet seen) {
        this.seen = seen;
    }

    public static org.zalteno.function.Function dedupFor(HashSet seen) {
        return new DedupFunction(seen);
    }

    @Override
    public Object apply(Object source) {
        return IconPackScanTask.dedupIconPack(seen, (ThemeInfo) source);
    }
}

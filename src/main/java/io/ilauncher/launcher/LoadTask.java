package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.ArrayList;

/**
 * A unit of queued background work executed by {@link LoadScheduler}.
 * Subclasses capture a snapshot of an {@link ItemPage}'s items and
 * the persistence action to run against {@link LauncherDatabase}.
 */
abstract class LoadTask
{
    /**
     * Subclasses fill items in their constructor from the page being saved.
     */
    final LoadScheduler owner;

    /** Index of the page the snapshot was taken from. */
    protected int pageIndex;

    /** Snapshot of the page's contents. */
    protected ArrayList<LauncherItem> items;

    LoadTask(LoadScheduler owner)
    {
        this.owner = owner;
        // Starts empty; addItems in subclass constructors populates it.
        this.items = new ArrayList<LauncherItem>();
    }

    /** Persists the snapshot to LauncherDatabase. */
    abstract void execute();
}

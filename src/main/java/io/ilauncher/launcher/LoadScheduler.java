package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

import java.util.ArrayList;

/**
 * Owns the background queue of {@link LoadTask}s that persist page changes.
 *
 * <p>Pending tasks are de-duplicated with {@code equals}. Only one drainer
 * is scheduled at a time; it runs until the queue is empty.
 */
public class LoadScheduler
{

    /** FIFO queue of pending load tasks, de-duped by {@code equals}. */
    final ArrayList<LoadTask> pending = new ArrayList<LoadTask>();

    /**
     * Single drainer that is reposted only while scheduled is false.
     */
    private final Runnable drainTask = new QueueDrainer(this);

    /** Prevents more than one draining run from being scheduled at a time. */
    boolean scheduled;

    /** Set once {@link #stop()} runs; the drainer then stops taking tasks. */
    boolean stopped;

    /**
     * Schedules a save of {@code page} and of every nested sub-page inside
     * {@code page}'s content items. Pages that are not messed are skipped.
     */
    public void enqueuePageLoad(ItemPage page, int pageId)
    {
        // Clears the messed flag when enqueuing, so a page is queued once until it is marked
        // messed again.
        if (page.isMessed())
        {
            page.setMessed(false);
            enqueueTask(new PageLoadTask(this, page, pageId));
        }
        // Each nested container's sub-pages are checked, even when the page itself was not messed.
        final int size = page.size();
        for (int index = 0; index < size; ++index)
        {
            final LauncherItem item = page.getItemAt(index);
            if (item != null && item instanceof PageContainer)
                enqueueContainerPages((PageContainer) item);
        }
    }

    private void enqueueContainerPages(PageContainer container)
    {
        for (int index = 0; index < container.getPageCount(); ++index)
        {
            final ItemPage page = container.getPage(index);
            if (page.isMessed())
            {
                page.setMessed(false);
                // The container id and the sub-page index identify the task, so a later save of
                // the same sub-page replaces this one.
                enqueueTask(new ItemLoadTask(this, page, container.containerId, index));
            }
        }
    }

    private void enqueueTask(LoadTask task)
    {
        synchronized (pending)
        {
            // Replacing in place keeps the original queue position, and the newer snapshot wins.
            final int existing = pending.indexOf(task);
            if (existing >= 0)
                // Replace the queued task with the newer one.
                pending.set(existing, task);
            else
                pending.add(task);
            // Runs under the same lock the drainer uses to clear scheduled, so a new task cannot
            // be left without a drainer.
            scheduleDrain();
        }
    }

    private void scheduleDrain()
    {
        if (!scheduled)
        {
            scheduled = true;
            App.postBackground(drainTask);
        }
    }

    /**
     * Stops the scheduler. Running it a second time is a no-op; outstanding
     * tasks are executed synchronously before this call returns.
     */
    public void stop()
    {
        if (!stopped)
        {
            stopped = true;
            // Runs on the calling thread; the drainer stops taking tasks once stopped is set.
            if (runPendingTasks())
                App.markDataChanged(true, false);
        }
    }

    /**
     * Runs every pending task synchronously, if the queue is non-empty.
     *
     * @return {@code true} if tasks were executed.
     */
    public boolean runPendingTasks()
    {
        // Tasks execute while the lock is held, so enqueueTask and the drainer wait until all of
        // them finish.
        synchronized (pending)
        {
            final boolean executed = !pending.isEmpty();
            if (executed)
            {
                for (LoadTask task : pending)
                    task.execute();
                pending.clear();
            }
            return executed;
        }
    }
}

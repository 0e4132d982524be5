/*
 * Background runnable that removes LoadScheduler tasks one at a time under the queue lock and
 * executes each one outside the lock, so enqueueing can continue meanwhile.
 */
package io.ilauncher.launcher;

class QueueDrainer implements Runnable
{
    final LoadScheduler owner;

    QueueDrainer(LoadScheduler owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        boolean executed = false;
        for (;;)
        {
            final LoadTask task;
            synchronized (owner.pending)
            {
                if (owner.stopped || owner.pending.isEmpty())
                {
                    // The flag is cleared under the same lock as the empty check, so a task added
                    // afterwards schedules a new drain.
                    owner.scheduled = false;
                    break;
                }
                task = owner.pending.remove(0);
            }
            task.execute();
            executed = true;
        }
        if (!owner.stopped && executed)
            App.markDataChanged(true, false);
    }
}

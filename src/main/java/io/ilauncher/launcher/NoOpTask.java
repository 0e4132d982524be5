/*
 * Runnable whose run does nothing; posting it only passes through the handler queue.
 */
package io.ilauncher.launcher;

class NoOpTask implements Runnable {
    final IconServiceStub owner;

    NoOpTask(IconServiceStub owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}

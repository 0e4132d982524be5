/*
 * Service-side stub whose two callbacks each post a task to the service's handler, so the work
 * runs on that handler's thread rather than the caller's: icon loading for a launched app, and a
 * task that does nothing when the springboard is ready.
 */
package io.ilauncher.launcher;

import iandroid.os.ResultCallback;
import iandroid.os.SpringBoardStub;

class IconServiceStub extends SpringBoardStub {

    final SpringBoardService service;

    IconServiceStub(SpringBoardService service) {
        this.service = service;
    }

    @Override
    public void onAppLaunched(String cpackage, String klass, ResultCallback resultCallback) {
        service.getHandler().post(new IconLoadTask(this, cpackage, klass, resultCallback));
    }

    @Override
    public void onSpringBoardReady() {
        service.getHandler().post(new NoOpTask(this));
    }
}

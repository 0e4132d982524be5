/*
 * Runs when workspace loading ends: closes the activity if loading was cancelled or found no
 * pages, otherwise binds the workspace and drops the pages.
 */
package io.ilauncher.launcher;

class ExitRunnable implements Runnable {
    final WorkspaceLoader owner;
    ExitRunnable(WorkspaceLoader loader) {
        this.owner = loader;
    }
    @Override
    public void run() {
        //如果取消或加载后的结果集为空，则退出APP
        if (owner.isCancelled() || owner.pages == null || owner.pages.isEmpty()) {
            owner.activity.finish();
        }
        // 如果未取消且结果集不为空，则绑定 workspace
        else {
            owner.bindWorkspace();
            owner.pages = null;
        }
    }
}

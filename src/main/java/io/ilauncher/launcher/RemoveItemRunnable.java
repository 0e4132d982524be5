/*
 * Removes an emptied folder: it drops the folder from the model's folder list, clears its pager
 * slot, and moves that slot to the last index.
 */
package io.ilauncher.launcher;

class RemoveItemRunnable implements Runnable {
    final LaunchFinishCallback owner;

    RemoveItemRunnable(LaunchFinishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.launcherModel.getFolders().remove(owner.item);
        int index = owner.paging.indexOfItem(owner.item);
        // A folder not found in the pager (index -1) leaves the pager untouched.
        if (index >= 0 && index < owner.paging.size()) {
            owner.paging.setItemAt(index, null);
            owner.paging.moveIcon(index, owner.paging.size() - 1);
        }
    }
}

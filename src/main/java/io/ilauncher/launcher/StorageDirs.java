/*
 * Builds storage paths under iAndroid/iLauncher on external storage. Only BACKUP is accepted,
 * mapping to the Backup folder, and any other code throws IllegalArgumentException. The directory
 * is not created here.
 */
package io.ilauncher.launcher;

import android.os.Environment;

import java.io.File;

public class StorageDirs {
    public static final int BACKUP = 1;

    public static File getBackupDir(int folder) {
        File root = new File(Environment.getExternalStorageDirectory(), "iAndroid");
        File iLauncher = new File(root, "iLauncher");
        switch (folder) {
            case BACKUP: return new File(iLauncher, "Backup");
            default: throw new IllegalArgumentException();
        }
    }
}

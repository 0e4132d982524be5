package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import iandroid.os.BitmapParcel;
import iandroid.os.ResultCallbackStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class ServicesTest {

    /** What another app would do: call onAppLaunched through the binder and wait for the answer. */
    static Bitmap askIcon(IBinder board, String packageName, String activityName) throws Exception {
        final Bitmap[] answer = {null};
        final boolean[] answered = {false};
        ResultCallbackStub callback = new ResultCallbackStub() {
            @Override
            public void onResult(BitmapParcel result) {
                answered[0] = true;
                answer[0] = result == null ? null : result.getBitmap();
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("iandroid.os.ISpringBoard");
        data.writeString(packageName);
        data.writeString(activityName);
        data.writeStrongBinder(callback);
        board.transact(1, data, reply, 0);
        reply.readException();
        for (int i = 0; i < 50 && !answered[0]; i++) {
            Thread.sleep(20);
            Host.run(20);
        }
        assertEquals(true, answered[0]);
        return answer[0];
    }

    @Test
    public void theIconServiceAnswersWithTheIconOfAnAppOnTheHomeScreen() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        IBinder board = Robolectric.setupService(SpringBoardService.class).onBind(new Intent());
        Bitmap icon = askIcon(board, "app.camera", "app.camera.Main");
        int size = (int) (20 * activity.getResources().getDisplayMetrics().density);
        assertEquals(size, icon.getWidth());
        assertNull(askIcon(board, "app.unknown", "app.unknown.Main"));
    }

    @Test
    public void anAdThatFailsToLoadIsDropped() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        assertFalse(activity.isLicensed());
        assertNull(activity.interstitialAd);
    }
}

// Stand-in for RapidDecoder, which no registry serves: the decoding quality.
package rapid.decoder;

import android.graphics.Bitmap;

public enum ak {
    /** Full colour with alpha, filtered when scaled. */
    HIGH(Bitmap.Config.ARGB_8888),
    /** No alpha channel: half the memory of HIGH, dithered and filtered when scaled. */
    HIGH_OPAQUE(Bitmap.Config.RGB_565);

    final Bitmap.Config config;

    ak(Bitmap.Config config) {
        this.config = config;
    }
}

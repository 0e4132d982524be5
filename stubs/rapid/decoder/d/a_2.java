// Stand-in for RapidDecoder, which no registry serves: the aspect-ratio arithmetic of its frames.
package rapid.decoder.d;

public final class a_2 {

    private a_2() {
    }

    /** The height that keeps width:height when the width becomes targetWidth. */
    public static int a(int width, int height, int targetWidth) {
        return (int) ((long) height * targetWidth / width);
    }

    /** The width that keeps width:height when the height becomes targetHeight. */
    public static int b(int width, int height, int targetHeight) {
        return (int) ((long) width * targetHeight / height);
    }
}

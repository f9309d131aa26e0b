/*
 * Passes a shared pixel array to AWT image consumers one complete frame at a time. It keeps a
 * single consumer: addConsumer replaces any earlier one, and removeConsumer clears it only when
 * given that same one. startProduction registers its consumer, then sends the dimensions, colour
 * model and hints, the whole array in one setPixels call, and a frame-done signal. The array is
 * held by reference, so each later call sends whatever it then holds.
 */
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

// The frame producer of CubeMenu where no animated MemoryImageSource exists (Java 1.0):
// each startProduction hands the registered consumer the current pixels as one finished frame.
public class anfy
        implements ImageProducer {
    int width;
    int height;
    ColorModel colorModel;
    int[] pixels;
    int offset;
    int scanSize;
    ImageConsumer consumer;

    public anfy(int width, int height, ColorModel colorModel, int[] pixels, int offset, int scanSize) {
        this.width = width;
        this.height = height;
        this.colorModel = colorModel;
        this.pixels = pixels;
        this.offset = offset;
        this.scanSize = scanSize;
    }

    public ImageConsumer getConsumer() {
        return consumer;
    }

    public synchronized void addConsumer(ImageConsumer imageConsumer) {
        consumer = imageConsumer;
    }

    public synchronized boolean isConsumer(ImageConsumer imageConsumer) {
        return consumer == imageConsumer;
    }

    public synchronized void removeConsumer(ImageConsumer imageConsumer) {
        if (consumer == imageConsumer) {
            consumer = null;
        }
    }

    public void startProduction(ImageConsumer imageConsumer) {
        if (imageConsumer == null) {
            return;
        }
        addConsumer(imageConsumer);
        imageConsumer.setDimensions(width, height);
        imageConsumer.setColorModel(colorModel);
        imageConsumer.setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS);
        imageConsumer.setPixels(0, 0, width, height, colorModel, pixels, offset, scanSize);
        // SINGLEFRAMEDONE, not STATICIMAGEDONE, tells the consumer that more frames may follow, so
        // calling startProduction again redraws the image.
        imageConsumer.imageComplete(ImageConsumer.SINGLEFRAMEDONE);
    }

    public void requestTopDownLeftRightResend(ImageConsumer imageConsumer) {
        startProduction(imageConsumer);
    }
}

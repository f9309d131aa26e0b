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

    public anfy(int paramInt1, int paramInt2, ColorModel paramColorModel, int[] paramArrayOfInt, int paramInt3, int paramInt4) {
        width = paramInt1;
        height = paramInt2;
        colorModel = paramColorModel;
        pixels = paramArrayOfInt;
        offset = paramInt3;
        scanSize = paramInt4;
    }

    public ImageConsumer getConsumer() {
        return consumer;
    }

    public synchronized void addConsumer(ImageConsumer paramImageConsumer) {
        consumer = paramImageConsumer;
    }

    public synchronized boolean isConsumer(ImageConsumer paramImageConsumer) {
        return consumer == paramImageConsumer;
    }

    public synchronized void removeConsumer(ImageConsumer paramImageConsumer) {
        if (consumer == paramImageConsumer) {
            consumer = null;
        }
    }

    public void startProduction(ImageConsumer paramImageConsumer) {
        if (paramImageConsumer == null) {
            return;
        }
        addConsumer(paramImageConsumer);
        paramImageConsumer.setDimensions(width, height);
        paramImageConsumer.setColorModel(colorModel);
        paramImageConsumer.setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS);
        paramImageConsumer.setPixels(0, 0, width, height, colorModel, pixels, offset, scanSize);
        paramImageConsumer.imageComplete(ImageConsumer.SINGLEFRAMEDONE);
    }

    public void requestTopDownLeftRightResend(ImageConsumer paramImageConsumer) {
        startProduction(paramImageConsumer);
    }
}

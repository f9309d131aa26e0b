/*
 * Draws a texture-mapped cube that spins inside an applet and works as a six-item link menu, with
 * an optional image overlay and text effect drawn over it. init reads the applet parameters,
 * checks the page host against registration keys, and allocates the low-resolution pixel array,
 * the per-face texture tables and an image producer bound to that array. start launches a thread
 * whose run loads the six textures once and then loops: renderFrame rotates, culls and fills faces
 * into pixels, the pixels are pushed to the frame image, composed into bufferImage with overlay
 * and text, drawn to the screen, and sleepFrame paces the loop. The top byte of every pixel
 * carries the face number, so the mouse handlers and the render loop find the face under the
 * pointer by reading pixels. init must finish before start, and loadTextures before the first
 * frame, because the drawing reads the tables that these steps fill.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The applet is its own ImageObserver, so imageUpdate receives the load and frame notices for
 * every image it prepares or draws, including the overlay image.
 */
public class CubeMenu
        extends Applet
        implements Runnable, ImageObserver {
    /**
     * Vertical bounce amplitude in pixels for the single-line scroll mode; 0 keeps the text on its
     * base line.
     */
    private int bounceHeight;

    /**
     * Never returns: it rewrites the status line every 500 ms for as long as the thread runs. It
     * is called from init, so once reached nothing after that call in init is set up.
     */
    private final void blinkLoop() {
        while (true) {
            showStatus(decryptString("M:\033E8z;^Q0|)\023D%k:^L8};\027O6.'\014\0010b<\033S4jr^@!~$\033Uq}<\021Q!k,"));
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException localInterruptedException) {
            }
        }
    }

    /**
     * Nearest Frame ancestor of the applet, found in init; the wait, hand and default cursors are
     * all set on it.
     */
    Frame parentFrame;
    /**
     * Set once in run through waitForFrame; when true, drawOverlayImage holds each frame until the
     * overlay reports a new frame of its own.
     */
    boolean overlayAnimated = false;
    final String label = decryptString("M=\034D\034k&\013");
    /**
     * Rotation applied per frame, in radians, not an absolute angle: computeRotation composes
     * these into rotation every frame, so a constant value gives a constant spin speed. They come
     * from the mouse position while steering and from the rest values otherwise.
     */
    float yaw;
    float pitch;
    float roll;
    int blueComponent;
    /**
     * Background colour with 0xFF in the top byte, so the hit tests read -1 there. For example red
     * 0, green 0, blue 128 gives 0xFF000080.
     */
    int bgColor;
    int greenComponent;
    int redComponent;
    /**
     * Frames since the last forced garbage collection; run compares it with gcInterval.
     */
    int frameCounter;
    /**
     * When true, each frame starts by copying pixelBackup over pixels; when false nothing in
     * renderFrame resets pixels, so face pixels from earlier frames stay in the array.
     */
    boolean useBuffer;
    /**
     * Background for the cube, the same size as pixels: bgColor or a grabbed background image,
     * with the top byte forced to 0xFF in both cases.
     */
    int[] pixelBackup;
    long lastFrameTime;
    /**
     * Time of the last mouse move; updateScene ends mouse steering once 10 seconds pass without
     * one.
     */
    long lastInputTime;
    int descent;
    /**
     * cols by rows, row-major. The low 24 bits are the colour shown through the 24-bit
     * DirectColorModel, which ignores the top byte; the top byte holds the face number 1 to 6
     * copied from the texture tables, or 0xFF for background.
     */
    int[] pixels;
    boolean usingImages;
    /**
     * Result of computeDepthOffset for the current row count; depthBias adds 256 to it, and that
     * sum is added to every rotated z before the perspective divide.
     */
    int depthOffset;
    /**
     * Four entries per face, six faces. Each entry is a vertex number times 3, an offset into
     * projected, and face k occupies entries 4k to 4k+3, so a face's start index shifted right by
     * 2 gives k back.
     */
    final int[] faceIndices;
    static final int FACE_COUNT = 6;
    /**
     * The nine rot fields form this frame's incremental rotation matrix; computeRotation rebuilds
     * them from yaw, pitch and roll on every call before composing them into rotation.
     */
    float rotXx;
    float rotXy;
    float rotXz;
    float rotYx;
    float rotYy;
    float rotYz;
    float rotZx;
    float rotZy;
    float rotZz;
    /**
     * Number of leading faceOrder entries filled by the last countVisibleFaces call.
     */
    int visibleFaceCount;
    int height;
    boolean borderless;
    /**
     * When true the applet is placed in its own Frame whose content is width by height pixels,
     * instead of using the page area.
     */
    boolean standalone;
    int width;
    Font font;

    /**
     * Picks the camera distance from the row count through a chain of thresholds. Each if
     * overwrites i, so the result comes from the largest threshold not above rows: rows below 1
     * give 0, rows of 300 or more give -35, and 101 gives the same as 100. Larger displays get
     * smaller offsets, which bring the cube closer and make it larger. For rows 100, the offset is
     * 325 and depthBias is 581. With no rotation, a corner (64, 64, -64) gets depth 517 and lands
     * about 31 rows from the centre.
     */
    public int computeDepthOffset() {
        int i = 0;

        if (rows >= 1) {
            i = 28213;
        }
        if (rows >= 3) {
            i = 14000;
        }
        if (rows >= 5) {
            i = 9300;
        }
        if (rows >= 7) {
            i = 6900;
        }
        if (rows >= 9) {
            i = 5450;
        }
        if (rows >= 10) {
            i = 5425;
        }
        if (rows >= 12) {
            i = 4480;
        }
        if (rows >= 14) {
            i = 3805;
        }
        if (rows >= 16) {
            i = 3300;
        }
        if (rows >= 18) {
            i = 2905;
        }
        if (rows >= 20) {
            i = 2590;
        }
        if (rows >= 22) {
            i = 2330;
        }
        if (rows >= 24) {
            i = 2110;
        }
        if (rows >= 26) {
            i = 1930;
        }
        if (rows >= 28) {
            i = 1772;
        }
        if (rows >= 30) {
            i = 1639;
        }
        if (rows >= 32) {
            i = 1521;
        }
        if (rows >= 34) {
            i = 1416;
        }
        if (rows >= 36) {
            i = 1324;
        }
        if (rows >= 38) {
            i = 1242;
        }
        if (rows >= 40) {
            i = 1169;
        }
        if (rows >= 42) {
            i = 1101;
        }
        if (rows >= 44) {
            i = 1040;
        }
        if (rows >= 46) {
            i = 985;
        }
        if (rows >= 48) {
            i = 934;
        }
        if (rows >= 50) {
            i = 887;
        }
        if (rows >= 52) {
            i = 843;
        }
        if (rows >= 54) {
            i = 803;
        }
        if (rows >= 56) {
            i = 766;
        }
        if (rows >= 58) {
            i = 731;
        }
        if (rows >= 60) {
            i = 699;
        }
        if (rows >= 62) {
            i = 668;
        }
        if (rows >= 64) {
            i = 640;
        }
        if (rows >= 66) {
            i = 613;
        }
        if (rows >= 68) {
            i = 588;
        }
        if (rows >= 70) {
            i = 564;
        }
        if (rows >= 72) {
            i = 542;
        }
        if (rows >= 74) {
            i = 521;
        }
        if (rows >= 76) {
            i = 501;
        }
        if (rows >= 78) {
            i = 482;
        }
        if (rows >= 80) {
            i = 464;
        }
        if (rows >= 82) {
            i = 447;
        }
        if (rows >= 84) {
            i = 431;
        }
        if (rows >= 86) {
            i = 415;
        }
        if (rows >= 88) {
            i = 401;
        }
        if (rows >= 90) {
            i = 387;
        }
        if (rows >= 92) {
            i = 373;
        }
        if (rows >= 94) {
            i = 360;
        }
        if (rows >= 96) {
            i = 348;
        }
        if (rows >= 98) {
            i = 336;
        }
        if (rows >= 100) {
            i = 325;
        }
        if (rows >= 102) {
            i = 314;
        }
        if (rows >= 104) {
            i = 303;
        }
        if (rows >= 106) {
            i = 293;
        }
        if (rows >= 108) {
            i = 283;
        }
        if (rows >= 110) {
            i = 274;
        }
        if (rows >= 112) {
            i = 265;
        }
        if (rows >= 114) {
            i = 256;
        }
        if (rows >= 116) {
            i = 248;
        }
        if (rows >= 118) {
            i = 239;
        }
        if (rows >= 120) {
            i = 232;
        }
        if (rows >= 122) {
            i = 224;
        }
        if (rows >= 124) {
            i = 217;
        }
        if (rows >= 126) {
            i = 210;
        }
        if (rows >= 128) {
            i = 203;
        }
        if (rows >= 130) {
            i = 197;
        }
        if (rows >= 132) {
            i = 190;
        }
        if (rows >= 134) {
            i = 184;
        }
        if (rows >= 136) {
            i = 178;
        }
        if (rows >= 138) {
            i = 172;
        }
        if (rows >= 140) {
            i = 166;
        }
        if (rows >= 142) {
            i = 161;
        }
        if (rows >= 144) {
            i = 156;
        }
        if (rows >= 146) {
            i = 150;
        }
        if (rows >= 148) {
            i = 145;
        }
        if (rows >= 150) {
            i = 141;
        }
        if (rows >= 152) {
            i = 136;
        }
        if (rows >= 154) {
            i = 131;
        }
        if (rows >= 156) {
            i = 127;
        }
        if (rows >= 158) {
            i = 122;
        }
        if (rows >= 160) {
            i = 118;
        }
        if (rows >= 162) {
            i = 114;
        }
        if (rows >= 164) {
            i = 110;
        }
        if (rows >= 166) {
            i = 106;
        }
        if (rows >= 168) {
            i = 102;
        }
        if (rows >= 170) {
            i = 98;
        }
        if (rows >= 172) {
            i = 94;
        }
        if (rows >= 174) {
            i = 91;
        }
        if (rows >= 176) {
            i = 87;
        }
        if (rows >= 178) {
            i = 84;
        }
        if (rows >= 180) {
            i = 80;
        }
        if (rows >= 182) {
            i = 77;
        }
        if (rows >= 184) {
            i = 74;
        }
        if (rows >= 186) {
            i = 71;
        }
        if (rows >= 188) {
            i = 68;
        }
        if (rows >= 190) {
            i = 65;
        }
        if (rows >= 192) {
            i = 62;
        }
        if (rows >= 194) {
            i = 59;
        }
        if (rows >= 196) {
            i = 56;
        }
        if (rows >= 198) {
            i = 53;
        }
        if (rows >= 200) {
            i = 51;
        }
        if (rows >= 202) {
            i = 48;
        }
        if (rows >= 204) {
            i = 45;
        }
        if (rows >= 206) {
            i = 43;
        }
        if (rows >= 208) {
            i = 40;
        }
        if (rows >= 210) {
            i = 38;
        }
        if (rows >= 212) {
            i = 36;
        }
        if (rows >= 214) {
            i = 33;
        }
        if (rows >= 216) {
            i = 31;
        }
        if (rows >= 218) {
            i = 29;
        }
        if (rows >= 220) {
            i = 26;
        }
        if (rows >= 222) {
            i = 24;
        }
        if (rows >= 224) {
            i = 22;
        }
        if (rows >= 226) {
            i = 20;
        }
        if (rows >= 228) {
            i = 18;
        }
        if (rows >= 230) {
            i = 16;
        }
        if (rows >= 232) {
            i = 14;
        }
        if (rows >= 234) {
            i = 12;
        }
        if (rows >= 236) {
            i = 10;
        }
        if (rows >= 238) {
            i = 9;
        }
        if (rows >= 240) {
            i = 7;
        }
        if (rows >= 242) {
            i = 5;
        }
        if (rows >= 244) {
            i = 3;
        }
        if (rows >= 246) {
            i = 1;
        }
        if (rows >= 248) {
            i = 0;
        }
        if (rows >= 250) {
            i = -2;
        }
        if (rows >= 252) {
            i = -3;
        }
        if (rows >= 254) {
            i = -5;
        }
        if (rows >= 256) {
            i = -6;
        }
        if (rows >= 258) {
            i = -8;
        }
        if (rows >= 260) {
            i = -9;
        }
        if (rows >= 262) {
            i = -11;
        }
        if (rows >= 264) {
            i = -12;
        }
        if (rows >= 266) {
            i = -14;
        }
        if (rows >= 268) {
            i = -15;
        }
        if (rows >= 270) {
            i = -17;
        }
        if (rows >= 272) {
            i = -18;
        }
        if (rows >= 274) {
            i = -19;
        }
        if (rows >= 276) {
            i = -21;
        }
        if (rows >= 278) {
            i = -22;
        }
        if (rows >= 280) {
            i = -23;
        }
        if (rows >= 282) {
            i = -24;
        }
        if (rows >= 284) {
            i = -26;
        }
        if (rows >= 286) {
            i = -27;
        }
        if (rows >= 288) {
            i = -28;
        }
        if (rows >= 290) {
            i = -29;
        }
        if (rows >= 292) {
            i = -30;
        }
        if (rows >= 294) {
            i = -31;
        }
        if (rows >= 296) {
            i = -33;
        }
        if (rows >= 298) {
            i = -34;
        }
        if (rows >= 300) {
            i = -35;
        }
        return i;
    }

    /**
     * Culls by winding. For each face it takes the 2D cross product of the edges from its first
     * projected corner to its second and third, and keeps the face when the result is zero or
     * negative. Only three of the four corners are used. It records the face's start index in
     * faceOrder, which drawSortedFaces reads.
     */
    private final void countVisibleFaces() {
        int i = 0;
        int j = 0;
        visibleFaceCount = 0;
        // m steps 0, 4, 8, 12, 16, 20, the start of each face in faceIndices; i walks the same
        // entries, so m always equals i at the top of the loop.
        for (int m = 0; m < 24; m += 4) {
            int n = faceIndices[(i++)];
            int i1 = faceIndices[(i++)];
            int i2 = faceIndices[(i++)];
            int i3 = faceIndices[(i++)];
            // projected holds x at a vertex offset and y at offset + 1. Example: corners (10,10),
            // (20,10), (20,20) give 10*10 - 10*0 = 100, so the face is dropped; listing the same
            // corners in the opposite order gives -100, so it is kept.
            int i4 = projected[i1] - projected[n];
            int i5 = projected[(i2 + 1)] - projected[(n + 1)];
            int i6 = projected[i2] - projected[n];
            int i7 = projected[(i1 + 1)] - projected[(n + 1)];
            int i8 = i4 * i5 - i6 * i7;
            // faces whose projected winding points towards the viewer are visible
            if (i8 <= 0) {
                visibleFaceCount += 1;
                faceOrder[(j++)] = m;
            }
        }
    }

    /**
     * Probes whether the overlay is a multi-frame image. It prepares the overlay and, only when
     * the animated pixel source is in use, sleeps three times 100 ms, waking waiters on this
     * monitor and yielding each time. It then returns the frameReady flag that imageUpdate sets on
     * a FRAMEBITS notice. Without the animated source it returns false at once.
     */
    public synchronized boolean waitForFrame() {
        prepareImage(overlayImage, this);
        if (animatedBuffer) {
            for (int i = 0; i < 3; i++) {
                notifyAll();
                Thread.yield();
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException localInterruptedException) {
                }
            }
            return frameReady;
        }
        return false;
    }

    public CubeMenu() {
        standalone = false;
        borderless = false;
        openInNewFrame = false;
        validHost = false;
        usingImages = false;
        // Identity orientation as a row-major 3x3 matrix; computeRotation multiplies into it every
        // frame.
        rotation = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        // Eight corners of a cube with side 128 centred on the origin, three floats each: corners
        // 0 to 3 lie at z = -64 in the order (-,-), (+,-), (+,+), (-,+), and corners 4 to 7 repeat
        // that order at z = +64.
        cubeVertices = new float[]{-64.0F, -64.0F, -64.0F, 64.0F, -64.0F, -64.0F, 64.0F, 64.0F, -64.0F, -64.0F, 64.0F, -64.0F,
                -64.0F, -64.0F, 64.0F, 64.0F, -64.0F, 64.0F, 64.0F, 64.0F, 64.0F, -64.0F, 64.0F, 64.0F};
        // The faces are, as corner numbers, 3-2-1-0 (z = -64), 4-5-6-7 (z = +64), 1-2-6-5 (x =
        // +64), 4-7-3-0 (x = -64), 0-1-5-4 (y = -64) and 3-7-6-2 (y = +64). drawFace gives the
        // four listed corners the texture corners (255,255), (255,0), (0,0), (0,255) in that
        // order, and face k uses the k-th table pair: front, back, left, right, top, bottom.
        faceIndices = new int[]{9, 6, 3, 0, 12, 15, 18, 21, 3, 6, 18, 15, 12, 21, 9, 0, 0, 3, 15, 12, 9, 21, 18, 6};
    }

    /**
     * The order is fixed: computeRotation fills projected, countVisibleFaces reads projected to
     * fill faceOrder, and drawSortedFaces reads faceOrder.
     */
    private final void updateScene() {
        if (mouseSteering) {
            // On the frame the 10-second timeout passes, the mouse rates are still used; the rest
            // rates take over from the next frame.
            if (System.currentTimeMillis() - lastInputTime > 10000L) {
                mouseSteering = false;
            }
        } else {
            yaw = restYaw;
            pitch = restPitch;
            roll = restRoll;
        }
        computeRotation();
        countVisibleFaces();
        drawSortedFaces();
    }

    /**
     * Releases the overlay and the off-screen image and disposes of its Graphics, then nulls the
     * fields so the render methods no longer reach them.
     */
    public void destroy() {
        if (overlayImage != null) {
            overlayImage.flush();
        }
        overlayImage = null;
        if (bufferImage != null) {
            bufferImage.flush();
        }
        bufferImage = null;
        if (bufferGraphics != null) {
            bufferGraphics.dispose();
        }
        bufferGraphics = null;
        System.gc();
    }

    private final void renderFrame() {
        // Raised while pixels are being rewritten; mouseMove skips its own hit test while it is
        // set, so it does not read a half-drawn frame.
        renderingInProgress = true;
        if (useBuffer) {
            try {
                // A copy failure stops the render thread rather than drawing over a background of
                // the wrong size.
                System.arraycopy(pixelBackup, 0, pixels, 0, pixelCount);
            } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
                stop();
            } catch (ArrayStoreException localArrayStoreException) {
                stop();
            }
        }
        updateScene();

        int i = hoverIndex;
        // The mouse position is in display pixels and is divided by pixelSize to index the
        // low-resolution array. Example: pixelSize 2, mouse (31, 10) and 100 columns give 15 + 5 *
        // 100 = 515.
        int j = pixels[(mouseX / pixelSize + mouseY / pixelSize * cols)];
        // The right shift is arithmetic, so a top byte of 0xFF reads as -1 (background) and 0x03
        // reads as 3 (face 3).
        hoverIndex = ((j & 0xFF000000) >> 24);
        // The cursor and status are touched only when the hovered face changes, not on every
        // frame.
        if (hoverIndex != i) {
            if (hoverIndex == -1) {
                parentFrame.setCursor(Frame.DEFAULT_CURSOR);
                showStatus(decryptString("M=\034D\034k&\013"));
            } else {
                parentFrame.setCursor(Frame.HAND_CURSOR);
                // Labels are indexed from 0 while face numbers start at 1, hence hoverIndex - 1.
                showStatus(new StringBuffer(decryptString("M=\034D\034k&\013\033q")).append(hoverLabels[(hoverIndex - 1)]).toString());
            }
        }
        renderingInProgress = false;
    }

    /**
     * Calls loadImageFromUrl and, if that throws NoSuchMethodError, calls it once more without a
     * handler.
     */
    Image loadImage(String paramString) {
        try {
            return loadImageFromUrl(paramString);
        } catch (NoSuchMethodError localNoSuchMethodError) {
        }
        return loadImageFromUrl(paramString);
    }

    /**
     * Resolves the name against the document base. It first tries the class resource stream named
     * by the full URL string, collecting the bytes and building the image from them. If that gives
     * no image, it tries up to five network loads, each waited on with a MediaTracker. Once an
     * image exists, it waits until the image's width is known. On complete failure it shows a
     * status message for about 6 seconds and returns null.
     */
    synchronized Image loadImageFromUrl(String paramString) {
        Image localImage = null;
        URL localURL = null;
        try {
            localURL = new URL(getDocumentBase(), paramString);
        } catch (MalformedURLException localMalformedURLException) {
        }
        try {
            InputStream localInputStream = (localURL == null) ? null : getClass().getResourceAsStream(localURL.toString());
            if (localInputStream != null) {
                // The buffer grows as 512-byte reads are appended until read returns -1.
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] arrayOfByte = new byte[512];
                boolean bool = false;
                byte[] imageData = null;
                try {
                    while (!bool) {
                        int i = localInputStream.read(arrayOfByte, 0, 512);
                        if (i != -1) {
                            localByteArrayOutputStream.write(arrayOfByte, 0, i);
                            localByteArrayOutputStream.flush();
                        } else {
                            bool = true;
                        }
                    }
                    imageData = localByteArrayOutputStream.toByteArray();
                    localByteArrayOutputStream.close();
                    localInputStream.close();
                }
                catch (IOException localIOException1) {
                    // A read error discards any partial data, so the network path below is tried
                    // instead.
                    imageData = null;
                    try {
                        localInputStream.close();
                    } catch (IOException localIOException2) {
                    }
                }
                System.gc();
                if (imageData != null) {
                    // Builds the image from the bytes; prepareImage starts decoding with this
                    // applet as the observer.
                    localImage = getToolkit().createImage(imageData);
                    prepareImage(localImage, this);
                }
            }
        }
        catch (NoSuchMethodError localNoSuchMethodError) {
        }
        catch (SecurityException localSecurityException) {
        }
        if ((localImage == null) && (localURL != null)) {
            int j = 0;
            while (j < 5) {
                try {
                    // Even attempts use the default toolkit and odd attempts use the applet's own
                    // getImage.
                    localImage = (j % 2 == 0) ? Toolkit.getDefaultToolkit().getImage(localURL) : getImage(localURL);
                    j++;

                    MediaTracker localMediaTracker = new MediaTracker(this);
                    notifyAll();
                    Thread.yield();
                    try {
                        localMediaTracker.addImage(localImage, 0);
                        // waitForID blocks until the image finishes loading or fails; an
                        // interruption or error leaves localImage null and the next attempt runs.
                        localMediaTracker.waitForID(0);
                    }
                    catch (InterruptedException localInterruptedException1) {
                        localImage = null;
                    }
                    if (localMediaTracker.isErrorID(0)) {
                        localImage = null;
                    } else {
                        // 6 is past the loop limit of 5, so a successful load leaves the loop at
                        // once.
                        j = 6;
                    }
                }
                catch (NullPointerException localNullPointerException) {
                    System.gc();
                }
            }
        }
        if (localImage == null) {
            // 25 rounds of 250 ms keep the failure message on the status line for about 6.25
            // seconds before null is returned.
            for (int k = 0; k < 25; k++) {
                showStatus(new StringBuffer(decryptString("K:\014N#.$\021@5g&\031\0018c)\031Dq")).append(paramString).append(decryptString("/")).toString());
                try {
                    Thread.sleep(250L);
                } catch (InterruptedException localInterruptedException2) {
                }
            }
            return localImage;
        }
        // getWidth returns -1 until the size is known, so this polls every 100 ms, waking waiters
        // and yielding, until decoding reports a width.
        while (localImage.getWidth(this) < 0) {
            notifyAll();
            Thread.yield();
            try {
                Thread.sleep(100L);
            } catch (InterruptedException localInterruptedException3) {
            }
        }
        return localImage;
    }

    /**
     * False until loadTextures finishes in run; until then paint shows the loading screen instead
     * of the cube.
     */
    boolean initialized = false;
    int lineHeight;
    Frame windowFrame;
    private Graphics unusedGraphics;
    /**
     * Low-resolution grid height, displayHeight / pixelSize; halfRows and halfCols are the
     * projection centre in the same units.
     */
    int rows;
    int halfRows;
    int halfCols;
    /**
     * Centre of the applet area, used by drawFadeText to centre each line.
     */
    float centerY;
    float centerX;
    int index;

    /**
     * Sizes the window so its content area is exactly width by height. For example, width 300 with
     * 4-pixel left and right insets gives an outer width of 308. Resizing is allowed only for the
     * resize and then turned off. The window is then moved to a position parsed from two
     * parameters.
     */
    void resizeWindow() {
        Insets localInsets = windowFrame.insets();

        windowFrame.setResizable(true);
        windowFrame.resize(width + localInsets.left + localInsets.right,
                height + localInsets.bottom + localInsets.top);
        windowFrame.repaint();
        windowFrame.validate();
        windowFrame.setResizable(false);
        windowFrame.move(Integer.valueOf(getParameter(decryptString("y!\020E>y0"))).intValue(),
                Integer.valueOf(getParameter(decryptString("y!\020E>y1"))).intValue());
    }

    String frontUrl;
    String backUrl;
    String leftUrl;
    String rightUrl;
    String topUrl;
    String bottomUrl;
    /**
     * Number of textures loaded so far, 1 to 6; paint uses it to show the most recently loaded
     * texture.
     */
    int loadStep;
    /**
     * Bounce phase for the scroll mode, increased by angleStep each frame.
     */
    int angle;
    /**
     * True when the MemoryImageSource animated mode was set up; it selects newPixels over the
     * fallback producer in updatePixels, and enables the overlay probe.
     */
    boolean animatedBuffer = false;
    /**
     * Text split into lines, for scroll modes 1 to 3; mode 0 uses text instead.
     */
    String[] lines;
    URL baseUrl;
    /**
     * Frames between forced collections. 0 disables them, because frameCounter is first compared
     * after being raised to 1 and never equals 0.
     */
    int gcInterval;
    /**
     * Extra sleep in milliseconds added to every frame by sleepFrame.
     */
    int sleepMs;
    String backgroundUrl;
    String pixelSizeParam;
    String gcIntervalParam;
    String runPriorityParam;
    String unusedParamText;
    String loadPriorityParam;
    String restYawPercent;
    String restPitchPercent;
    String restRollPercent;
    String redParam;
    String sleepParam;
    String greenParam;
    String blueParam;
    String bufferParam;
    /**
     * Largest per-frame rotation the mouse can set, in radians: moving to an edge of the applet
     * gives 0.2 on that axis.
     */
    float mouseSensitivity;
    MediaTracker mediaTracker;
    static final int SIN_TABLE_SIZE = 1024;
    static final float SIN_TABLE_SIZE_F = 1024.0F;
    /**
     * How far the looping text has risen, in pixels; it starts at minus one line height.
     */
    int scrollOffset;
    /**
     * When true, links open through showDocument with a target name from a parameter, instead of
     * in the current page.
     */
    boolean openInNewFrame;
    /**
     * True while mouse moves set the rotation rates; updateScene clears it after 10 idle seconds.
     */
    boolean mouseSteering;
    boolean renderingInProgress;
    int fontSteps;

    /**
     * Calls readTextFile and calls it again once if it throws NoSuchMethodError.
     */
    public void loadTextFile(String paramString, int paramInt) {
        try {
            readTextFile(paramString, paramInt);
        } catch (NoSuchMethodError localNoSuchMethodError) {
            readTextFile(paramString, paramInt);
        }
    }

    /**
     * Reads the whole file, resolved against the document base, into memory. Mode 0 stores one
     * string in text, with every CR and LF turned into a space. Any other mode splits the bytes
     * into lines, without their CR and LF, and stores them in lines. Malformed URLs and I/O errors
     * leave text and lines as they were.
     */
    public void readTextFile(String paramString, int paramInt) {
        DataInputStream localDataInputStream = null;

        try {
            URL localURL = new URL(getDocumentBase(), paramString);
            try {
                localDataInputStream = new DataInputStream(localURL.openStream());

                if (localDataInputStream != null) {
                    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(1024);

                    byte[] arrayOfByte = new byte[512];
                    // Running count of bytes read; the later loops use it as the data length.
                    int i = 0;
                    boolean bool;
                    try {
                        bool = false;
                        while (!bool) {
                            int k = localDataInputStream.read(arrayOfByte, 0, 512);
                            if (k == -1) {
                                bool = true;
                            } else {
                                localByteArrayOutputStream.write(arrayOfByte, 0, k);
                                localByteArrayOutputStream.flush();
                                i += k;
                            }
                        }
                        byte[] newArrayOfByte = localByteArrayOutputStream.toByteArray();
                        localByteArrayOutputStream.close();

                        localByteArrayOutputStream = null;
                        localDataInputStream.close();
                        localDataInputStream = null;
                        System.gc();
                        if (paramInt == 0) {
                            // single-line text: line breaks become spaces
                            for (int m = 0; m < i; m++) {
                                if ((newArrayOfByte[m] == 13) || (newArrayOfByte[m] == 10)) {
                                    newArrayOfByte[m] = 32;
                                }
                            }
                            try {
                                // The byte constructor decodes with the platform charset; the
                                // fallback is the older constructor that takes a high byte of 0
                                // for every character.
                                text = new String(newArrayOfByte);
                            } catch (NoSuchMethodError localNoSuchMethodError) {
                                text = new String(newArrayOfByte, 0);
                            }
                            return;
                        }
                        // m starts at 1 and gains one per LF, plus one more if the last byte is
                        // not LF, so m - 1 is the line count. Example: "ab\r\ncd" has one LF and
                        // ends in 'd', so m is 3 and two lines are made. An empty file gives a
                        // zero-length array.
                        int m = 1;
                        for (int n = 0; n < i; n++) {
                            if (newArrayOfByte[n] == 10) {
                                m++;
                            }
                        }
                        if ((i > 0) && (newArrayOfByte[i - 1] != 10)) {
                            m++;
                        }
                        lines = new String[m - 1];
                        // Start offset and length of each line; one spare slot each, so the write
                        // after the loop stays in bounds.
                        int[] arrayOfInt1 = new int[m + 1];
                        int[] arrayOfInt2 = new int[m + 1];
                        arrayOfInt1[0] = 0;
                        int n = 0;
                        int i1 = 0;
                        for (int i3 = 0; i3 < i; i3++) {
                            int i2 = newArrayOfByte[i3];
                            if (i2 == 10) {
                                arrayOfInt1[(n + 1)] = (i3 + 1);
                                if (i1 == 13) {
                                    arrayOfInt2[n] = (i3 - arrayOfInt1[n] - 1);
                                } else {
                                    arrayOfInt2[n] = (i3 - arrayOfInt1[n]);
                                }
                                n++;
                            }
                            i1 = i2;
                        }
                        // Length of the text after the last LF: 6 - 4 = 2 for "cd" in the example.
                        // When the file ends in LF this is 0, and that slot is not turned into a
                        // line.
                        arrayOfInt2[n] = (i - arrayOfInt1[n]);
                        try {
                            for (int i3 = 0; i3 < m - 1; i3++) {
                                try {
                                    lines[i3] = new String(newArrayOfByte, arrayOfInt1[i3], arrayOfInt2[i3]);
                                } catch (NoSuchMethodError localNoSuchMethodError3) {
                                    lines[i3] = new String(newArrayOfByte, 0, arrayOfInt1[i3], arrayOfInt2[i3]);
                                }
                            }
                        } catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException) {
                            // Bad offsets discard all lines, so readParameters leaves hasText
                            // false.
                            lines = null;
                        }
                    } catch (IOException localIOException1) {
                        localDataInputStream.close();
                    }
                }
            } catch (IOException localIOException2) {
            }
        } catch (MalformedURLException localMalformedURLException) {
        }
    }

    /**
     * Mode 0: moves one line of text left by textStep pixels per frame and, when the text is fully
     * off the left edge, restarts it at the right edge. Either it bounces the text vertically, or,
     * when waveHeight is non-zero, it bends each pixel column along a sine wave through the
     * off-screen strip below the display.
     */
    public void drawScroll(Graphics paramGraphics) {
        paramGraphics.setFont(font);
        if (bounceHeight == 0) {
            textY = textBaseY;
        } else {
            angle += angleStep;
            // The phase runs in units of 1/180 of a turn, and the absolute value keeps the offset
            // upward. Example: bounceHeight 20 and angle 45 give sin(pi/2) = 1, so the text sits
            // 20 pixels above its base line.
            textY = (textBaseY - (int) Math.abs(bounceHeight * Math.sin(angle / 90.0 * Math.PI)));
        }
        if (waveHeight != 0) {
            for (int i = 0; i < viewWidth; i++) {
                // Top of this column's wave band. scrollPhase + i stays below viewWidth + 360
                // while scrollPhase is between 0 and 360.
                int j = waveOffsetsUp[(scrollPhase + i)];
                // Copies a 1-pixel-wide column of the band from its wave position down into the
                // strip that starts at displayHeight. The strip then holds the matching background
                // under the text.
                paramGraphics.copyArea(i, j, 1, waveBandHeight, 0, displayHeight - j);
            }
            if (shadowEnabled) {
                paramGraphics.setColor(shadowColor);
                paramGraphics.drawString(text, textX + 1, displayHeight + textHeight + 1);
            }
            paramGraphics.setColor(textColor);
            // The text is drawn flat into the strip, with its baseline textHeight pixels below the
            // strip's top.
            paramGraphics.drawString(text, textX, displayHeight + textHeight);
            for (int i = 0; i < viewWidth; i++) {
                // Copies each strip column back by waveOffsetsDown, which is the wave top minus
                // displayHeight, so the column lands at its own wave height.
                paramGraphics.copyArea(i, displayHeight, 1, waveBandTail, 0, waveOffsetsDown[(scrollPhase + i)]);
            }
            scrollPhase -= waveSpeed;
            // Adding 360 keeps the phase inside the precomputed tables.
            if (scrollPhase < 0) {
                scrollPhase += 360;
            }
        } else {
            if (shadowEnabled) {
                paramGraphics.setColor(shadowColor);
                paramGraphics.drawString(text, textX + 1, textY + 1);
            }
            paramGraphics.setColor(textColor);
            paramGraphics.drawString(text, textX, textY);
        }
        textX -= textStep;
        // Reset only once the whole string, textWidth wide, has passed the left edge.
        if (textX < -textWidth) {
            textX = viewWidth;
        }
    }

    /**
     * Only a notice for the overlay whose flags are exactly FRAMEBITS sets frameReady. A bitmask
     * test is not used, so a notice with other bits as well does not count. Returning true asks
     * for further notices for every image.
     */
    public boolean imageUpdate(Image paramImage, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        if (paramImage == overlayImage) {
            if (paramInt1 == FRAMEBITS) {
                frameReady = true;
            }
            return true;
        }
        return true;
    }

    /**
     * Loop counter kept in a field; loadTextures and scaleUpTexture both use it, so they must not
     * run at the same time.
     */
    int pixelIndex;
    /**
     * Reads every parameter and builds all runtime state. In order, it checks the license
     * parameter, validates the host, reads the URLs, labels, colours and timing, sizes the
     * low-resolution grid, allocates the pixel, texture, edge and sine arrays, creates the image
     * source, reads the text settings, and creates the off-screen buffer. readParameters must run
     * before the buffer is made, because it sets waveBandHeight.
     */
    public void init() {
        initialized = false;
        setLayout(null);
        // Creates the peer here, so that the toolkit and the createImage calls later in init have
        // one to work with.
        addNotify();
        toolkit = getToolkit();

        String str = getParameter(decryptString("m:\033E8z;"));
        // A missing parameter, or one without the expected prefix, calls blinkLoop, which does not
        // return.
        if (str != null) {
            if (!str.startsWith(decryptString("M=\034Dqc-\020Tqo8\016M4z")))
                blinkLoop();
        } else {
            blinkLoop();
        }

        String str1 = null;
        try {
            str1 = getDocumentBase().getProtocol();
        } catch (SecurityException localSecurityException) {
            // If the protocol cannot be read, a fixed value stands in for it, and the host falls
            // back to an empty string, which passes the host test below at once.
            str1 = decryptString("f<\012Q");
        }
        String str2 = null;
        try {
            str2 = getDocumentBase().getHost();
        } catch (SecurityException localSecurityException1) {
            str2 = "";
        }
        // Keys are checked only when the protocol differs from one fixed value, the host is
        // non-empty and the host is not one of two fixed names; in every other case the else
        // branch accepts the host.
        if (!str1.equalsIgnoreCase(decryptString("h!\022D")) && (str2.length() != 0)
                && !str2.equalsIgnoreCase(decryptString("b'\035@=f'\015U")) && !str2.equals(decryptString("?zI\017a xP\020"))) {
            // Drops a fixed 4-character prefix from the host; decoded keys have the same prefix
            // dropped before the two are compared.
            if (str2.startsWith(decryptString("y?\011\017")))
                str2 = str2.substring(4);

            // registration keys, separated by '+', are checked against the host name
            String str3 = getParameter(decryptString("|-\031J4w;"));
            // Only key strings longer than 10 characters are examined; shorter ones leave
            // validHost false.
            if ((str3 != null) && (!str3.equals("")) && (str3.length() > 10)) {
                // One key per '+' plus one, so "A+B+C" gives 3 keys.
                int k = 1;
                try {
                    for (int m = 0; m < str3.length(); m++) {
                        if (str3.charAt(m) == '+') {
                            k++;
                        }
                    }
                }
                catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException) {
                }
                // End index of each key: the position of its '+', or the string length for the
                // last key.
                int[] arrayOfInt1 = new int[k];
                if (k == 1) {
                    arrayOfInt1[0] = str3.length();
                } else {
                    int j = 0;
                    try {
                        for (int m = 0; m < str3.length(); m++)
                            if (str3.charAt(m) == '+') {
                                arrayOfInt1[j] = m;
                                j++;
                            }
                    } catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException1) {
                    }
                    arrayOfInt1[j] = str3.length();
                }
                String[] arrayOfString = new String[k];
                int n = 0;
                for (int i3 = 0; i3 < k; i3++) {
                    try {
                        // Each key runs from one past the previous key's end up to its own end.
                        arrayOfString[i3] = str3.substring(n, arrayOfInt1[i3]);
                    } catch (StringIndexOutOfBoundsException localStringIndexOutOfBoundsException2) {
                    }
                    n = arrayOfInt1[i3] + 1;
                }
                for (int i3 = 0; i3 < k; i3++) {
                    // The last 8 characters of a key are check characters; the rest, i4 characters
                    // long, is the encoded host.
                    int i4 = arrayOfString[i3].length() - 8;
                    byte[] arrayOfByte1 = new byte[i4];
                    byte[] arrayOfByte2 = new byte[8];

                    arrayOfString[i3].getBytes(0, i4, arrayOfByte1, 0);
                    arrayOfString[i3].getBytes(i4, i4 + 8, arrayOfByte2, 0);
                    // The shift starts at i4 mod 7 and grows by i4 mod 3 after each character,
                    // going back to 1 when it passes 7. For a body of 10 characters, the shifts
                    // are 3, 4, 5, 6, 7, 1, 2, 3, and so on.
                    int i5 = i4 % 7;
                    int i6 = i4 % 3;

                    for (int i7 = 0; i7 < i4; i7++) {
                        // Digits and letters are shifted down within their own range by
                        // toWrappedByte, '-' and '.' are swapped, and every other byte is left as
                        // it is.
                        if ((arrayOfByte1[i7] >= 48) && (arrayOfByte1[i7] <= 57)) {
                            arrayOfByte1[i7] = toWrappedByte(arrayOfByte1[i7], i5, 48, 57);
                        } else if ((arrayOfByte1[i7] >= 65) && (arrayOfByte1[i7] <= 90)) {
                            arrayOfByte1[i7] = toWrappedByte(arrayOfByte1[i7], i5, 65, 90);
                        } else if ((arrayOfByte1[i7] >= 97) && (arrayOfByte1[i7] <= 122)) {
                            arrayOfByte1[i7] = toWrappedByte(arrayOfByte1[i7], i5, 97, 122);
                        } else if (arrayOfByte1[i7] == 45) {
                            arrayOfByte1[i7] = 46;
                        } else if (arrayOfByte1[i7] == 46) {
                            arrayOfByte1[i7] = 45;
                        }
                        i5 += i6;
                        if (i5 > 7) {
                            i5 = 1;
                        }
                    }
                    int i7 = 0;
                    int i8 = 0;
                    // The first four check characters have 52 subtracted and the last four have
                    // 55.
                    for (int i9 = 0; i9 < 4; i9++) {
                        arrayOfByte2[i9] = (byte) (arrayOfByte2[i9] - 52);
                    }
                    for (int i9 = 4; i9 < 8; i9++) {
                        arrayOfByte2[i9] = (byte) (arrayOfByte2[i9] - 55);
                    }
                    // i7 sums the decoded bytes at even positions and i8 the bytes at odd
                    // positions.
                    for (int i9 = 0; i9 < i4; i9 += 2) {
                        i7 += arrayOfByte1[i9];
                    }
                    for (int i9 = 1; i9 < i4; i9 += 2) {
                        i8 += arrayOfByte1[i9];
                    }
                    String str7 = String.valueOf(i7);
                    String str8 = String.valueOf(i8);
                    // Each sum is left-padded with zeros to at least 4 digits; only the first 4
                    // characters are copied below.
                    while (str7.length() < 4) {
                        str7 = new StringBuffer("0").append(str7).toString();
                    }
                    while (str8.length() < 4) {
                        str8 = new StringBuffer("0").append(str8).toString();
                    }
                    byte[] arrayOfByte3 = new byte[8];
                    str7.getBytes(0, 4, arrayOfByte3, 0);
                    str8.getBytes(0, 4, arrayOfByte3, 4);

                    // When the checksum matches, the decoded body, with the same prefix dropped,
                    // is compared with the host, ignoring case. Any one matching key sets
                    // validHost; a failing key does not clear it.
                    if (new String(arrayOfByte3, 0).equals(new String(arrayOfByte2, 0))) {
                        String str9 = new String(arrayOfByte1, 0);

                        String str10 = null;
                        if (str9.startsWith(decryptString("y?\011\017")))
                            str10 = str9.substring(4);
                        else {
                            str10 = str9;
                        }
                        if (str2.equalsIgnoreCase(str10))
                            validHost = true;
                    }
                }
            }
        } else {
            validHost = true;
        }
        if (getParameter(decryptString("`-\011G#o%\033")).equalsIgnoreCase(decryptString("w-\015")))
            openInNewFrame = true;
        Object localObject4 = getParent();
        // Walks up the container tree until it finds a Frame; the loop assumes one exists.
        while (!(localObject4 instanceof Frame)) {
            localObject4 = ((Component) localObject4).getParent();
        }
        parentFrame = ((Frame) localObject4);
        parentFrame.setCursor(Frame.WAIT_CURSOR);
        String str4 = getParameter(decryptString("a>\033S=o1"));

        if ((str4 != null) && (!str4.equalsIgnoreCase(""))) {
            // The overlay position is read only when the overlay loaded.
            overlayImage = loadImage(str4);
            if (overlayImage != null) {
                String str5 = getParameter(decryptString("a>\033S=o1\006"));
                if (str5 == null)
                    str5 = "";
                overlayX = Integer.valueOf(str5).intValue();
                String str6 = getParameter(decryptString("a>\033S=o1\007"));
                if (str6 == null)
                    str6 = "";
                overlayY = Integer.valueOf(str6).intValue();
            }
        }
        sleepParam = getParameter(decryptString("}$\033D!"));
        if (sleepParam == null) {
            sleepParam = "";
        }
        sleepMs = Integer.valueOf(sleepParam).intValue();

        // Indexed by face number 1 to 6, as read from the pixel top byte; slot 0 is never set.
        hoverUrls = new String[7];

        hoverUrls[1] = new String(getParameter(decryptString("{:\022\020")));
        hoverUrls[2] = new String(getParameter(decryptString("{:\022\023")));
        hoverUrls[3] = new String(getParameter(decryptString("{:\022\022")));
        hoverUrls[4] = new String(getParameter(decryptString("{:\022\025")));
        hoverUrls[5] = new String(getParameter(decryptString("{:\022\024")));
        hoverUrls[6] = new String(getParameter(decryptString("{:\022\027")));

        frontUrl = getParameter(decryptString("h:\021O%"));
        backUrl = getParameter(decryptString("l)\035J"));
        leftUrl = getParameter(decryptString("b-\030U"));
        rightUrl = getParameter(decryptString("|!\031I%"));
        topUrl = getParameter(decryptString("z'\016"));
        bottomUrl = getParameter(decryptString("l'\012U>c"));

        hoverLabels = new String[FACE_COUNT];
        for (int j = 0; j < FACE_COUNT; j++) {
            // Labels come from six parameters that share one name with the suffixes 1 to 6, stored
            // at indexes 0 to 5.
            hoverLabels[j] = getParameter(new StringBuffer(decryptString("b)\034D=")).append(String.valueOf(j + 1)).toString());
        }
        pixelSizeParam = getParameter(decryptString("~!\006D=}!\004D"));
        if (pixelSizeParam == null) {
            pixelSizeParam = "";
        }

        restYawPercent = getParameter(decryptString("w)\011"));
        if (restYawPercent == null)
            restYawPercent = "";
        restPitchPercent = getParameter(decryptString("~!\012B9"));
        if (restPitchPercent == null)
            restPitchPercent = "";
        restRollPercent = getParameter(decryptString("|'\022M"));
        if (restRollPercent == null)
            restRollPercent = "";
        redParam = getParameter(decryptString("|-\032"));
        if (redParam == null)
            redParam = "";
        greenParam = getParameter(decryptString("i:\033D?"));
        if (greenParam == null)
            greenParam = "";
        blueParam = getParameter(decryptString("l$\013D"));
        if (blueParam == null) {
            blueParam = decryptString(">");
        }

        bufferParam = getParameter(decryptString("l=\030G4|"));
        if (bufferParam.equalsIgnoreCase(decryptString("w-\015")))
            useBuffer = true;
        else {
            useBuffer = false;
        }
        gcIntervalParam = getParameter(decryptString("i+\027O%k:\010@="));
        runPriorityParam = getParameter(decryptString("|=\020Q#g'\014H%w"));
        loadPriorityParam = getParameter(decryptString("b'\037E!|!\021S8z1"));

        gcInterval = Integer.valueOf(gcIntervalParam).intValue();
        runPriority = Integer.valueOf(runPriorityParam).intValue();
        loadPriority = Integer.valueOf(loadPriorityParam).intValue();
        // Negative intervals become 0, which disables forced collections; both priorities are
        // clamped to the Thread range 1 to 10.
        if (gcInterval < 0) {
            gcInterval = 0;
        }
        if (runPriority > 10) {
            runPriority = 10;
        } else if (runPriority < 1) {
            runPriority = 1;
        }
        if (loadPriority > 10) {
            loadPriority = 10;
        } else if (loadPriority < 1) {
            loadPriority = 1;
        }
        pixelSize = Integer.valueOf(pixelSizeParam).intValue();

        // Rest rates are given in hundredths of a radian per frame: "3" becomes 0.03.
        restYaw = (Float.valueOf(restYawPercent).floatValue() / 100.0F);
        restPitch = (Float.valueOf(restPitchPercent).floatValue() / 100.0F);
        restRoll = (Float.valueOf(restRollPercent).floatValue() / 100.0F);
        redComponent = Integer.valueOf(redParam).intValue();
        greenComponent = Integer.valueOf(greenParam).intValue();
        blueComponent = Integer.valueOf(blueParam).intValue();
        // Example: red 255, green 128, blue 0 gives 0xFFFF8000, and its top byte marks background.
        bgColor = (0xFF000000 | redComponent << 16 | greenComponent << 8 | blueComponent);

        // The block size is clamped to 1 to 8 display pixels per low-resolution pixel.
        if (pixelSize > 8)
            pixelSize = 8;
        else if (pixelSize < 1) {
            pixelSize = 1;
        }
        String str12 = getParameter(decryptString("}<\037O5o$\021O4"));
        if (str12 == null) {
            str12 = "";
        }
        if (str12.equalsIgnoreCase(decryptString("w-\015"))) {
            standalone = true;
            width = Integer.valueOf(getParameter(decryptString("y!\020E>y?\027E%f"))).intValue();
            height = Integer.valueOf(getParameter(decryptString("y!\020E>y \033H6f<"))).intValue();

            String str13 = getParameter(decryptString("l'\014E4|$\033R\042"));
            if (str13 == null) {
                str13 = "";
            }
            if (str13.equalsIgnoreCase(decryptString("w-\015")))
                borderless = true;
        } else {
            standalone = false;
        }
        if (standalone) {
            displayWidth = width;
            displayHeight = height;
        } else {
            displayWidth = size().width;
            displayHeight = size().height;
        }
        // Example: a 400 by 300 area with pixelSize 2 gives a 200 by 150 grid and a pixelCount of
        // 30000.
        cols = (displayWidth / pixelSize);
        rows = (displayHeight / pixelSize);

        halfRows = (rows / 2);
        halfCols = (cols / 2);
        // Start of the right-edge half of edgeBuffer: each row holds three ints, so the left half
        // takes rows * 3 entries.
        edgeOffset = (rows * 3);

        pixelCount = (cols * rows);

        depthOffset = computeDepthOffset();
        // The smallest offset, -35, still leaves depthBias at 221.
        depthBias = (depthOffset + 256);

        zBuffer = new int[pixelCount];

        pixels = new int[pixelCount];
        for (int i1 = 0; i1 < pixelCount; i1++) {
            pixels[i1] = bgColor;
        }
        mouseSensitivity = 0.2F;

        // One 256 by 256 table per face; after loadTextures each entry carries the face number in
        // its top byte.
        frontLight = new int[65536];
        backLight = new int[65536];
        leftLight = new int[65536];
        rightLight = new int[65536];
        topLight = new int[65536];
        bottomLight = new int[65536];

        frontHighlight = new int[65536];
        backHighlight = new int[65536];
        leftHighlight = new int[65536];
        rightHighlight = new int[65536];
        topHighlight = new int[65536];
        bottomHighlight = new int[65536];

        // 1024 samples of one full period plus 256 copied from the start, so an index up to 1279
        // reads a wrapped value without masking.
        sinTable = new float[1280];
        projected = new int[24];
        faceOrder = new int[FACE_COUNT];

        // Six ints per row: left x, u and v in the first half, then right x, u and v in the
        // second.
        edgeBuffer = new int[rows * 6];

        for (int i1 = 0; i1 < SIN_TABLE_SIZE; i1++) {
            sinTable[i1] = ((float) Math.sin(i1 * 2.0D * Math.PI / SIN_TABLE_SIZE_F));
        }
        for (int i1 = 0; i1 < 256; i1++) {
            sinTable[(i1 + SIN_TABLE_SIZE)] = sinTable[i1];
        }
        if (useBuffer) {
            // Background copy restored at the start of each frame; loadTextures may replace it
            // with a background image.
            pixelBackup = new int[pixelCount];
            for (int i1 = 0; i1 < pixelCount; i1++) {
                pixelBackup[i1] = bgColor;
            }
        }
        try {
            createImageSource();
        } catch (NoSuchMethodError localNoSuchMethodError) {
            createImageSource();
        }
        readParameters();
        // The off-screen image is waveBandHeight rows taller than the display, to hold the wave
        // strip; that value is 0 unless wave text is set.
        bufferImage = createImage(displayWidth, displayHeight + waveBandHeight);
        bufferGraphics = bufferImage.getGraphics();

        if (standalone) {
            windowFrame = new Frame(getParameter(decryptString("z!\012M4")));
            // The applet is added to its own window with a layout constraint string.
            windowFrame.add(decryptString("M-\020U4|"), this);
        }
        // On a host that failed the check, a warning window is built hidden; mouseDown shows it.
        if (!validHost) {
            Label localLabel = new Label(decryptString("Z \027Rqo8\016M4zh\027Rq`'\012\001#k/\027R%k:\033Eqh'\014\001%f!\015\001\042g<\033\017"));
            warningWindow = new Lware(getAppletContext(), localLabel);
            warningWindow.setTitle(decryptString("[&\014D6g;\012D#k,^@!~$\033U"));
            warningWindow.hide();
        }
    }

    void createImageSource() {
        // Masks 0xFF0000, 0xFF00 and 0xFF over 24 bits, so the face number in each pixel's top
        // byte never reaches the screen.
        imageSource = new MemoryImageSource(cols, rows, new DirectColorModel(24, 16711680, 65280, 255), pixels, 0, cols);

        String str1 = "";
        try {
            // A system property is read, and a fixed value stands in when access is denied; only
            // values without a fixed prefix try the animated mode.
            str1 = System.getProperty(decryptString("d)\010@\177x-\014R8a&"));
        } catch (SecurityException localSecurityException) {
            str1 = decryptString("?fN");
        }
        if (!str1.startsWith(decryptString("?fN")))
            try {
                // Animated full-buffer mode lets updatePixels push the whole array with newPixels
                // each frame; a runtime without these methods throws NoSuchMethodError and drops
                // to the fallback.
                imageSource.setAnimated(true);
                imageSource.setFullBufferUpdates(true);
                frameImage = createImage(imageSource);
                imageSource.newPixels();
                animatedBuffer = true;
            } catch (NoSuchMethodError localNoSuchMethodError) {
                animatedBuffer = false;
            }
        if (!animatedBuffer) {
            imageSource = null;
            // The fallback producer gets the same size, colour model and array; updatePixels calls
            // its startProduction for each frame.
            producer = new anfy(cols, rows, new DirectColorModel(24, 16711680, 65280, 255), pixels, 0, cols);

            frameImage = createImage(producer);
        }
    }

    // Scans one polygon edge into the edge buffer: x and the two texture coordinates per row.
    private final void scanEdge(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8) {

        // i holds the current x in 16.16 fixed point; j is the start of the right-edge half.
        int i = 0;
        int j = edgeOffset;

        int[] arrayOfInt = edgeBuffer;

        // A horizontal edge adds no rows.
        if (paramInt2 == paramInt6) {
            return;
        }
        // An edge that rises on screen is written into the right half, starting at its upper row
        // y2 and running from the second endpoint; an edge that descends goes into the left half,
        // starting at y1. For a face kept by the winding test, each covered row gets one left
        // entry and one right entry.
        if (paramInt6 < paramInt2) {
            int k = i + (paramInt6 + paramInt6 + paramInt6 + j);
            int m = paramInt2 - paramInt6;
            // Example: x from 10 to 30 over 10 rows gives a step of (20 << 16) / 10, that is, 2
            // pixels per row.
            int n = paramInt1 - paramInt5 << 16;
            n /= m;
            // Texture steps are whole 8.8 units per row; for example, 65280 over 100 rows is 652
            // per row.
            int i1 = paramInt3 - paramInt7;
            i1 /= m;
            int i2 = paramInt4 - paramInt8;
            i2 /= m;
            i = paramInt5 << 16;
            do {
                arrayOfInt[(k++)] = (i >> 16);
                // Only the integer texel, times 256, is stored; drawFace interpolates between
                // these values across the row.
                arrayOfInt[(k++)] = (paramInt7 & 0xFF00);
                arrayOfInt[(k++)] = (paramInt8 & 0xFF00);
                i += n;
                paramInt7 += i1;
                paramInt8 += i2;
                // m rows are written, from the start row up to but not including the end row, so
                // edges that meet at a corner on the same side do not both write its row.
                m--;
            } while (m > 0);
        } else {
            int k = i + (paramInt2 + paramInt2 + paramInt2);
            int m = paramInt6 - paramInt2;
            int n = paramInt5 - paramInt1 << 16;
            n /= m;
            int i1 = paramInt7 - paramInt3;
            i1 /= m;
            int i2 = paramInt8 - paramInt4;
            i2 /= m;
            i = paramInt1 << 16;
            do {
                arrayOfInt[(k++)] = (i >> 16);
                arrayOfInt[(k++)] = (paramInt3 & 0xFF00);
                arrayOfInt[(k++)] = (paramInt4 & 0xFF00);
                i += n;
                paramInt3 += i1;
                paramInt4 += i2;
                m--;
            } while (m > 0);
        }
    }

    /**
     * Loads the six textures in order, calling repaint after each for the loading screen. It
     * optionally grabs a background image, copies every texture into its 256 by 256 table, and
     * derives a bright and a dark version of each table. In the shown code it always returns true.
     */
    private final boolean loadTextures() {
        mediaTracker = new MediaTracker(this);

        showStatus(decryptString("B'\037E8`/^H<o/\033R\177 f"));

        textureFront = loadImage(frontUrl);
        // Switches paint from the plain frame to the texture preview.
        usingImages = true;
        waitForLoad(textureFront);
        loadStep = 1;
        repaint();
        textureBack = loadImage(backUrl);
        waitForLoad(textureBack);
        loadStep = 2;
        repaint();
        textureLeft = loadImage(leftUrl);
        waitForLoad(textureLeft);
        loadStep = 3;
        repaint();
        textureRight = loadImage(rightUrl);
        waitForLoad(textureRight);
        loadStep = 4;
        repaint();
        textureTop = loadImage(topUrl);
        waitForLoad(textureTop);
        loadStep = 5;
        repaint();
        textureBottom = loadImage(bottomUrl);
        waitForLoad(textureBottom);
        loadStep = 6;
        repaint();

        backgroundUrl = getParameter(decryptString("l)\035J6|'\013O5"));
        // A background image is used only in buffered mode and only when it is exactly cols by
        // rows; otherwise pixelBackup keeps bgColor.
        if (useBuffer && !backgroundUrl.equalsIgnoreCase("")) {
            Image localImage = loadImage(backgroundUrl);
            if ((localImage != null) &&
                    (localImage.getWidth(this) == cols) && (localImage.getHeight(this) == rows)) {
                PixelGrabber localPixelGrabber1 = new PixelGrabber(localImage, 0, 0, cols, rows, pixelBackup, 0, cols);
                try {
                    localPixelGrabber1.grabPixels();
                }
                catch (InterruptedException localInterruptedException1) {
                }
                pixelIndex = 0;
                while (pixelIndex < pixelCount) {
                    // Forces the top byte to 0xFF, so background pixels read as -1 in hit tests.
                    pixelBackup[pixelIndex] |= 0xFF000000;
                    pixelIndex++;
                }
            }
        }
        // The front texture's width decides the path for all six: a width of 256 is grabbed as it
        // is, any other width as 128 by 128.
        if (textureFront.getWidth(this) == 256) {
            PixelGrabber localPixelGrabber2 = new PixelGrabber(textureFront, 0, 0, 256, 256, frontLight, 0, 256);
            try {
                localPixelGrabber2.grabPixels();
            }
            catch (InterruptedException localInterruptedException2) {
            }
            PixelGrabber localPixelGrabber3 = new PixelGrabber(textureBack, 0, 0, 256, 256, backLight, 0, 256);
            try {
                localPixelGrabber3.grabPixels();
            }
            catch (InterruptedException localInterruptedException3) {
            }
            PixelGrabber localPixelGrabber4 = new PixelGrabber(textureLeft, 0, 0, 256, 256, leftLight, 0, 256);
            try {
                localPixelGrabber4.grabPixels();
            }
            catch (InterruptedException localInterruptedException4) {
            }
            PixelGrabber localPixelGrabber5 = new PixelGrabber(textureRight, 0, 0, 256, 256, rightLight, 0, 256);
            try {
                localPixelGrabber5.grabPixels();
            }
            catch (InterruptedException localInterruptedException5) {
            }
            PixelGrabber localPixelGrabber6 = new PixelGrabber(textureTop, 0, 0, 256, 256, topLight, 0, 256);
            try {
                localPixelGrabber6.grabPixels();
            }
            catch (InterruptedException localInterruptedException6) {
            }
            PixelGrabber localPixelGrabber7 = new PixelGrabber(textureBottom, 0, 0, 256, 256, bottomLight, 0, 256);
            try {
                localPixelGrabber7.grabPixels();
            }
            catch (InterruptedException localInterruptedException7) {
            }
        } else {
            // 128x128 textures are scaled up to 256x256
            int[] arrayOfInt1 = new int[16384];

            PixelGrabber localPixelGrabber8 = new PixelGrabber(textureFront, 0, 0, 128, 128, arrayOfInt1, 0, 128);
            try {
                localPixelGrabber8.grabPixels();
            }
            catch (InterruptedException localInterruptedException8) {
            }
            scaleUpTexture(arrayOfInt1, frontLight);

            PixelGrabber localPixelGrabber9 = new PixelGrabber(textureBack, 0, 0, 128, 128, arrayOfInt1, 0, 128);
            try {
                localPixelGrabber9.grabPixels();
            }
            catch (InterruptedException localInterruptedException9) {
            }
            scaleUpTexture(arrayOfInt1, backLight);

            PixelGrabber localPixelGrabber10 = new PixelGrabber(textureLeft, 0, 0, 128, 128, arrayOfInt1, 0, 128);
            try {
                localPixelGrabber10.grabPixels();
            }
            catch (InterruptedException localInterruptedException10) {
            }
            scaleUpTexture(arrayOfInt1, leftLight);

            PixelGrabber localPixelGrabber11 = new PixelGrabber(textureRight, 0, 0, 128, 128, arrayOfInt1, 0, 128);
            try {
                localPixelGrabber11.grabPixels();
            }
            catch (InterruptedException localInterruptedException11) {
            }
            scaleUpTexture(arrayOfInt1, rightLight);

            PixelGrabber localPixelGrabber12 = new PixelGrabber(textureTop, 0, 0, 128, 128, arrayOfInt1, 0, 128);
            try {
                localPixelGrabber12.grabPixels();
            }
            catch (InterruptedException localInterruptedException12) {
            }
            scaleUpTexture(arrayOfInt1, topLight);

            PixelGrabber localPixelGrabber13 = new PixelGrabber(textureBottom, 0, 0, 128, 128, arrayOfInt1, 0, 128);
            try {
                localPixelGrabber13.grabPixels();
            }
            catch (InterruptedException localInterruptedException13) {
            }
            scaleUpTexture(arrayOfInt1, bottomLight);
        }
        // The front texture is kept and the other five are flushed.
        textureBack.flush();
        textureBack = null;
        textureLeft.flush();
        textureLeft = null;
        textureRight.flush();
        textureRight = null;
        textureTop.flush();
        textureTop = null;
        textureBottom.flush();
        textureBottom = null;

        // Brighten runs first because darken then rewrites the base tables in place. The last
        // argument puts the face number in the top byte: 16777216 is 1 << 24, up to 100663296,
        // which is 6 << 24.
        applyBrighten(frontLight, frontHighlight, 16777216);
        applyBrighten(backLight, backHighlight, 33554432);
        applyBrighten(leftLight, leftHighlight, 50331648);
        applyBrighten(rightLight, rightHighlight, 67108864);
        applyBrighten(topLight, topHighlight, 83886080);
        applyBrighten(bottomLight, bottomHighlight, 100663296);

        applyDarken(frontLight, 16777216);
        applyDarken(backLight, 33554432);
        applyDarken(leftLight, 50331648);
        applyDarken(rightLight, 67108864);
        applyDarken(topLight, 83886080);
        applyDarken(bottomLight, 100663296);

        return true;
    }

    /**
     * Fills one face, starting at faceIndices offset paramInt, with a texture table. It finds the
     * face's screen rows, scans its four edges into edgeBuffer with the texture corners, then
     * steps through each row from the left x to the right x, reading texels by 8.8 fixed-point u
     * and v. The pixel writes are not clipped, so projected corners must lie inside the grid.
     */
    private final void drawFace(int paramInt, int[] paramArrayOfInt) {
        int i1 = projected[faceIndices[paramInt]];
        // The post-increment comes after both reads, so x and y come from the same corner.
        int n = projected[faceIndices[(paramInt++)] + 1];
        int i2 = projected[faceIndices[paramInt]];
        int i3 = projected[faceIndices[(paramInt++)] + 1];
        int i4 = projected[faceIndices[paramInt]];
        int i5 = projected[faceIndices[(paramInt++)] + 1];
        int i6 = projected[faceIndices[paramInt]];
        int i7 = projected[faceIndices[(paramInt++)] + 1];

        int i;
        int i8;
        // i becomes the top row and i8 the bottom row of the four corners.
        if (n > i3) {
            i = i3;
            i8 = n;
        } else {
            i = n;
            i8 = i3;
        }
        if (i > i5)
            i = i5;
        else if (i8 < i5) {
            i8 = i5;
        }
        if (i > i7)
            i = i7;
        else if (i8 < i7) {
            i8 = i7;
        }
        int i15 = i8 - i;
        // A face that is zero rows tall is skipped before any edge is scanned.
        if (i15 <= 0) {
            return;
        }
        // The corners get the texture corners (255,255), (255,0), (0,0), (0,255) as 8.8 values, so
        // the whole 256 by 256 table covers the face.
        scanEdge(i1, n, 65280, 65280, i2, i3, 65280, 0);
        scanEdge(i2, i3, 65280, 0, i4, i5, 0, 0);
        scanEdge(i4, i5, 0, 0, i6, i7, 0, 65280);
        scanEdge(i6, i7, 0, 65280, i1, n, 65280, 65280);

        int i9 = cols;
        int[] arrayOfInt1 = edgeBuffer;
        int[] arrayOfInt2 = pixels;
        int[] arrayOfInt3 = paramArrayOfInt;

        // Starts one row above the top, because the loop adds cols before using the offset.
        int i10 = (i - 1) * i9;

        int i11 = i + i + i;
        int i12 = i11 + edgeOffset;
        do {
            i10 += i9;
            int i13 = arrayOfInt1[(i11++)];
            // i14 is the span width; a zero or negative width draws nothing on that row.
            int i14 = arrayOfInt1[(i12++)] - i13;
            int i17 = arrayOfInt1[(i11++)];
            int i18 = arrayOfInt1[(i12++)];
            int r1 = arrayOfInt1[(i11++)];
            int r2 = arrayOfInt1[(i12++)];
            if (i14 > 0) {
                int i16 = (i18 - i17) / i14;
                int r3 = (r2 - r1) / i14;
                do {
                    // (r1 & 0xFF00) is the texel row times 256 and i17 >> 8 is the column.
                    // Example: u 0x3200 and v 0x1400 select texel 20 * 256 + 50 = 5170.
                    arrayOfInt2[(i10 + i13++)] = arrayOfInt3[((r1 & 0xFF00) + (i17 >> 8))];
                    i17 += i16;
                    r1 += r3;
                    i14--;
                } while (i14 > 0);
            }
            i15--;
        } while (i15 > 0);
    }

    /**
     * Darkens a table in place and stamps the face number into the top byte. Each channel is
     * divided by 1.3, and for very light texels (channel sum above 600) a small amount is added
     * back. Example: white 255 gives 196, and (200 - 255) / 4 truncates to -13, so subtracting it
     * gives 209; grey 100 gives 76.
     */
    void applyDarken(int[] paramArrayOfInt, int paramInt) {
        for (int j = 0; j < 65536; j++) {
            int k = (paramArrayOfInt[j] & 0xFF0000) >> 16;
            int m = (paramArrayOfInt[j] & 0xFF00) >> 8;
            int n = paramArrayOfInt[j] & 0xFF;

            int i1 = k + m + n;
            int i2;
            if (i1 > 600)
                i2 = (200 - i1 / 3) / 4;
            else {
                i2 = 0;
            }
            int i3 = (int) (k / 1.3F) - i2;
            int i4 = (int) (m / 1.3F) - i2;
            int i5 = (int) (n / 1.3F) - i2;

            if (i3 < 0) {
                i3 = 0;
            }
            if (i4 < 0) {
                i4 = 0;
            }
            if (i5 < 0) {
                i5 = 0;
            }
            paramArrayOfInt[j] = (i3 << 16 | i4 << 8 | i5 | paramInt);
        }
    }

    /**
     * Writes a lighter copy into the second table: each channel is multiplied by 1.2, and texels
     * whose sum is under 600 also gain (200 - average) / 3, clamped at 255. Example: black gives 0
     * + 66 = 66; grey 100 gives 120 + 33 = 153.
     */
    void applyBrighten(int[] paramArrayOfInt1, int[] paramArrayOfInt2, int paramInt) {
        for (int j = 0; j < 65536; j++) {
            int k = (paramArrayOfInt1[j] & 0xFF0000) >> 16;
            int m = (paramArrayOfInt1[j] & 0xFF00) >> 8;
            int n = paramArrayOfInt1[j] & 0xFF;

            int i1 = k + m + n;
            int i2;
            if (i1 < 600)
                i2 = (200 - i1 / 3) / 3;
            else {
                i2 = 0;
            }
            int i3 = (int) (k * 1.2F) + i2;
            int i4 = (int) (m * 1.2F) + i2;
            int i5 = (int) (n * 1.2F) + i2;

            if (i3 > 255) {
                i3 = 255;
            }
            if (i4 > 255) {
                i4 = 255;
            }
            if (i5 > 255) {
                i5 = 255;
            }
            paramArrayOfInt2[j] = (i3 << 16 | i4 << 8 | i5 | paramInt);
        }
    }

    public final synchronized boolean mouseDown(Event paramEvent, int paramInt1, int paramInt2) {
        // On a host that failed the check, clicks only bring up the warning window.
        if (!validHost) {
            warningWindow.show();
            warningWindow.toFront();
            warningWindow.requestFocus();
        } else {
            // Hit-tests the click like mouseMove, but without clamping the position first.
            hoverIndex = ((pixels[(paramInt1 / pixelSize + paramInt2 / pixelSize * cols)] & 0xFF000000) >> 24);
            if (hoverIndex == -1) {
                showStatus(decryptString("M=\034D\034k&\013"));
            } else {
                URL localURL = null;
                // A face with an empty URL gives no navigation; a malformed URL shows a message
                // and returns.
                if (!hoverUrls[hoverIndex].equalsIgnoreCase("")) {
                    showStatus(new StringBuffer(decryptString("B'\037E8`/^")).append(hoverLabels[(hoverIndex - 1)]).toString());
                    try {
                        localURL = new URL(getDocumentBase(), hoverUrls[hoverIndex]);
                    } catch (MalformedURLException localMalformedURLException) {
                        showStatus(decryptString("G&\010@=g,^M8`#_"));
                        return true;
                    }
                    if (openInNewFrame)
                        getAppletContext().showDocument(localURL, getParameter(decryptString("h:\037L4`)\023D")));
                    else {
                        getAppletContext().showDocument(localURL);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Records the time and turns mouse steering on, clamps the position to the display, updates
     * the hover state, and sets the rotation rates from the pointer's offset from the centre.
     */
    public synchronized boolean mouseMove(Event paramEvent, int paramInt1, int paramInt2) {
        lastInputTime = System.currentTimeMillis();
        mouseSteering = true;

        if (paramInt1 > displayWidth - 1) {
            paramInt1 = displayWidth - 1;
        }
        if (paramInt2 > displayHeight - 1) {
            paramInt2 = displayHeight - 1;
        }
        // While renderFrame is writing pixels, the hover state is left to renderFrame's own check.
        if (!renderingInProgress) {
            hoverIndex = ((pixels[(paramInt1 / pixelSize + paramInt2 / pixelSize * cols)] & 0xFF000000) >> 24);

            if (hoverIndex == -1) {
                parentFrame.setCursor(Frame.DEFAULT_CURSOR);
                showStatus(decryptString("M=\034D\034k&\013"));
            } else {
                // A face with no URL keeps the default cursor but still shows its label.
                if (hoverUrls[hoverIndex].equalsIgnoreCase("")) {
                    parentFrame.setCursor(Frame.DEFAULT_CURSOR);
                } else {
                    if (parentFrame.getCursorType() != Frame.HAND_CURSOR)
                        parentFrame.setCursor(Frame.HAND_CURSOR);
                }
                showStatus(new StringBuffer(decryptString("M=\034D\034k&\013\033q")).append(hoverLabels[(hoverIndex - 1)]).toString());
            }
        }
        mouseX = paramInt1;
        mouseY = paramInt2;

        // Example: with a height of 200, the pointer at y = 0 gives 100 * 0.2 / 200 * 2 = 0.2 rad
        // per frame, and y = 150 gives -0.1; pitch uses x in the same way with the opposite sign.
        yaw = ((displayHeight / 2 - paramInt2) * mouseSensitivity / displayHeight * 2.0F);
        pitch = ((displayWidth / 2 - paramInt1) * -mouseSensitivity / displayWidth * 2.0F);

        roll = 0.0F;

        return true;
    }

    /**
     * Accumulated orientation, row-major 3x3, overwritten in place every frame by computeRotation.
     */
    float[] rotation;
    int mouseX;
    int mouseY;
    private Graphics bufferGraphics;
    private Image bufferImage;
    private Image frameImage;
    private Image textureFront;
    private Image textureBack;
    private Image textureLeft;
    private Image textureRight;
    private Image textureTop;
    private Image textureBottom;
    private Image overlayImage;
    int overlayX;
    int overlayY;
    /**
     * Set by imageUpdate when the overlay reports a frame; drawOverlayImage waits for it and
     * clears it.
     */
    boolean frameReady = false;
    final float[] cubeVertices;
    static final int VERTEX_COUNT = 8;
    int runPriority;
    int loadPriority;
    /**
     * Eight vertices times screen x, screen y and depth, written by computeRotation.
     */
    int[] projected;
    anfy producer;
    int displayHeight;
    int displayWidth;
    boolean validHost;
    int pixelSize;

    /**
     * Before initialisation it shows the latest loaded texture, or the current frame, with two
     * strings drawn in white over a black copy offset by 1 pixel. After initialisation it composes
     * the frame, overlay and text into bufferImage. Both paths draw through bufferImage, so the
     * screen gets one finished image.
     */
    public void paint(Graphics paramGraphics) {
        if (!initialized) {
            if (usingImages) {
                switch (loadStep) {
                    case 1:
                        bufferGraphics.drawImage(textureFront, 0, 0, displayWidth, displayHeight, this);
                        break;
                    case 2:
                        bufferGraphics.drawImage(textureBack, 0, 0, displayWidth, displayHeight, this);
                        break;
                    case 3:
                        bufferGraphics.drawImage(textureLeft, 0, 0, displayWidth, displayHeight, this);

                        break;
                    case 4:
                        bufferGraphics.drawImage(textureRight, 0, 0, displayWidth, displayHeight, this);
                        break;
                    case 5:
                        bufferGraphics.drawImage(textureTop, 0, 0, displayWidth, displayHeight, this);

                        break;
                    case 6:
                        bufferGraphics.drawImage(textureBottom, 0, 0, displayWidth, displayHeight, this);
                }
            } else if (pixelSize == 1) {
                // At pixelSize 1 the frame is drawn at its own size; otherwise it is scaled up to
                // the display, after waitForBuffer makes sure the scaled version is ready.
                bufferGraphics.drawImage(frameImage, 0, 0, this);
            } else {
                waitForBuffer();
                bufferGraphics.drawImage(frameImage, 0, 0, displayWidth, displayHeight, this);
            }
            bufferGraphics.setColor(Color.black);
            bufferGraphics.drawString(decryptString("B'\037E8`/"), displayWidth / 2 - 16 + 1, displayHeight / 2 - 4 - 6 + 1);

            bufferGraphics.drawString(decryptString("g%\037F4}"), displayWidth / 2 - 20 + 1, displayHeight / 2 + 2 + 1);

            bufferGraphics.setColor(Color.white);
            bufferGraphics.drawString(decryptString("B'\037E8`/"), displayWidth / 2 - 16, displayHeight / 2 - 4 - 6);

            bufferGraphics.drawString(decryptString("g%\037F4}"), displayWidth / 2 - 20, displayHeight / 2 + 2);

            paramGraphics.drawImage(bufferImage, 0, 0, this);
        } else if (frameImage != null) {
            if (pixelSize == 1) {
                bufferGraphics.drawImage(frameImage, 0, 0, this);
            } else {
                waitForBuffer();
                bufferGraphics.drawImage(frameImage, 0, 0, displayWidth, displayHeight, this);
            }
            if (overlayImage != null) {
                drawOverlayImage();
            }
            if (hasText) {
                drawMode(bufferGraphics);
            }
            paramGraphics.drawImage(bufferImage, 0, 0, this);
        }
    }

    public synchronized void drawOverlayImage() {
        // For an animated overlay, the caller holds this monitor and spins every 8 ms until
        // imageUpdate reports the next frame. This paces the render loop to the overlay animation.
        if (overlayAnimated) {
            notifyAll();
            while (!frameReady) {
                Thread.yield();
                try {
                    Thread.sleep(8L);
                } catch (InterruptedException localInterruptedException) {
                }
            }
            frameReady = false;
        }
        bufferGraphics.drawImage(overlayImage, overlayX, overlayY, this);
    }

    /**
     * Starts preparing the frame image at display size and spins until checkImage reports
     * FRAMEBITS, ALLBITS, ERROR or ABORT, the bits in 0xF0.
     */
    public synchronized void waitForBuffer() {
        int i = 0;
        prepareImage(frameImage, displayWidth, displayHeight, this);
        notifyAll();
        while ((i & 0xF0) == 0) {
            Thread.yield();
            i = checkImage(frameImage, displayWidth, displayHeight, this);
        }
    }

    /**
     * The same wait as waitForBuffer, for a loading texture; loadTextures calls it after each
     * load.
     */
    public synchronized void waitForLoad(Image paramImage) {
        int i = 0;
        prepareImage(paramImage, displayWidth, displayHeight, this);
        notifyAll();
        while ((i & 0xF0) == 0) {
            Thread.yield();
            i = checkImage(paramImage, displayWidth, displayHeight, this);
        }
    }

    float[] sinTable;
    int[] zBuffer;
    int[] edgeBuffer;
    String text;
    /**
     * Sends the current pixels to the image's consumers, through newPixels in animated mode or a
     * fresh production run otherwise.
     */
    public final void updatePixels() {
        try {
            if (animatedBuffer) {
                imageSource.newPixels();
            } else {
                producer.startProduction(producer.getConsumer());
            }
        } catch (NoSuchMethodError localNoSuchMethodError) {
        }
    }

    /**
     * Doubles a 128 by 128 table to 256 by 256 by pixel repetition: source texel (x, y) fills
     * destination (2x, 2y), (2x+1, 2y), (2x, 2y+1) and (2x+1, 2y+1). Each pass widens one source
     * row and then copies that row below it, so k advances 512 and j advances 128 per pass.
     */
    private final void scaleUpTexture(int[] paramArrayOfInt1, int[] paramArrayOfInt2) {
        int j = 0;
        for (int k = 0; k < 65536; ) {
            for (pixelIndex = 0; pixelIndex < 256; pixelIndex++) {
                paramArrayOfInt2[(k + pixelIndex)] = paramArrayOfInt1[(j + (pixelIndex >> 1))];
            }
            int i = k;
            k += 256;
            for (pixelIndex = 0; pixelIndex < 256; pixelIndex++) {
                paramArrayOfInt2[(k + pixelIndex)] = paramArrayOfInt2[(i + pixelIndex)];
            }
            k += 256;
            j += 128;
        }
    }

    /**
     * Builds this frame's incremental matrix from yaw, pitch and roll, composes it into rotation,
     * and projects all eight corners with the result.
     */
    private final void computeRotation() {
        int i = VERTEX_COUNT;
        float f1 = 0.0F;float f2 = 0.0F;float f3 = 0.0F;

        int k = 0;
        int m = 0;

        float f4 = (float) Math.sin(yaw);
        float f5 = (float) Math.cos(yaw);
        float f6 = (float) Math.sin(pitch);
        float f7 = (float) Math.cos(pitch);
        float f8 = (float) Math.sin(roll);
        float f9 = (float) Math.cos(roll);

        float f10 = f4 * f8;
        float f11 = f4 * f9;

        rotXx = (f7 * f9 + f10 * f6);
        rotXy = (f11 * f6 - f8 * f7);
        rotXz = (f6 * f5);

        rotYx = (f8 * f5);
        rotYy = (f5 * f9);
        rotYz = -f4;

        rotZx = (f10 * f7 - f6 * f9);
        rotZy = (f6 * f8 + f11 * f7);
        rotZz = (f5 * f7);

        // Each new row of rotation is the old row times the incremental matrix, so small per-frame
        // angles add up to a continuing spin.
        f1 = rotation[0] * rotXx + rotation[1] * rotYx + rotation[2] * rotZx;
        f2 = rotation[0] * rotXy + rotation[1] * rotYy + rotation[2] * rotZy;
        f3 = rotation[0] * rotXz + rotation[1] * rotYz + rotation[2] * rotZz;

        float f12 = rotation[3] * rotXx + rotation[4] * rotYx + rotation[5] * rotZx;
        float f13 = rotation[3] * rotXy + rotation[4] * rotYy + rotation[5] * rotZy;
        float f14 = rotation[3] * rotXz + rotation[4] * rotYz + rotation[5] * rotZz;

        float f15 = rotation[6] * rotXx + rotation[7] * rotYx + rotation[8] * rotZx;
        float f16 = rotation[6] * rotXy + rotation[7] * rotYy + rotation[8] * rotZy;
        float f17 = rotation[6] * rotXz + rotation[7] * rotYz + rotation[8] * rotZz;

        rotation[0] = f1;
        rotation[1] = f2;
        rotation[2] = f3;
        rotation[3] = f12;
        rotation[4] = f13;
        rotation[5] = f14;
        rotation[6] = f15;
        rotation[7] = f16;
        rotation[8] = f17;
        do {
            float f18 = cubeVertices[(k++)];
            float f19 = cubeVertices[(k++)];
            float f20 = cubeVertices[(k++)];

            float f21 = f18 * f1 + f19 * f12 + f20 * f15;
            float f22 = f18 * f2 + f19 * f13 + f20 * f16;
            // Depth is the rotated z plus depthBias.
            int n = (int) (f18 * f3 + f19 * f14 + f20 * f17) + depthBias;

            // Perspective scale is 256 / depth, offset to the grid centre. Example: rotated x 64
            // at depth 517 gives about 31.7, plus halfCols.
            projected[(m++)] = (int) (f21 * (256.0D / n) + halfCols);

            projected[(m++)] = (int) (f22 * (256.0D / n) + halfRows);

            projected[(m++)] = n;
            i--;
        } while (i > 0);
    }

    float restYaw;
    float restPitch;
    float restRoll;

    /**
     * Sizes the window if standalone, loads the textures once at the load priority, then renders
     * at the run priority until stop clears thread. Each pass renders, sometimes collects garbage,
     * pushes pixels, composes the frame, overlay and text, blits, and sleeps.
     */
    public void run() {
        if (standalone) {
            resizeWindow();
        }
        thread.setPriority(loadPriority);
        showStatus("");
        if (!initialized) {
            initialized = loadTextures();
            if (!initialized) {
                showStatus(decryptString("K:\014N#.$\021@5g&\031\0018c)\031D\042/"));
                stop();
                return;
            }
        }
        thread.setPriority(runPriority);
        showStatus("");
        System.gc();
        lastFrameTime = System.currentTimeMillis();
        Graphics localGraphics = getGraphics();
        // The overlay is probed once for animation before the loop starts.
        if ((overlayImage != null) && (!overlayAnimated)) {
            overlayAnimated = waitForFrame();
        }
        parentFrame.setCursor(Frame.DEFAULT_CURSOR);
        while (thread != null) {
            renderFrame();
            frameCounter += 1;
            // With gcInterval 30, a collection runs on every 30th frame.
            if (frameCounter == gcInterval) {
                System.gc();
                frameCounter = 0;
            }
            try {
                updatePixels();
            } catch (NoSuchMethodError localNoSuchMethodError) {
            }
            if (pixelSize == 1) {
                bufferGraphics.drawImage(frameImage, 0, 0, this);
            } else {
                waitForBuffer();
                bufferGraphics.drawImage(frameImage, 0, 0, displayWidth, displayHeight, this);
            }
            if (overlayImage != null) {
                drawOverlayImage();
            }
            if (hasText) {
                drawMode(bufferGraphics);
            }
            // Draws through the Graphics fetched before the loop, not through paint.
            localGraphics.drawImage(bufferImage, 0, 0, this);
            sleepFrame();
        }
    }

    /**
     * Shifts a character code down by paramInt2 and, if it falls below paramInt3, wraps it to the
     * top of the range that ends at paramInt4. Example: '1' (49) shifted by 3 gives 46, which
     * wraps to 57 - (48 - 46 - 1) = 56, that is, '8'.
     */
    byte toWrappedByte(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        int i = paramInt1 - paramInt2;

        if (i >= paramInt3) {
            return (byte) i;
        }
        return (byte) (paramInt4 - (paramInt3 - i - 1));
    }

    boolean hasText = false;
    /**
     * 0 is the horizontal scroller, 1 lines rising, 2 lines growing, 3 lines shrinking.
     */
    int scrollMode;
    Color shadowColor;
    int hoverIndex;
    int scrollPhase;
    int waveHeight;
    int waveFrequency;
    int waveBandHeight;
    int waveBandTail;
    int waveSpeed;
    /**
     * Wave tops and their copy-back distances, viewWidth + 360 entries, so the phase can move
     * through 360 positions.
     */
    int[] waveOffsetsUp;
    int[] waveOffsetsDown;
    String[] hoverLabels;

    /**
     * Loads the text file and, when text is present, reads the font, colours and the settings for
     * the chosen mode. It precomputes the sizes, positions and wave tables that the draw methods
     * index.
     */
    public void readParameters() {
        hasText = false;

        String str1 = getParameter(decryptString("z-\006U7g$\033"));
        if ((str1 != null) && (!str1.equalsIgnoreCase(""))) {
            String str2 = getParameter(decryptString("}+\014N=b%\021E4"));
            if (str2 == null) {
                // The default is the first name compared below, so a missing parameter selects
                // mode 0; a value that matches no name leaves scrollMode as it was.
                str2 = decryptString("}+\014N=b");
            }
            if (str2.equals(decryptString("}+\014N=b")))
                scrollMode = 0;
            else if (str2.equals(decryptString("b'\021Q")))
                scrollMode = 1;
            else if (str2.equals(decryptString("h)\032D8`")))
                scrollMode = 2;
            else if (str2.equals(decryptString("h)\032D>{<"))) {
                scrollMode = 3;
            }
            if (scrollMode == 0) {
                loadTextFile(str1, 0);
                if (text != null)
                    hasText = true;
            } else {
                loadTextFile(str1, 1);
                if (lines != null) {
                    hasText = true;
                }
            }
        }
        if (hasText) {
            String str3 = getParameter(decryptString("z-\006U\042z-\016"));
            if (str3 == null) {
                str3 = "";
            }
            textStep = Integer.valueOf(str3).intValue();

            String str4 = getParameter(decryptString("h'\020U?o%\033"));
            if (str4 == null) {
                str4 = decryptString("F-\022W4z!\035@");
            }
            // Font style flags: the first parameter adds Font.BOLD (1), the second Font.ITALIC
            // (2), and both give 3.
            int i = 0;

            String str5 = getParameter(decryptString("l'\022E"));
            if (str5.equalsIgnoreCase(decryptString("w-\015"))) {
                i += 1;
            }

            String str6 = getParameter(decryptString("g<\037M8m"));
            if (str6 == null) {
                str6 = "";
            }
            if (str6.equalsIgnoreCase(decryptString("w-\015")))
                i += 2;

            String str7 = getParameter(decryptString("h'\020U\042g2\033"));
            if (str7 == null) {
                str7 = "";
            }
            int j = Integer.valueOf(str7).intValue();
            font = new Font(str4, i, j);

            str5 = null;

            str5 = getParameter(decryptString("} \037E>y"));
            if (str5.equalsIgnoreCase(decryptString("w-\015")))
                shadowEnabled = true;
            else {
                shadowEnabled = false;
            }
            textColor = new Color(Integer.valueOf(getParameter(decryptString("z-\006U#k,"))).intValue(), Integer.valueOf(getParameter(decryptString("z-\006U6|-\033O"))).intValue(), Integer.valueOf(getParameter(decryptString("z-\006U3b=\033"))).intValue());

            shadowColor = new Color(Integer.valueOf(getParameter(decryptString("} \037E>y:\033E"))).intValue(), Integer.valueOf(getParameter(decryptString("} \037E>y/\014D4`"))).intValue(), Integer.valueOf(getParameter(decryptString("} \037E>y*\022T4"))).intValue());

            // Text is laid out over the applet's own size, not the standalone window size.
            viewWidth = size().width;
            viewHeight = size().height;
            if (scrollMode == 0) {
                str7 = null;

                str7 = getParameter(decryptString("z-\006U("));
                if (str7 == null) {
                    str7 = "";
                }
                textBaseY = Integer.valueOf(str7).intValue();
                if (textBaseY < 0) {
                    textBaseY = 0;
                }
                str7 = null;

                str7 = getParameter(decryptString("l'\013O2k"));
                if (str7 == null) {
                    str7 = "";
                }
                bounceHeight = Integer.valueOf(str7).intValue();

                str7 = null;

                str7 = getParameter(decryptString("o&\031M4}<\033Q"));
                if (str7 == null) {
                    str7 = "";
                }
                angleStep = Integer.valueOf(str7).intValue();

                str7 = null;

                str7 = getParameter(decryptString("y)\010D9k!\031I%"));
                if (str7 == null) {
                    str7 = "";
                }
                waveHeight = Integer.valueOf(str7).intValue();

                str7 = null;

                str7 = getParameter(decryptString("y)\010D\042~-\033E"));
                if (str7 == null) {
                    str7 = "";
                }
                waveSpeed = Integer.valueOf(str7).intValue();

                str7 = null;

                str7 = getParameter(decryptString("y)\010D7|-\017T4`+\007"));
                if (str7 == null) {
                    str7 = "";
                }
                waveFrequency = Integer.valueOf(str7).intValue();

                FontMetrics localFontMetrics = getGraphics().getFontMetrics(font);

                textWidth = localFontMetrics.stringWidth(text);
                textHeight = localFontMetrics.getHeight();
                descent = localFontMetrics.getMaxDescent();
                textX = viewWidth;
                // Keeps the baseline where the whole line, ascent and descent, stays inside the
                // view.
                if (textBaseY < textHeight - descent) {
                    textBaseY = (textHeight - descent);
                } else if (textBaseY > viewHeight - descent) {
                    textBaseY = (viewHeight - descent);
                }
                if (waveHeight != 0) {
                    waveOffsetsUp = new int[viewWidth + 360];
                    waveOffsetsDown = new int[viewWidth + 360];
                    for (int k = 0; k < viewWidth + 360; k++) {
                        // The wave top for column k is waveHeight * sin(waveFrequency * k
                        // degrees), shifted so the band starts a line height plus the descent
                        // above the baseline; the down offset subtracts displayHeight for the copy
                        // back from the strip.
                        waveOffsetsUp[k] = ((int) (waveHeight * Math.sin(waveFrequency * k * Math.PI / 180.0D)) - textHeight - descent + textBaseY);

                        waveOffsetsDown[k] = (waveOffsetsUp[k] - displayHeight);
                    }
                    scrollPhase = 360;

                    // The band is one line plus its descent plus one row; the copy back uses one
                    // row less.
                    waveBandHeight = (textHeight + descent + 1);
                    waveBandTail = (waveBandHeight - 1);
                }
            } else if (scrollMode == 1) {
                str7 = null;

                str7 = getParameter(decryptString("b!\020D\042~)\035H?i"));
                if (str7 == null) {
                    str7 = "";
                }
                // Extra gap in pixels added to the font height between rising lines.
                int k = Integer.valueOf(str7).intValue();

                FontMetrics localFontMetrics1 = getGraphics().getFontMetrics(font);
                lineHeight = (localFontMetrics1.getHeight() + k);
                lineOffsets = new int[lines.length];
                for (index = 0; index < lines.length; index++) {
                    // Each line's x offset centres it in the view.
                    lineOffsets[index] = ((viewWidth - localFontMetrics1.stringWidth(lines[index])) / 2);
                }
                scrollOffset = -lineHeight;
            } else if (scrollMode >= 2) {
                str7 = null;

                str7 = getParameter(decryptString("c!\020G>`<\015H+k"));
                if (str7 == null) {
                    str7 = "";
                }
                minFontSize = Integer.valueOf(str7).intValue();

                str7 = null;

                str7 = getParameter(decryptString("c)\006G>`<\015H+k"));
                if (str7 == null) {
                    str7 = "";
                }
                maxFontSize = Integer.valueOf(str7).intValue();
                // Sizes run from min to max - 1: min 10 and max 30 give 20 fonts, sizes 10 to 29.
                fontSteps = (maxFontSize - minFontSize);
                font = null;
                fontSizes = new Font[fontSteps];
                j = minFontSize;
                for (index = 0; index < fontSteps; index++) {
                    fontSizes[index] = new Font(str4, i, j++);
                }
                centerX = (viewWidth / 2.0F);
                centerY = (viewHeight / 2.0F);
                if (scrollMode == 3) {
                    // Shrinking starts at the largest font; growing starts at the smallest.
                    fontIndex = (fontSteps - 1);
                } else {
                    fontIndex = 0;
                }
            }
        }
    }

    Color textColor;
    int maxFontSize;
    int minFontSize;
    boolean shadowEnabled;
    int[] frontLight;
    int[] frontHighlight;
    int[] backLight;
    int[] backHighlight;
    int[] leftLight;
    int[] leftHighlight;
    int[] rightLight;
    int[] rightHighlight;
    int[] topLight;
    int[] topHighlight;
    int[] bottomLight;
    int[] bottomHighlight;
    int edgeOffset;

    /**
     * Chooses the text effect by scrollMode; every value above 1 uses the fade drawing.
     */
    public void drawMode(Graphics paramGraphics) {
        switch (scrollMode) {
            case 0:
                drawScroll(paramGraphics);
                break;
            case 1:
                drawLoopText(paramGraphics);
                break;
            default:
                drawFadeText(paramGraphics);
        }
    }

    /**
     * Starts only one render thread; a second call while one exists does nothing.
     */
    public synchronized void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
            if (standalone) {
                resizeWindow();
                windowFrame.show();
            }
        }
    }

    /**
     * Stops the render thread and hides the standalone window; clearing thread also ends run's
     * loop.
     */
    public synchronized void stop() {
        if ((thread != null) && (thread.isAlive())) {
            thread.stop();
        }
        if (standalone) {
            windowFrame.hide();
        }
        thread = null;
    }

    /**
     * Draws the faces recorded by countVisibleFaces, from the last to the first. A face uses its
     * highlight table when it is under the pointer, and its darkened table otherwise.
     */
    private final void drawSortedFaces() {
        int i = visibleFaceCount;
        do {
            i--;

            int j = faceOrder[i];
            // The start index shifted right by 2 gives the face number 0 to 5; hover numbers start
            // at 1, hence k + 1.
            int k = j >> 2;
            if (hoverIndex == k + 1) {
                switch (k) {
                    case 0:
                        drawFace(j, frontHighlight);
                        break;
                    case 1:
                        drawFace(j, backHighlight);

                        break;
                    case 2:
                        drawFace(j, leftHighlight);
                        break;
                    case 3:
                        drawFace(j, rightHighlight);
                        break;
                    case 4:
                        drawFace(j, topHighlight);
                        break;
                    case 5:
                        drawFace(j, bottomHighlight);
                }
            } else {
                switch (k) {
                    case 0:
                        drawFace(j, frontLight);
                        break;
                    case 1:
                        drawFace(j, backLight);

                        break;
                    case 2:
                        drawFace(j, leftLight);
                        break;
                    case 3:
                        drawFace(j, rightLight);
                        break;
                    case 4:
                        drawFace(j, topLight);
                        break;
                    case 5:
                        drawFace(j, bottomLight);
                }
            }
        } while (i > 0);
    }

    /**
     * Skips the default background clear, since paint covers the whole area from bufferImage.
     */
    public final void update(Graphics paramGraphics) {
        paint(paramGraphics);
    }

    public void drawLoopText(Graphics paramGraphics) {
        paramGraphics.setFont(font);
        scrollOffset += textStep;
        if (scrollOffset > viewHeight + lines.length * lineHeight) {
            scrollOffset = -lineHeight;
        }
        if (shadowEnabled) {
            for (int i = 0; i < lines.length; i++) {
                String str = lines[i];
                int j = lineOffsets[i];
                int k = viewHeight - scrollOffset + i * lineHeight;
                paramGraphics.setColor(shadowColor);
                paramGraphics.drawString(str, j + 1, k + 1);

                paramGraphics.setColor(textColor);
                paramGraphics.drawString(str, j, k);
            }
        } else {
            paramGraphics.setColor(textColor);
            for (int i = 0; i < lines.length; i++) {
                paramGraphics.drawString(lines[i], lineOffsets[i], viewHeight - scrollOffset + i * lineHeight);
            }
        }
    }

    Toolkit toolkit;
    Thread thread;
    int pixelCount;
    MemoryImageSource imageSource;
    int angleStep;
    int textStep;
    int viewWidth;
    int viewHeight;
    String[] hoverUrls;
    int[] lineOffsets;
    int cols;

    /**
     * Keeps about 10 ms between frames: 4 ms of work sleeps 6 ms, 12 ms sleeps 1 ms. sleepMs is
     * then added after the timestamp is taken, so it counts toward the next frame's 10 ms. With
     * sleepMs 20, the next check always finds at least 20 ms gone and sleeps 1.
     */
    public synchronized void sleepFrame() {
        Thread.yield();
        toolkit.sync();
        long l = 10L - (System.currentTimeMillis() - lastFrameTime);

        if (l > 0L) {
            try {
                Thread.sleep(l);
            } catch (InterruptedException localInterruptedException1) {
            }
        } else {
            try {
                Thread.sleep(1L);
            } catch (InterruptedException localInterruptedException2) {
            }
        }
        lastFrameTime = System.currentTimeMillis();
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException localInterruptedException3) {
        }
    }

    Lware warningWindow;
    int textX;
    int unusedCounter;
    int textY;
    int textBaseY;
    int textHeight;
    int textWidth;
    int[] faceOrder;
    static final int MAX_DEPTH_OFFSET = 256;
    int depthBias;

    public void drawFadeText(Graphics paramGraphics) {
        String str1 = lines[lineIndex];
        paramGraphics.setFont(fontSizes[fontIndex]);
        FontMetrics localFontMetrics = paramGraphics.getFontMetrics(fontSizes[fontIndex]);
        int i = (int) (centerX - localFontMetrics.stringWidth(str1) / 2.0F);
        // The baseline sits a quarter of the font height below the centre.
        int j = (int) (centerY + localFontMetrics.getHeight() / 4.0F);
        if (shadowEnabled) {
            paramGraphics.setColor(shadowColor);
            paramGraphics.drawString(str1, i + 1, j + 1);
        }
        paramGraphics.setColor(textColor);
        paramGraphics.drawString(str1, i, j);
        if (scrollMode == 3) {
            fontIndex -= textStep;
            // Shrinking resets at index 1 or below, so sizes at those indexes are never drawn.
            if (fontIndex <= 1) {
                fontIndex = (fontSteps - 1);
                lineIndex += 1;
                if (lineIndex >= lines.length)
                    lineIndex = 0;
            }
        } else {
            fontIndex += textStep;
            // Example: 20 fonts and a textStep of 2 show indexes 0, 2, up to 18 before the next
            // line starts.
            if (fontIndex >= fontSteps) {
                fontIndex = 0;
                lineIndex += 1;
                if (lineIndex >= lines.length) {
                    lineIndex = 0;
                }
            }
        }
    }

    int lineIndex;
    int fontIndex;
    Font[] fontSizes;

    // XORs the characters with a repeating five-value key
    private static String decryptString(String s) {
        // XOR with the same key at the same positions cancels out, so running the result through
        // again gives back the input; every literal in this class is passed through it at run
        // time.
        char[] arg0 = s.toCharArray();
        int l = arg0.length;
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 81;
                    break;
            }
            arg0[i] = (char) (key ^ arg0[i]);
            i++;
        } while (i != l);
        return new String(arg0);
    }
}

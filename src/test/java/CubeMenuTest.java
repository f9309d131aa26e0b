/*
 * Drives CubeMenu end to end: each test writes solid-colour PNG faces into a temporary folder,
 * hosts the applet through RecordingViewer and waits for frames before asserting. Assertions read
 * applet fields, the pixel buffer, whose high byte names the face (1 to 6) under each pixel, and
 * Robot screen captures, so the tests need a real display. Mouse events and stop() go through
 * betweenFrames, so the render thread is parked on the applet's monitor at that moment. Hosted
 * viewers are recorded so that stopApplets can stop each applet and dispose its windows after
 * every test.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

// Each test hosts CubeMenu in the viewer that main uses, with its own page parameters.
class CubeMenuTest {
    /**
     * Index i is face i + 1: the buffer's high byte, url(i + 1) and label(i + 1) all use this
     * numbering, so face 1 is the front.
     */
    static final String[] FACES = {"front", "back", "left", "right", "top", "bottom"};
    static final int[] COLOURS = {0xC83232, 0x32C832, 0x3232C8, 0xC8C832, 0x32C8C8, 0xC832C8};
    // the front colour as the highlight table draws it
    static final int FRONT_HIGHLIGHTED = 0x01FF5D5D;

    @TempDir
    Path dir;
    /**
     * Synchronized because the viewer's callbacks can run on threads other than the test thread
     * that reads these lists.
     */
    final List<String> statuses = Collections.synchronizedList(new ArrayList<>());
    final List<String> documents = Collections.synchronizedList(new ArrayList<>());
    /**
     * The viewers that stopApplets tears down after each test; host and the missing-image test add
     * to it.
     */
    final List<AppletViewer> viewers = new ArrayList<>();

    // Records what the applet asks its host to show.
    class RecordingViewer extends AppletViewer {
        RecordingViewer(CubeMenu applet, URL base, Map<String, String> parameters) {
            super(applet, base, parameters, 240, 240);
        }

        public void showStatus(String text) {
            statuses.add(text);
            super.showStatus(text);
        }

        public void showDocument(URL url) {
            documents.add(url.toString());
        }

        public void showDocument(URL url, String target) {
            documents.add(url + " " + target);
        }
    }

    @AfterEach
    void stopApplets() {
        for (AppletViewer viewer : viewers) {
            CubeMenu applet = (CubeMenu) viewer.applet;
            betweenFrames(applet, applet::stop);
            // Either extra window exists only if the test made the applet open it, so each is
            // null-checked before it is disposed.
            if (applet.windowFrame != null) {
                applet.windowFrame.dispose();
            }
            if (applet.warningWindow != null) {
                applet.warningWindow.dispose();
            }
            viewer.frame.dispose();
        }
    }

    /**
     * The colour of a face that is not highlighted, as asserted on the buffer: each of the three
     * channels is divided by 1.3 and truncated, so 0xC83232 gives 200/1.3 = 153 (0x99) and 50/1.3
     * = 38 (0x26), which is 0x992626.
     */
    static int dim(int rgb) {
        int result = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            result |= (int) (((rgb >> shift) & 0xFF) / 1.3F) << shift;
        }
        return result;
    }

    /**
     * Writes a PNG of one solid colour into the temporary folder, where the page's relative names
     * resolve.
     */
    void image(String name, int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ImageIO.write(image, "png", dir.resolve(name).toFile());
    }

    // A still cube, faces of COLOURS, links FACE.html and labels "FACE face", on a local page.
    Map<String, String> page(int size) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < 6; i++) {
            image(FACES[i] + ".png", size, size, COLOURS[i]);
            parameters.put(FACES[i], FACES[i] + ".png");
            parameters.put("url" + (i + 1), FACES[i] + ".html");
            parameters.put("label" + (i + 1), FACES[i] + " face");
        }
        // red, green and blue of 10, 20 and 30 give the opaque background 0xFF0A141E asserted
        // below; zero yaw, pitch and roll keep the front face at the centre, which the hover and
        // click tests rely on.
        return with(parameters, "credits", "Cube menu applet", "newframe", "no", "yaw", "0", "pitch", "0", "roll", "0",
                "red", "10", "green", "20", "blue", "30", "pixelsize", "1", "sleep", "0", "buffer", "yes",
                "gcinterval", "0", "runpriority", "5", "loadpriority", "5", "background", "");
    }

    /**
     * Puts alternating key and value arguments into the same map and returns it, so the caller's
     * map changes too; an odd count throws at pairs[i + 1].
     */
    static Map<String, String> with(Map<String, String> parameters, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            parameters.put(pairs[i], pairs[i + 1]);
        }
        return parameters;
    }

    static Map<String, String> turning(Map<String, String> parameters) {
        // Nonzero rotation steps make the cube turn, so every face comes into view over time.
        return with(parameters, "yaw", "2", "pitch", "3", "roll", "1");
    }

    URL local() throws IOException {
        // The page itself is never written; it only gives the document base against which relative
        // image and link names resolve into the temporary folder.
        return dir.resolve("index.html").toUri().toURL();
    }

    CubeMenu host(Map<String, String> parameters, URL base) {
        // The viewer's constructor already calls init, so only start is left; waiting for more
        // than three frames lets the tests read pixels and hover state from a running cube.
        CubeMenu applet = new CubeMenu();
        viewers.add(new RecordingViewer(applet, base, parameters));
        applet.start();
        waitFor(() -> applet.initialized && applet.frameCounter > 3);
        return applet;
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to ten seconds; an assertion thrown inside the condition fails
        // the test at once instead of being retried.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // Runs the action while the render thread waits for the applet's monitor between two frames: the pixels
    // hold still, and a stop() there cannot end the thread inside AWT's own locks.
    static void betweenFrames(CubeMenu applet, Runnable action) {
        synchronized (applet) {
            Thread thread = applet.thread;
            // The thread is read once while the monitor is held; getLockOwnerId names the owner of
            // the lock that thread is blocked on, so the wait ends when it waits for this thread,
            // or when no live render thread exists.
            waitFor(() -> thread == null || !thread.isAlive() || ManagementFactory.getThreadMXBean()
                    .getThreadInfo(thread.getId()).getLockOwnerId() == Thread.currentThread().getId());
            action.run();
        }
    }

    static void mouse(CubeMenu applet, int id, int x, int y) {
        // Press events carry a click count of one and others zero; callers assert on hoverIndex
        // and the status right after this returns, so they rely on the event being handled by
        // then.
        betweenFrames(applet, () -> applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), 0, x, y,
                id == MouseEvent.MOUSE_PRESSED ? 1 : 0, false, MouseEvent.BUTTON1)));
    }

    static BufferedImage screen(CubeMenu applet) {
        try {
            // Reads the real screen where the applet is shown, so it sees the final drawing,
            // overlays included, and needs a display.
            return new Robot().createScreenCapture(new Rectangle(applet.getLocationOnScreen(), applet.getSize()));
        } catch (AWTException e) {
            throw new AssertionError(e);
        }
    }

    static int[] screenPixels(CubeMenu applet) {
        BufferedImage shot = screen(applet);
        return shot.getRGB(0, 0, shot.getWidth(), shot.getHeight(), null, 0, shot.getWidth());
    }

    // Whether one screen capture of the applet holds any of these colours.
    static boolean shows(CubeMenu applet, int... colours) {
        for (int pixel : screenPixels(applet)) {
            for (int rgb : colours) {
                // Alpha is masked off, so colours are given as 0xRRGGBB.
                if ((pixel & 0xFFFFFF) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    String lastStatus() {
        // Throws if no status has been shown yet.
        return statuses.get(statuses.size() - 1);
    }

    @ParameterizedTest
    @ValueSource(ints = {128, 256})
    void cubeShowsSixTexturedFacesOnTheBackground(int size) throws IOException {
        CubeMenu applet = host(turning(page(size)), local());
        assertTrue(applet.validHost);
        Set<Integer> seen = new HashSet<>();
        waitFor(() -> {
            // Cloned so the scan sees one snapshot while the render thread rewrites the buffer.
            for (int pixel : applet.pixels.clone()) {
                // Faces accumulate across polls: seen grows as the cube turns until all six have
                // appeared, and any wrong colour fails at once.
                int face = pixel >> 24;
                if (face >= 1 && face <= 6) {
                    assertEquals(dim(COLOURS[face - 1]), pixel & 0xFFFFFF, "colour of face " + face);
                    seen.add(face);
                } else {
                    // Any pixel without a face number must be exactly the background, alpha
                    // included.
                    assertEquals(0xFF0A141E, pixel, "background");
                }
            }
            return seen.size() == 6;
        });
    }

    @Test
    void hoverHighlightsTheFaceAndShowsItsLabel() throws IOException {
        CubeMenu applet = host(page(128), local());
        // The centre of the 240 by 240 applet lies on face 1, the front of the still cube.
        mouse(applet, MouseEvent.MOUSE_MOVED, 120, 120);
        assertEquals(1, applet.hoverIndex);
        assertTrue(lastStatus().endsWith("front face"), lastStatus());
        // Row-major index of (120, 120) with 240 columns is 28920; the highlighted colour reaches
        // the buffer on a later frame, hence the wait.
        waitFor(() -> applet.pixels[120 * 240 + 120] == FRONT_HIGHLIGHTED);

        // A corner outside the cube clears the hover and restores the applet's own label as the
        // status.
        mouse(applet, MouseEvent.MOUSE_MOVED, 2, 2);
        assertEquals(-1, applet.hoverIndex);
        assertEquals(applet.label, lastStatus());
    }

    @ParameterizedTest
    @CsvSource({"no, front.html, front.html", "yes, front.html, front.html menu", "no, '', ''"})
    void clickShowsTheFaceLink(String newFrame, String link, String shown) throws IOException {
        // Three cases: a plain page link, a link aimed at the frame named menu, and an empty link,
        // which shows no page at all.
        Map<String, String> parameters = with(page(128), "newframe", newFrame, "framename", "menu", "url1", link);
        CubeMenu applet = host(parameters, local());
        mouse(applet, MouseEvent.MOUSE_PRESSED, 120, 120);
        // The second press lands on the background, so at most the one face link is recorded.
        mouse(applet, MouseEvent.MOUSE_PRESSED, 2, 2);
        // Links resolve against the document base, so front.html becomes a file URL in the
        // temporary folder.
        List<String> expected = shown.isEmpty() ? List.of() : List.of(new URL(local(), shown).toString());
        assertEquals(expected, documents);
    }

    @ParameterizedTest
    @CsvSource({"scroll, '\n'", "loop, '\n'", "fadein, '\n'", "fadeout, '\n'", "loop, ''"})
    void textMovesOverTheCube(String mode, String lastLineEnd) throws IOException {
        // The last case ends without a newline, checking that the final line still counts.
        Files.writeString(dir.resolve("text.txt"), "one\ntwo\nthree" + lastLineEnd);
        Map<String, String> parameters = with(page(128), "textfile", "text.txt", "scrollmode", mode, "textstep", "1",
                "bold", "no", "fontsize", "16", "shadow", "no", "textred", "255", "textgreen", "255", "textblue", "255",
                "shadowred", "0", "shadowgreen", "0", "shadowblue", "0", "texty", "120", "bounce", "0", "anglestep", "0",
                "waveheight", "0", "wavespeed", "0", "wavefrequency", "0", "linespacing", "2",
                "minfontsize", "10", "maxfontsize", "30");
        CubeMenu applet = host(parameters, local());
        // The mode names map to 0 to 3 in this order.
        assertEquals(Arrays.asList("scroll", "loop", "fadein", "fadeout").indexOf(mode), applet.scrollMode);
        IntSupplier position;
        if (mode.equals("scroll")) {
            // Scroll mode joins the lines with a space after each and moves textX; the other modes
            // keep three lines, loop moves scrollOffset and the fade modes change fontIndex.
            assertEquals("one two three ", applet.text);
            position = () -> applet.textX;
        } else {
            assertArrayEquals(new String[]{"one", "two", "three"}, applet.lines);
            position = mode.equals("loop") ? () -> applet.scrollOffset : () -> applet.fontIndex;
        }
        int first = position.getAsInt();
        waitFor(() -> position.getAsInt() != first);
        // White text, from textred, textgreen and textblue of 255, must also reach the screen.
        waitFor(() -> shows(applet, 0xFFFFFF));
    }

    @Test
    void missingTextFileLeavesTheCubeWithoutText() throws IOException {
        Map<String, String> parameters = page(128);
        parameters.put("textfile", "missing.txt");
        CubeMenu applet = host(parameters, local());
        // host still returned, so the cube runs without the missing file.
        assertFalse(applet.hasText);
    }

    @Test
    void backgroundAndOverlayImages() throws IOException {
        Map<String, String> parameters = with(page(128), "background", "background.png", "overlay", "overlay.png",
                "overlayx", "10", "overlayy", "200");
        image("background.png", 240, 240, 0x808080);
        image("overlay.png", 20, 20, 0xFF8000);
        CubeMenu applet = host(parameters, local());
        // The background image is laid into the pixel buffer itself, fully opaque.
        assertEquals(0xFF808080, applet.pixels[0]);
        waitFor(() -> {
            BufferedImage shot = screen(applet);
            // (5, 5) lies on the background, and (15, 205) lies inside the 20 by 20 overlay placed
            // at (10, 200).
            return (shot.getRGB(5, 5) & 0xFFFFFF) == 0x808080 && (shot.getRGB(15, 205) & 0xFFFFFF) == 0xFF8000;
        });
        // without the buffer, frames are drawn over the last one: the background is not laid, and the cube runs
        host(with(parameters, "buffer", "no"), local());
    }

    @Test
    void standaloneOpensItsOwnWindow() throws IOException {
        Map<String, String> parameters = with(page(128), "standalone", "yes", "title", "Own window",
                "windowwidth", "200", "windowheight", "160", "windowx", "30", "windowy", "40");
        CubeMenu applet = host(parameters, local());
        waitFor(applet::isShowing);
        // With standalone set, the applet is moved out of the viewer's frame into a Frame of its
        // own.
        Frame own = (Frame) applet.getParent();
        assertNotSame(viewers.get(0).frame, own);
        assertEquals("Own window", own.getTitle());
        assertEquals(new Point(30, 40), own.getLocation());
        // The applet takes windowwidth by windowheight, and with pixelsize 1 its buffer has one
        // column per pixel across.
        assertEquals(new Dimension(200, 160), applet.getSize());
        assertEquals(200, applet.cols);
    }

    @Test
    void pixelSizeTwoRendersAtHalfResolution() throws IOException {
        Map<String, String> parameters = page(128);
        parameters.put("pixelsize", "2");
        CubeMenu applet = host(parameters, local());
        // Each buffer pixel covers two by two screen pixels: 240 / 2 = 120 per side, 14400 in all.
        assertEquals(120 * 120, applet.pixels.length);
        mouse(applet, MouseEvent.MOUSE_MOVED, 180, 180);
        assertEquals(1, applet.hoverIndex);
        assertTrue(lastStatus().endsWith("front face"), lastStatus());
        // The highlight is checked on screen, where the half-resolution buffer is drawn at full
        // size.
        waitFor(() -> (screen(applet).getRGB(180, 180) & 0xFFFFFF) == (FRONT_HIGHLIGHTED & 0xFFFFFF));
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = "abcdefghijk12345678")
    void remoteSiteWithoutValidKeyShowsTheWarningInsteadOfTheLink(String key) throws IOException {
        Map<String, String> parameters = page(128);
        for (String face : FACES) {
            // Absolute file URIs let the face images load from the temporary folder, although the
            // document base is remote.
            parameters.put(face, dir.resolve(face + ".png").toUri().toString());
        }
        if (key != null) {
            parameters.put("regkeys", key);
        }
        // A remote base with no regkeys value, or a wrong one, must leave the host unregistered.
        URL remote = new URL("http://www.example.com/menu/index.html");
        // Runs in another thread that is abandoned after 20 seconds, so a hang on the remote base
        // fails the test instead of blocking it.
        CubeMenu applet = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> host(parameters, remote));
        assertFalse(applet.validHost);
        mouse(applet, MouseEvent.MOUSE_PRESSED, 120, 120);
        waitFor(applet.warningWindow::isShowing);
        // The press opened the warning window instead of any page.
        assertEquals(List.of(), documents);
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = "cube menu applet")
    void missingOrAlteredCreditsStopTheApplet(String credits) throws Exception {
        Map<String, String> parameters = page(128);
        parameters.put("credits", credits);
        CubeMenu applet = new CubeMenu();
        URL base = local();
        // The viewer's constructor calls init, which does not return here, so it runs on a daemon
        // thread that cannot keep the JVM alive; this viewer is not added to viewers.
        Thread init = new Thread(() -> new RecordingViewer(applet, base, parameters));
        init.setDaemon(true);
        init.start();
        waitFor(() -> statuses.size() >= 2);
        assertTrue(init.isAlive());
        // At least two statuses, all carrying the same message, so the stopped applet keeps
        // showing it.
        assertEquals(Set.of("Credits parameter missing or altered: applet stopped"), new HashSet<>(statuses));
        // No pixel buffer was made.
        assertNull(applet.pixels);
    }

    @Test
    void oldVirtualMachineFramesGoThroughAnfy() throws IOException {
        Map<String, String> parameters = turning(page(128));
        String version = System.getProperty("java.version");
        CubeMenu applet;
        // The version is changed only while hosting and restored in finally, so the applet must
        // read it during init or start.
        System.setProperty("java.version", "1.0");
        try {
            applet = host(parameters, local());
        } finally {
            System.setProperty("java.version", version);
        }
        assertFalse(applet.animatedBuffer);
        // Frames go through anfy, and its registered consumer shows that the image has been
        // attached.
        assertNotNull(applet.producer.getConsumer());
        waitFor(() -> shows(applet, Arrays.stream(COLOURS).map(CubeMenuTest::dim).toArray()));
        int[] before = screenPixels(applet);
        // Two captures differ once a later frame has been pushed, so the turning cube keeps
        // updating on screen.
        waitFor(() -> !Arrays.equals(before, screenPixels(applet)));
    }

    @Test
    void imageThatCannotBeLoadedIsNamedInTheStatus() throws IOException {
        Map<String, String> parameters = page(128);
        parameters.put("front", "missing.png");
        CubeMenu applet = new CubeMenu();
        // Not hosted with host, which would wait for frames that may never come; the viewer is
        // still recorded for teardown.
        viewers.add(new RecordingViewer(applet, local(), parameters));
        applet.start();
        waitFor(() -> statuses.stream().anyMatch(status -> status.contains("missing.png")));
    }
}

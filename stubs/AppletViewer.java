// A stand-in for the web browser that hosts the applet: no browser or appletviewer runs applets here.
// It reads the page's first <applet> tag and its <param> tags, puts the applet in a window of that size
// with a status bar under it, and does the host's part of AppletStub and AppletContext. It opens no
// browser: the pages the applet asks for and its status texts are printed on standard output.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletStub, AppletContext {
    final Applet applet;
    final URL documentBase;
    final Map<String, String> parameters = new HashMap<>();
    final Map<String, InputStream> streams = new HashMap<>();
    final Frame frame;
    final Label status = new Label();
    boolean active;

    public static void main(String[] args) throws Exception {
        File page = new File(args[0]);
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.ISO_8859_1);
        Matcher tag = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        if (!tag.find()) {
            throw new IllegalArgumentException("no <applet> tag in " + page);
        }
        Map<String, String> attributes = attributes(tag.group(1));
        Map<String, String> parameters = new HashMap<>();
        Matcher param = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(tag.group(2));
        while (param.find()) {
            Map<String, String> pair = attributes(param.group(1));
            parameters.put(pair.get("name"), pair.get("value"));
        }
        String code = attributes.get("code").replaceFirst("\\.class$", "");
        Applet applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
        new AppletViewer(applet, page.getAbsoluteFile().toURI().toURL(), parameters,
                Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height")));
        applet.start();
    }

    static Map<String, String> attributes(String text) {
        Map<String, String> result = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))").matcher(text);
        while (m.find()) {
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            result.put(m.group(1).toLowerCase(), value);
        }
        return result;
    }

    public AppletViewer(Applet applet, URL documentBase, Map<String, String> parameters, int width, int height) {
        this.applet = applet;
        this.documentBase = documentBase;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            this.parameters.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        frame = new Frame(applet.getClass().getName());
        frame.add(applet, BorderLayout.CENTER);
        frame.add(status, BorderLayout.SOUTH);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                active = false;
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        applet.setStub(this);
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
        active = true;
        applet.init();
        frame.setVisible(true);
    }

    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        return documentBase;
    }

    /**
     * The tag's codebase attribute is never read, so the code base is always the page's folder,
     * while a browser uses the codebase attribute when one is given.
     */
    public URL getCodeBase() {
        try {
            return new URL(documentBase, ".");
        } catch (MalformedURLException e) {
            return documentBase;
        }
    }

    public String getParameter(String name) {
        return parameters.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
    }

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    /**
     * Every name gives null here, whereas a browser's AppletContext returns the applet on the page
     * with that name.
     */
    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
        System.out.println("showDocument: " + url);
    }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument: " + url + " " + target);
    }

    public void showStatus(String text) {
        status.setText(text);
        System.out.println("status: " + text);
    }

    public void setStream(String key, InputStream stream) {
        streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }
}

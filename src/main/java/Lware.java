import java.applet.AppletContext;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;

// The window that a copy of CubeMenu shows, instead of following a link, on a site it is not registered for.
public class Lware
        extends Frame {

    public Lware(AppletContext context, Label message) {
        add("Center", message);
        pack();
    }

    /**
     * Closing only hides the window without disposing it, so it can be shown again.
     */
    public boolean handleEvent(Event event) {
        if (event.id == Event.WINDOW_DESTROY) {
            hide();
            return true;
        }
        return super.handleEvent(event);
    }
}

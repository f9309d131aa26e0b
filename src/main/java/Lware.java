import java.applet.AppletContext;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;

// The window that a copy of CubeMenu shows, instead of following a link, on a site it is not registered for.
public class Lware
        extends Frame {

    public Lware(AppletContext paramAppletContext, Label paramLabel) {
        add("Center", paramLabel);
        pack();
    }

    public boolean handleEvent(Event paramEvent) {
        if (paramEvent.id == Event.WINDOW_DESTROY) {
            hide();
            return true;
        }
        return super.handleEvent(paramEvent);
    }
}

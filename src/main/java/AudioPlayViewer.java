/*
 * Runs the AudioPlay applet outside a browser by acting as both its stub and its context, reading
 * parameters from name=value arguments. The constructor fills the parameter map and sets the
 * working directory as the base URL; open then builds the frame and drives the applet through
 * setStub, init, start and, on window close, stop and destroy. The Play and Stop buttons call the
 * applet's Play and Stop, and the applet reaches parameters, clips and images through the methods
 * below.
 */
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.net.*;
import java.util.*;

// The applet's host, with Play and Stop buttons for the page's. Arguments: name=value params.
public class AudioPlayViewer implements AppletStub, AppletContext
{
  public static void main(String[] args) throws MalformedURLException
  {
    new AudioPlayViewer(args).open();
  }

  public AudioPlayViewer(String[] args) throws MalformedURLException
  {
    // Each argument is split at its first '=', so "a=b=c" gives key "a" and value "b=c"; a later
    // duplicate key replaces the earlier one, and an argument without '=' makes substring throw.
    for (String arg : args) params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
    // The working directory as a file URL, so relative names such as media/button.png resolve
    // against where the program was started.
    base = new File(System.getProperty("user.dir")).toURI().toURL();
  }

  // ---------- open: in the order of a real host ----------

  public void open()
  {
    applet.setStub(this);
    // Size falls back to 200x100; a non-numeric width or height throws NumberFormatException here.
    applet.setPreferredSize(new Dimension(Integer.parseInt(params.getOrDefault("width", "200")),
                                          Integer.parseInt(params.getOrDefault("height", "100"))));
    // A zero-gap FlowLayout keeps the applet at its preferred size, centred in the area.
    Panel area = new Panel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    area.add(applet);
    frame.add(area, BorderLayout.CENTER);
    Panel buttons = new Panel();
    buttons.add(play);
    buttons.add(stop);
    frame.add(buttons, BorderLayout.SOUTH);
    play.addActionListener(e -> applet.Play());
    stop.addActionListener(e -> applet.Stop());
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    // Packing before init lays out the frame from the preferred size; init runs before the window
    // shows and start after.
    frame.pack();
    applet.init();
    frame.setVisible(true);
    applet.start();
    System.out.println(applet.getAppletInfo());
    // Each row of parameter info is printed tab-separated, which the tests compare line by line.
    for (String[] row : applet.getParameterInfo()) System.out.println(String.join("\t", row));
  }

  // ---------- AppletStub ----------

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return params.get(name); }
  public AppletContext getAppletContext() { return this; }
  /**
   * Resize requests are ignored, so the size stays what width and height set.
   */
  public void appletResize(int width, int height) {}

  // ---------- AppletContext ----------

  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String target) {}
  public void showStatus(String status) {}
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }

  // Attributes

  Map<String, String> params = new HashMap<>();
  URL    base;              // Code base and document base
  AudioPlay applet = new AudioPlay();
  Frame  frame = new Frame("AudioPlay");
  Button play = new Button("Play");
  Button stop = new Button("Stop");
}

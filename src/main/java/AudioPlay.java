import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

public class AudioPlay extends Applet
{
  private void initFields()
  {
    sound = null;
    bgColor = Color.lightGray;
    imgOffscreenNormal    = null;
    imgOffscreenBtnPressed= null;
    imgButton= null;
    gcOffscreen= null;
    mouseOnBtn= false;
    btnPressed= false;
  }

  // ---------- init: called when the applet is first loaded ----------

  public void init()
  {
	String imagename;
    MediaTracker tracker = new MediaTracker(this);

    // Get button image file name from PARAM IMAGE and load it ...
    if (  (imagename = getParameter("image")) != null)
    {    imgButton = getImage( getCodeBase(), imagename);
	 	 // waitForAll blocks until this image is loaded, so getWidth and getHeight give the real
	 	 // size instead of -1.
	 	 tracker.addImage(imgButton, 0);
    }

    // Wait for all images to load
    try {tracker.waitForAll();} catch (InterruptedException e){};

    // Get image width and height
    imageWidth	= imgButton.getWidth(this);
    imageHeight = imgButton.getHeight(this);

    // Get applet dimensions
    appletSize	= size();
    appletWidth = appletSize.width;
    appletHeight= appletSize.height;

    // Create an offscreen image of right size for drawing normal
    imgOffscreenNormal = createImage(appletWidth,appletHeight);

    // Determine where to put standard image
    int dxN=0,dyN=0;
    // Centring example: an applet 200 wide with an image 120 wide gives dxN = 40. When the image
    // is larger, the offset stays 0 and the overflow is clipped.
    if (appletWidth>imageWidth) dxN = (appletWidth-imageWidth)/2;
    if (appletHeight>imageHeight) dyN = (appletHeight-imageHeight)/2;

    // Draw the button image centred on the offscreen image
    gcOffscreen = imgOffscreenNormal.getGraphics();
    gcOffscreen.drawImage(imgButton, dxN, dyN, this);
    // The offscreen image keeps what was drawn; gcOffscreen must not be used after this.
    gcOffscreen.dispose();

    // Get sound file name from PARAM AUDIO and load it ...
    String soundfile;
    // Without the audio parameter, sound stays null and Play, Stop and stop do nothing.
    if (  (soundfile=getParameter("audio")) == null ) return;
    sound = getAudioClip(getCodeBase(),soundfile);
  }

  // ---------- start: called when the applet starts running ----------

  public void start()
  {
    repaint();
  }

  // ---------- stop: called when the applet stops running ----------

  public void stop()
  {
    // Halts the clip when the applet stops, so it does not keep playing.
    if (sound!=null) sound.stop();
  }

  // ---------- Play ----------

  public void Play()
  {
	if (sound!=null) sound.play();
  }

  // ---------- Stop ----------

  public void Stop()
  {
	if (sound!=null) sound.stop();
  }

  // ---------- The update method ----------

  public void update(Graphics g)
  {
    // Calling paint directly skips the default clear to the background colour, so the whole
    // offscreen image is copied over the old pixels without a blank frame in between.
    paint(g);
  }

  // ---------- The paint method ----------

  public void paint(Graphics g)
  {
    // Only copies the image built in init; nothing is drawn here.
    g.drawImage(imgOffscreenNormal,0,0,this);
  }

  // ---------- The AppletInfo method ----------

  public String getAppletInfo()
  {
    return "AudioPlay v1.0 by Alex Sample, Sample Institute";
  }

  // ---------- The getParameterInfo method ----------

  public String[][] getParameterInfo()
  {
    return new String[][] {
      { "image",    "String", "image file name"},
      { "audio",    "String", "sound file name"}
    };
  }

  // Attributes

  AudioClip sound;          // The sound clip to play

  Color  bgColor;          // Background colour

  URL    url;              // A URL variable
  Image  imgOffscreenNormal;  // Offscreen image for button normal
  Image  imgOffscreenBtnPressed;    // Offscreen image for button down
  Image  imgButton;         // Image from which buttons were created
  Graphics gcOffscreen;     // Graphics context for offscreen button image
  boolean mouseOnBtn;      // Is the mouse on the button?
  boolean btnPressed;      // Is the button down?
  int    imageWidth;        // Dimensions of button image
  int    imageHeight;
  Dimension appletSize;     // Size of applet
  int    appletWidth;       // .. in pixels
  int    appletHeight;


// ----------------------------------------
// Constructor
// ----------------------------------------

  
  public AudioPlay()
  {
    // Initialize attributes
    initFields();
  }

}

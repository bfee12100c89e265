/*
 * Tests drive the viewer through three helpers: open builds one whose clips are proxies recording
 * the names of the methods called on them into calls, click fires a button's action, and closed
 * sends a window-closing event and then paints the applet into a 200x100 image. The assertions
 * check the printed applet info, where the image lands, and the order of play and stop calls; one
 * test uses the real clip and compares raw sound bytes.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Color;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import org.junit.jupiter.api.Test;

class AudioPlayViewerTest
{
  static final int BUTTON = new Color(0x3366cc).getRGB();  // media/button.png, 120x40

  List<String> calls = new ArrayList<>();

  @Test
  void imageIsCentredOrClippedAndTheHostShowsTheInfo() throws Exception
  {
    // Standard output is swapped for a buffer during the first open so the printed info can be
    // compared, then restored.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    BufferedImage shown = closed(open("width=200", "height=100", "image=media/button.png"));
    System.setOut(out);
    assertEquals("AudioPlay v1.0 by Alex Sample, Sample Institute\nimage\tString\timage file name\n"
                 + "audio\tString\tsound file name\n", printed.toString());
    // The 120x40 image centred in 200x100 starts at x=(200-120)/2=40, y=(100-40)/2=30 and ends at
    // 159,69; these four checks test both corners and the pixels just outside.
    assertEquals(BUTTON, shown.getRGB(40, 30));
    assertEquals(BUTTON, shown.getRGB(159, 69));
    assertNotEquals(BUTTON, shown.getRGB(39, 29));
    assertNotEquals(BUTTON, shown.getRGB(160, 70));
    // 300x150, red with a blue 10x10 top left corner
    shown = closed(open("width=200", "height=100", "image=src/test/resources/large.png"));
    // The larger image is drawn from the top left and clipped, so its blue corner is at 0,0 and
    // red still fills 199,99.
    assertEquals(Color.blue.getRGB(), shown.getRGB(0, 0));
    assertEquals(Color.red.getRGB(), shown.getRGB(199, 99));
  }

  @Test
  void playWritesTheClipToTheSoundCard() throws Exception
  {
    File raw = new File("target/sound.raw");
    raw.delete();
    AudioPlayViewer viewer = new AudioPlayViewer(new String[] {"image=media/button.png", "audio=media/sound.wav"});
    viewer.open();
    click(viewer.play);
    // Polls every 100 ms for up to 10 seconds until 16000 bytes have arrived.
    for (int i = 0; i < 100 && raw.length() < 16000; i++) Thread.sleep(100);
    byte[] wav = Files.readAllBytes(new File("media/sound.wav").toPath()), played = Files.readAllBytes(raw.toPath());
    // The first 44 bytes of the WAV file are its header, so the sample data from byte 44 must
    // match what was played.
    assertArrayEquals(Arrays.copyOfRange(wav, 44, 16044), Arrays.copyOf(played, 16000));
    closed(viewer);
  }

  @Test
  void stopButtonAndClosingTheWindowHaltTheClip() throws Exception
  {
    AudioPlayViewer viewer = open("image=media/button.png", "audio=media/sound.wav");
    click(viewer.play);
    click(viewer.stop);
    assertEquals(List.of("play", "stop"), calls);
    click(viewer.play);
    closed(viewer);
    // Closing the window is expected to stop the clip, which appears as the second "stop".
    assertEquals(List.of("play", "stop", "play", "stop"), calls);
  }

  @Test
  void withoutAudioTheButtonsDoNothingAndTheImageShows() throws Exception
  {
    AudioPlayViewer viewer = open("image=media/button.png");
    click(viewer.play);
    click(viewer.stop);
    assertEquals(BUTTON, closed(viewer).getRGB(40, 30));
    assertNull(viewer.applet.sound);
    assertEquals(List.of(), calls);
  }

  // A viewer whose applet gets a clip that records the calls made on it
  AudioPlayViewer open(String... args) throws Exception
  {
    AudioPlayViewer viewer = new AudioPlayViewer(args)
    {
      public AudioClip getAudioClip(URL url)
      {
        // Every method called on the clip is appended to calls by name; the handler's Boolean
        // result is ignored for void methods.
        return (AudioClip) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AudioClip.class},
                                                  (clip, method, none) -> calls.add(method.getName()));
      }
    };
    viewer.open();
    return viewer;
  }

  static void click(Button button)
  {
    // dispatchEvent runs the button's listeners on the calling thread, so calls is updated before
    // the next assertion.
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
  }

  // Closes the window and gives what the 200x100 applet paints
  static BufferedImage closed(AudioPlayViewer viewer)
  {
    viewer.frame.dispatchEvent(new WindowEvent(viewer.frame, WindowEvent.WINDOW_CLOSING));
    BufferedImage shown = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    // The image comes from painting onto a fresh buffer, not from the screen, so it works after
    // the frame is disposed.
    viewer.applet.paint(shown.getGraphics());
    return shown;
  }
}

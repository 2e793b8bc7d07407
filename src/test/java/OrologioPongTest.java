import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import processing.core.PApplet;

// Un test per compito, sullo sketch vero avviato come fa il suo main() (serve un display: Xvfb)
public class OrologioPongTest {

  static OrologioPong o;

  @BeforeClass
  public static void avvia() throws InterruptedException {
    o = new OrologioPong();
    PApplet.runSketch(new String[] { "OrologioPong" }, o);
    // Waits at most 300 × 100 ms = 30 s for five frames.
    for (int t = 0; t < 300 && o.frameCount < 5; t++) Thread.sleep(100);
    // fermo l'animazione e aspetto che l'ultimo frame finisca
    o.noLoop();
    int f;
    // Polls until frameCount holds still for 200 ms, so the animation thread's last frame has
    // finished before the tests call draw() themselves.
    do { f = o.frameCount; Thread.sleep(200); } while (f != o.frameCount);
  }

  @Test
  public void avvio() {
    assertNotNull(o.font);
    assertEquals(500, o.width);
    assertEquals(350, o.height);
    assertTrue(o.frameCount >= 5);
  }

  @Test
  public void orologio() {
    o.draw();
    assertEquals(PApplet.hour(), o.h);
    assertEquals(PApplet.minute(), o.m);

    // al nuovo minuto la palla riparte: da destra nei minuti pari, da sinistra nei dispari
    OrologioPong.PALLA vecchia = o.palla;
    // The modulo wraps minute 59 to 0.
    o.m = (o.m + 1) % 60;
    o.draw();
    assertNotSame(vecchia, o.palla);
    // Seconds are set to 0 because the ball stops at second 59.
    o.s = 0;
    o.palla.aggiorna();
    assertEquals(o.m % 2 == 0, o.palla.x() > o.lineaP);
  }

  @Test
  public void palla() {
    // A fresh ball, so earlier tests' state doesn't matter.
    o.palla = o.new PALLA();
    o.s = 0;
    o.mm = 250;
    o.palla.aggiorna();
    assertEquals(o.minX + o.dimX / 4, o.palla.x(), 0.01f);
    o.mm = 1250;
    o.palla.aggiorna();
    assertEquals(o.maxX - o.dimX / 4, o.palla.x(), 0.01f);
    for (o.mm = 0; o.mm < 60000; o.mm += 7) {
      o.palla.aggiorna();
      assertTrue(o.palla.y() >= o.minY && o.palla.y() <= o.maxY);
    }

    // al secondo 59 la palla si ferma
    float x = o.palla.x(), y = o.palla.y();
    o.s = 59;
    o.mm = 500;
    o.palla.aggiorna();
    assertEquals(x, o.palla.x(), 0);
    assertEquals(y, o.palla.y(), 0);
  }

  @Test
  public void barre() {
    OrologioPong.BARRA b = o.barra_s;
    float sx = o.lineaP - 50, dx = o.lineaP + 50;
    o.s = 0;
    b.y = 100;
    b.aggiorna(sx, 150);
    // From 100 toward 150, one call lands on 125, halfway.
    assertEquals(125, b.y, 0);
    b.aggiorna(sx, o.height);
    assertEquals(b.maxYb, b.y, 0);
    b.aggiorna(sx, 0);
    assertEquals(b.minYb, b.y, 0);

    // palla nell'altra meta' campo, o secondo 59: la barra resta ferma
    b.aggiorna(dx, 150);
    assertEquals(b.minYb, b.y, 0);
    o.s = 59;
    b.aggiorna(sx, 150);
    assertEquals(b.minYb, b.y, 0);
  }
}

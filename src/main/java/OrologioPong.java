import processing.core.PApplet;
import processing.core.PFont;

public class OrologioPong extends PApplet {

/*********************************************************************
 * OrologioPong
 *
 * Orologio ore:minuti con una palla che rimbalza tra due barre.
 * Ogni barra segue la posizione Y della palla quando questa si trova
 * nella sua meta' campo, restando entro i limiti minYb e maxYb.
**********************************************************************/

//-- Dati globali e costanti
final float   dimPalla  =  5;  // Diametro grafico palla (in px)

// Dati del rettangolo contenente il percorso della palla
float  minX, maxX, minY, maxY;
float  dimX, dimY;
float  lineaP;  // posizione asse tempo
int    lineaS;


// Campo per le barre
BARRA barra_s, barra_d;  // due barre
float barraB,  // larghezza
      barraH;  // altezza

// Dati per simulare/permettere comportamento variabile
PALLA palla; // oggetto palla
float xp, yp;// posizione centro palla

//-- Dati orologio
int h, m, m2,  // ore, minuti e loro appoggio
    s, mm;     // secondi e millisecondi
int ritardo;   // per sincronizzazione grafica

PFont font;

public void setup() {
  size(500, 350);
  rectMode(CENTER);
  smooth();
  strokeWeight(2);
  font=loadFont("C20.vlw");
  textFont(font);
  textAlign(CENTER);
  
  // tracciato + asse
  lineaP  = width/2;
  lineaS  = color(200, 200, 100);

  // Dati delle due barre
  barraB  = width/40; barraH = height/8;
  
  // Dati globali per i due punti (il rettangolo contenente + bordo)
  minX    = 1.5f*barraB; minY = 5; maxX = width-minX; maxY = height-5;
  // With a width of 500, barraB is 12, so minX is 18, maxX is 482 and dimX is 464.
  dimX    = maxX-minX; dimY = maxY-minY;
  
  // CAMPO per le barre
 barra_s=new BARRA(barraB, height/2, barraB, barraH);
 barra_d=new BARRA(width-barraB, height/2, barraB, barraH);
  
  // creazione oggetto palla
  palla = new PALLA();
  ritardo = 0;
}


public void draw() {
  background(0);
  stroke(lineaS);
  line(lineaP, minY, lineaP, maxY);

  // leggiamo l'orario
  h=hour(); m2=minute(); s=second(); mm=millis();

  // resetto palla e tenuto conto del ritardo
  if(m2 != m) {
    palla = new PALLA();
    m  = m2;
    ritardo=mm;
    // On even minutes the clock is shifted back one second, so mm/1000 starts odd and the ball
    // leaves from the right edge. On odd minutes it leaves from the left.
    if(m%2 == 0) ritardo-=1000;
  }
 // From here mm counts the milliseconds since the ball was last reset.
 mm -= ritardo;

 // scriviamo l'ora
 fill(255);
 text(nf(h,2), lineaP-20, 20);
 text(nf(m,2), lineaP+20, 20);

 // Aggiorniamo e disegniamo tutto
 palla.aggiorna();
 xp=palla.x();
 yp=palla.y();
 barra_s.aggiorna(xp,yp);
 barra_d.aggiorna(xp,yp);
}

//- Classe per le due barre (sx e dx)
class BARRA {
  // dati della barra
  float x, y, B, H, minYb, maxYb;
  // disegno barra
  final int coloref = color(50, 150, 150);
  final int colores = color(25, 75, 75);

  BARRA(float x, float y, float larg, float alt) {
    this.x = x; this.y = y;
    // These limits keep the bar 5 px from the top and bottom edges.
    minYb = barraH/2+5;  // Y da 5 px in sotto a estremita'
    maxYb = height-barraH/2-5;
  }
  
  public void aggiorna(float xPalla, float yPalla) {
	  // From second 59 the bar stops following and stays where it is.
	  if(s < 59) {  // solo prima che il secondi scocchi
		  // la barra segue la palla solo se questa e' nella sua meta' campo
		  if((x < lineaP && xPalla < lineaP ) || (x > lineaP && xPalla > lineaP)) 
			if(yPalla > maxYb) 
			y=maxYb;
			else {
					// Inside the limits the bar moves halfway toward the ball each frame, which
					// smooths its motion.
					if(yPalla < minYb) 
					y=minYb;
					else y=(y+yPalla)/2;
			} // fine if-else
	    } // fine if (s < 59)
	    stroke(colores); fill(coloref);
	    rect( x, y, barraB, barraH);
	}
} // fine classe BARRA

//
// Classe PALLA
// - diametro fisso
// - si muove solo prima del secondo 59 di ogni minuto
//

class PALLA {
	final int   colores = color(200, 100, 100);  // stroke palla
	final int   coloref = color(255, 200, 100);  // fill palla
	final float minANG  = PI/20;                 // angolo minimo
	final float maxANG  = 2*PI/5;                // angolo massimo
	float diametro= dimPalla;                    // larghezza + altezza
	float x, y;   // centro palla in x e y
	float Y0, dx, dy, seno;

	  PALLA() {
		Y0  =  random(dimY);
		seno=  sin(random(minANG, maxANG));
	    }

	  // il calcolo della posizione della palla
	  public void aggiorna(){
		  if(s < 59){ // solo prima che i secondi scocchino
		    // The ball crosses the field once per second. With dimX 464 and mm 1500, dx is 696,
		    // and the modulo below turns it into 232.
		    dx= mm*dimX/1000;
		    // dy is taken before the modulo, so the vertical travel keeps growing across
		    // crossings.
		    dy= Y0+seno*dx;
		    dx %= dimX; // modulo di dimX
		    // muovo l'oggetto palla
		    if(((mm/1000)% 2) == 0) x= minX+dx;
		     else x= maxX-dx; 
		    // oscillazioni interne
		    y= dy%(2*dimY);
		    // Folding the remainder of 2*dimY makes the ball bounce. With dimY 340 and dy 500, y
		    // becomes 180.
		    if(y > dimY) y= 2*dimY-y;
		    // sposto dentro il vero rettangolo
		    y += minY;
		    // disegno la palla
		    stroke(colores); 
		    fill(coloref);
		    ellipse(x, y, diametro, diametro);
	      } 
		} // fine metodo aggiorna()
	  // posizione corrente della palla
	  public float x(){ return x;} 
	  public float y(){ return y;}
	} 

static public void main(String[] passedArgs) {
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "OrologioPong" });
  }
}

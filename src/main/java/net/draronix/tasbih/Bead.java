/*
 * A bead sprite that slides vertically in steps: moveDown or moveUp sets a target 100 pixels from
 * the current top Y, and each update call moves topY by speedY toward it, clearing the direction
 * flag on exact arrival; resetMove returns to the constructor's Y.
 */
package net.draronix.tasbih;

import com.dortanex.framework.Image;

public class Bead {
    private int centerX=220, centerY=377 ;
    private int speedX=0, speedY=10;
    private Image image;
    final int MOVESPEED=10;
  
    /**
     * Start Y copied from the constructor so resetMove can return to it.
     */
    private int topYReset=0;

    /**
     * topY2 holds the target of the running move.
     */
    private int topX=0, topY=0, topY2=0;
    private int moveY=100;
  
    private boolean down = false; 
    private boolean up = false; 

    
public Bead(){
	speedX=0;
	speedY=MOVESPEED;
}

public Bead(int tox, int toy){
	topX=tox;
	topY=toy;
	topYReset=topY;
}

public Bead(int tox, int toy, Image image){
	topX=tox;
	topY=toy;
	topYReset=topY;
	this.image=image;
}


public void update(){
	if (down){
		topY+=speedY; 
		// The move ends only when topY equals the target exactly, so with speedY 10 and moveY 100
		// a move takes ten updates, for example from 50 to 150.
		if (topY==topY2){
			down=false;
		}
	}

	if (up){
		topY-=speedY; 
		if (topY==topY2){
			up=false;
		}
	}
}

public void moveRight(){
}

public void moveLeft(){
}

public void stopRight(){
	stop();
}

public void stopLeft(){
	stop();
}

private void stop(){
}

public void jump(){
}


public int getCenterX() {
	return centerX;
}
public int getCenterY() {
	return centerY;
}
public int getSpeedX() {
	return speedX;
}
public int getSpeedY() {
	return speedY;
}
public void setCenterX(int centerX) {
	this.centerX = centerX;
}
public void setCenterY(int centerY) {
	this.centerY = centerY;
}
public void setSpeedX(int speedX) {
	this.speedX = speedX;
}
public void setSpeedY(int speedY) {
	this.speedY = speedY;
}

public int getTopX() {
	return topX;
}

public void setTopX(int topX) {
	this.topX = topX;
}

public int getTopY() {
	return topY;
}

public void setTopY(int topY) {
	this.topY = topY;
}

public void moveDown(){
	// A call during a move starts from where that move ends and replaces it.
	topY2=(down || up ? topY2 : topY) + moveY;
	up=false;
	down=true;
}

public void moveUp(){
	// Example: while moving down from 50 to 150, moveUp starts from 150 and aims for 50.
	topY2=(down || up ? topY2 : topY) - moveY;
	down=false;
	up=true;
}

/**
 * Jumps back to the starting Y and ends any running move.
 */
public void resetMove(){
	topY=topYReset;
	down=false;
	up=false;
}

public Image getImage() {
	return image;
}

public void setImage(Image image) {
	this.image = image;
}

}

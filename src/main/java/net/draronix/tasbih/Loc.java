package net.draronix.tasbih;

/**
 * Latitude is stored in x and longitude in y; the copy constructor copies both values.
 */
public class Loc {
	private float x;
	private float y;
	
	public Loc(float lat, float lon){
		x=lat;
		y=lon;
	}

	public Loc(Loc location){
		x=location.getLat();
		y=location.getLon();
	}

	public float getLat() {
		return x;
	}
	public void setLat(float lat) {
		x = lat;
	}
	public float getLon() {
		return y;
	}
	public void setLon(float lon) {
		y = lon;
	}
}

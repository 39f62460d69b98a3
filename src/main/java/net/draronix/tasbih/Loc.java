package net.draronix.tasbih;

/**
 * A place's latitude and longitude; the copy constructor copies both values.
 */
public class Loc {
	private float lat;
	private float lon;
	
	public Loc(float lat, float lon){
		this.lat=lat;
		this.lon=lon;
	}

	public Loc(Loc location){
		lat=location.getLat();
		lon=location.getLon();
	}

	public float getLat() {
		return lat;
	}
	public void setLat(float lat) {
		this.lat = lat;
	}
	public float getLon() {
		return lon;
	}
	public void setLon(float lon) {
		this.lon = lon;
	}
}

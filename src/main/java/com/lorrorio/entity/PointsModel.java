/*
 * Carries one station's position, attitude and panorama-camera mounting values as strings, using
 * getters and setters that do no parsing or checking. Callers must turn each value into a number
 * themselves. The sphere-projection tests show a non-numeric panoZ making getGauss throw
 * NumberFormatException, so bad text only shows up when the value is used, not when it is set.
 */
package com.lorrorio.entity;

/**
 * 测站点: 位置、姿态与全景相机的安置参数，均以字符串保存
 */
public class PointsModel {
	/**
	 * The tests compare easting, northing and height directly with the metres passed to getGauss,
	 * so these three share that coordinate frame.
	 */
	private String easting;
	private String northing;
	private String height;
	private String roll;
	private String pitch;
	/**
	 * The tests pass heading in degrees: with heading 90, a point one metre east is seen straight
	 * ahead at ath 0.
	 */
	private String heading;
	private String panoX;
	private String panoY;
	private String panoZ;
	private String panoPitch;
	private String panoRoll;
	private String panoHeading;

	public String getEasting() {
		return easting;
	}

	public void setEasting(String easting) {
		this.easting = easting;
	}

	public String getNorthing() {
		return northing;
	}

	public void setNorthing(String northing) {
		this.northing = northing;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getRoll() {
		return roll;
	}

	public void setRoll(String roll) {
		this.roll = roll;
	}

	public String getPitch() {
		return pitch;
	}

	public void setPitch(String pitch) {
		this.pitch = pitch;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getPanoX() {
		return panoX;
	}

	public void setPanoX(String panoX) {
		this.panoX = panoX;
	}

	public String getPanoY() {
		return panoY;
	}

	public void setPanoY(String panoY) {
		this.panoY = panoY;
	}

	public String getPanoZ() {
		return panoZ;
	}

	public void setPanoZ(String panoZ) {
		this.panoZ = panoZ;
	}

	public String getPanoPitch() {
		return panoPitch;
	}

	public void setPanoPitch(String panoPitch) {
		this.panoPitch = panoPitch;
	}

	public String getPanoRoll() {
		return panoRoll;
	}

	public void setPanoRoll(String panoRoll) {
		this.panoRoll = panoRoll;
	}

	public String getPanoHeading() {
		return panoHeading;
	}

	public void setPanoHeading(String panoHeading) {
		this.panoHeading = panoHeading;
	}
}

/*
 * Tests the array-based Gauss-Krüger helpers. Gaussian takes latitude, longitude, height and zone
 * width and returns {north, easting, height}. ReverseGaussian takes those three values plus the
 * zone width and zone number and returns {latitude, longitude, height}.
 */
package com.lorrorio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimpleGaussTransferUtilTest {

	@Test
	public void reverseGaussianGoesBackToTheSamePoint() {
		double[] neh = SimpleGaussTransferUtil.Gaussian(32.631106, 110.776755, 223.124, 3);
		// 0.223° west of the 111° meridian at 32.6° N is about 20.9 km
		assertEquals(500000 - 20950, neh[1], 100);
		// Zone 37 of the 3 degree grid has its meridian at 111° (37×3), which is why the easting
		// sits below 500000.
		double[] blh = SimpleGaussTransferUtil.ReverseGaussian(neh[0], neh[1], neh[2], 3, 37);
		assertArrayEquals(new double[] {32.631106, 110.776755, 223.124}, blh, 1e-8);
		neh = SimpleGaussTransferUtil.Gaussian(32.631106, 110.776755, 223.124, 6);
		// In 6 degree zones the same meridian belongs to zone 19 (19×6−3 = 111).
		blh = SimpleGaussTransferUtil.ReverseGaussian(neh[0], neh[1], neh[2], 6, 19);
		assertArrayEquals(new double[] {32.631106, 110.776755, 223.124}, blh, 1e-8);
		neh = SimpleGaussTransferUtil.Gaussian(-32.631106, 110.776755, 223.124, 3);
		// A southern latitude has to come back with the same zone number as the northern one.
		blh = SimpleGaussTransferUtil.ReverseGaussian(neh[0], neh[1], neh[2], 3, 37);
		assertArrayEquals(new double[] {-32.631106, 110.776755, 223.124}, blh, 1e-8);
	}

	@Test
	public void anUnknownZoneWidthHasNoCentralMeridian() {
		assertArrayEquals(new double[] {0, 0, 0}, SimpleGaussTransferUtil.Gaussian(32.6, 110.8, 10, 4), 0);
		double[] inZone = SimpleGaussTransferUtil.ReverseGaussian(3611859.25, 479050.65, 10, 3, 37);
		// With width 4, ReverseGaussian still returns a longitude but leaves out the 111°
		// meridian, so the two results differ by exactly 111.
		double[] noZone = SimpleGaussTransferUtil.ReverseGaussian(3611859.25, 479050.65, 10, 4, 37);
		assertEquals(inZone[1] - 111, noZone[1], 1e-12);
	}
}

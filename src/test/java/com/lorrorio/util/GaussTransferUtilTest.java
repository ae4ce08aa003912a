/*
 * Checks the ellipsoid conversions on WGS84 parameters: Gauss-Krüger forward and reverse
 * projection in 3 and 6 degree zones, and geodetic to Earth-centred cartesian coordinates and
 * back. The point types and EarthParameter are inner classes, so each one is built through the
 * util instance. assertRoundTrip projects a point, reverses it with the zone number, and expects
 * latitude and longitude back within 1e-8 degrees and the height exactly unchanged.
 */
package com.lorrorio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaussTransferUtilTest {
	private final GaussTransferUtil util = new GaussTransferUtil();
	/**
	 * EarthEllipsoid is an inner class as well, so util has to build it before its WGS84 field can
	 * be read.
	 */
	private final GaussTransferUtil.EarthParameter wgs84 = util.new EarthEllipsoid().EarthEllipsoid_WGS84;

	private void assertRoundTrip(double b, double l, int zoneWidth, int zoneNum) {
		GaussTransferUtil.PointNEH neh = util.Gaussian(util.new PointBLH(b, l, 10), wgs84, zoneWidth);
		GaussTransferUtil.PointBLH back = util.ReverseGaussian(neh, wgs84, zoneWidth, zoneNum);
		assertEquals(b, back.B, 1e-8);
		assertEquals(l, back.L, 1e-8);
		assertEquals(10, back.H, 0);
	}

	@Test
	public void gaussianOnTheCentralMeridianGivesTheMeridianArc() {
		// 30° N on WGS84 lies 3320113.398 m from the equator along the meridian
		GaussTransferUtil.PointNEH neh = util.Gaussian(util.new PointBLH(30, 111, 0), wgs84, 3);
		assertEquals(3320113.398, neh.North, 1e-3);
		// Because of the 500000 false easting, a point on the central meridian lands exactly on
		// that value.
		assertEquals(500000, neh.Easting, 1e-6);
	}

	@Test
	public void reverseGaussianGoesBackInThreeAndSixDegreeZones() {
		// 112.6° E lies west of zone 38's meridian (114°) and east of zone 19's (111°)
		assertRoundTrip(32.631106, 112.6, 3, 38);
		assertRoundTrip(32.631106, 112.6, 6, 19);
		assertRoundTrip(-32.631106, 112.6, 3, 38);
		GaussTransferUtil.PointBLH p = util.new PointBLH(32.631106, 112.6, 0);
		// An easting below 500000 means west of the zone's central meridian, and one above it
		// means east.
		assertEquals(true, util.Gaussian(p, wgs84, 3).Easting < 500000);
		assertEquals(true, util.Gaussian(p, wgs84, 6).Easting > 500000);
	}

	@Test
	public void gaussianOfAnUnknownZoneWidthIsZero() {
		// Width 4 is neither 3 nor 6, and the result is an all-zero point, height included, rather
		// than an exception.
		GaussTransferUtil.PointNEH neh = util.Gaussian(util.new PointBLH(30, 111, 5), wgs84, 4);
		assertEquals(0, neh.North, 0);
		assertEquals(0, neh.Easting, 0);
		assertEquals(0, neh.H_Ell, 0);
	}

	@Test
	public void blh2xyzPutsTheEquatorAndPoleOnTheAxes() {
		GaussTransferUtil.PointXYZ equator = util.BLH2XYZ(util.new PointBLH(0, 0, 0), wgs84);
		assertEquals(6378137.0, equator.X, 1e-6);
		assertEquals(0, equator.Z, 1e-6);
		GaussTransferUtil.PointXYZ pole = util.BLH2XYZ(util.new PointBLH(90, 0, 0), wgs84);
		// At the pole Z equals the semi-minor axis b = a − a·f, with a = 6378137 and f =
		// 1/298.257223563, which is about 6356752.314 m.
		assertEquals(6378137.0 - 6378137.0 / 298.257223563, pole.Z, 1e-6);
	}

	@Test
	public void xyz2blhGoesBackInEveryLongitudeQuarter() {
		// The four longitudes fall one in each quarter, so every sign case of the longitude
		// recovery gets exercised.
		for (double l : new double[] {30, -30, 150, -150}) {
			GaussTransferUtil.PointXYZ xyz = util.BLH2XYZ(util.new PointBLH(40, l, 100), wgs84);
			GaussTransferUtil.PointBLH back = util.XYZ2BLH(xyz, wgs84);
			assertEquals(40, back.B, 1e-9);
			assertEquals(l, back.L, 1e-9);
			assertEquals(100, back.H, 1e-6);
		}
	}
}

/*
 * Tests the sphere-projection helper, which turns a ground point into a horizontal (ath) and a
 * vertical (atv) view angle seen from a station. station builds a util whose model sits at easting
 * 1000, northing 2000, height 50, with every attitude and mounting value zero except the chosen
 * heading, and the getGauss checks are measured against that. gaussAthAtv is tested directly from
 * offsets, a height and a heading, with no model at all.
 */
package com.lorrorio.util;

import static org.junit.Assert.assertEquals;

import com.lorrorio.entity.PointsModel;

import java.util.Map;

import org.junit.Test;

public class CompentToShpereUtilTest {
	// one column or row of the 1600 x 800 sphere grid, in degrees
	private static final double CELL = 0.3;

	/**
	 * Writes the model field directly, so this test relies on that field being visible inside the
	 * package; every value is a numeric string so that getGauss can parse it.
	 */
	private CompentToShpereUtil station(String heading) {
		CompentToShpereUtil util = new CompentToShpereUtil();
		util.model = new PointsModel();
		util.model.setEasting("1000");
		util.model.setNorthing("2000");
		util.model.setHeight("50");
		util.model.setRoll("0");
		util.model.setPitch("0");
		util.model.setHeading(heading);
		util.model.setPanoX("0");
		util.model.setPanoY("0");
		util.model.setPanoZ("0");
		util.model.setPanoPitch("0");
		util.model.setPanoRoll("0");
		util.model.setPanoHeading("0");
		return util;
	}

	@Test
	public void getGaussGivesAthAtvSeenFromTheStation() {
		// The target lies one metre due north at the station's own height, so both angles come out
		// as zero.
		Map<String, Double> north = station("0").getGauss(1000, 2001, 50);
		assertEquals(0, north.get("ath"), CELL);
		assertEquals(0, north.get("atv"), CELL);
		// One metre east gives +90 and one metre west gives -90, so ath grows clockwise from
		// north.
		assertEquals(90, station("0").getGauss(1001, 2000, 50).get("ath"), CELL);
		assertEquals(-90, station("0").getGauss(999, 2000, 50).get("ath"), CELL);
		// one metre north and one metre down is 45 degrees below the horizon
		assertEquals(45, station("0").getGauss(1000, 2001, 49).get("atv"), CELL);
		// heading 90 turns the camera to the east
		assertEquals(0, station("90").getGauss(1001, 2000, 50).get("ath"), CELL);
	}

	@Test(expected = NumberFormatException.class)
	public void getGaussRejectsAFieldThatIsNoNumber() {
		// The unit suffix makes the string unparseable; the exception is expected from getGauss,
		// not from the setter.
		CompentToShpereUtil util = station("0");
		util.model.setPanoZ("1.8m");
		util.getGauss(1000, 2001, 50);
	}

	@Test
	public void gaussAthAtvTurnsEachQuadrantClockwiseFromNorth() {
		CompentToShpereUtil util = new CompentToShpereUtil();
		// The first two arguments act as east and north offsets: (1,1) is north-east at 45 and
		// (1,-1) is south-east at 135, and on the east axis the result is exactly ±90.
		assertEquals(45, util.gaussAthAtv(1, 1, 0, 0).get("ath"), 1e-9);
		assertEquals(-45, util.gaussAthAtv(-1, 1, 0, 0).get("ath"), 1e-9);
		assertEquals(135, util.gaussAthAtv(1, -1, 0, 0).get("ath"), 1e-9);
		assertEquals(-135, util.gaussAthAtv(-1, -1, 0, 0).get("ath"), 1e-9);
		assertEquals(90, util.gaussAthAtv(1, 0, 0, 0).get("ath"), 1e-9);
		assertEquals(-90, util.gaussAthAtv(-1, 0, 0, 0).get("ath"), 1e-9);
		// The fourth argument is taken off as heading: 45 minus 45 gives 0.
		assertEquals(0, util.gaussAthAtv(1, 1, 0, 45).get("ath"), 1e-9);
	}

	@Test
	public void gaussAthAtvLooksDownFromTheCameraHeight() {
		CompentToShpereUtil util = new CompentToShpereUtil();
		// the camera stands 2.7 m high: a point 1 m away at 1.7 m is 45 degrees below it
		assertEquals(45, util.gaussAthAtv(1, 0, 1.7, 0).get("atv"), 1e-9);
		// A point one metre above the camera gives a negative value, so atv is measured downward.
		assertEquals(-45, util.gaussAthAtv(0, 1, 3.7, 0).get("atv"), 1e-9);
	}
}

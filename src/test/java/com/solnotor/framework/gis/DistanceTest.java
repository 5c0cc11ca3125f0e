package com.solnotor.framework.gis;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Distance in metres between two points given as longitude, latitude.
 */
public class DistanceTest
{
	@Test
	public void distanceInMetres()
	{
		assertEquals(0.0, Distance.calcDistance(127.0, 37.5, 127.0, 37.5), 0.0);
		assertEquals(111189.58, Distance.calcDistance(0, 0, 0, 1), 0.01);
		// Longitude comes first: one degree east at latitude 60 is about half a degree of latitude.
		assertEquals(55594.26, Distance.calcDistance(10, 60, 11, 60), 0.01);
		// Points a centimetre apart, or opposite each other, are a number, not NaN.
		assertEquals(0.0, Distance.calcDistance(127.0, -5.5, 127.0000001, -5.5), 0.2);
		assertEquals(20014123.85, Distance.calcDistance(-179, -43.7, 1, 43.7), 0.01);
		assertEquals(Math.PI, Distance.degreeToRadian(180), 1e-12);
		assertEquals(90.0, Distance.radianToDegree(Math.PI / 2), 1e-12);
	}
}

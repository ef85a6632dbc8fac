package com.obmevio.graphing;

/**
 * One point of a SeriesPoints: its position x, y, and z and v, which are NaN when not given.
 */
class SeriesPoint {

	double x, y, z, v;

	SeriesPoint(double x, double y, double z, double v) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.v = v;
	}
}

/*
 * Declares a java.text.Format subclass for celestial coordinate pairs that keeps its spec string
 * and defines integer codes for coordinate fields and for hints about an angle's unit; its format
 * and parseObject methods throw UnsupportedOperationException.
 */
package com.obmevio.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Used to parse and format celestial coordinate pairs into readable strings
 * according to parameters defined in the object.
 */
public class CelestialCoordinateFormat extends Format {
        String formatString;
        /**
         * Field codes 1 to 5 name the parts of a coordinate: north/south, east/west, degrees,
         * minutes and seconds.
         */
        public static int NS_FIELD = 1;
        public static int EW_FIELD = 2;
        public static int DEGREES_FIELD = 3;
        public static int MINUTES_FIELD = 4;
        public static int SECONDS_FIELD = 5;
        /**
         * Hint codes run from 201 to 205, a range apart from the field codes, and say whether an
         * angle reads as degrees, as hour angle, or is unknown.
         */
        public static int HINT_DEGREES = 201;
        public static int HINT_LIKEY_DEGREES = 202;
        public static int HINT_HOURANGLE = 203;
        public static int HINT_LIKELY_HOUR_ANGLE = 204;
        public static int HINT_UNKNOWN = 205;
        
        double value;
        CelestialCoordinateFormat(String spec, int angleHint) {
            formatString = spec;
            throw new UnsupportedOperationException("Not supported yet.");
        }
        public static CelestialCoordinateFormat fromUnknownDMS(String spec, int hint) {
            int indexH = Math.max(spec.indexOf("H"),spec.indexOf("h"));
            int indexN = Math.max(spec.indexOf("N"), spec.indexOf("n"));
            return null;
        }
        @Override
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        @Override
        public Object parseObject(String source, ParsePosition pos) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

}

package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.io.Serializable;

/**
 * A BasicStroke that can be kept in a Serializable class, since BasicStroke itself is not
 * Serializable.
 */
public class SerializableBasicStroke extends BasicStroke implements Serializable {

    private final float serializedWidth;

    public SerializableBasicStroke(float width) {
        super(width);
        this.serializedWidth = width;
    }

    private Object readResolve() {
        return new SerializableBasicStroke(serializedWidth);
    }
}

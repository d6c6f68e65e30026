package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stored system texts are recognised with contains() and split(":"), so no marker may hold a
 * colon or occur inside another marker.
 */
public class StringHelperTest {

    @Test
    public void markersNeverOverlap() throws IllegalAccessException {
        List<String> markers = new ArrayList<>();
        for (Field field : StringHelper.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                markers.add((String) field.get(null));
            }
        }
        for (String a : markers) {
            assertFalse(a, a.contains(":"));
            for (String b : markers) {
                assertFalse(a + " inside " + b, a != b && b.contains(a));
            }
        }
    }
}

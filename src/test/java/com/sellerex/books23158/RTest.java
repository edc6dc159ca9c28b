/*
 * Reflects over every nested class of R, reading each public static int field, and shares the
 * types and ids sets across all classes so the type-byte and duplicate checks span the whole of R.
 */
package com.sellerex.books23158;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * Checks that every ID in R has the app's package byte, its class's own type byte, and no twin.
 */
public class RTest {

    @Test
    public void idsAreWellFormedAndUnique() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getFields();
            // The first field's bits 16 to 23 fix the type byte that every field in this class
            // must match; a class with no fields throws here.
            int typeByte = fields[0].getInt(null) >> 16 & 0xff;
            assertTrue(type.getSimpleName(), types.add(typeByte));
            for (Field field : fields) {
                int value = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For an ID of 0x7f020001, the top byte is 0x7f and the type byte is 0x02.
                assertTrue(name, value >>> 24 == 0x7f && (value >> 16 & 0xff) == typeByte);
                // A value repeated in two different classes also fails, because ids is shared
                // across all classes.
                assertTrue(name, ids.add(value));
            }
        }
    }
}

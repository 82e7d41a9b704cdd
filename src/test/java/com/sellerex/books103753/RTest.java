/*
 * Reads every static int field in each nested class of R, checking that each id's top byte is
 * 0x7f, that one class's fields all share the next byte, that no two classes share it, and that no
 * id repeats.
 */
package com.sellerex.books103753;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void idsLieInTheAppPackageWithOneTypeBytePerClassAndNoRepeats() throws Exception {
        Map<Integer, String> classOfTypeByte = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // For 0x7f040001, id >>> 24 gives 0x7f and this gives 0x04; the unsigned shift
                // stops a top byte of 0x80 or more from reading as negative.
                int idTypeByte = (id >>> 16) & 0xff;
                assertEquals(name + " lies outside the app package", 0x7f, id >>> 24);
                // The first field fixes the class's type byte, and put returns any earlier class
                // that claimed the same byte, which fails the test.
                if (typeByte == null) {
                    typeByte = idTypeByte;
                    String other = classOfTypeByte.put(typeByte, type.getSimpleName());
                    assertEquals(name + " shares its type byte with R." + other, null, other);
                }
                assertEquals(name + " has another type byte than its class", (int) typeByte, idTypeByte);
                // ids is shared by all classes, so a repeat in any two classes fails.
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
    }
}

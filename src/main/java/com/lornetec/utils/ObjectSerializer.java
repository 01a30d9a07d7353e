/*
 * serialize writes the object with ObjectOutputStream and spells each byte as two lowercase hex
 * digits, the high nibble first. deserialize reads the pairs back into bytes for
 * ObjectInputStream. null and the empty string map onto each other, so an empty entry reads back
 * as null.
 */
package com.lornetec.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable into a string that a SharedPreferences entry can hold, and back. The
 * string is the Java serialization of the object, written as hex digits.
 */
public class ObjectSerializer {

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Byte -1 (0xFF): (b >> 4) & 0xF is 15 and b & 0xF is 15, giving "ff"; the mask drops
            // the sign bits that the shift carries in.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static Object deserialize(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return null;
        }
        // A string of odd length loses its last digit, and a pair that is not hex makes parseInt
        // throw NumberFormatException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt gives 0 to 255 and the cast wraps values above 127, so "ff" gives 255 and
            // then -1, the byte that was written.
            bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A class that is missing at read time comes out as IOException, so callers handle a
            // single exception type.
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}

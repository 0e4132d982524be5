/*
 * Turns theme XML streams into objects with a Simple XML Persister, either directly or after
 * Base64-decoding the stream and passing each decoded byte through a fixed substitution table.
 * readObject is the path for encoded files: decodeBase64 reads the whole input into memory,
 * translateChar rewrites or drops each byte, and the resulting byte array is parsed.
 * readObjectPlain parses the stream unchanged. No state is shared between calls, because each call
 * builds its own Persister.
 */
package io.ilauncher.launcher.theme;

import android.util.Base64;
import android.util.Base64InputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.simpleframework.xml.convert.ConvertException;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.NodeException;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class XmlLoader {

    /**
     * The whole decoded document is buffered in memory before parsing begins; parse errors surface
     * as exceptions from Persister.read.
     */
    public static <T> T readObject(InputStream inputStream, Class<T> clazz) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException, XMLStreamException, ConvertException, PersistenceException, NodeException, SAXException, XmlPullParserException, Exception {
        byte[] chars = decodeBase64(inputStream);
        Persister serializer = new Persister();
        return serializer.read(clazz, new ByteArrayInputStream(chars));
    }

    /**
     * Used for themecfg.xml and for unencrypted appfilter.xml, with no transformation of the
     * bytes.
     */
    public static <T> T readObjectPlain(InputStream inputStream, Class<T> clazz) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException, XMLStreamException, ConvertException, PersistenceException, NodeException, SAXException, XmlPullParserException, Exception {
        Persister serializer = new Persister();
        return serializer.read(clazz, inputStream);
    }

    // Decodes the Base64 stream and maps every byte through translateChar, dropping bytes that map to 0.
    private static byte[] decodeBase64(InputStream is) {
        Base64InputStream input = new Base64InputStream(is, Base64.DEFAULT);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Reads one decoded byte at a time until the Base64 stream reports end of input with
            // -1.
            for (; ; ) {
                int read = input.read();
                if (read == -1) {
                    break;
                } else {
                    // For example, a decoded byte 115 becomes 10 and is written, while a decoded
                    // byte 5 falls to the default branch and is skipped, so the output can be
                    // shorter than the decoded input.
                    read = translateChar(read);
                    // No case in translateChar produces 0, so this test drops exactly the bytes
                    // that reached its default branch.
                    if (read != 0) output.write(read);
                }
            }
            return output.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    // Substitution table for encrypted theme files; unknown values map to 0.
    private static int translateChar(int read) {
        // Input comes from Base64InputStream.read, so it is 0 to 255; no case handles a value
        // above 115, so all such bytes are dropped. Every mapped result lies between 10 and 125,
        // which keeps each written byte below 128. A decoded 0 maps to 121, so zero bytes are kept
        // rather than dropped.
        switch (read) {
            case 0:
                read = 121;
                break;
            case 1:
                read = 120;
                break;
            case 2:
                read = 123;
                break;
            case 3:
                read = 122;
                break;
            case 4:
                read = 125;
                break;
            case 9:
                read = 112;
                break;
            case 10:
                read = 115;
                break;
            case 11:
                read = 114;
                break;
            case 12:
                read = 117;
                break;
            case 13:
                read = 116;
                break;
            case 14:
                read = 119;
                break;
            case 15:
                read = 118;
                break;
            case 16:
                read = 105;
                break;
            case 17:
                read = 104;
                break;
            case 18:
                read = 107;
                break;
            case 19:
                read = 106;
                break;
            case 20:
                read = 109;
                break;
            case 21:
                read = 108;
                break;
            case 22:
                read = 111;
                break;
            case 23:
                read = 110;
                break;
            case 24:
                read = 97;
                break;
            case 26:
                read = 99;
                break;
            case 27:
                read = 98;
                break;
            case 28:
                read = 101;
                break;
            case 29:
                read = 100;
                break;
            case 30:
                read = 103;
                break;
            case 31:
                read = 102;
                break;
            case 32:
                read = 89;
                break;
            case 38:
                read = 95;
                break;
            case 41:
                read = 80;
                break;
            case 42:
                read = 83;
                break;
            case 43:
                read = 82;
                break;
            case 44:
                read = 85;
                break;
            case 45:
                read = 84;
                break;
            case 46:
                read = 87;
                break;
            case 47:
                read = 86;
                break;
            case 48:
                read = 73;
                break;
            case 49:
                read = 72;
                break;
            case 50:
                read = 75;
                break;
            case 52:
                read = 77;
                break;
            case 53:
                read = 76;
                break;
            case 54:
                read = 79;
                break;
            case 55:
                read = 78;
                break;
            case 56:
                read = 65;
                break;
            case 58:
                read = 67;
                break;
            case 59:
                read = 66;
                break;
            case 60:
                read = 69;
                break;
            case 61:
                read = 68;
                break;
            case 62:
                read = 71;
                break;
            case 63:
                read = 70;
                break;
            case 64:
                read = 57;
                break;
            case 65:
                read = 56;
                break;
            case 68:
                read = 61;
                break;
            case 69:
                read = 60;
                break;
            case 70:
                read = 63;
                break;
            case 71:
                read = 62;
                break;
            case 72:
                read = 49;
                break;
            case 73:
                read = 48;
                break;
            case 74:
                read = 51;
                break;
            case 75:
                read = 50;
                break;
            case 76:
                read = 53;
                break;
            case 77:
                read = 52;
                break;
            case 82:
                read = 43;
                break;
            case 84:
                read = 45;
                break;
            case 85:
                read = 59;
                break;
            case 86:
                read = 47;
                break;
            case 87:
                read = 46;
                break;
            case 89:
                read = 32;
                break;
            case 90:
                read = 35;
                break;
            case 91:
                read = 34;
                break;
            case 93:
                read = 36;
                break;
            case 115:
                read = 10;
                break;
            default:
                read = 0;
        }
        // Returns either the substituted value or 0, and decodeBase64 relies on 0 as its drop
        // signal.
        return read;
    }

}

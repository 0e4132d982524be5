package iandroid.util;

import java.lang.reflect.Field;

/**
 * Reads and writes a declared field of an object or of one of its superclasses.
 */
public class ReflectionHelper {

	private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static Object getField(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
		return findField(object.getClass(), name).get(object);
	}

	public static void setField(Object object, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
		findField(object.getClass(), name).set(object, value);
	}
}

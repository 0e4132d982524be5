package orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inserts a row, resolving a conflict with the given algorithm.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InsertWithConflict {
	/** One of SQLiteDatabase's CONFLICT_ values. */
	int conflictAlgorithm();
}

package orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fixed values an insert or update writes besides its parameters: columns[i] gets intValues[i], and nullColumns get null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConstantValues {
	String[] columns() default {};

	int[] intValues() default {};

	String[] nullColumns() default {};
}

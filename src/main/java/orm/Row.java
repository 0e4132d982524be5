package orm;

/**
 * A cursor over the rows a @Query gives; getters marked @RowColumn read the current row.
 */
public interface Row {

	/** Moves to the next row; false when there is none. */
	boolean next();

	void close();
}

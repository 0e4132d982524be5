/*
 * Mutable box around one value, which stays null until setValue is called.
 */
package iandroid.holder;

public class Holder<T> {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

package iandroid.widget.preference;

/**
 * Asked before a switch change is stored. Returning false reverts the switch.
 */
public interface ChangeInterceptor {

	/**
	 * 
	 * @param key The key that want to change value
	 * @param w The state that want to change to
	 * @return true if allow to change; otherwise false
	 */
	boolean intercept(String key, boolean w);
	
}

package iandroid.fragment;

/**
 * Only subclasses of this type get the end-of-push callback from FragmentStackActivity.
 */
public class StackFragment extends LifecycleEventFragment {
	/**
	 * Called by the activity once the transition that pushed this fragment has finished.
	 */
	protected void onFragmentRemoved() {
	}
}

/*
 * Fragment that reports each lifecycle callback as an integer stage code, from attached (1) to
 * detached (10). Every override calls emitStage, which sends the code to stageSubject when one
 * exists and otherwise stores it in stage. onDestroy and onDetach emit before calling super, while
 * the other callbacks emit after super returns. On detach the subject is completed and dropped.
 */
package iandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class LifecycleEventFragment extends Fragment {
	/**
	 * Starts at STAGE_UNKNOWN (0) and changes only while there is no subject, so it can lag behind
	 * the real stage once a subject is present.
	 */
	private int stage = STAGE_UNKNOWN;
	private static final int STAGE_UNKNOWN = 0;
	private static final int STAGE_ATTACHED = 1;
	private static final int STAGE_CREATED = 2;
	private static final int STAGE_VIEW_CREATED = 3;
	private static final int STAGE_STARTED = 4;
	private static final int STAGE_RESUMED = 5;
	private static final int STAGE_PAUSED = 6;
	private static final int STAGE_STOPPED = 7;
	private static final int STAGE_VIEW_DESTROYED = 8;
	private static final int STAGE_DESTROYD = 9;
	private static final int STAGE_DETACHED = 10;
	private rx.subjects.PublishSubject<Integer> stageSubject;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		emitStage(STAGE_ATTACHED);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		emitStage(STAGE_CREATED);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		emitStage(STAGE_VIEW_CREATED);
	}

	@Override
	public void onStart() {
		super.onStart();
		emitStage(STAGE_STARTED);
	}

	@Override
	public void onResume() {
		super.onResume();
		emitStage(STAGE_RESUMED);
	}

	@Override
	public void onPause() {
		super.onPause();
		emitStage(STAGE_PAUSED);
	}

	@Override
	public void onStop() {
		super.onStop();
		emitStage(STAGE_STOPPED);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		emitStage(STAGE_VIEW_DESTROYED);
	}

	@Override
	public void onDestroy() {
		// Emitting before super publishes the destroy stage before the base class runs its own
		// teardown.
		emitStage(STAGE_DESTROYD);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		emitStage(STAGE_DETACHED);
		// onCompleted is called once and the reference is dropped, so any later emit only sets
		// stage.
		if(stageSubject != null) {
			stageSubject.onCompleted();
			stageSubject = null;
		}
		super.onDetach();
	}

	// Publishes the stage to the subject if there is one, otherwise just remembers it.
	private void emitStage(int newStage) {
		if(stageSubject != null) {
			stageSubject.onNext(newStage);
		} else {
			stage = newStage;
		}
	}

}

package iandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.u;
import android.view.View;

/**
 * Records each lifecycle stage, or passes it to stageSubject when one exists.
 */
public class LifecycleEventFragment extends u {
	/**
	 * Stage codes rise in lifecycle order, from 0 (unknown) to 10 (detached).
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
	private rx.f.a_2<Integer> stageSubject;

	@Override
	public void a(Context context) {
		super.a(context);
		emitStage(STAGE_ATTACHED);
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		emitStage(STAGE_CREATED);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		emitStage(STAGE_VIEW_CREATED);
	}

	@Override
	public void c() {
		super.c();
		emitStage(STAGE_STARTED);
	}

	@Override
	public void q() {
		super.q();
		emitStage(STAGE_RESUMED);
	}

	@Override
	public void r() {
		super.r();
		emitStage(STAGE_PAUSED);
	}

	@Override
	public void d() {
		super.d();
		emitStage(STAGE_STOPPED);
	}

	@Override
	public void e() {
		super.e();
		emitStage(STAGE_VIEW_DESTROYED);
	}

	@Override
	public void s() {
		// Teardown stages are emitted before super, so listeners act before the base class tears
		// down.
		emitStage(STAGE_DESTROYD);
		super.s();
	}

	@Override
	public void b() {
		emitStage(STAGE_DETACHED);
		// k_ is called once and the reference is dropped, so any later emit only sets stage.
		if(stageSubject != null) {
			stageSubject.k_();
			stageSubject = null;
		}
		super.b();
	}

	// Publishes the stage to the subject if there is one, otherwise just remembers it.
	private void emitStage(int newStage) {
		if(stageSubject != null) {
			stageSubject.a_(newStage);
		} else {
			stage = newStage;
		}
	}

}

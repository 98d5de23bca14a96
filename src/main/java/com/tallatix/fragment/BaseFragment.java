/*
 * Holds state that the home and category list fragments share, which their listeners and response
 * callbacks read and write directly. onRefresh clears the load flag and enableLoad sets it again;
 * subclasses extend both to reload the list.
 */
package com.tallatix.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tallatix.activity.adapter.RVAdapter;
import com.tallatix.ad.AppAd;
import com.tallatix.model.ResMode;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

public class BaseFragment extends Fragment  implements OnRefreshListener {

	protected FragmentCallback listener;

	public int tabIndex = -1;

	public boolean serverError = false;

	/**
	 * Volatile, so a value written on one thread is visible to reads on another.
	 */
	private volatile boolean canLoad = true;

	public void setCanLoad(boolean canLoad) {
		this.canLoad = canLoad;
	}

	public boolean getCanLoad() {
		return canLoad;
	}

	public void enableLoad() {
		setCanLoad(true);
	}

	SwipeToLoadLayout swipeLayout;

	// The list state both list fragments share with HomeResponseCallback.
	RVAdapter adapter;
	TextView errorView;
	ArrayList<ResMode> resModes = new ArrayList<>();
	boolean adInserted;
	boolean errorShown = false;
	AppAd ad;

	/**
	 * Null-checked because the swipe layout is only set once a subclass's view is created.
	 */
	public void disableRefresh() {
		if (swipeLayout != null) {
			swipeLayout.setRefreshEnabled(false);
		}
	}

	public static interface FragmentCallback {
		void onLoadStarted();
		void onLoadFinished();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		canLoad = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setListener(FragmentCallback callback) {
		listener = callback;
	}

}

/*
 * Shows a two-column grid of wallpapers for one category code, fetched with resourceType 1 and the
 * code as wallpaperType. onCreate makes the adapter and starts the request before the view exists,
 * and onViewCreated then wires the grid, error view and pull to refresh. Refresh empties the list
 * and requests again. onPause stops the indicators and cancels the request.
 */
package com.tallatix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.AhaApplication;
import com.tallatix.activity.adapter.LwpLayoutManager;
import com.tallatix.activity.adapter.RVAdapter;
import com.tallatix.api.ParamsRequest;
import com.tallatix.api.ResourceListRequest;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.NetworkUtil;
import com.tallatix.widget.DividerGridItemDecoration;

import java.util.HashMap;

import livepix.fun.lwp.diamondbutterfly.R;

public class WallpaperCategoryFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
		View.OnClickListener {

	private FragmentActivity activity;
	
    private RecyclerView recyclerView;
	/**
	 * Is 0 when no wallpaper_code argument is given, since getInt defaults to 0.
	 */
	private int wallpaperCode;
	
	private RequestCancelable requestTask;
	
	
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments() != null) {
			
			
			wallpaperCode = getArguments().getInt("wallpaper_code");
			
		}
		
		adapter = new RVAdapter(getContext(), resModes);
		
		adapter.setListener(new CategoryItemClickListener(this));
		// Starts before onCreateView, so swipeLayout and errorView may still be null; refreshData
		// checks swipeLayout.
		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is only inflated here; onViewCreated finds its parts and sets up the grid.
		return inflater.inflate(R.layout.fragment_wallpaper_type, container, false);
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops both indicators before cancelling the request so neither stays visible after the
		// fragment pauses.
		if (swipeLayout.isRefreshing()) {
			swipeLayout.setRefreshing(false);
		}
		
		
		if (swipeLayout.isLoadingMore()) {
			swipeLayout.setLoadingMore(false);
		}
		
		if(requestTask != null) {
			requestTask.cancel(true);
		}
		
	}

	@Override
	public void onRefresh() {	
		super.onRefresh();
		// Clearing and redrawing first keeps stale rows off screen while the new request runs.
		resModes.clear();
		adapter.notifyDataSetChanged();
		refreshData();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
		errorView = view.findViewById(R.id.tv_home_error);
		// If the network is down and serverError is also set, the server message is shown last and
		// wins.
		if (!NetworkUtil.isNetworkConnected(AhaApplication.getInstance())) {
			showError(R.string.network_unavailable);
		}

		if (serverError) {
			showError(R.string.error_server);
		}

		errorView.setOnClickListener(new CategoryErrorClickListener(this));
        GridLayoutManager manager = new LwpLayoutManager(getContext(), 2);


        manager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(),10, 2));

        swipeLayout.setOnRefreshListener(this);
        
        // The scroll listener pauses image loading during scrolls and clears load-more at the
        // bottom.
        recyclerView.setOnScrollListener(new CategoryScrollListener(this));
	}

	private void showError(int resId) {
		// Refresh stays disabled until refreshData finds a network.
		swipeLayout.setRefreshEnabled(false);
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(resId);
	}

	private void hideError() {
		if (errorView != null ) {
			if (errorView.getVisibility() == View.VISIBLE) {
				errorView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Offline this only hides the error: nothing is requested and refresh stays as it was.
	 */
	final void refreshData() {
		hideError();
		if (NetworkUtil.isNetworkConnected(AhaApplication.getInstance())) {
			if (swipeLayout != null) {
				swipeLayout.setRefreshEnabled(true);
			}
			requestTask = requestResList(AhaApplication.deviceId);
		}
	}

	public static WallpaperCategoryFragment newInstance(int wallpaperCode) {

		WallpaperCategoryFragment fragment = new WallpaperCategoryFragment();

		Bundle bundle = new Bundle();
		
		bundle.putInt("wallpaper_code", wallpaperCode);
		
		fragment.setArguments(bundle);

		return fragment;
	}

	private RequestCancelable requestResList(int deviceId) {		
		final HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("deviceId", deviceId);
		// Always resource type 1, with the category code as the wallpaper type.
		paramMap.put("resourceType", 1);
		paramMap.put("wallpaperType", wallpaperCode);
		ParamsRequest request = new ResourceListRequest();
		request.setParams(paramMap);  
		// The load-start callback fires before the request is sent.
		if (listener != null) {
			listener.onLoadStarted();
		}  		
		return request.request(new WallpaperCategoryResponseCallback(this));
		
	}

	@Override
	public void enableLoad() {
		// Besides resetting the load flag, this starts a new request.
		super.enableLoad();
		refreshData();
	}

	@Override
	public void onLoadMore() {
		// Loading more is never done, so the indicator is stopped at once.
		swipeLayout.setLoadingMore(false);
	}
	
}

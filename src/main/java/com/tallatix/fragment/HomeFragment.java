/*
 * Shows a two-column grid of resources for one tab, and for tab 1 a horizontal bar of categories
 * that opens a category screen. onCreate builds the adapter and starts the first request before
 * the view exists, so later steps and HomeResponseCallback check the views for null. Refresh, the
 * error tap and enableLoad each request again. onPause stops the indicators and cancels the
 * request.
 */
package com.tallatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallatix.AhaApplication;
import com.tallatix.activity.adapter.LwpLayoutManager;
import com.tallatix.activity.adapter.RVAdapter;
import com.tallatix.activity.adapter.WallpaperTabAdapter;
import com.tallatix.api.ParamsRequest;
import com.tallatix.api.ResourceListRequest;
import com.tallatix.model.WallpaperType;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.NetworkUtil;
import com.tallatix.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import livepix.fun.lwp.diamondbutterfly.R;

public class HomeFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {

	private FragmentActivity activity;
	
    private RecyclerView recyclerView;
	 private WallpaperTabAdapter tabAdapter;
	
	private  AppBarLayout categoryBar;
	
	/**
	 * Static, so it is shared by all instances. Only a tab-1 instance overwrites it, and every
	 * instance passes it to its tab adapter.
	 */
	private static ArrayList<WallpaperType> wallpaperTypes;
	
	/**
	 * Stays -1 until arguments supply tab_id; it is sent as the request's resourceType.
	 */
	private int tabId = -1;
	
	/**
	 * Always 0 here, sent as the wallpaperType request parameter.
	 */
	private int wallpaperType = 0;
	
	/**
	 * Kept so onPause can cancel the request in flight; each refreshData replaces it.
	 */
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
			
			tabId = getArguments().getInt("tab_id");
			
			// Only tab 1 reads the category list, and a missing one becomes an empty list.
			if(tabId == 1) {
				
				wallpaperTypes = getArguments().getParcelableArrayList("wallpaper_type");
				if (wallpaperTypes == null) {
					wallpaperTypes = new ArrayList<>();
				}
			}

		}
		
		adapter = new RVAdapter(getContext(), resModes);
		
		adapter.setListener(new HomeItemClickListener(this));
		// Runs before onCreateView, so swipeLayout and errorView may still be null when the
		// request starts.
		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_home, container, false);
		
		categoryBar = view.findViewById(R.id.ll_category);
		
		// The category bar is shown only for tab 1 with at least one category.
		if(tabId == 1 && wallpaperTypes != null && wallpaperTypes.size() > 0) {
			
			categoryBar.setVisibility(View.VISIBLE);
			
		}
		else {
			
			categoryBar.setVisibility(View.GONE);
			
		}
		
		RecyclerView tabList = view.findViewById(R.id.rv_wallpaper_tabs);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        tabAdapter = new WallpaperTabAdapter(getActivity(), wallpaperTypes);
        
        tabAdapter.setListener(new HomeTabClickListener(this));

        tabList.setLayoutManager(manager);
        tabList.setAdapter(tabAdapter);
  
        return view;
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
		// Stops both indicators so neither keeps spinning after the pause.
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
		// The old items are cleared and the grid redrawn before the new request, so stale rows are
		// not shown while it runs.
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

		// Both checks can run. If the network is down and a server error was recorded, the server
		// message replaces the network one.
		if (!NetworkUtil.isNetworkConnected(AhaApplication.getInstance())) {
			showError(R.string.network_unavailable);
		}

		if (serverError) {
			showError(R.string.error_server);
		}

		errorView.setOnClickListener(new HomeErrorClickListener(this));
        GridLayoutManager manager = new LwpLayoutManager(getContext(), 2);


        manager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(),10, 2));

        swipeLayout.setOnRefreshListener(this);
        
        recyclerView.setOnScrollListener(new HomeScrollListener(this));
	}

	private void showError(int resId) {
		// Refresh is disabled while an error shows; refreshData enables it again when the network
		// is up.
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
	 * Hides any error and, only with a network, enables pull to refresh and starts a new request.
	 * Offline it does nothing more, so the error stays hidden.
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

	public static HomeFragment newInstance(int tabId) {

		HomeFragment fragment = new HomeFragment();

		Bundle bundle = new Bundle();

		bundle.putInt("tab_id", tabId);

		fragment.setArguments(bundle);

		return fragment;
	}

	private RequestCancelable requestResList(int deviceId) {
		Log.i("HomeFragment", "getResList");
		Log.i("HomeFragment", "resType:" + tabId);
		final HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("deviceId", deviceId);
		paramMap.put("resourceType", tabId);
		paramMap.put("wallpaperType", wallpaperType);
		ParamsRequest request = new ResourceListRequest();
		request.setParams(paramMap);

		// The load-start callback fires before the request is sent. HomeResponseCallback calls
		// onLoadFinished on success and on failure alike.
		if (listener != null) {
			listener.onLoadStarted();
		}
		// The callback gets this fragment and writes results straight into its shared fields.
		return request.request(new HomeResponseCallback(this));
		
	}

	@Override
	public void enableLoad() {
		super.enableLoad();
		refreshData();
	}
	
	/**
	 * Used for tab 1, where the category list travels in the arguments as wallpaper_type.
	 */
	public static HomeFragment newInstanceWithTypes(int tabId, ArrayList<WallpaperType> wallpaperTypes) {

		HomeFragment fragment = new HomeFragment();

		Bundle bundle = new Bundle();

		bundle.putInt("tab_id", tabId);
		
		bundle.putParcelableArrayList("wallpaper_type", wallpaperTypes);
		
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onLoadMore() {
		swipeLayout.setLoadingMore(false);
	}
	
	public interface HomeFragmentHook {
	}
	
	/**
	 * Starts activityClass and passes param under param_name when it is not null;
	 * HomeTabClickListener passes the clicked category.
	 */
	public void openActivity(Class activityClass,Parcelable param)
    {
        Intent intent=new Intent(activity, activityClass);
        
        if(param!=null)
        {
            intent.putExtra("param_name",param);
            
        }
        
        getActivity().startActivity(intent);
        
    }
	
}

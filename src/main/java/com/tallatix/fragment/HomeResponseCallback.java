/*
 * Parses a server reply into the fragment's shared list fields and updates whatever views exist. A
 * non-empty list replaces the items, and a loaded ad goes to index 2 when more than two items
 * remain. An empty reply or a failure shows the server error only if nothing is listed. Both paths
 * end the load callback and the refresh indicator.
 */
package com.tallatix.fragment;

import android.util.Log;
import android.view.View;

import com.tallatix.model.ResMode;
import com.tallatix.model.ResponseModel;
import com.tallatix.http.ResponseCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import livepix.fun.lwp.diamondbutterfly.R;

import org.json.JSONException;
import org.json.JSONObject;

class HomeResponseCallback extends ResponseCallback {
    final BaseFragment fragment;

    HomeResponseCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback(String result) {

        Log.i("HomeFragment", result);
        ResponseModel res = new ResponseModel();

        // A parse error is only printed. Fields read before it stay set, and the rest keep the
        // model's defaults.
        try {
            final JSONObject json = new JSONObject(result);
            res.code = json.getInt("code");
            res.message = json.getString("message");
            res.result = json.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without success the reply is handled as a failed request.
        if (!res.success()) {
            onFail();
        } else {
            Gson gson = new Gson();
            Type listType = new HomeResTypeToken(this).getType();

            final List<ResMode> newResModes = gson.fromJson(res.result, listType);

            if (newResModes != null && newResModes.size() != 0) {

                // New data replaces the old list rather than appending to it, and clears
                // adInserted so the ad can be placed again.
                fragment.resModes.clear();

                fragment.resModes.addAll(newResModes);

                fragment.adInserted = false;

                Log.i("HomeFragment", "" + fragment.resModes.size());

            } else {

                // An empty reply keeps items already listed. With none, serverError also lets
                // onViewCreated show the error if the view is built later.
                if (fragment.resModes.size() == 0) {
                    fragment.serverError = true;
                    fragment.errorShown = true;
                    if (fragment.errorView != null) {
                        fragment.errorView.setVisibility(View.VISIBLE);
                        fragment.errorView.setText(R.string.error_server);
                    }
                }
            }

            if (!fragment.adInserted) {
                Log.i("HomeFragment", "isfinshing = " + fragment.adInserted);

                if (fragment.ad != null) {
                    ResMode adRes = new ResMode();
                    adRes.isAd = true;
                    adRes.ad = fragment.ad.getAdMode();
                    // adInserted is set even when the list is too short to hold the ad, so the ad
                    // is not retried until a non-empty reply resets it.
                    fragment.adInserted = true;
                    // The ad takes the third slot of the list
                    if (fragment.resModes.size() > 2) {
                        // With five items the ad lands at index 2, making six; with two or fewer
                        // it is left out.
                        fragment.resModes.add(2, adRes);
                    }
                }
            }

            if (fragment.listener != null) {
                fragment.listener.onLoadFinished();
            }

            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }

            if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFail() {

        if (fragment.listener != null) {
            fragment.listener.onLoadFinished();
        }

        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }

        if (fragment.resModes.size() == 0) {
            fragment.errorShown = true;
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorView.setText(R.string.error_server);
            }
        }
    }
}

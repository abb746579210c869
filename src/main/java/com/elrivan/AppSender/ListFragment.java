/*
 * Shows every installed package as a searchable list and passes row actions up to the hosting
 * activity. The adapter is built once on attach with an empty list, refilled from the package
 * manager on each resume, and narrowed by its filter as the search text changes, while the host
 * gets the chosen app's ApplicationInfo through the nested listener interface.
 */
package com.elrivan.AppSender;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.SearchView;

import com.elrivan.AppSender.helpers.ItemAdapter;
import com.elrivan.AppSender.model.PInfo;

import java.util.ArrayList;

public class ListFragment extends android.app.ListFragment implements SearchView.OnQueryTextListener {
    private ItemAdapter adapter;

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ApplicationInfo applicationInfo);
        void onListFragmentInteractionBt(ApplicationInfo applicationInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to the listener, so an activity that does not implement it
        // fails here with a ClassCastException; rows arrive later in onResume.
        adapter = new ItemAdapter(context, new ArrayList<>(), (OnListFragmentInteractionListener) context);
        setListAdapter(adapter);
        // Without this, onCreateOptionsMenu is never called and no search box appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        PackageManager pm = getActivity().getPackageManager();
        ArrayList<PInfo> apps = new ArrayList<>();
        // Rebuilt on every resume, so apps installed while the screen was paused appear on return;
        // flag 0 requests no extra package details.
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            PInfo info = new PInfo();
            info.appname = p.applicationInfo.loadLabel(pm).toString();
            info.pname = p.packageName;
            info.versionName = p.versionName;
            info.icon = p.applicationInfo.loadIcon(pm);
            info.applicationInfo = p.applicationInfo;
            apps.add(info);
        }
        adapter.setData(apps);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        SearchView searchView = new SearchView(getActivity());
        searchView.setOnQueryTextListener(this);
        menu.add(android.R.string.search_go).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already followed each text change.
        return false;
    }
}

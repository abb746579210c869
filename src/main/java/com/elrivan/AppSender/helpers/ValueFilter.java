/*
 * Matches apps against the adapter's full list, ignoring case, by app name or package name. The
 * matches become the adapter's shown rows. performFiltering runs on the filter's worker thread and
 * only reads allValues. publishResults then runs on the UI thread, replaces items in place and
 * redraws the list.
 */
package com.elrivan.AppSender.helpers;

import android.widget.Filter;

import com.elrivan.AppSender.model.PInfo;

import java.util.ArrayList;
import java.util.List;

class ValueFilter extends Filter {
    final ItemAdapter itemAdapter;
    ValueFilter(ItemAdapter itemAdapter){
        this.itemAdapter=itemAdapter;
    }
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();

        //If there's nothing to filter on, return the original data for your list
        if(constraint != null && constraint.length() > 0)
        {
            // For example, "Cam" becomes "cam" and matches the name "Camera" or any package
            // containing "cam".
            String query=constraint.toString().toLowerCase();
            List<PInfo> filterList=new ArrayList<PInfo>();
            for ( PInfo itm : (List<PInfo>)itemAdapter.allValues )
            {
                if(itm.appname.toLowerCase().contains(query) || itm.pname.toLowerCase().contains(query)){
                    filterList.add(itm);
                }

            }
            results.count = filterList.size();
            results.values = filterList;
        }
        else
        {
            results.count = itemAdapter.allValues.size();
            // Returns allValues itself; publishResults copies from it into items, so the two lists
            // stay separate objects.
            results.values = itemAdapter.allValues;
        }
        return results;
    }
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        itemAdapter.items.clear();
        itemAdapter.items.addAll((ArrayList)results.values);
        itemAdapter.notifyDataSetChanged();
    }

}

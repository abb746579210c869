/*
 * Shows installed apps (PInfo) as list rows and lets them be searched. The constructor keeps two
 * lists: items, the same list object handed to ArrayAdapter, and allValues, a separate copy of it.
 * ValueFilter searches allValues and rewrites items in place, so the shown rows shrink or grow
 * while the full set is kept. setData replaces both lists. getView builds each row and sends
 * clicks and long presses on it to the listener.
 */
package com.elrivan.AppSender.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;

import com.elrivan.AppSender.ListFragment.OnListFragmentInteractionListener;
import com.elrivan.AppSender.R;
import com.elrivan.AppSender.model.PInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends ArrayAdapter implements Filterable {
    /**
     * This is the list the adapter displays, so clearing and refilling it changes the rows on
     * screen.
     */
    List items;
    /**
     * Unfiltered copy that the filter searches, so narrowing items never loses entries.
     */
    List allValues=new ArrayList();
    private ValueFilter valueFilter;
    OnListFragmentInteractionListener mListener;
    public ItemAdapter(Context context, ArrayList<PInfo> items, OnListFragmentInteractionListener mListener) {
        super(context, R.layout.row_item_app,items);
        this.items=items;
        // With a null list, allValues stays empty and filtering finds nothing.
        if(items!=null)
            allValues.addAll(items);
        this.mListener=mListener;
    }
    @Override
    public android.widget.Filter getFilter() {
        // Created on first request and reused, so every getFilter call returns one shared filter.
        if (valueFilter == null) {

            valueFilter = new ValueFilter(this);
        }

        return valueFilter;

    }
    public View getView(int position, View convertView, ViewGroup parent){
        final PInfo item = (PInfo)getItem(position);
        // convertView is ignored, so a new row is inflated on every call and the holder is only
        // kept as the row's tag.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.row_item_app, parent, false);
        final ViewHolder holder=new ViewHolder();
        holder.v=v;
        holder.item=item;
                    holder.tvName=v.findViewById(R.id.tvName);
            holder.tvPackage=v.findViewById(R.id.tvPackage);
            holder.iv=v.findViewById(R.id.imageView);
            holder.tvVersion=v.findViewById(R.id.tvVersion);
            holder.tvSize=v.findViewById(R.id.tvSize);
            holder.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (null != mListener) {
                        // Notify the listener that an item has been selected.
                        mListener.onListFragmentInteraction(holder.item.applicationInfo);
                    }
                }
            });
        holder.v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != mListener) {
                    // Notify the listener that an item has been long-pressed.
                    mListener.onListFragmentInteractionBt(holder.item.applicationInfo);
                }
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });
            v.setTag(holder);
            holder.tvName.setText(item.appname);
            holder.iv.setImageDrawable(item.icon);
            // Concatenating with an empty string turns a null versionName into the text "null"
            // instead of failing.
            holder.tvVersion.setText(item.versionName +"");
            holder.tvPackage.setText(item.pname);
        return v;
    }
    public void setData(List<PInfo> data){
        // If data is the same object as items, clear empties it first and the adapter ends up with
        // no rows.
        items.clear();
        items.addAll(data);
        // A fresh copy, so later filtering searches the new set; any active filter text is not
        // reapplied here.
        allValues=new ArrayList(data);
        notifyDataSetChanged();
    }
}

/*
 * Holds one row's views and its PInfo; ItemAdapter fills one per row and stores it as the row's
 * tag.
 */
package com.elrivan.AppSender.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivan.AppSender.model.PInfo;

public class ViewHolder{
    TextView tvVersion;
    View v;
    PInfo item;
    ImageView iv;
    TextView tvName;
    TextView tvPackage;
    public TextView tvSize;

    @Override
    public String toString() {
        // Delegates to item.
        return item.toString();
    }
}

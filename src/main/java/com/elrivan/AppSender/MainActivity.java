/*
 * Hosts the app list and turns a chosen app into a send intent carrying its installed APK file,
 * either through the system chooser or straight to the Bluetooth package.
 */
package com.elrivan.AppSender;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class MainActivity extends Activity implements ListFragment.OnListFragmentInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second list.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(android.R.id.content, new ListFragment()).commit();
    }

    @Override
    public void onListFragmentInteraction(ApplicationInfo applicationInfo) {
        startActivity(Intent.createChooser(sendIntent(applicationInfo), null));
    }

    @Override
    public void onListFragmentInteractionBt(ApplicationInfo applicationInfo) {
        startActivity(sendIntent(applicationInfo).setPackage("com.android.bluetooth"));
    }

    private Intent sendIntent(ApplicationInfo applicationInfo) {
        return new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(applicationInfo.sourceDir)));
    }
}

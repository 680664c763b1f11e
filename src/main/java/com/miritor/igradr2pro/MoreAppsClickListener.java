/*
 * Opens the more-apps URL from string resources in a viewing app. The string is read through
 * resultActivity's static appContext, which resultActivity.onCreate sets before its menus can be
 * used.
 */
package com.miritor.igradr2pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MoreAppsClickListener implements DialogInterface.OnClickListener
{
       final resultActivity activity;

       MoreAppsClickListener(resultActivity activity)
       {
	        this.activity = activity;
       }
       
       @Override
       public void onClick (DialogInterface dialogInterface, int i)
       {
            String moreAppsUrl = resultActivity.appContext.getString(R.string.moreapps);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(moreAppsUrl));
            activity.startActivity(intent);
       }
 }

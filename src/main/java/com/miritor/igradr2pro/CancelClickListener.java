/*
 * Dismisses the dialog by cancelling it, whichever button index is passed; resultActivity uses it
 * for the About dialog's Back button.
 */
package com.miritor.igradr2pro;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
       final resultActivity activity;

       CancelClickListener(resultActivity activity)
       {
	        this.activity = activity;
       }
       
       @Override
       public void onClick (DialogInterface dialogInterface, int i)
       {
            dialogInterface.cancel();
       }
 }

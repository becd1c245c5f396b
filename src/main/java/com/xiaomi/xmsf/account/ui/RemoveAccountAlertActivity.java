/*
 * Lets the user choose between keeping and wiping data: either choice returns RESULT_OK with the
 * boolean extra result_wipe_data, while cancel finishes without a result.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import braneto.app.V5Activity;

import unnamed.IdResources;
import unnamed.LayoutResources;

public class RemoveAccountAlertActivity extends V5Activity implements View.OnClickListener {
   private Button keepDataButton;
   private Button wipeDataButton;
   private Button cancelButton;

   public void onClick(View view) {
      // Views are compared by identity with the buttons found in onCreate.
      if(this.keepDataButton == view) {
         Intent keepIntent = new Intent();
         keepIntent.putExtra("result_wipe_data", false);
         this.setResult(-1, keepIntent);
         this.finish();
      } else if(this.wipeDataButton == view) {
         Intent wipeIntent = new Intent();
         wipeIntent.putExtra("result_wipe_data", true);
         this.setResult(-1, wipeIntent);
         this.finish();
      } else {
         // Cancel sets no result, so the caller receives the default RESULT_CANCELED and no data.
         if(this.cancelButton == view) {
            this.finish();
         }

      }
   }

   /**
    * All three buttons share this activity as their click listener.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutResources.remove_account_alert);
      this.keepDataButton = (Button)this.findViewById(IdResources.btn_keep_data);
      this.wipeDataButton = (Button)this.findViewById(IdResources.btn_wipe_data);
      this.cancelButton = (Button)this.findViewById(IdResources.btn_cancel);
      this.keepDataButton.setOnClickListener(this);
      this.wipeDataButton.setOnClickListener(this);
      this.cancelButton.setOnClickListener(this);
   }
}

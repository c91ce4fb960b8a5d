/*
 * Launcher screen with no layout of its own: it adds a ZhuantiFragment straight into the window's
 * content view.
 */
package com.zalteto.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalteto.test.fragment.ZhuantiFragment;

public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a recreation the fragment manager restores the earlier fragment itself, so adding it
    // again would stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new ZhuantiFragment())
          .commit();
    }
  }
}

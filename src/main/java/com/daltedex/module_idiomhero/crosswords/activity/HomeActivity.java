/*
 * Entry activity that sets the home layout and places a HomeFragment in home_container.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment;

/**
 * The launcher: hosts the home screen.
 */
public class HomeActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs only on a fresh start. After recreation the fragment manager restores the old
        // fragment, so adding again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, new HomeFragment()).commit();
        }
    }
}

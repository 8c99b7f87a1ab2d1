package com.quaririx.grisbhxfblack.a;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quaririx.grisbhxfblack.fragment.FavoriteFragment;

/**
 * Hosts FavoriteFragment, which fills the screen and puts its own menu in the toolbar.
 */
public class FavoriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FavoriteFragment())
                    .commit();
        }
    }
}

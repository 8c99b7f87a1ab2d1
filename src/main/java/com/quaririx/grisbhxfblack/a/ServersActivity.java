/*
 * Puts a CategoryFragment in the content area on first creation and swaps in a fresh one each time
 * a server is saved, so the list is rebuilt after every change. Both the toolbar's add item and
 * the flow after it go through displayAddDialog, which reads three text fields, refuses to save
 * while any of them is empty, and otherwise appends one ItemServer to ServerPrefs before
 * dismissing the dialog and refreshing the list.
 */
package com.quaririx.grisbhxfblack.a;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quaririx.grisbhxfblack.R;
import com.quaririx.grisbhxfblack.db.ServerPrefs;
import com.quaririx.grisbhxfblack.fragment.CategoryFragment;
import com.quaririx.grisbhxfblack.item.ItemServer;

/**
 * Shows the saved servers and the dialog that adds one.
 */
public class ServersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment it already holds, and replacing it again would throw that state away.
        if (savedInstanceState == null) {
            showServers();
        }
    }

    // A new CategoryFragment re-reads ServerPrefs, so the list shows what was just saved.
    private void showServers() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new CategoryFragment())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search action from the shared menu is hidden on this screen.
        menu.findItem(R.id.search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R.id.add comes from the shared menu_main; any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.add) {
            displayAddDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void displayAddDialog() {
        // Inflated with a null parent because the dialog places the view in its own layout; the
        // fields are looked up here so the click handler below can capture them.
        View view = getLayoutInflater().inflate(R.layout.dialog_add_server, null);
        EditText name = view.findViewById(R.id.edt_name);
        EditText token1 = view.findViewById(R.id.edt_token1);
        EditText token2 = view.findViewById(R.id.edt_token2);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.add)
                .setView(view)
                .setPositiveButton(R.string.add, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show() so that a field left empty keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String nameText = name.getText().toString();
            String token1Text = token1.getText().toString();
            String token2Text = token2.getText().toString();
            // Text is not trimmed, so a field holding only spaces passes this check; with name
            // "Home", token1 "" and token2 "t2" the toast shows and the dialog stays open.
            if (nameText.isEmpty() || token1Text.isEmpty() || token2Text.isEmpty()) {
                Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
                return;
            }
            // Saved first, then dismissed; showServers swaps in a new fragment so the new server
            // appears after those already saved.
            new ServerPrefs(this).addInJSONArray(new ItemServer(nameText, token1Text, token2Text));
            dialog.dismiss();
            showServers();
        });
    }
}

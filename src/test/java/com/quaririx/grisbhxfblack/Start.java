/*
 * show() resolves the activity class, drives it through setup and drains the main looper so posted
 * fragment commits and dialogs are in place, then hands the decor view to print, which walks the
 * view tree depth first. An open dialog is printed separately because its window is not part of
 * the activity's view hierarchy.
 */
package com.quaririx.grisbhxfblack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: builds the activity named by -Dscreen (ServersActivity when none is given)
 * under Robolectric and prints what its screen shows, an open dialog included.
 * mvn test -Dtest=Start [-Dscreen=FavoriteActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen", "ServersActivity");
        // The name is prefixed with the package a, so -Dscreen=FavoriteActivity loads
        // com.quaririx.grisbhxfblack.a.FavoriteActivity; an unknown name throws
        // ClassNotFoundException and a class that is not an Activity throws ClassCastException.
        Activity activity = Robolectric.buildActivity(Class.forName("com.quaririx.grisbhxfblack.a." + screen)
                .asSubclass(Activity.class)).setup().get();
        // Runs tasks posted during setup, such as fragment transactions, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen + " (title: " + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
        // getLatestDialog returns null when no dialog was created; one already dismissed is
        // skipped by the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked first because EditText and Button are TextViews too; a field prints its text
        // when filled and its hint otherwise, and one with neither prints nothing.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[field: " + text.getHint() + "]");
            }
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("[image: " + view.getResources().getResourceEntryName(view.getId()) + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

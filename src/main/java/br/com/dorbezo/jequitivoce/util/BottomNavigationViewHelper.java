/*
 * Turns off the shifting animation of a BottomNavigationView through reflection. It sets the
 * private mShiftingMode flag of the inner menu view to false, then turns shifting off on each item
 * and re-applies each item's checked state so the items redraw in the new mode.
 */
package br.com.dorbezo.jequitivoce.util;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {

    // desliga o "shift mode" dos itens (campo privado da design library)
    public static void disableShiftMode(BottomNavigationView view) {
        // Expects the first child of the bar to be its BottomNavigationMenuView; any other child
        // type throws ClassCastException here.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the private field is not found or not accessible, the bar keeps its default
            // shifting and only a log entry records it.
            Log.e("BNVHelper", "Unable to change shift mode", e);
        }
    }
}

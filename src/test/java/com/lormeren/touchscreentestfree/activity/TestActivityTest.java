/*
 * Robolectric tests for TestActivity, which covers the screen with a grid of white cells and turns
 * a cell green when it is tapped or dragged over. Once every cell is green, it shows one
 * non-cancelable dialog titled with the device name, and the dialog's OK button finishes the
 * activity.
 */
package com.lormeren.touchscreentestfree.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

// 480 x 800: 40 is the largest size up to 55 dividing both, so 20 rows by 12 columns.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class TestActivityTest {
    /**
     * JUnit builds a new instance per test, so each test starts from a freshly set-up activity.
     */
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    private static int color(View cell) {
        return ((ShapeDrawable) cell.getBackground()).getPaint().getColor();
    }

    private void tapAllBut(int left) {
        // The 240 assumes the default 20 by 12 grid; cell n sits at row n / 12, column n % 12, so
        // n = 13 is [1][1].
        for (int n = 0; n < 240 - left; n++) activity.getCircles()[n / 12][n % 12].performClick();
    }

    private void assertGrid(int rows, int columns, int cell) {
        GridLayout grid = activity.getBinding().gridLayout;
        assertEquals(rows, grid.getRowCount());
        assertEquals(columns, grid.getColumnCount());
        assertEquals(rows * columns, grid.getChildCount());
        View last = grid.getChildAt(rows * columns - 1);
        assertEquals(cell, last.getLayoutParams().width);
        assertEquals(Color.WHITE, color(last));
        int[] at = new int[2];
        grid.getLocationOnScreen(at);
        // new int[2] is {0, 0}, so the grid must start at the screen's top-left corner, which the
        // drag test relies on.
        assertArrayEquals(new int[2], at);
    }

    @Test public void startFillsTheScreenWithWhiteCells() {
        assertGrid(20, 12, 40);
    }

    // 400 x 740 share no size from 37 to 55, so cells fall back to 55: 13 rows by 7 columns.
    @Config(qualifiers = "w400dp-h740dp-mdpi")
    @Test public void startFallsBackTo55() {
        // 400 / 55 and 740 / 55 round down to 7 and 13.
        assertGrid(13, 7, 55);
    }

    @Test public void tapTurnsACellGreenAndCountsItOnce() {
        View cell = activity.getCircles()[0][0];
        cell.performClick();
        assertEquals(Color.GREEN, color(cell));
        // This taps cells 0 to 238, [0][0] again among them; were the repeat counted, the count
        // would reach 240 and a dialog would show.
        tapAllBut(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test public void dragTurnsTheCellUnderTheFingerGreen() {
        // With 40-pixel cells, (130, 90) is column 130 / 40 = 3, row 90 / 40 = 2; the other two
        // points lie past the grid and must color nothing.
        for (float[] at : new float[][] {{130, 90}, {130, 5000}, {5000, 90}}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0], at[1], 0));
        }
        int green = 0;
        for (View[] row : activity.getCircles()) for (View cell : row) if (color(cell) == Color.GREEN) green++;
        assertEquals(1, green);
        assertEquals(Color.GREEN, color(activity.getCircles()[2][3]));
    }

    private AlertDialog passOn(String manufacturer, String model, String title) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        tapAllBut(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test public void lastCellOpensOneDialogAndOkFinishes() {
        AlertDialog dialog = passOn("samsung", "SM-G990", "SAMSUNG SM-G990");
        assertEquals("Test Passed!!", shadowOf(dialog).getMessage().toString().trim());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so finishing is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        activity.getCircles()[0][0].performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test public void deviceNameIsTheManufacturerAloneWhenTheModelStartsWithIt() {
        passOn("Google", "Google Pixel", "GOOGLE");
    }
}

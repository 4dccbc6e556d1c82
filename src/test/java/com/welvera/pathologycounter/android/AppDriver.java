package com.welvera.pathologycounter.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.welvera.pathologycounter.android.views.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/** Drives the app in Robolectric as a person would: starts it, taps entries, cells and buttons. */
final class AppDriver {

    private AppDriver() {
    }

    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(2000);
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The home screen's list (HomeFragment), or the drawer's when the home fragment is not shown. */
    static ExpandableListView homeList(MainActivity activity) {
        return activity.findViewById(R.id.fragmentContainer).findViewById(R.id.elvDrawer);
    }

    static void tapEntry(ExpandableListView list, int group) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        idle();
    }

    static void tapSubEntry(ExpandableListView list, int group, int child) {
        tapEntry(list, group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        idle();
    }

    /** Opens a counter from the home list and returns the counter's view. */
    static View openCounter(MainActivity activity, int group, int child) {
        tapSubEntry(homeList(activity), group, child);
        return activity.findViewById(R.id.rvCellTypeList).getRootView();
    }

    static void tapCell(View counter, int position) {
        RecyclerView cells = counter.findViewById(R.id.rvCellTypeList);
        cells.scrollToPosition(position);
        idle();
        click(cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ibCellTypeImg));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void answer(AlertDialog dialog, int button) {
        click(dialog.getButton(button));
    }

    /** Builds the Activity that the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Types the name into the save dialog now showing and taps Save. */
    static void saveAs(String name) {
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        answer(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** A PDF an earlier save left in Download/WBCCounter. */
    static void pdfSavedEarlier(String name) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WBCCounter");
        assertTrue(folder.mkdirs() && new File(folder, name + ".pdf").createNewFile());
    }

    /** A device always has its primary storage volume; a fresh Robolectric host has none. */
    static void addPrimaryStorageVolume() {
        Context context = RuntimeEnvironment.getApplication();
        StorageManager storageManager = context.getSystemService(StorageManager.class);
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("primary",
                new File(context.getExternalFilesDir(null), "volume"), "Internal storage",
                Process.myUserHandle(), "mounted").setIsPrimary(true).build());
    }

    /** The text of the n-th PDF saved through MediaStore into Downloads. */
    static String savedPdfText(int n) throws Exception {
        Uri uri = Uri.parse("content://media/external/downloads/" + n);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            PdfReader reader = new PdfReader(in);
            StringBuilder text = new StringBuilder();
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
            }
            return text.toString();
        }
    }
}

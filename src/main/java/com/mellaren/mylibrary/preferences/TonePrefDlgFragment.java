/*
 * Builds a single-choice dialog that lists the notification sounds in the device's internal audio
 * MediaStore. Titles and content URIs are kept in two parallel lists, so one index refers to the
 * same sound in both. Tapping a row plays a preview, and OK passes the checked row's URI to the
 * listener.
 */
package com.mellaren.mylibrary.preferences;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mellaren.mylibrary.R;

import java.util.ArrayList;

import kotlin.io.CloseableKt;

public final class TonePrefDlgFragment
        extends DialogFragment
        implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Same order and length as ringToneUris, filled only in onCreateDialog.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> ringToneUris = new ArrayList<>();
    private ListView listView;
    /**
     * Receives the chosen URI through onToneSelected. If it is null, OK does nothing.
     */
    private TimeSetListener listener;

    public void setListener(TimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            Uri location = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
            // Only the ID, title and notification flag are read.
            String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.IS_NOTIFICATION};
            // When the query returns a null cursor, no rows are added and the dialog shows an
            // empty list.
            Cursor c = activity.getContentResolver().query(location, projection, null, null, null);
            if (c != null) {
                Throwable cause = null;
                try {
                    int idColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    int titleColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    int notificationColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_NOTIFICATION);
                    while (c.moveToNext()) {
                        // Only notification sounds are listed
                        if (c.getInt(notificationColumn) <= 0) continue;
                        String t = c.getString(titleColumn);
                        // The URI is the internal audio URI followed by "/" and the row ID, so ID
                        // 42 produces a URI ending in /42.
                        String localUri = location.toString() + '/' + c.getString(idColumn);
                        titles.add(t);
                        ringToneUris.add(localUri);
                    }
                } catch (Throwable throwable) {
                    cause = throwable;
                    throw throwable;
                } finally {
                    // The cursor is closed whether or not the loop threw. The recorded cause is
                    // passed along so a failure while closing does not hide it.
                    CloseableKt.closeFinally(c, cause);
                }
            }
            View view = View.inflate(activity, R.layout.ml_pref_listview, null);
            listView = view.findViewById(R.id.list1);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // The adapter shows titles, so list positions line up with indexes in ringToneUris.
            listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, android.R.id.text1, titles));
            listView.setItemsCanFocus(true);
            listView.setOnItemClickListener(this);
            listView.setDividerHeight(0);
            // The same object handles both buttons.
            builder.setView(view);
            builder.setNegativeButton(android.R.string.cancel, this);
            builder.setPositiveButton(android.R.string.ok, this);
            return builder.create();
        }
        // Without an attached activity, no dialog can be built, and this throws.
        throw new NullPointerException();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel and other buttons do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The checked position comes from the single-choice list, because a row click alone
            // sends nothing.
            int index = listView.getCheckedItemPosition();
            // When nothing is checked, OK passes nothing to the listener.
            if (index != ListView.INVALID_POSITION) {
                if (listener != null) {
                    // The checked position doubles as the index into the parallel URI list.
                    String uri = ringToneUris.get(index);
                    listener.onToneSelected(uri);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = getActivity();
        Uri uri = Uri.parse(ringToneUris.get(position));
        try {
            if (activity != null && position != AdapterView.INVALID_POSITION) {
                // MediaPlayer.create returns null when the sound cannot be prepared, and in that
                // case no preview plays.
                MediaPlayer mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), uri);
                if (mediaPlayer != null) {
                    // Each preview uses its own player, which the shared listener releases when
                    // playback finishes.
                    mediaPlayer.setOnCompletionListener(ReleaseOnCompletionListener.INSTANCE);
                    mediaPlayer.start();
                }
            }
        } catch (SecurityException ex) {
            // The preview is skipped when the tone cannot be accessed
        }
    }
}

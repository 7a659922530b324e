/*
 * Releases a MediaPlayer once its playback completes. One shared instance serves every player,
 * since it holds no state.
 */
package com.mellaren.mylibrary.preferences;

import android.media.MediaPlayer;

final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {

    public static final ReleaseOnCompletionListener INSTANCE = new ReleaseOnCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer it) {
        // This frees the player's resources. The player cannot be used after release.
        it.release();
    }
}

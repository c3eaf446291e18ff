/*
 * Owns a looping MediaPlayer for the zap sound and lets LightningActivity switch it on and off.
 * setRunning(true) creates the player, and setRunning(false) pauses, stops and releases it.
 * setPlay starts or pauses playback between those two calls, so the order is setRunning(true),
 * then any number of setPlay calls, then setRunning(false). The thread itself only sleeps in 50 ms
 * steps while run is true, so a join returns soon after setRunning(false).
 */
package app.colorpicker;

import android.content.Context;
import android.media.MediaPlayer;

import com.sijiechenprank.electricscreen.R;

import java.io.IOException;

class ZappSoundThread extends Thread {
    private MediaPlayer mpZapp;
    final LightningActivity activity;
    private volatile boolean run = false;
    private boolean play = false;
    private Context mContext;

    public ZappSoundThread(LightningActivity lightningactivity, Context context) {
        super();
        activity = lightningactivity;
        run = false;
        play = false;
        mContext = context;
    }

    public void setRunning(boolean Run) {
        try {
            run = Run;
            if (run) {
                try {
                    mpZapp = MediaPlayer.create(mContext, R.raw.zapp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // MediaPlayer.create returns null when the resource can't be loaded, so looping is
                // set only on a real player.
                if (mpZapp != null)
                    mpZapp.setLooping(true);
            } else {
                setPlay(false);
                mpZapp.stop();
                try {
                    mpZapp.release();
                    mpZapp = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean getPlay() {
        return play;
    }

    public boolean isRunning() {
        return run;
    }

    public void setPlay(boolean Play) {
        try {
            play = Play;
            if (play) {
                try {
                    mpZapp.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (mpZapp != null) {
                    // Rewinding before start makes every new touch replay the clip from its
                    // beginning instead of resuming mid-loop.
                    mpZapp.seekTo(0);
                    mpZapp.start();
                }
            } else {
                if (mpZapp != null) {
                    // Pausing at position zero keeps the same player ready for the next
                    // setPlay(true) without rebuilding it.
                    mpZapp.seekTo(0);
                    mpZapp.pause();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The loop does no work of its own. It only keeps the thread alive until run turns false.
     */
    public void run() {
        while (run)
            try {
                sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
    }
}

/*
 * Plays a looping background track from the app's assets and keeps it in step with the static
 * GlobalClass.isSoundOn flag that other screens set. onCreate prepares and starts the MediaPlayer,
 * then schedules a check every 5 seconds that is posted to the Handler, so the player is only
 * touched on the thread that created the service. That check resumes playback when the flag is
 * true and pauses it when false. onDestroy and stopService stop and release the player and shut
 * down the scheduler.
 */
package com.rensazo;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.rensazo.model.GlobalClass;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BackgroundMusic extends Service {
    /**
     * Returned from onBind so that bound clients can reach this service instance through
     * getService.
     */
    IBinder mBinder = new LocalBinder();
    MediaPlayer player=null;

    ScheduledExecutorService scheduleTaskExecutor;
    com.rensazo.model.GlobalClass globalVariable;
    Handler handler;

    public class LocalBinder extends Binder {
        public BackgroundMusic getService() {
            return BackgroundMusic.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resumes the player prepared in onCreate, which runs before the first start command.
        player.start();

        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The flag starts false and becomes true only once the track has been prepared and
        // started, so a failed load leaves it false.
        com.rensazo.model.GlobalClass.isSoundOn=false;
        // Created in onCreate, so it is bound to the thread that created the service; the poller
        // posts through it for that reason.
        handler=new Handler();


        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/bg.mp3");
            player = new MediaPlayer();
            // The asset is read through its offset and length within the packaged file, so the
            // descriptor can be closed once the source is set.
            player.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            player.prepare();
            player.setVolume(1f, 1f);
            player.setLooping(true);
            player.start();
            globalVariable.isSoundOn =true;

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The poll runs first at 0 seconds and then every 5 seconds, so a flag change takes up to
        // 5 seconds to be heard.
        scheduleTaskExecutor= Executors.newScheduledThreadPool(5);
        // Every 5 seconds, resume or pause playback to match the global sound flag
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {


                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if(globalVariable.isSoundOn){

                            if(player!=null){
                                if(!player.isPlaying()){
                                    startPlaying();
                                }
                            }

                        }
                        else{
                            stopMusic();
                        }
                    }
                });



            }
        }, 0, 5, TimeUnit.SECONDS);


    }

    private void runOnUiThread(Runnable runnable) {
       // Moves each poll off the executor thread and onto the Handler's thread.
       handler.post(runnable);
    }

    public void stopMusic(){
        if(player!=null){
            if(player.isPlaying()){
                // Pause rather than stop keeps the player prepared, so startPlaying can resume it
                // with start().
                player.pause();
            }
        }
    }
    public void startPlaying(){

        if(player.isPlaying()){

        }else{
            player.start();
        }
    }
    @Override
    public boolean stopService(Intent name) {
        player.stop();
        player.release();
        scheduleTaskExecutor.shutdown();

        return super.stopService(name);
    }

    @Override
    public void onDestroy() {


        player.stop();
        player.release();
        player = null;
        // Without this shutdown the scheduled poll would keep firing against a released, null
        // player.
        scheduleTaskExecutor.shutdown();

    }
}

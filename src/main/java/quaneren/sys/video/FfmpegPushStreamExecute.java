/*
 * Runs one push for a camera. start resets a 120-second countdown, runs run on a new thread and
 * starts a StopPush thread that calls passTime once a second and calls stop at zero. run launches
 * a kill command, waits 200 ms and then launches the push command, both through one executor that
 * sends the output into two log streams. stop destroys the process through the watchdog and zeroes
 * the countdown; isAlive reads the error stream's heartbeat.
 */
package quaneren.sys.video;

import java.io.IOException;

import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;

public class FfmpegPushStreamExecute implements Runnable {

    private int timeout = 120;
    private int pushState = FfmpegPushStatues.STOPPED;
    private ExecuteWatchdog watchdog = null;
    private PumpStreamHandler resultHandler = null;
    private DefaultExecutor executor = null;
    private CameraBean camera = null;
    private CloudVideo cvideo = null;
    private FfmpegPushLogOutputStream outputStream = null;
    private FfmpegPushLogOutputStream errorStream = null;

    private long heartbeat_before = 0;

    // 初始化
    private void init() {
        // A Long.MAX_VALUE timeout means the watchdog never ends the process on its own; it is
        // kept so that stop can destroy the process.
        watchdog = new ExecuteWatchdog(Long.MAX_VALUE);
        outputStream = new FfmpegPushLogOutputStream();
        errorStream = new FfmpegPushLogOutputStream();
        // Standard output goes to outputStream and error output to errorStream; isAlive reads only
        // errorStream.
        resultHandler = new PumpStreamHandler(outputStream, errorStream);
        executor = new DefaultExecutor();
        executor.setWatchdog(watchdog);
        executor.setStreamHandler(resultHandler);
    }

    public FfmpegPushStreamExecute() {
        init();
    }

    public FfmpegPushStreamExecute(CameraBean camera) {
        this.camera = camera;
        init();
    }

    public FfmpegPushStreamExecute(CameraBean camera, CloudVideo cvideo) {
        this.camera = camera;
        this.cvideo = cvideo;
        init();
    }

    public int pushState() {
        return this.pushState;
    }

    public CameraBean getCamera() {
        return this.camera;
    }

    /**
     * Adds seconds to the countdown; for example, 45 left and delay(120) gives 165, and the
     * StopPush thread sees the new value on its next tick.
     */
    public void delay(int time) {
        timeout += time;
    }

    public int remainTime() {
        return timeout;
    }

    public void passTime() {
        timeout--;
    }

    // to start push
    public void start() {
        // a new push gets the full time, also after an earlier one ran out
        timeout = 120;
        Thread pushThread = new Thread(this);
        pushThread.start();
        StopPush stopExec = new StopPush(this);
        stopExec.stop();
    }

    // to stop push
    public void stop() {
        if (watchdog != null) {
            watchdog.destroyProcess();
        }
        pushState = FfmpegPushStatues.STOPPED;
        // ends the countdown of this push, so that a new start has only its own
        timeout = 0;
    }

    // the push is alive?
    public boolean isAlive() {
        boolean pushStream = errorStream.isPushStream();
        boolean active = false;
        // heartbeat_before is updated only here, so two calls with no new lines between them give
        // true and then false.
        if (errorStream.heartBeat() > heartbeat_before) {
            heartbeat_before = errorStream.heartBeat();
            active = true;
        }

        if (pushStream && active) {
            return true;
        }

        return false;
    }

    public void run() {
        FfmpegPushStreamCmd cmd = new FfmpegPushStreamCmd(camera, cvideo);
        try {
            // execute blocks until the kill command exits. A non-zero exit throws ExecuteException
            // and sets EXCEPTION, and then the push command never runs.
            executor.execute(cmd.kill());

            // sleep 200ms
            Thread.sleep(200);

            // RUNNING is set before execute, which blocks until ffmpeg exits.
            pushState = FfmpegPushStatues.RUNNING;
            // Blocks until the push process exits or stop destroys it.
            executor.execute(cmd.command());
        } catch (ExecuteException e) {
            pushState = FfmpegPushStatues.EXCEPTION;
        } catch (IOException e) {
            pushState = FfmpegPushStatues.EXCEPTION;
        } catch (InterruptedException e) {
            e.printStackTrace();
            pushState = FfmpegPushStatues.EXCEPTION;
        }
    }
}

/*
 * Counts an executor's remaining time down by one each second on its own thread, then calls the
 * executor's stop.
 */
package quaneren.sys.video;

class StopPush implements Runnable {

    FfmpegPushStreamExecute exec = null;

    public StopPush(FfmpegPushStreamExecute exec) {
        this.exec = exec;
    }

    public void stop() {
        Thread stopPush = new Thread(this);
        stopPush.start();
    }

    public void run() {
        // remainTime is read again on each pass, so delay extends the countdown and stop ends it.
        while (exec.remainTime() > 0) {
            exec.passTime();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        exec.stop();
    }
}

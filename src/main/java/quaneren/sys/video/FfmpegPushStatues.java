/*
 * Integer push-state codes for FfmpegPushStreamExecute's pushState field.
 */
package quaneren.sys.video;

class FfmpegPushStatues {
    public static final int STOPPED = 0;
    public static final int RUNNING = 1;
    public static final int EXCEPTION = -1;
    public static final int TIMEOUT = -2;
}

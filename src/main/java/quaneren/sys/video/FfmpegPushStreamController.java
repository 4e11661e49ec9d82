/*
 * Keeps one push executor per camera code and forwards start, stop, countdown and liveness calls
 * to it. The pool is filled only when the single instance is built on the first getInstance. If a
 * valid master cloud video exists, each camera whose web, media and camera port checks all return
 * 1 gets an executor. Without such a cloud video the pool stays empty and start returns null for
 * every code.
 */
package quaneren.sys.video;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FfmpegPushStreamController {

    private Map<String, FfmpegPushStreamExecute> pushPool = new HashMap<String, FfmpegPushStreamExecute>();
    public static FfmpegPushStreamController instance = null;

    // 构造方法
    private FfmpegPushStreamController() {
        // 获取向哪个视频模块推送数据
        CloudVideoDAO videoDao = new CloudVideoDAO();
        CloudVideo cvideo = videoDao.getValidMasterCVideo();
        if (cvideo != null) {
            System.out.println("cloud server:----------" + cvideo.getCvIPAddr());
            // 有效的话，进行摄像头的遍历出来，进一步进行判断
            CameraBeanDAO cameraDao = new CameraBeanDAO();
            List<CameraBean> clist = cameraDao.getAllCameraBean();
            for (CameraBean camera : clist) {
                int webFlag;
                int mdFlag;
                int cmFlag;
                CloudCameraHolder holder = new CloudCameraHolder();
                webFlag = holder.webPortValid(cvideo);// Web Port
                mdFlag = holder.mdPortValid(cvideo);// med port
                cmFlag = holder.cmPortValid(camera);// camera port
                System.out.println(camera.getCmName() + "---webFlag:" + webFlag + "---" + "mdFlag:" + mdFlag
                        + "---" + "cmFlag:" + cmFlag);
                // 如果三个端口都检测通的话，才进行
                if (webFlag == 1 && mdFlag == 1 && cmFlag == 1) {
                    // 首先得到摄像头的有效IP，如果都不能通的话直接pass
                    camera = holder.getValidCameraBean(cvideo, camera);
                    // 放入池当中
                    FfmpegPushStreamExecute exec = new FfmpegPushStreamExecute(camera, cvideo);
                    // Keyed by the code of the camera that getValidCameraBean returns; a repeated
                    // code replaces the earlier executor.
                    pushPool.put(camera.getCmCode(), exec);
                }
            }

        }
    }

    /**
     * Synchronized so that concurrent first calls still build only one instance and run the port
     * checks once.
     */
    public static synchronized FfmpegPushStreamController getInstance() {
        if (instance == null) {
            instance = new FfmpegPushStreamController();
        }
        return instance;
    }


    /**
     * Returns null for a code that is not in the pool. Only start checks for that case, so
     * remainTime, delay, isAlive and stop need a pooled code.
     */
    private FfmpegPushStreamExecute getPushExecutor(String dcode) {
        return pushPool.get(dcode);
    }

    public int remainTime(String dcode) {
        return getPushExecutor(dcode).remainTime();
    }

    /**
     * Adds seconds to the countdown and returns the new total; for example, 30 left plus 60 gives
     * 90.
     */
    public int delay(String dcode, int time) {
        getPushExecutor(dcode).delay(time);
        return remainTime(dcode);
    }

    public String start(String dcode) {
        FfmpegPushStreamExecute exec = getPushExecutor(dcode);
        if (exec != null) {
            // A push that is already RUNNING gets 120 more seconds instead of a second process;
            // otherwise start resets the countdown to 120.
            if (exec.pushState() == FfmpegPushStatues.RUNNING) {
                exec.delay(120);
            } else {
                exec.start();
            }
            // Returns the camera's remote URL in both cases; an unknown code returns null.
            return exec.getCamera().getHttpRemoteUrl();
        } else {
            System.out.println("Please check :" + dcode + " is correct!");
        }
        return null;
    }

    public boolean isAlive(String dcode) {
        return getPushExecutor(dcode).isAlive();
    }

    public void stop(String dcode) {
        getPushExecutor(dcode).stop();
    }

    // for test
    public static void main(String[] args) {
        // Expects the camera code as the first argument.
        String dcode = args[0];
        FfmpegPushStreamController ctl = FfmpegPushStreamController.getInstance();
        System.out.println(ctl.start(dcode));

        while (ctl.remainTime(dcode) >= 1) {
            // isAlive is true only if new output lines arrived since its previous call, so a 10 s
            // gap without output reports false.
            System.out.println("Push is:" + ctl.isAlive(dcode) + " Remain time:" + ctl.remainTime(dcode));
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        while (ctl.remainTime(dcode) > 0) {
            System.out.println("Push is:" + ctl.isAlive(dcode) + " Remain time:" + ctl.remainTime(dcode));
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        System.out.println("Push is:" + ctl.isAlive(dcode) + " Remain time:" + ctl.remainTime(dcode));
    }
}

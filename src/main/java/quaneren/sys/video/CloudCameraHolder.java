package quaneren.sys.video;

import quaneren.service.tools.PortConnect;

/**
 * Checks the ports a push needs and gives a camera its HLS address on the cloud server.
 */
public class CloudCameraHolder {
	private PortConnect portConnect = new PortConnect();

	/**
	 * 1 when portConnect.connect succeeds, otherwise 0.
	 */
	private int valid(String ip, String port) {
		return portConnect.connect(ip, port) ? 1 : 0;
	}

	public int webPortValid(CloudVideo cvideo) {
		return valid(cvideo.getCvIPAddr(), cvideo.getCvWebPort());
	}

	public int mdPortValid(CloudVideo cvideo) {
		return valid(cvideo.getCvIPAddr(), cvideo.getCvMdPort());
	}

	public int cmPortValid(CameraBean camera) {
		return valid(camera.getCmIPAddr(), camera.getCmPort());
	}

	/**
	 * Sets the address on the given camera and returns that same object; for example, code c1
	 * gives .../hls/c1.m3u8.
	 */
	public CameraBean getValidCameraBean(CloudVideo cvideo, CameraBean camera) {
		camera.setHttpRemoteUrl("http://" + cvideo.getCvIPAddr() + ":" + cvideo.getCvWebPort() + "/hls/"
				+ camera.getCmCode() + ".m3u8");
		return camera;
	}
}

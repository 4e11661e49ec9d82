/*
 * Carries one camera's settings as strings. Code, name, address, port and source stream URL come
 * from the camera table, and httpRemoteUrl is filled later by
 * CloudCameraHolder.getValidCameraBean.
 */
package quaneren.sys.video;

/**
 * A camera: its own stream (cmUrl) and, once pushed, the HLS address it is watched at.
 */
public class CameraBean {
	/**
	 * The code also names the stream on the cloud server: it ends both the RTMP push path and the
	 * HLS .m3u8 file name.
	 */
	private String cmCode;
	private String cmName;
	private String cmIPAddr;
	private String cmPort;
	private String cmUrl;
	/**
	 * Null until CloudCameraHolder sets it, because CameraBeanDAO never reads it from the
	 * database.
	 */
	private String httpRemoteUrl;

	public String getCmCode() {
		return cmCode;
	}

	public void setCmCode(String cmCode) {
		this.cmCode = cmCode;
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String cmName) {
		this.cmName = cmName;
	}

	public String getCmIPAddr() {
		return cmIPAddr;
	}

	public void setCmIPAddr(String cmIPAddr) {
		this.cmIPAddr = cmIPAddr;
	}

	public String getCmPort() {
		return cmPort;
	}

	public void setCmPort(String cmPort) {
		this.cmPort = cmPort;
	}

	public String getCmUrl() {
		return cmUrl;
	}

	public void setCmUrl(String cmUrl) {
		this.cmUrl = cmUrl;
	}

	public String getHttpRemoteUrl() {
		return httpRemoteUrl;
	}

	public void setHttpRemoteUrl(String httpRemoteUrl) {
		this.httpRemoteUrl = httpRemoteUrl;
	}
}

package quaneren.sys.video;

/**
 * A cloud video server: its address, web (HLS) port and media (RTMP) port.
 */
public class CloudVideo {
	private String cvIPAddr;
	/**
	 * Ports are kept as strings from the table and go into URLs and port checks without being
	 * parsed.
	 */
	private String cvWebPort;
	private String cvMdPort;

	public String getCvIPAddr() {
		return cvIPAddr;
	}

	public void setCvIPAddr(String cvIPAddr) {
		this.cvIPAddr = cvIPAddr;
	}

	public String getCvWebPort() {
		return cvWebPort;
	}

	public void setCvWebPort(String cvWebPort) {
		this.cvWebPort = cvWebPort;
	}

	public String getCvMdPort() {
		return cvMdPort;
	}

	public void setCvMdPort(String cvMdPort) {
		this.cvMdPort = cvMdPort;
	}
}

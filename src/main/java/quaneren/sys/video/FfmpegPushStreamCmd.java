package quaneren.sys.video;

import org.apache.commons.exec.CommandLine;

/**
 * The ffmpeg command that pushes a camera's stream to the cloud server, and the one that ends it.
 */
class FfmpegPushStreamCmd {
	private CameraBean camera = null;
	private CloudVideo cvideo = null;

	public FfmpegPushStreamCmd(CameraBean camera, CloudVideo cvideo) {
		this.camera = camera;
		this.cvideo = cvideo;
	}

	private String rtmpUrl() {
		return "rtmp://" + cvideo.getCvIPAddr() + ":" + cvideo.getCvMdPort() + "/live/" + camera.getCmCode();
	}

	public CommandLine command() {
		CommandLine cmd = new CommandLine("ffmpeg");
		cmd.addArgument("-i");
		// With handleQuoting false, the URL goes to ffmpeg as written, with no quotes put around
		// it.
		cmd.addArgument(camera.getCmUrl(), false);
		cmd.addArgument("-c");
		// -c copy passes the stream through without re-encoding; -f flv is the container RTMP
		// carries.
		cmd.addArgument("copy");
		cmd.addArgument("-f");
		cmd.addArgument("flv");
		cmd.addArgument(rtmpUrl(), false);
		return cmd;
	}

	/**
	 * Ends an earlier ffmpeg push to the same address (its whole command line matches), and exits 0
	 * when there is none.
	 */
	public CommandLine kill() {
		CommandLine cmd = new CommandLine("sh");
		cmd.addArgument("-c");
		// $0 is the next argument, the pattern; exit 0 hides pkill's status 1 when nothing
		// matched.
		cmd.addArgument("pkill -x -f \"$0\"; exit 0", false);
		// A regular expression matched against the whole command line; the dots in the address
		// match any character.
		cmd.addArgument("ffmpeg .* " + rtmpUrl(), false);
		return cmd;
	}
}

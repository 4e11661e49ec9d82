package quaneren.sys.video;

import quaneren.sys.execute.UpdateLogOutputStream;

import org.apache.commons.lang.StringUtils;

/**
 * Watches ffmpeg log lines. A line holding "frame=", "fps=" and "q=" together is taken as proof of
 * an active push.
 */
class FfmpegPushLogOutputStream extends UpdateLogOutputStream{
	
	private static final String SUCCESS_MARK1 = "frame=";
	private static final String SUCCESS_MARK2 = "fps=";
	private static final String SUCCESS_MARK3 = "q=";
	
	private boolean isPushing = false;
	
	private long heartBeat = 0;
	
	protected long heartBeat(){
		return heartBeat;
	}
	
	protected boolean isPushStream(){
		return isPushing;
	}
	
	@Override
	protected void processLine(String line, int level) {
		boolean flag1 = StringUtils.contains(line, SUCCESS_MARK1);
		boolean flag2 = StringUtils.contains(line, SUCCESS_MARK2);
		boolean flag3 = StringUtils.contains(line, SUCCESS_MARK3);
		
		// Every line, matching or not, bumps the heartbeat. isPushing reflects only the latest
		// line.
		heartBeat++;
		isPushing = flag1&&flag2&&flag3;
	}

}

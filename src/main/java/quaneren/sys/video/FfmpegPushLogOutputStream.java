/*
 * Collects a process's output lines, counting each one as a heartbeat and recording whether the
 * latest line carried the frame=, fps= and q= marks.
 */
package quaneren.sys.video;

import quaneren.sys.execute.UpdateLogOutputStream;

import org.apache.commons.lang.StringUtils;

class FfmpegPushLogOutputStream extends UpdateLogOutputStream{
	
	private static final String FRAME_MARK = "frame=";
	private static final String FPS_MARK = "fps=";
	private static final String QUALITY_MARK = "q=";
	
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
		boolean hasFrame = StringUtils.contains(line, FRAME_MARK);
		boolean hasFps = StringUtils.contains(line, FPS_MARK);
		boolean hasQuality = StringUtils.contains(line, QUALITY_MARK);
		
		heartBeat++;
		// Only the last line counts: any line that lacks one of the marks sets this back to false.
		isPushing = hasFrame&&hasFps&&hasQuality;
	}

}

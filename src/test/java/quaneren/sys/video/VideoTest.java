/*
 * Drives the FfmpegPushStreamController singleton for camera CAM01 against the running services. A
 * push is started and polled until isAlive reports it, and its HLS playlist is fetched until the
 * text begins with #EXTM3U. A repeated start must extend the push rather than start a second one,
 * and stop must end it. remainTime and delay measure the countdown in one unit, which the sleeps
 * show to be seconds. The last test clears every valid flag in cloud_video over CloudVideoDAO's
 * connection, expects getValidMasterCVideo to return null, then sets those rows back.
 */
package quaneren.sys.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * The video push against MariaDB, nginx (RTMP and HLS) and the camera feed of stubs/start.sh.
 */
public class VideoTest {
	private static final String CAMERA = "CAM01";

	/**
	 * Checks isAlive every 500 ms, up to seconds * 2 times, so 30 gives 60 checks; returns true on
	 * the first live answer.
	 */
	private static boolean aliveWithin(FfmpegPushStreamController ctl, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 2; i++) {
			Thread.sleep(500);
			if (ctl.isAlive(CAMERA)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void pushIsStartedExtendedAndStopped() throws Exception {
		FfmpegPushStreamController ctl = FfmpegPushStreamController.getInstance();
		String hls = ctl.start(CAMERA);
		try {
			assertEquals("http://127.0.0.1:8080/hls/CAM01.m3u8", hls);
			assertTrue(aliveWithin(ctl, 30));
			// Checked again at once, so a push that dies right after coming up fails here.
			assertTrue(aliveWithin(ctl, 2));
			String playlist = "";
			// The playlist exists only once segments are written, so the fetch is retried every
			// 500 ms up to 20 times, and a failed request counts as empty.
			for (int i = 0; i < 20 && !playlist.startsWith("#EXTM3U"); i++) {
				Thread.sleep(500);
				try {
					playlist = IOUtils.toString(new URL(hls), "UTF-8");
				} catch (IOException e) {
					playlist = "";
				}
			}
			assertTrue(playlist.startsWith("#EXTM3U"));

			// a second start extends the running push instead of starting another
			int before = ctl.remainTime(CAMERA);
			assertEquals(hls, ctl.start(CAMERA));
			// With before = 100, at least 215 must remain, so starting a running push adds nearly
			// a full period to its countdown instead of resetting it.
			assertTrue(ctl.remainTime(CAMERA) >= before + 115);
			Thread.sleep(1500);
			assertTrue(ctl.isAlive(CAMERA));
		} finally {
			ctl.stop(CAMERA);
		}
		Thread.sleep(1500);
		// This first check after stop is not asserted; only the one a second later must report the
		// push gone.
		ctl.isAlive(CAMERA);
		Thread.sleep(1000);
		assertFalse(ctl.isAlive(CAMERA));
	}

	@Test
	public void aPushStartedAgainHasItsFullTimeOnOneCountdown() throws Exception {
		FfmpegPushStreamController ctl = FfmpegPushStreamController.getInstance();
		ctl.start(CAMERA);
		try {
			assertTrue(aliveWithin(ctl, 30));
			ctl.stop(CAMERA);
			Thread.sleep(1500);
			ctl.start(CAMERA);
			// full must be at least 119 and may drop by at most 5 over 4 seconds; two countdowns
			// running would drop it by about 8.
			int full = ctl.remainTime(CAMERA);
			Thread.sleep(4000);
			assertTrue(full >= 119);
			assertTrue(full - ctl.remainTime(CAMERA) <= 5);

			// its time runs out, then it is started again
			ctl.delay(CAMERA, -ctl.remainTime(CAMERA));
			Thread.sleep(2500);
			ctl.start(CAMERA);
			assertTrue(aliveWithin(ctl, 30));
			assertTrue(ctl.remainTime(CAMERA) > 60);
		} finally {
			ctl.stop(CAMERA);
		}
	}

	@Test
	public void unknownCameraIsNotStarted() {
		assertNull(FfmpegPushStreamController.getInstance().start("NOSUCH"));
	}

	/**
	 * The one statement is rebound and run for each id in turn.
	 */
	private static void setValid(PreparedStatement update, List<Integer> ids, int valid) throws SQLException {
		for (int id : ids) {
			update.setInt(1, valid);
			update.setInt(2, id);
			update.executeUpdate();
		}
	}

	@Test
	public void noValidServerGivesNull() throws IOException, SQLException {
		Connection conn = CloudVideoDAO.getConnection();
		List<Integer> valid = new ArrayList<Integer>();
		// Only the rows valid now are recorded, so the finally block restores exactly those.
		PreparedStatement select = conn.prepareStatement("SELECT id FROM cloud_video WHERE valid = ?");
		select.setInt(1, 1);
		ResultSet rs = select.executeQuery();
		while (rs.next()) {
			valid.add(rs.getInt(1));
		}
		PreparedStatement update = conn.prepareStatement("UPDATE cloud_video SET valid = ? WHERE id = ?");
		try {
			setValid(update, valid, 0);
			assertNull(new CloudVideoDAO().getValidMasterCVideo());
		} finally {
			setValid(update, valid, 1);
			conn.close();
		}
	}
}

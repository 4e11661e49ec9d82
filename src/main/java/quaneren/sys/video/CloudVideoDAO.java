/*
 * Finds the cloud video server to push to. getConnection opens a JDBC connection from
 * db.properties on the classpath, and getValidMasterCVideo reads the first row flagged both master
 * and valid into a CloudVideo. CameraBeanDAO uses the same connection helper.
 */
package quaneren.sys.video;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Reads the cloud video servers (table cloud_video).
 */
public class CloudVideoDAO {

	/**
	 * A connection to the database named in db.properties (url, user, password).
	 */
	static Connection getConnection() throws IOException, SQLException {
		Properties props = new Properties();
		// Read again from the classpath root on every call; nothing is cached between connections.
		InputStream in = CloudVideoDAO.class.getResourceAsStream("/db.properties");
		try {
			props.load(in);
		} finally {
			// Closed in finally, so the resource stream is released even when load throws.
			in.close();
		}
		return DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"),
				props.getProperty("password"));
	}

	/**
	 * @return the first server with master 1 and valid 1, or null
	 */
	public CloudVideo getValidMasterCVideo() {
		String sql = "SELECT cv_ip_addr, cv_web_port, cv_md_port FROM cloud_video WHERE master = ? AND valid = ? ORDER BY id";
		try (Connection conn = getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			// Both parameters are 1, so only rows with master = 1 and valid = 1 match.
			ps.setInt(1, 1);
			ps.setInt(2, 1);
			ResultSet rs = ps.executeQuery();
			// Only the first matching row by id is used; any others are ignored.
			if (rs.next()) {
				CloudVideo cvideo = new CloudVideo();
				cvideo.setCvIPAddr(rs.getString(1));
				cvideo.setCvWebPort(rs.getString(2));
				cvideo.setCvMdPort(rs.getString(3));
				return cvideo;
			}
		} catch (IOException | SQLException e) {
			System.out.println("CloudVideoDAO: " + e);
		}
		// Reached both when no row matches and after an IOException or SQLException, so callers
		// see null in either case.
		return null;
	}
}

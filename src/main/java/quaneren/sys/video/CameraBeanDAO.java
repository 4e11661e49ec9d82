/*
 * Loads every camera row, ordered by id, into CameraBean objects through the connection that
 * CloudVideoDAO.getConnection builds from db.properties.
 */
package quaneren.sys.video;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cameras (table camera).
 */
public class CameraBeanDAO {

	public List<CameraBean> getAllCameraBean() {
		List<CameraBean> cameras = new ArrayList<CameraBean>();
		// Columns are read by position, so this select list's order must match the setters below.
		String sql = "SELECT cm_code, cm_name, cm_ip_addr, cm_port, cm_url FROM camera ORDER BY id";
		try (Connection conn = CloudVideoDAO.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				CameraBean camera = new CameraBean();
				camera.setCmCode(rs.getString(1));
				camera.setCmName(rs.getString(2));
				camera.setCmIPAddr(rs.getString(3));
				camera.setCmPort(rs.getString(4));
				camera.setCmUrl(rs.getString(5));
				cameras.add(camera);
			}
		} catch (IOException | SQLException e) {
			// A failure is printed and not rethrown, so the caller gets the rows read so far,
			// possibly an empty list, and never null.
			System.out.println("CameraBeanDAO: " + e);
		}
		return cameras;
	}
}

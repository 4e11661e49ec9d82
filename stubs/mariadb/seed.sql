-- Seed rows of the video push stand-ins, loaded by stubs/start.sh after schema.sql:
-- one valid master cloud video server (nginx on 127.0.0.1) and camera CAM01 (the ffmpeg test feed).
DELETE FROM camera;
DELETE FROM cloud_video;
INSERT INTO cloud_video (cv_ip_addr, cv_web_port, cv_md_port, master, valid) VALUES ('127.0.0.1', 8080, 1935, 1, 1);
INSERT INTO camera (cm_code, cm_name, cm_ip_addr, cm_port, cm_url)
	VALUES ('CAM01', 'Test pattern', '127.0.0.1', 1935, 'rtmp://127.0.0.1:1935/cam/CAM01');

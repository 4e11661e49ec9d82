-- Tables of the video push: cloud video servers and cameras.
CREATE TABLE IF NOT EXISTS cloud_video (
	id INT AUTO_INCREMENT PRIMARY KEY,
	cv_ip_addr VARCHAR(64) NOT NULL,
	cv_web_port INT NOT NULL,
	cv_md_port INT NOT NULL,
	master TINYINT NOT NULL DEFAULT 0,
	valid TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS camera (
	id INT AUTO_INCREMENT PRIMARY KEY,
	cm_code VARCHAR(32) NOT NULL UNIQUE,
	cm_name VARCHAR(64),
	cm_ip_addr VARCHAR(64) NOT NULL,
	cm_port INT NOT NULL,
	cm_url VARCHAR(255) NOT NULL
);

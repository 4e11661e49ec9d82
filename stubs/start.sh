#!/bin/bash
# Installs (apt-get) and starts on loopback every stand-in that the tools and tests need; see
# README.md. Run as root; running it again restarts the stand-ins it started, by their pid files.
set -e
cd "$(dirname "$0")/.."
ROOT=$PWD
RUN=/tmp/quaneren
export DEBIAN_FRONTEND=noninteractive

apt-get update
apt-get install -y maven gcc openjdk-17-jdk-headless iproute2 procps python3 socat expect iptables \
	snmpd mariadb-server nginx libnginx-mod-rtmp ffmpeg

mkdir -p "$RUN/hls" /root/workspace
# the checkout is the tool's install folder (IptableCmd and the snmpd stand-in use this path)
ln -sfn "$ROOT" /root/workspace/QuaneRenTool

stop_pid() {
	if [ -f "$1" ] && kill "$(cat "$1")" 2>/dev/null; then
		sleep 1
	fi
	rm -f "$1"
}

wait_port() {
	for i in $(seq 1 100); do
		if (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; then
			return 0
		fi
		sleep 0.2
	done
	echo "port $1 did not open" >&2
	return 1
}

# the SNMP device: snmpd on udp 127.0.0.1:161 (Debian's own service would hold the port)
service snmpd stop >/dev/null 2>&1 || true
stop_pid "$RUN/snmpd.pid"
snmpd -C -c "$ROOT/stubs/snmpd/snmpd.conf" -M /dev/null -Lf "$RUN/snmpd.log" -p "$RUN/snmpd.pid"

# the agent on 127.0.0.1:7610
stop_pid "$RUN/agent.pid"
nohup java "$ROOT/stubs/agent/AgentStub.java" > "$RUN/agent.log" 2>&1 &
echo $! > "$RUN/agent.pid"

# the video database: MariaDB with the schema, the user of db.properties and the seed rows
service mariadb start
mysql -e "CREATE DATABASE IF NOT EXISTS quaneren;
	CREATE USER IF NOT EXISTS 'quaneren'@'127.0.0.1' IDENTIFIED BY 'quaneren';
	GRANT ALL ON quaneren.* TO 'quaneren'@'127.0.0.1';"
mysql quaneren < "$ROOT/src/main/resources/schema.sql"
mysql quaneren < "$ROOT/stubs/mariadb/seed.sql"

# the cloud video server (nginx: RTMP 1935, HTTP 8080) and the camera CAM01 (an ffmpeg test feed)
stop_pid "$RUN/camera.pid"
stop_pid "$RUN/nginx.pid"
nginx -c "$ROOT/stubs/nginx/nginx.conf"
wait_port 1935
nohup ffmpeg -nostdin -loglevel error -re -f lavfi -i testsrc=size=320x240:rate=25 -c:v libx264 \
	-preset ultrafast -tune zerolatency -g 25 -f flv rtmp://127.0.0.1:1935/cam/CAM01 > "$RUN/camera.log" 2>&1 &
echo $! > "$RUN/camera.pid"

# the GSM modem library
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$ROOT/stubs/mondem/build"
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o "$ROOT/stubs/mondem/build/libmondem.so" \
	"$ROOT/stubs/mondem/mondem.c"

wait_port 7610
wait_port 8080
echo "stand-ins started"

/*
 * Stand-in for libmondem, the GSM modem's native library (outside code in front of a device).
 * It implements the JNI functions of drarano.mondem that the program calls: MonInitModem opens the
 * serial port, MonSendMsg writes a text-mode AT sequence to it, MonCloseModem closes it.
 * Built by stubs/start.sh into stubs/mondem/build/libmondem.so.
 */
#include <fcntl.h>
#include <string.h>
#include <unistd.h>
#include <jni.h>

static int fd = -1;

static int write_all(const char *text)
{
	size_t len = strlen(text);
	while (len > 0) {
		ssize_t n = write(fd, text, len);
		if (n <= 0)
			return -1;
		text += n;
		len -= n;
	}
	return 0;
}

JNIEXPORT jint JNICALL Java_drarano_mondem_MonCloseModem(JNIEnv *env, jobject obj)
{
	if (fd >= 0)
		close(fd);
	fd = -1;
	return 0;
}

/* 0 when the port opens, -1 otherwise (a null port too); the baud rate is left as it is */
JNIEXPORT jint JNICALL Java_drarano_mondem_MonInitModem(JNIEnv *env, jobject obj, jstring port, jint baudrate)
{
	const char *path;

	Java_drarano_mondem_MonCloseModem(env, obj);
	if (port == NULL)
		return -1;
	path = (*env)->GetStringUTFChars(env, port, NULL);
	fd = open(path, O_RDWR | O_NOCTTY);
	(*env)->ReleaseStringUTFChars(env, port, path);
	return fd >= 0 ? 0 : -1;
}

/* AT+CMGF=1, AT+CMGS="<phone>", the content and Ctrl-Z; 0 when all is written */
JNIEXPORT jint JNICALL Java_drarano_mondem_MonSendMsg(JNIEnv *env, jobject obj, jint flg, jstring phone, jstring msg)
{
	const char *number;
	const char *text;
	int rc;

	if (fd < 0 || phone == NULL || msg == NULL)
		return -1;
	number = (*env)->GetStringUTFChars(env, phone, NULL);
	text = (*env)->GetStringUTFChars(env, msg, NULL);
	rc = write_all("AT+CMGF=1\r") || write_all("AT+CMGS=\"") || write_all(number) || write_all("\"\r")
		|| write_all(text) || write_all("\x1a");
	(*env)->ReleaseStringUTFChars(env, phone, number);
	(*env)->ReleaseStringUTFChars(env, msg, text);
	return rc ? -1 : 0;
}
